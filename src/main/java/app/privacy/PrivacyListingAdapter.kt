/*
 * Shows a header row, one row per entry of the shared Constants.communicationList, and a trailing
 * load-more row in a RecyclerView. Item count, view types and binding all read that shared list
 * directly, so its size fixes the positions: header at 0, entries at 1 to size, footer at size +
 * 1. The from string sets the wording of the header and descriptions, and whether each entry's
 * action layout shows. loadMoreVisible is read only when the footer binds, so a caller that
 * changes it must rebind the last position for it to take effect.
 */
package app.privacy

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.nepalimatrimony.R

import app.databinding.LoadMoreBinding
import app.databinding.PrivacyHeaderBinding
import app.databinding.PrivacyListingItemBinding
import app.parse.OnViewClickListener

class PrivacyListingAdapter(val context: Context, var from: String, val listener: OnViewClickListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created from the first parent's context in onCreateViewHolder and reused for every later
     * holder.
     */
    private lateinit var layoutInflater: LayoutInflater
    var loadMoreVisible = false
    /**
     * View type of the header row; the footer uses 2 and list entries use 0.
     */
    private val headerViewType = 15
    /**
     * A null or empty list gives zero rows, so neither header nor footer shows; three entries give
     * 3 + 2 = 5 rows.
     */
    override fun getItemCount(): Int {
        if (Constants.communicationList.isNullOrEmpty()) {
            return 0
        } else {
            return Constants.communicationList.size + 2
        }
    }

    /**
     * With three entries itemCount is 5, so position 0 is the header, 4 is the footer (type 2) and
     * 1 to 3 are entries.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> headerViewType
            itemCount - 1 -> 2
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            headerViewType -> {
                if (holder is PrivacyHeaderViewHolder) {
                    // Case-insensitive: "phone" becomes "phone number", "photo" becomes "photos",
                    // and any other value is inserted as it stands.
                    holder.binding.txtHeaderTitle.text = java.lang.String.format(context.getString(R.string.privacy_listing_title), if (from.equals("phone", true)) "phone number" else if (from.equals("photo", true)) "photos" else from)
                }
            }
            2 -> {
                if (holder is LoadMoreViewHolder) {
                    holder.binding.layoutLoadMore.visibility = if (!loadMoreVisible) View.GONE else View.VISIBLE
                }
            }
            0 -> {
                if (holder is PrivacyListingViewHolder) {
                    // Entries start after the header, so position 1 binds list index 0; the same
                    // shifted index is handed to the binding as its position.
                    holder.binding.setProfileDetail(Constants.communicationList[position - 1])
                    holder.binding.setListener(listener)
                    holder.binding.setPosition(position - 1)
                    // USER_GENDER "1" gives "her" and any other value "him"; unlike the header,
                    // "photo" is not expanded here.
                    holder.binding.txtDescription.text = java.lang.String.format(context.getString(R.string.privacy_listing_des), if (Constants.USER_GENDER == "1") "her" else "him", if (from.equals("phone", true)) "phone number" else from)
                    // The same gender-chosen drawable serves as both placeholder and error image
                    // for the thumbnail.
                    CommonUtilities.getInstance().loadGlideImage(context, Constants.communicationList[position - 1].THUMBMEDIUM, holder.binding.imgProfile,
                            if (Constants.USER_GENDER == "1") R.drawable.add_photo_female else R.drawable.add_photo_male,
                            if (Constants.USER_GENDER == "1") R.drawable.add_photo_female else R.drawable.add_photo_male, 1, true, true)
                    // The action layout is hidden only for phone listings.
                    holder.binding.layoutAction.visibility = if (from.equals("phone", true)) View.GONE else View.VISIBLE
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (!::layoutInflater.isInitialized) layoutInflater = LayoutInflater.from(viewGroup.context)
        when (viewType) {
            headerViewType -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.privacy_header_view, viewGroup, false)
                        as PrivacyHeaderBinding
                return PrivacyHeaderViewHolder(binding)
            }

            2 -> {
                var binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater,
                        R.layout.loadmore_new, viewGroup, false)
                        as LoadMoreBinding
                return LoadMoreViewHolder(binding)
            }
            else -> {
                var binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater,
                        R.layout.privacy_listing_item, viewGroup, false)
                        as PrivacyListingItemBinding
                return PrivacyListingViewHolder(binding)
            }
        }
    }

    class PrivacyListingViewHolder(val binding: PrivacyListingItemBinding) :
            RecyclerView.ViewHolder(binding.getRoot())

    class PrivacyHeaderViewHolder (val binding: PrivacyHeaderBinding) :
            RecyclerView.ViewHolder(binding.getRoot())

    class LoadMoreViewHolder (val binding: LoadMoreBinding) :
            RecyclerView.ViewHolder(binding.getRoot())
}
