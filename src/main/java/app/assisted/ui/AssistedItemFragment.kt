/*
 * Shows one carousel page. onCreate reads the page index from the arguments. onCreateView then
 * takes the entry at that index from AssistedFragment.assistedList and shows its name, its reason
 * wrapped in opening and closing quote images, and its slide image, which Glide crops to a circle.
 */
package app.assisted.ui

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.brinora.data.parser.AssistedData
import com.nepalimatrimony.R

import app.databinding.AssistedItemBinding
import com.brinora.helpers.CircleTransform

import java.util.ArrayList

/**
 *
 * Assisted Service Item Fragment
 */
class AssistedItemFragment : Fragment() {

    private var binding: AssistedItemBinding? = null
    private var position = 0
    private var assistedItems = ArrayList<AssistedData>()

    // Resolves the quote images used around the reason text.
    private fun loadDoubleQuoteDrawable(source: String?): Drawable? {
        var id = 0
        // Only the two src names used in the HTML below are recognised, and any other name yields
        // null.
        if (source == "assis_doublequatef.png") {
            id = R.drawable.assis_doublequatef
        } else  if (source == "assis_doublequateb.png") {
            id = R.drawable.assis_doublequateb
        }else { return null}

        // The image span draws the drawable inside its bounds, so both width and height are set to
        // the _15sdp dimension.
        val d = resources.getDrawable(id)
        d.setBounds(
            0,
            0,
            resources.getDimension(R.dimen._15sdp).toInt(),
            resources.getDimension(R.dimen._15sdp).toInt()
        )
        return d
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        // Without arguments the index stays 0, which is the first entry.
        if (bundle != null)
            position = bundle.getInt("mposition")
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The shared list must already hold an entry at position, as filled by AssistedFragment
        // before its pager creates this page.
        assistedItems = AssistedFragment.assistedList
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.assisted_item,
            container,
            false
        )
        // Html.fromHtml calls this getter once for each img tag, passing its src, so the reason
        // text gets a quote image on each side.
        val imgGetter = Html.ImageGetter { source -> loadDoubleQuoteDrawable(source) }
        val strResult = Html.fromHtml(
            "<img src='assis_doublequatef.png'/> " + assistedItems[position].reason + " <img src='assis_doublequateb.png'/>",
            imgGetter, null
        )
        binding!!.nameText.setText(assistedItems[position].name)
        binding!!.reasonText.setText(strResult)
        Glide.with(activity!!)
            .load(assistedItems[position].assisted_img)
            .apply(
                RequestOptions().centerCrop().transform(
                    CircleTransform()
                )
            )
            .into(binding!!.assistedImage)

        return binding!!.root
    }

}
