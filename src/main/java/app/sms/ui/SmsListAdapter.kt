/*
 * Binds a list of SMS communication records, read from the shared Constants.communicationList,
 * into RecyclerView rows, with one extra load-more footer row at the end. Published records get a
 * full card: photo through Glide, sent or received date, name, an id, a comma-joined profile
 * summary and the message text. Unpublished records get a single centred status line. Long
 * messages are cut at three lines with a more/less link. The view's tag records which link is
 * showing, and a post to the message view runs the link step only after layout. Reply taps go to
 * the supplied ItemClickListener with the row position.
 */
package app.sms.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ItemClickListener
import app.databinding.LoadmoreNewBinding
import app.databinding.MvvmSmsListItemBinding
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.nepalimatrimony.R
import java.util.ArrayList

class SmsListAdapter(val context: Context, var direction: Int, val smsListener: ItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only when the footer row is bound, so a change shows only after that row is bound
     * again.
     */
    var showLoader: Boolean = false
    private lateinit var layoutInflater: LayoutInflater
    /**
     * Shared by all rows; each more/less step sets it just before reading it, so no row relies on
     * a value from another row.
     */
    private var  visibleEnd: Int =0
    /**
     * Default gravity and text colours of the description, taken from a freshly inflated row so
     * that recycled rows can be restored after the unpublished branch has changed them.
     */
    private var descGravity: Int = Gravity.NO_GRAVITY
    private var descColors: ColorStateList? = null

    // One extra row at the end for the load-more footer
    override fun getItemCount(): Int {
        // The last position is the load-more footer, so row indexes run from 0 to
        // communicationList.size - 1. An empty list (cleared for the other tab's fetch) has no rows.
        return if (Constants.communicationList.isEmpty()) 0 else Constants.communicationList.size + 1
    }

    /**
     * Type 2 marks the footer and type 0 marks a record row. Position 0 is never the footer,
     * because a non-empty list gives at least two rows; with three records, positions 0 to 2 are
     * type 0 and position 3 is type 2.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            0
        } else {
            if (position == itemCount - 1)
                2
            else
                0
        }
    }

    /**
     * Record rows use the adapter position directly as the index into communicationList, which is
     * valid because only the last position is the footer.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder.itemViewType){
            2 ->
            {
                (holder as LoadMoreViewHolder).binding.loader.visibility = if (showLoader) View.VISIBLE else View.GONE
            }
            else ->
            {
                val viewHolderItem = holder as SmsViewHolder

                // PUBLISH equal to "1", ignoring case, selects the full card; any other value
                // selects the status-line layout.
                if(Constants.communicationList[position].PUBLISH.equals("1", true))
                {
                    viewHolderItem.binding.date.visibility = View.VISIBLE
                    viewHolderItem.binding.name.visibility = View.VISIBLE
                    viewHolderItem.binding.matriId.visibility = View.VISIBLE
                    viewHolderItem.binding.message.visibility = View.VISIBLE
                    // Restores what the unpublished branch changes, since this holder may have
                    // last shown an unpublished record.
                    viewHolderItem.binding.description.gravity = descGravity
                    descColors?.let { viewHolderItem.binding.description.setTextColor(it) }
                    // Clears the more/less state and line limit left by a recycled holder, so
                    // applyMoreLink starts from a plain three-line message.
                    viewHolderItem.binding.message.tag = null
                    viewHolderItem.binding.message.maxLines = 3
                    val requestBuilder = Glide.with(context).load(Constants.communicationList[position].THUMBNAME)
                    requestBuilder.listener(ImageLoadListener())
                    // Cross-fade transition of 300 ms
                    val transitionOptions = DrawableTransitionOptions()
                    val crossFadeFactory = DrawableCrossFadeFactory.Builder(300).build()
                    transitionOptions.crossFade(crossFadeFactory)
                    requestBuilder.transition(transitionOptions)
                    // The placeholder is the female drawable when USER_GENDER is "1" and the male
                    // drawable for any other value.
                    requestBuilder.apply(
                        RequestOptions().centerCrop().priority(Priority.HIGH).
                        placeholder(
                            if (Constants.USER_GENDER.equals("1", true)) R.drawable.add_photo_female else R.drawable.add_photo_male))
                        .into(viewHolderItem.binding.photo)
                // A direction of 0 labels the date as received; any other value labels it as sent.
                if (direction == 0)
                    viewHolderItem.binding.date.text = "Received On :" + Constants.communicationList[position].COMMUNICATION.DATE
                else
                    viewHolderItem.binding.date.text = "Sent On : " + Constants.communicationList[position].COMMUNICATION.DATE

                    viewHolderItem.binding.matriId.text = Constants.communicationList[position].MATRIID
                    viewHolderItem.binding.name.text =  Constants.communicationList[position].NAME
                    // The field order matters: only index 0, AGE, gets the " yrs, " suffix, and
                    // every other non-empty field gets ", ". Empty fields are skipped.
                    val descfields = ArrayList<String>()
                    descfields.add(Constants.communicationList[position].AGE)
                    descfields.add(Constants.communicationList[position].HEIGHT)
                    descfields.add(Constants.communicationList[position].CASTE)
                    descfields.add(Constants.communicationList[position].MARITALSTATUS)
                    // Adds a children entry only for a non-empty count other than "0". For
                    // example, "1" gives "1 Child(" plus the living status plus ")", and "2" gives
                    // "2 Children(...)".
                    if (Constants.communicationList[position].NOOFCHILDREN != null && Constants.communicationList[position].NOOFCHILDREN.length>0) {
                        if (!Constants.communicationList[position].NOOFCHILDREN.equals("0", true)) {
                            val suffix = if (Integer.parseInt(Constants.communicationList[position].NOOFCHILDREN) == 1) "Child" else "Children"
                            descfields.add(Constants.communicationList[position].NOOFCHILDREN + " " + suffix + "(" + Constants.communicationList[position].CHILDRENLIVINGSSTATUS + ")")
                        }
                    }
                    descfields.add(Constants.communicationList[position].EDUCATION)
                    descfields.add(Constants.communicationList[position].OCCUPATION)
                    descfields.add(Constants.communicationList[position].CITY)
                    // STATE is left out when it matches CITY, ignoring case, so the same place is
                    // not listed twice.
                    if (!Constants.communicationList[position].CITY.equals(Constants.communicationList[position].STATE, true))
                        descfields.add(Constants.communicationList[position].STATE)
                    descfields.add(Constants.communicationList[position].COUNTRY)
                    val stringBuilder = StringBuilder()
                    for (i in 0..descfields.size - 1) {
                        if (descfields[i].length != 0) {
                            if (i == 0) {
                                stringBuilder.append(descfields[i])
                                stringBuilder.append(" yrs, ")
                            } else {
                                stringBuilder.append(descfields[i])
                                stringBuilder.append(", ")
                            }
                        }
                    }
                    // For AGE "30", HEIGHT "5ft" and an empty CASTE, the builder holds "30 yrs,
                    // 5ft, " before removeLastComma is applied.
                    var desc = CommonUtilities.getInstance().removeLastComma(stringBuilder.toString())
                    viewHolderItem.binding.description.text = desc
                    viewHolderItem.binding.message.text = "Message : " + Constants.communicationList[position].COMMUNICATION.SMS_CONTENT
                    // Posted so that the message has been laid out before applyMoreLink reads its
                    // line count and layout.
                    viewHolderItem.binding.message.post {
                        applyMoreLink(holder, this)
                    }
                    // Each bind sets a new listener that captures this position, replacing the one
                    // from the previous binding.
                    viewHolderItem.binding.message.setOnClickListener {
                        onMessageClick(
                            holder,
                            this,
                            position,
                            it
                        )
                    }
                    // The reply button passes the row position on to the supplied listener.
                    viewHolderItem.binding.reply.setOnClickListener {
                        onReplyClick(this,position,it)
                    }
            }
                else
                {
                    // The unpublished layout shows only the photo and the description.
                    viewHolderItem.binding.date.visibility = View.GONE
                    viewHolderItem.binding.name.visibility = View.GONE
                    viewHolderItem.binding.matriId.visibility = View.GONE
                    viewHolderItem.binding.message.visibility = View.GONE
                    viewHolderItem.binding.description.gravity = Gravity.CENTER_VERTICAL
                    viewHolderItem.binding.description.setTextColor(Color.BLACK)
                    // Cancels any Glide request from an earlier binding, so it cannot later draw a
                    // photo over this placeholder.
                    Glide.with(context).clear(viewHolderItem.binding.photo)
                    // Only USER_GENDER values "1" and "2" set a drawable; for any other value the
                    // cleared photo view is left unchanged.
                    if (Constants.USER_GENDER.equals("1", true)) {
                        viewHolderItem.binding.photo.setImageResource(R.drawable.add_photo_female)
                    } else if (Constants.USER_GENDER.equals("2", true)){
                        viewHolderItem.binding.photo.setImageResource(R.drawable.add_photo_male)
                    }
                    // PROFILESTATUS "2" selects the hidden text and "MNV" selects the verification
                    // text; any other value selects the deleted text. Each text is formatted with
                    // MASKEDMATRIID.
                    if (Constants.communicationList[position].PROFILESTATUS.equals("2", true)) {
                        viewHolderItem.binding.description.text = String.format(context.getString(R.string.profile_hidden), Constants.communicationList[position].MASKEDMATRIID)
                    } else if (Constants.communicationList[position].PROFILESTATUS.equals("MNV", true)) {
                        viewHolderItem.binding.description.text = String.format(context.getString(R.string.profile_verification_dash), Constants.communicationList[position].MASKEDMATRIID)
                    } else{
                        viewHolderItem.binding.description.text = String.format(context.getString(R.string.profile_deleted_dash), Constants.communicationList[position].MASKEDMATRIID)
                    }

                }
            }
        }
    }

    /**
     * The inflater is created once, from the first parent's context, and reused for every later
     * row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (!::layoutInflater.isInitialized)
            layoutInflater = LayoutInflater.from(parent.context)

        return if (viewType == 2) {
            val bind = DataBindingUtil.inflate<LoadmoreNewBinding>(layoutInflater,R.layout.loadmore_new,parent,false)
            LoadMoreViewHolder(bind)
        } else {
            val bind = DataBindingUtil.inflate<MvvmSmsListItemBinding>(layoutInflater,R.layout.mvvm_sms_list_item,parent,false)
            // Every record row inflates the same layout, so each creation writes the same defaults
            // again.
            descGravity = bind.description.gravity
            descColors = bind.description.textColors
            SmsViewHolder(bind)
        }
    }

    /**
     * When the message has more than three lines, it sets the cut point to the visible end of the
     * third line (line index 2), then adds the more link at that point and tags the view as
     * showing "more".
     */
    private fun applyMoreLink(holder: RecyclerView.ViewHolder, smsListAdapter: SmsListAdapter) {
        val viewHolder: SmsViewHolder = holder as SmsViewHolder
        if (viewHolder.binding.message.lineCount > 3) {
            smsListAdapter.visibleEnd = viewHolder.binding.message.layout.getLineVisibleEnd(2)
            CommonUtilities.getInstance().setMoreLessView(context, viewHolder.binding.message, context.getString(R.string.more), smsListAdapter.visibleEnd)
            viewHolder.binding.message.tag = context.getString(R.string.more)
        }
    }

    /**
     * The tag decides the action. A tag of "less" (expanded) truncates the message back to three
     * lines, and a tag of "more" expands it to up to 50 lines with a less link. A null tag,
     * meaning a message of three lines or fewer, does nothing.
     */
    private fun onMessageClick(holder: RecyclerView.ViewHolder, smsListAdapter: SmsListAdapter, position: Int, view: View) {
        val viewHolder = holder as SmsViewHolder
        if (viewHolder.binding.message.tag != null && viewHolder.binding.message.tag == context.getString(R.string.less)) {
            viewHolder.binding.message.invalidate()
            val text = "Message : " + Constants.communicationList[position].COMMUNICATION.SMS_CONTENT
            viewHolder.binding.message.maxLines = 3
            viewHolder.binding.message.text = text
            // The text is reset before the post, so the link step works on the plain message and
            // not on text that already carries a link.
            viewHolder.binding.message.post { expandMessage(smsListAdapter, holder) }
        } else if (viewHolder.binding.message.tag != null && viewHolder.binding.message.tag == context.getString(R.string.more)) {
            viewHolder.binding.message.invalidate()
            val text = "Message : " + Constants.communicationList[position].COMMUNICATION.SMS_CONTENT
            viewHolder.binding.message.maxLines = 50
            viewHolder.binding.message.text = text
            viewHolder.binding.message.post { collapseMessage(smsListAdapter, holder) }
        }
    }

    /**
     * Runs after layout for the three-line state: it cuts at the end of line index 2 and shows the
     * more link.
     */
    private fun expandMessage(smsListAdapter: SmsListAdapter, holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as SmsViewHolder
        smsListAdapter.visibleEnd = viewHolder.binding.message.layout.getLineVisibleEnd(2)
        CommonUtilities.getInstance().setMoreLessView(context, viewHolder.binding.message, context.getString(R.string.more), smsListAdapter.visibleEnd)
        viewHolder.binding.message.tag = context.getString(R.string.more)
    }

    /**
     * Runs after layout for the expanded state: it places the less link at the full text length,
     * so the whole message stays visible.
     */
    private fun collapseMessage(smsListAdapter: SmsListAdapter, holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as SmsViewHolder
        smsListAdapter.visibleEnd = viewHolder.binding.message.length()
        CommonUtilities.getInstance().setMoreLessView(context, viewHolder.binding.message, context.getString(R.string.less), smsListAdapter.visibleEnd)
        viewHolder.binding.message.tag = context.getString(R.string.less)
    }

    private fun onReplyClick(smsListAdapter: SmsListAdapter, position: Int, view: View) {
        smsListAdapter.smsListener.onItemClick(position)
    }

    class SmsViewHolder(val binding: MvvmSmsListItemBinding) : RecyclerView.ViewHolder(binding.root)
    class LoadMoreViewHolder(val binding: LoadmoreNewBinding) : RecyclerView.ViewHolder(binding.root)

    // Image load listener that leaves handling to the default behaviour
    class ImageLoadListener : RequestListener<Drawable> {
        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            return false
        }

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            return false
        }
    }
}
