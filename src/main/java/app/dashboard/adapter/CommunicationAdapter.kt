/*
 * Binds a capped list of communication profiles on the dashboard and handles each card's actions:
 * shortlist, chat, reminder, call or upgrade, open profile, and a "view more" footer.
 * onBindViewHolder chooses which action layouts are visible from listType and the item's fields,
 * then wires click handlers. Each handler copies listItem into the global
 * Constants.communicationList before acting, so later code can index that snapshot by the same
 * position. The reminder request (code 305) answers through onReceiveResult or onReceiveError,
 * which read oppImage and oppName set just before the call. Shortlist changes return through
 * returnData, which refills listItem from the global list and redraws.
 */
package app.dashboard.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.network.listener.ResponseListener
import app.listeners.ItemClickListener
import app.parse.DashboardActionListener
import app.viewprofile.InterestActionDialog
import app.viewprofile.ReminderDialogFragment
import com.brinora.data.api.ApiServices
import com.brinora.data.api.RetrofitConnect
import com.brinora.data.model.CommunicationModel
import com.brinora.data.model.EI_PM_OperationModel
import com.brinora.ui.activities.HomeScreenActivity
import com.brinora.ui.activities.ViewProfileActivity
import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.GAAnalyticsOperations
import com.brinora.utils.UrlGenerator
import com.brinora.utils.WebServiceUrlParameters
import com.brinora.view.chat.MvvmChatScreen
import com.brinora.viewmodel.dashboard.DashboardViewmodel
import com.nepalimatrimony.R
import java.util.ArrayList
import retrofit2.Call
import retrofit2.Response

/**
 * Serves two view types: 0 for a profile card and 1 for the footer. Both use
 * CommunicationViewHolder, so one holder type carries the fields for both layouts. The
 * clickListener parameter is not read anywhere in the shown body. The adapter is its own
 * InterestActionDialog.ActionCallback and its own ResponseListener.
 */
open class CommunicationAdapter(
    val listItem: ArrayList<CommunicationModel.PROFILEDETAIL>,
    private val listType: Int,
    private val isLimited: Boolean,
    private val context: Context?,
    clickListener: ItemClickListener?,
    val dashListener: DashboardActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), InterestActionDialog.ActionCallback,
    ResponseListener {

    /**
     * Set in sendInterest just before the request is enqueued and read in onReceiveResult to fill
     * the reminder dialog. If a 305 result arrived before either was set, the lateinit access
     * would throw, and the catch in onReceiveResult would log it instead of showing a dialog.
     */
    lateinit var oppImage: String
    lateinit var oppName: String
    /**
     * Built once per adapter with base URL index 0 from UrlGenerator; sendInterest uses it to
     * create its Call.
     */
    private val apiServices: ApiServices =
        RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0))

    /**
     * Each Call that sendInterest enqueues is added here. The shown code never removes or reads
     * entries.
     */
    private val pendingCalls: ArrayList<Call<*>> = ArrayList()
    /**
     * Passed to CommonServiceCodes.shortlistListOrGrid as the callback; on this adapter that
     * callback's method is returnData.
     */
    private var shortlistCallback: InterestActionDialog.ActionCallback = this
    /**
     * Handed to RetrofitConnect.AddToEnqueue so the 305 reply is delivered to onReceiveResult or
     * onReceiveError on this adapter.
     */
    private val responseCallback: ResponseListener = this

    /**
     * Only request code 305 is handled; any other code falls through the when and does nothing.
     */
    override fun onReceiveResult(requestCode: Int, response: Response<*>?) {
        when (requestCode) {
            // Everything, including the non-null assertion on response and the cast of context to
            // FragmentActivity, is inside this try. A null response or a non-FragmentActivity
            // context is therefore tracked by ExceptionTrack rather than crashing.
            305 -> try {
                // The progress dialog shown in sendInterest is dismissed first, so it closes on
                // every parsed outcome before any dialog or toast appears.
                CommonUtilities.getInstance().cancelProgressDialog(context)
                val result = RetrofitConnect.getInstance()
                    .dataConvertor(response!!, EI_PM_OperationModel::class.java)
                val manager = (context as FragmentActivity).supportFragmentManager
                // Three outcomes are distinguished by RESPONSECODE. "200" and "679" each open a
                // ReminderDialogFragment with a different msgval; any other code shows a toast.
                // All three send the same analytics event.
                if (result.RESPONSECODE.equals("200")) {
                    val msgval = "sendreminder"
                    val errorcode = result.RESPONSECODE
                    // The dialog receives its data only through the arguments Bundle. The keys
                    // msgval, memberphoto, membername, errorcode and fromGA must match what
                    // ReminderDialogFragment reads.
                    val sendReminder = ReminderDialogFragment()
                    val args = Bundle()
                    args.putString("msgval", msgval)
                    args.putString("memberphoto", oppImage)
                    args.putString("membername", oppName)
                    args.putString("errorcode", errorcode)
                    args.putString("fromGA", "View_Profile")
                    sendReminder.arguments = args
                    // The fragment tag reuses msgval, here "sendreminder".
                    sendReminder.show(manager, msgval)
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(
                        context,
                        context.resources.getString(R.string.category_moreconversation_reminder),
                        context.getString(R.string.Dashboard_yet_interest),
                        context.resources.getString(R.string.lable_reminder),
                        1L
                    )
                } else if (result.RESPONSECODE.equals("679")) {
                    // Unlike the "200" branch, no errorcode argument is put. The tag passed to
                    // show is the literal "sendreminder", not msgVal.
                    val msgVal = "sendreminderlessthan24hrs"
                    val sendReminder = ReminderDialogFragment()
                    val args = Bundle()
                    args.putString("msgval", msgVal)
                    args.putString("memberphoto", oppImage)
                    args.putString("fromGA", "View_Profile")
                    args.putString("membername", oppName)
                    sendReminder.arguments = args
                    sendReminder.show(manager, "sendreminder")
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(
                        context,
                        context.resources.getString(R.string.category_moreconversation_reminder),
                        context.getString(R.string.Dashboard_yet_interest),
                        context.resources.getString(R.string.lable_reminder),
                        1L
                    )
                } else {
                    // Code "616" has a fixed localized message. Every other unmatched code shows
                    // the server's ERRORDESC as a long toast.
                    if (result.RESPONSECODE.equals("616")) {
                        CommonUtilities.getInstance().displayToastMessage(
                            context.resources.getString(R.string.error_616),
                            context
                        )
                    } else {
                        CommonUtilities.getInstance().displayToastMessageLong(
                            result.ERRORDESC,
                            context
                        )
                    }
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(
                        context,
                        context.resources.getString(R.string.category_moreconversation_reminder),
                        context.getString(R.string.Dashboard_yet_interest),
                        context.resources.getString(R.string.lable_reminder),
                        1L
                    )
                }
            } catch (e: Exception) {
                // The request code is turned into a String by concatenation and passed along with
                // the raw response for tracking.
                ExceptionTrack.getInstance().TrackResponseCatch(e, "" + requestCode, response)
            }
        }
    }

    /**
     * Acts only when hosted in HomeScreenActivity; from any other context the call is ignored.
     * position is stored in Constants.communicationPos before the list is rebuilt.
     */
    override fun returnData(requestCode: Int, position: Int) {
        try {
            if (context != null && context is HomeScreenActivity) {
                Constants.communicationPos = position
                // For requestCode 3000 the item at Constants.selected_list_item_position, not the
                // position argument, is marked PROFILESHORTLISTED "N". The next rebind then shows
                // the not-shortlisted icon and text.
                if (requestCode == 3000) {
                    Constants.communicationList[Constants.selected_list_item_position].PROFILESHORTLISTED =
                        "N"
                }
                // listItem is the same list object the caller passed in, so clearing and refilling
                // it in place changes the caller's list too. It ends up as a copy of the global
                // list, and notifyDataSetChanged redraws every row.
                if (listItem.size > 0) {
                    listItem.clear()
                }
                listItem.addAll(Constants.communicationList)
                notifyDataSetChanged()
            }

        } catch (e: java.lang.Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }

    /**
     * Network errors are handled only for the reminder request 305. The progress dialog is
     * cancelled even when context is null; only the toast needs a context.
     */
    override fun onReceiveError(requestCode: Int, error: String?) {
        if (requestCode == 305) {
            CommonUtilities.getInstance().cancelProgressDialog(context)
            if (context != null) {
                CommonUtilities.getInstance().displayToastMessage(context.resources.getString(R.string.network_msg), context)
            }
        }
    }

    /**
     * Implemented with no behaviour; this adapter takes no action for it.
     */
    override fun slideUpAnimation(showAnimation: Boolean, isChatDisabled: Boolean) {

    }


    /**
     * Caps the rows shown. With isLimited and 8 items the count is 6: positions 0 to 4 are
     * profiles and position 5 is the footer. With isLimited and exactly 5 items the count is 5 and
     * there is no footer. Without isLimited the count is at most 5 and no footer ever appears.
     */
    override fun getItemCount(): Int {
        return if (isLimited) {
            if (listItem.size > 5) 6 else listItem.size
        } else {
            if (listItem.size > 5) 5 else listItem.size
        }
    }

    /**
     * Only the sixth slot of a limited list is the footer. When isLimited and listItem has exactly
     * 6 entries, position 5 shows the footer instead of the sixth profile.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isLimited && position == 5) {
            1
        } else 0

    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The parameter is shadowed by a cast; every holder made in onCreateViewHolder is a
        // CommunicationViewHolder, so the cast holds.
        val holder = holder as CommunicationViewHolder
        val viewType = holder.itemViewType
        when (viewType) {
            0 -> {
                // When a limited list has more than one item, each card gets a fixed _275sdp width
                // instead of its layout width, and the profile card gets a _2sdp left margin. A
                // single-item list keeps the layout's own sizing.
                if (isLimited && listItem.size > 1) {
                    holder.itemView.layoutParams.width =
                        context!!.resources.getDimension(R.dimen._275sdp).toInt()
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    params.setMargins(
                        context.resources.getDimension(R.dimen._2sdp).toInt(),
                        0,
                        0,
                        0
                    )
                    holder.profileCard.layoutParams = params
                }

                holder.detailsLayout.visibility = View.VISIBLE
                // Limited lists trim the description to 2 lines and others to 4, each ending in an
                // ellipsis.
                holder.descriptionText.maxLines = if (isLimited) 2 else 4
                holder.descriptionText.ellipsize = TextUtils.TruncateAt.END
                holder.nameText.setPadding(0, 5, 5, 5)
                holder.nameText.text = listItem[position].NAME.trim()
                // The profile image is forced to a square of _70sdp. requestLayout makes the
                // changed layoutParams take effect on a recycled view.
                if (context != null) {
                    val sizeInDP: Int = context.resources.getDimension(R.dimen._70sdp).toInt()
                    holder.profileImage.layoutParams.height = sizeInDP
                    holder.profileImage.layoutParams.width = sizeInDP
                    holder.profileImage.requestLayout()
                }
                holder.matriIdText.text = listItem[position].MASKEDMATRIID
                // The description is built only when NAME is non-empty; otherwise descriptionText
                // is not set in this bind. When CITY equals STATE the state is left out so the
                // place is not repeated. Otherwise the parts run AGE, HEIGHT, CASTE, EDUCATION,
                // OCCUPATION, CITY, STATE, COUNTRY.
                var descriptionBuilder = StringBuilder()
                val descriptionParts = ArrayList<String>()
                if (listItem[position].NAME.isNotEmpty()) {
                    if (listItem[position].CITY.equals(listItem[position].STATE)) {
                        descriptionParts.add(listItem[position].AGE)
                        descriptionParts.add(listItem[position].HEIGHT)
                        descriptionParts.add(listItem[position].CASTE)
                        descriptionParts.add(listItem[position].EDUCATION)
                        descriptionParts.add(listItem[position].OCCUPATION)
                        descriptionParts.add(listItem[position].CITY)
                        descriptionParts.add(listItem[position].COUNTRY)
                    } else {
                        if (!listItem[position].CITY.equals(listItem[position].STATE)) {
                            descriptionParts.add(listItem[position].AGE)
                            descriptionParts.add(listItem[position].HEIGHT)
                            descriptionParts.add(listItem[position].CASTE)
                            descriptionParts.add(listItem[position].EDUCATION)
                            descriptionParts.add(listItem[position].OCCUPATION)
                            descriptionParts.add(listItem[position].CITY)
                            descriptionParts.add(listItem[position].STATE)
                            descriptionParts.add(listItem[position].COUNTRY)
                        }
                    }
                    // Empty parts are skipped. Only index 0, the age, gets " yrs, "; each other
                    // part gets ", ". For example AGE "27", an empty HEIGHT and CASTE "X" give "27
                    // yrs, X, ". If AGE is empty, no "yrs" appears at all.
                    for (j in 0..descriptionParts.size - 1) {
                        if (descriptionParts.get(j).isEmpty())
                            continue
                        if (j == 0) {
                            descriptionBuilder.append(descriptionParts.get(j)).append(" yrs, ")
                        } else
                            descriptionBuilder.append(descriptionParts.get(j)).append(", ")
                    }
                    // The joined text, which always ends in a separator when any part was kept,
                    // goes through removeLastComma before display.
                    holder.descriptionText.text = CommonUtilities.getInstance()
                        .removeLastComma(descriptionBuilder.toString())
                }

                // Both gender branches make the same loadGlideImage call. When USER_GENDER is
                // neither "1" nor "2", no image is loaded in this bind and the view keeps whatever
                // it held.
                if (Constants.USER_GENDER.equals("1")) {
                    CommonUtilities.getInstance().loadGlideImage( context, listItem[position].THUMBNAME, holder.profileImage, -1, R.drawable.no_image, 1, false, true)
                } else if(Constants.USER_GENDER.equals("2")) {
                    CommonUtilities.getInstance().loadGlideImage(context, listItem[position].THUMBNAME, holder.profileImage, -1, R.drawable.no_image, 1, false, true)
                }

                // The layout is reset to GONE on every bind before it is conditionally shown. A
                // recycled row from the sent list would otherwise keep its sent-list buttons when
                // reused for another list type.
                holder.sentActionLayout.visibility = View.GONE
                if (listType == DashboardViewmodel.interestSentListType) {
                    holder.sentActionLayout.visibility = View.VISIBLE
                    holder.secondaryActionLayout.visibility = View.GONE
                    holder.acceptedActionLayout.visibility = View.GONE

                    // An item counts as online when ONLINESTATUS is "NOW" or "1". Otherwise the
                    // raw ONLINESTATUS value becomes the chat button label with the offline icon.
                    if (listItem[position].ONLINESTATUS.equals("NOW") || listItem[position].ONLINESTATUS.equals("1")) {
                        holder.chatIcon.setImageResource(R.drawable.pay_chat)
                        holder.chatButton.text = context!!.getString(R.string.vp_chatnow)
                    } else {
                        holder.chatIcon.setImageResource(R.drawable.chat_offline)
                        holder.chatButton.text = listItem[position].ONLINESTATUS
                    }

                    // Only "Y" counts as shortlisted; any other value, including empty, shows the
                    // shortlist icon and text.
                    if (listItem[position].PROFILESHORTLISTED.equals("Y")) {
                        holder.shortlistIcon.setImageResource(R.drawable.shortlisted)
                        holder.shortlistButton.text = context!!.getText(R.string.Shortlisted)
                    } else {
                        holder.shortlistIcon.setImageResource(R.drawable.shortlist)
                        holder.shortlistButton.text = context!!.getText(R.string.ln_Shortlist)
                    }

                   // Listeners capture the bind-time position. They are reassigned on every bind,
                   // so a recycled holder always points at its current item.
                   holder.shortlistLayout.setOnClickListener { shortlistClick(position, it) }
                   holder.chatLayout.setOnClickListener { chatClick(position, it) }
                   holder.reminderLayout.setOnClickListener { sendInterest(position, it) }

                } else {
                    // For lists other than the sent list, every optional action area is hidden
                    // first. Only the interest status row is shown by default.
                    holder.whyWaitText.visibility = View.GONE
                    holder.secondaryActionLayout.visibility = View.GONE
                    holder.callLayout.visibility = View.GONE
                    holder.extraActionLayout.visibility = View.GONE
                    holder.whyWaitText.visibility = View.GONE
                    holder.interestStatusLayout.visibility = View.VISIBLE
                    holder.interestStatusText.visibility = View.VISIBLE
                    // COMMUNICATION.STATUS "1" swaps the interest status row for the call row. The
                    // call button text is what callOrUpgradeClick later compares against:
                    // upgrade_now for unpaid sessions, mobileverify_callnow for paid ones.
                    if (listItem[position].COMMUNICATION.STATUS.equals("1")) {
                        holder.whyWaitText.visibility = View.GONE
                        holder.statusDivider.visibility = View.GONE
                        holder.interestStatusLayout.visibility = View.GONE
                        holder.interestStatusText.visibility = View.GONE
                        if (!Constants.SESSPAIDSTATUS.equals("1")) {
                            holder.whyWaitText.setTextColor(ContextCompat.getColor(context!!, R.color.text_color))
                            holder.whyWaitText.visibility = View.VISIBLE
                            holder.whyWaitText.text = context.resources.getString(R.string.why_wait)
                            holder.callButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                            holder.callButton.text = context.resources.getString(R.string.upgrade_now)
                        } else {
                            holder.whyWaitText.text = context!!.resources.getString(R.string.why_wait)
                            holder.whyWaitText.visibility = View.VISIBLE
                            holder.callButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                            holder.callButton.text = context.resources.getString(R.string.mobileverify_callnow)
                        }
                        holder.callLayout.visibility = View.VISIBLE
                    }

                    // Set even when callLayout stays GONE; it only fires while the call row is
                    // visible.
                    holder.callLayout.setOnClickListener{callOrUpgradeClick(holder, position, it)}
                }

                // Every profile card, whatever the list type, opens the profile on tap, subject to
                // the network check in openProfileClick.
                holder.profileCard.setOnClickListener{openProfileClick(position, it)}
            }

            // The footer layout shows its view-more content and hides the placeholder; the tap
            // goes to footerClick.
            1 -> {
                holder.viewMoreContent.visibility = View.VISIBLE
                holder.footerPlaceholder.visibility = View.GONE
                holder.viewMoreLayout.setOnClickListener{footerClick(it)}
            }



        }
    }

    /**
     * The global list is replaced with a fresh copy of listItem before the service call.
     * Constants.communicationList[position] then names the same profile that was tapped. The copy
     * is also what returnData later copies back into listItem.
     */
    private fun shortlistClick(position: Int, view: View) {
        if (CommonUtilities.getInstance().isNetAvailable(context!!)) {
            if (Constants.communicationList != null
                && Constants.communicationList.size > 0
            ) {
                Constants.communicationList?.clear()
            }
            Constants.communicationList = ArrayList(listItem)
            CommonServiceCodes.getInstance().shortlistListOrGrid(
                null,
                "new_home",
                shortlistCallback,
                context,
                position,
                context.getString(R.string.Dashboard_yet_interest),
                Constants.communicationList[position].MATRIID,
                context.resources.getString(R.string.category_List_View) + " - "
            )
        } else {
            CommonUtilities.getInstance().displayToastMessage(context.resources.getString(
                R.string.network_msg), context)
        }
    }

    /**
     * The global snapshot is taken before any branch. A masked profile (ISMASK not "0") goes to
     * the chat promo popup even without a network check; all other paths need the network.
     */
    private fun chatClick(position: Int, view: View) {
        if (listItem != null) {
            if (Constants.communicationList != null
                && Constants.communicationList.size > 0
            ) {
                Constants.communicationList?.clear()
            }
            Constants.communicationList = ArrayList(listItem)
            if (Constants.communicationList[position].ISMASK != "0") {
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(
                    context!!,
                    context.resources.getString(R.string.category_Dvm_promotion),
                    context.resources.getString(R.string.category_dashboard) + " - " + context.resources.getString(
                        R.string.category_Latest_Matches
                    ),
                    context.resources.getString(R.string.label_Chat_button),
                    1L
                )
                CommonUtilities.getInstance().showChatPromoPopup(
                    context, context.resources.getString(R.string.category_dashboard) + " - "
                            + context.resources.getString(R.string.category_Latest_Matches)
                )
            } else if (CommonUtilities.getInstance().isNetAvailable(context)) {
                // ChatStatus 1 and 2 show blocking alerts. Only 0 proceeds to chat, and any other
                // value does nothing.
                if (Constants.ChatStatus == 1) {
                    CommonServiceCodes.getInstance().showAppUpgradeAlert(context!!, context.resources.getString(R.string.chat_under_maintainance), false)
                } else if (Constants.ChatStatus == 2) {
                    CommonServiceCodes.getInstance().showAppUpgradeAlert(context!!, context.resources.getString(R.string.chat_off), false)
                } else if (Constants.ChatStatus == 0) {
                    // An offline member cannot be chatted with. Paid sessions get a toast; unpaid
                    // ones get a payment promo whose pronoun follows USER_GENDER. For a gender
                    // value other than "1" or "2" the promo message stays empty.
                    if (!Constants.communicationList[position].ONLINESTATUS.equals("1")
                        && !Constants.communicationList[position].ONLINESTATUS.equals("NOW")
                    ) {
                        var message = ""
                        if (Constants.SESSPAIDSTATUS.equals("1")) {
                            CommonUtilities.getInstance().displayToastMessageCenter(
                                context!!.resources.getString(
                                    R.string.member_logout
                                ), context
                            )
                        } else {
                            if (Constants.USER_GENDER.equals("1")) {
                                message =
                                    Constants.communicationList[position].NAME + " is currently offline. Become a premium member & contact her directly"
                            } else if (Constants.USER_GENDER.equals("2")
                            ) message =
                                Constants.communicationList[position].NAME + " is currently offline. Become a premium member & contact him directly"
                            CommonServiceCodes.getInstance().showContexualPaymentPromo(
                                context!!,
                                message,
                                Constants.communicationList[position].THUMBNAME,
                                null, "ALL", context.resources.getString(
                                    R.string.category_dashboard
                                ) + " - " + context.resources.getString(R.string.category_List_View), context.resources.getString(
                                    R.string.label_contexual_promo
                                ) + " - " + context.resources.getString(R.string.Chat_Now)
                            )
                        }
                    } else {
                        // Opening chat passes the member's id, name, thumbnail and paid status as
                        // extras. FLAG_ACTIVITY_NEW_TASK lets startActivity work from the
                        // adapter's Context.
                        context!!.startActivity(
                            Intent(context, MvvmChatScreen::class.java)
                                .putExtra(
                                    "OppMatriid", Constants.communicationList.get(position).MATRIID)
                                .putExtra(
                                    "UserName", Constants.communicationList.get(position).NAME
                                )
                                .putExtra(
                                    "UserImage", Constants.communicationList.get(position).THUMBNAME
                                )
                                .putExtra(
                                    "PaidStatus", Constants.communicationList.get(position).PAIDSTATUS)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    }
                }
            } else {
                CommonUtilities.getInstance().displayToastMessage(context!!.resources.getString(R.string.network_msg), context)
            }
        }
    }

    /**
     * The progress dialog is shown before the request; onReceiveResult or onReceiveError for 305
     * cancels it. oppImage and oppName are captured from the snapshot before enqueueing so the
     * reply can use them.
     */
    private fun sendInterest(position: Int, view: View) {

        try {
            if (CommonUtilities.getInstance().isNetAvailable(context!!)) {
                CommonUtilities.getInstance().showProgressDialog(context, context.resources.getString(R.string.loading_msg))

                if (Constants.communicationList != null && Constants.communicationList.size > 0) {
                    Constants.communicationList?.clear()
                }
                Constants.communicationList = ArrayList(listItem)
                oppImage = Constants.communicationList.get(position).THUMBNAME
                oppName = Constants.communicationList.get(position).NAME
                // This list is positional, with no keys, so getRetroFitParameters receives each
                // value only by its order for code 305. Keep the order when editing; PUBLISH is
                // deliberately sent twice.
                val parameterNames = ArrayList<String>()
                parameterNames.add(Constants.MATRIID)
                parameterNames.add(Constants.communicationList.get(position).MATRIID)
                parameterNames.add(Constants.communicationList.get(position).COMMUNICATION.MSGID)
                parameterNames.add("2")
                parameterNames.add(Constants.communicationList.get(position).PUBLISH)
                parameterNames.add(Constants.communicationList.get(position).PUBLISH)
                parameterNames.add("wsme")
                val call = apiServices.doSendInterest(
                    UrlGenerator.getRetrofitRequestUrlForPost(305),
                    WebServiceUrlParameters.getInstance().getRetroFitParameters(
                        parameterNames,
                        305
                    )
                )
                // The call is recorded and then enqueued with responseCallback, so the reply comes
                // back to this adapter under request code 305.
                pendingCalls.add(call)
                RetrofitConnect.getInstance().AddToEnqueue(call,responseCallback,305)

            } else {
                CommonUtilities.getInstance().displayToastMessage(context.resources.getString(R.string.network_msg), context)
            }
        } catch (e: java.lang.Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }

    /**
     * The action depends on the call button's current text, set during binding, rather than on the
     * item's data. Paid sessions open the profile and log an analytics event; unpaid sessions see
     * a payment promo naming the member.
     */
    private fun callOrUpgradeClick(holder: CommunicationViewHolder, position: Int, view: View) {
        try {
            if (CommonUtilities.getInstance().isNetAvailable(context)) {
                var category =
                    "" + context!!.resources.getString(R.string.Dashboard_Accepted)

                if (holder.callButton != null && holder.callButton.text.toString().equals(
                    context.resources.getString(R.string.mobileverify_callnow))
                    || holder.callButton.text.toString().equals(context.resources.getString(R.string.upgrade_now))) {
                    if (Constants.SESSPAIDSTATUS.equals("1"))
                    {
                        openProfile(position)
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,category,context.getString(R.string.mobileverify_callnow), context.getString(R.string.lable_click),
                            1L
                        )
                    } else if (!Constants.SESSPAIDSTATUS.equals("1"))
                    {
                        val message = "Become a premium member & contact " + listItem[position].NAME + " directly"
                        CommonServiceCodes.getInstance().showContexualPaymentPromo(
                            context, message, listItem[position].THUMBNAME, null, category,
                            "",context.resources.getString(R.string.upgrade_now_label))
                    }
                }
            } else {

                CommonUtilities.getInstance().displayToastMessage(context!!.resources.getString(R.string.network_msg), context)
            }

        } catch (e: java.lang.Exception) {
            ExceptionTrack.getInstance().TrackLog(e)

        }
    }

    /**
     * Opening a profile needs the network; otherwise a toast is shown and nothing opens.
     */
    private fun openProfileClick(position: Int, view: View) {

        try {
            if (CommonUtilities.getInstance().isNetAvailable(context)) {
                openProfile(position)
            } else {
                CommonUtilities.getInstance().displayToastMessage(context!!.getString(R.string.network_msg), context)
            }
        } catch (e: java.lang.Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }

    /**
     * Only the accepted and interest-sent list types react, with codes 15 and 19 passed to
     * DashboardActionListener.openViewAll. Taps on a footer in any other list type do nothing.
     */
    private fun footerClick(view: View) {
        if (listType == DashboardViewmodel.acceptedListType)
        {
            dashListener.openViewAll(
                15,
                context!!.getString(R.string.Dashboard_Accepted))
            } else if (listType == DashboardViewmodel.interestSentListType) {
                dashListener.openViewAll(19, "")
        }
    }

    /**
     * Guards against an out-of-range position and opens only profiles whose PROFILESTATUS is "1".
     * The 105 result code is stored in DashboardViewmodel before launch, and the same code is used
     * for startActivityForResult. The cast requires the context to be HomeScreenActivity;
     * otherwise the exception is caught and logged.
     */
    private fun openProfile(position: Int) {
        try {
            if (listItem != null) {
                if (Constants.communicationList != null && Constants.communicationList.size > 0) {
                    Constants.communicationList?.clear()
                }
                Constants.communicationList = ArrayList(listItem)
                DashboardViewmodel.activityRequestCode = 105
                if (Constants.communicationList.size > 0 && Constants.communicationList.size > position
                    && Constants.communicationList[position].PROFILESTATUS.equals("1")
                ) {
                    val intent = Intent(context, ViewProfileActivity::class.java)
                    intent.putExtra("matriId", Constants.communicationList[position].MATRIID)
                    intent.putExtra("maskedMatriId", Constants.communicationList[position].MASKEDMATRIID)
                    intent.putExtra("from", "communication")
                    // Only the interest-sent list adds fromDashboardPage. The other extras are the
                    // same for every list type.
                    if (listType == DashboardViewmodel.interestSentListType) {
                        intent.putExtra("fromDashboardPage", context!!.resources.getString(R.string.Dashboard_yet_interest))
                    }
                    intent.putExtra("selecteditem", position)
                    intent.putExtra("MessageAction", "RMPENDING")
                    intent.putExtra("communicationFrom", "Comm_Sent")
                    intent.putExtra("callFrom", "dashRevamp")
                    (context as HomeScreenActivity).startActivityForResult(
                        intent,
                        105
                    )
                }
            }
        } catch (e: java.lang.Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }


    /**
     * The footer uses viewmore_list and every other type uses top_recycler_row. Both are wrapped
     * in CommunicationViewHolder, which onBindViewHolder relies on for its cast.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == 1) {
            val viewComonList: View = LayoutInflater.from(context).inflate(R.layout.viewmore_list, parent, false)
            CommunicationViewHolder(viewComonList)
        } else {
            val viewComonList: View = LayoutInflater.from(context).inflate(R.layout.top_recycler_row, parent, false)
            CommunicationViewHolder(viewComonList)
        }
    }
}
