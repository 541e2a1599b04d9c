/*
 * Pager adapter that shows one full-width image page per drawable id in the flags array.
 * instantiateItem inflates quick_tour_item and loads flags[position] into its flag ImageView
 * through loadGlideImage. It then inserts the page at index 0 of the container and returns the
 * inflated view as the page key, and destroyItem removes that same view.
 */
package app.tour

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.brinora.utils.CommonUtilities
import com.brinora.utils.ExceptionTrack
import com.nepalimatrimony.R

class TourPagerAdapter(context: Context, flag: IntArray) : PagerAdapter() {
    private var context: Context?=null
    private var flags:IntArray?=null
    private var inflater: LayoutInflater? = null
    private var currentView:View?=null
    private var currentImage:ImageView?=null


    init {
        try {
            this.context = context
            this.flags = flag
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        }catch (ex:Exception){
            ExceptionTrack.getInstance().TrackLog(ex)
        }
    }
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Pages are keyed by the view itself, so identity is the match test.
        return view === `object`
    }

    override fun getPageWidth(position: Int): Float {
       return 1f

    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast needs quick_tour_item's root view to be an ImageView, since that root is the
        // key returned by instantiateItem.
        container.removeView(`object` as ImageView)
    }

    override fun getCount(): Int {
        return flags!!.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        // currentView and currentImage hold only the most recently created page and are
        // overwritten on each call.
        currentView = inflater!!.inflate(R.layout.quick_tour_item, container, false)

        currentImage = currentView!!.findViewById<View>(R.id.flag) as ImageView

        CommonUtilities.getInstance().loadGlideImage(context, "", currentImage, flags!![position], -1, 1,false,false)

        container.addView(currentView, 0)

        return currentView!!
    }
}
