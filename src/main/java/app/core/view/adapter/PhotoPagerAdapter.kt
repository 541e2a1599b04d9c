/*
 * Builds one full-size ImageView per URL when the pager asks for a page and adds it to the
 * container. The page view itself is the key object returned from instantiateItem, which is why
 * isViewFromObject compares by identity and destroyItem can remove it directly.
 */
package app.core.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide

/**
 * Pages of a photo gallery, one photo URL a page, loaded with Glide. The self gallery passes
 * oppMatriId "" and from "self".
 */
class PhotoPagerAdapter(
    private val context: Context,
    private val photoUrls: ArrayList<String>?,
    private val oppMatriId: String,
    private val from: String
) : PagerAdapter() {

    /**
     * A null list means zero pages, so instantiateItem is never asked for one.
     */
    override fun getCount(): Int = photoUrls?.size ?: 0

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = ImageView(context)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        Glide.with(context).load(photoUrls!![position]).into(image)
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
