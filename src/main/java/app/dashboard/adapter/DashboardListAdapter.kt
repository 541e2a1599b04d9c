/*
 * Shows up to six dashboard profile cards in a RecyclerView, and can use the sixth slot for a
 * "view more" card. getItemViewType picks one of three view types, onCreateViewHolder inflates a
 * layout for each type, and onBindViewHolder fills the profile cards and attaches their click
 * handlers. Each action handler copies the adapter's list into the shared Constants.alllistdata
 * before calling a CommonServiceCodes helper, passing this adapter as the callback. returnData
 * then edits that shared list at Constants.selected_list_item_position and reloads profiles from
 * it. updateCategoryLabel has to run before any call that passes categoryLabel, and header or
 * view-more taps go to dashListener.onAction with a code chosen by dashboardType.
 */
package app.dashboard.adapter

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brinora.data.model.SearchResultsModel
import com.brinora.ui.activities.HomeScreenActivity
import com.brinora.ui.activities.ViewProfileActivity
import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.GAAnalyticsOperations
import com.brinora.view.chat.MvvmChatScreen
import com.brinora.viewmodel.dashboard.DashboardViewmodel
import com.nepalimatrimony.R
import app.parse.DashboardActionListener
import app.obtavel.SessionFlags
import app.listeners.ItemClickListener
import app.viewprofile.InterestActionDialog

/**
 * profiles is changed in place by returnData. context is force-unwrapped throughout binding and
 * clicks, so it must be non-null for profile cards. openProfile casts it to HomeScreenActivity,
 * and returnData's 3001 case casts it to FragmentActivity. dashboardType is compared against the
 * DashboardViewmodel list-type constants to choose labels, actions and the sixth-slot card.
 */
open class DashboardListAdapter(internal val profiles: ArrayList<SearchResultsModel.PROFILE>, internal val dashboardType: Int, internal val compactMode: Boolean, internal val context: Context?, clickListener: ItemClickListener?, internal val dashListener: DashboardActionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), InterestActionDialog.ActionCallback {

    /**
     * Assigned this adapter in init and passed to every CommonServiceCodes helper and to
     * InterestActionDialog, so their results arrive in returnData below.
     */
    private var shortlistListener:  InterestActionDialog.ActionCallback? = null
    /**
     * Holds the MATRIID of the profile whose shortlist button was last tapped. It is set just
     * before the shortlist request is sent.
     */
    private var shortlistMatriid = ""
    /**
     * Analytics and request category for the current dashboardType. It stays empty until
     * updateCategoryLabel first runs, which is why every handler calls that method before passing
     * this value on.
     */
    private var categoryLabel = ""
    /**
     * Reassigned each time a membership badge is tinted in onBindViewHolder. Reading it before any
     * paid profile has been bound would throw, because it is lateinit.
     */
    lateinit var drawableNew: Drawable

    init {
        shortlistListener = this
    }

    /**
     * Caps the list at six rows. For example, 10 profiles give 6 and 3 profiles give 3. When the
     * sixth row becomes a view-more card, the profile at index 5 is not shown.
     */
    override fun getItemCount(): Int {
        return if (profiles.size > 5) 6 else profiles.size
    }

    // The sixth slot is a "view more" card in compact mode, and for handpicked or premium lists otherwise
    override fun getItemViewType(position: Int): Int {
        // Position 5 only exists when there are more than five profiles, because of getItemCount.
        // Compact mode gives type 1 (header card). Non-compact handpicked or premium lists give
        // type 2 (vertical view-more). Any other non-compact list gives type 0, so it shows the
        // sixth profile as a normal card.
        if (compactMode && position == 5) {
            return 1
        } else
            if (!compactMode && position == 5 && (dashboardType == DashboardViewmodel.handpickedListType ||
                            dashboardType == DashboardViewmodel.premiumListType)) {
                return 2
            } else {
                return 0
            }
    }

    /**
     * The cast holds because onCreateViewHolder builds a ProfileViewHolder for every view type.
     * Type 0 first resets visibility and enabled state, because recycled holders may still carry
     * the disabled or hidden state set by the unavailable-profile block further down.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ProfileViewHolder
        when (holder.itemViewType) {
            0 -> {
                // With more than one profile in compact mode, each card gets a fixed width from
                // _275sdp and its content gets a 2sdp left margin. A single compact profile keeps
                // the layout params from the inflated XML.
                if (compactMode && profiles.size > 1) {
                    val params = holder.itemView.layoutParams
                    params.width = context!!.resources.getDimension(R.dimen._275sdp).toInt()
                    val relativeParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    relativeParams.setMargins(context!!.resources.getDimension(R.dimen._2sdp).toInt(), 0, 0, 0)
                    holder.contentLayout.layoutParams = relativeParams
                }
                // Non-compact cards allow four detail lines and compact cards two, with the text
                // ellipsized at the end.
                holder.detailText.maxLines = if (!compactMode) 4 else 2
                holder.detailText.ellipsize = TextUtils.TruncateAt.END
                holder.footerLayout.visibility=View.VISIBLE
                holder.overlayLayout.visibility= View.VISIBLE
                holder.matriIdText.visibility = View.VISIBLE
                holder.nameText.visibility = View.VISIBLE
                holder.profileImage.isEnabled = true
                holder.shortlistLayout.isEnabled = true
                holder.sendInterestLayout.isEnabled = true
                holder.chatLayout.isEnabled = true
                // Decides whether the profile counts as visible. Kotlin binds && before ||, so
                // status "1" counts when isGlobalMatrimony() is false, and either "1" or "MNV"
                // counts when it is true. The condition at the unavailable-profile block is the
                // exact negation, so exactly one of the two blocks runs. For example, "MNV" with
                // the flag false takes the unavailable path and shows the verification text.
                if (profiles.get(position).PROFILESTATUS.equals("1") && !CommonUtilities.isGlobalMatrimony() || ((CommonUtilities.isGlobalMatrimony()) && (profiles.get(position).PROFILESTATUS.equals("1") || profiles.get(position).PROFILESTATUS.equals("MNV")))) {

                    holder.matriIdText.setText(profiles.get(position).MASKEDMATRIID)
                    holder.nameText.setText(profiles.get(position).NAME)

                    // Builds the comma-separated detail line. It is only built when NAME is
                    // non-empty.
                    val detailsList = ArrayList<String>()
                    val dtText = StringBuilder()
                    val name = profiles.get(position).NAME
                    if (name.length > 0) {
                        // When CITY equals STATE, STATE is left out so the place is not repeated.
                        // This branch adds seven fields and the else branch adds eight. The two
                        // conditions are complements, so detailsList always gets one of the two
                        // sets.
                        if (profiles.get(position).CITY.equals(profiles.get(position).STATE)) {
                            detailsList.add(profiles.get(position).AGE)
                            detailsList.add(profiles.get(position).HEIGHT)
                            detailsList.add(profiles.get(position).CASTE)
                            detailsList.add(profiles.get(position).EDUCATION)
                            detailsList.add(profiles.get(position).OCCUPATION)
                            detailsList.add(profiles.get(position).CITY)
                            detailsList.add(profiles.get(position).COUNTRY)
                        } else if (!profiles.get(position).CITY.equals(profiles.get(position).STATE)) {
                            detailsList.add(profiles.get(position).AGE)
                            detailsList.add(profiles.get(position).HEIGHT)
                            detailsList.add(profiles.get(position).CASTE)
                            detailsList.add(profiles.get(position).EDUCATION)
                            detailsList.add(profiles.get(position).OCCUPATION)
                            detailsList.add(profiles.get(position).CITY)
                            detailsList.add(profiles.get(position).STATE)
                            detailsList.add(profiles.get(position).COUNTRY)
                        }


                        // Walks i from 0 to k inclusive. i++ == k compares the value before the
                        // increment, so the last pass reads index k and then stops. Empty fields
                        // are skipped. Only index 0 (AGE) gets " yrs". For example, ["27", "",
                        // "Teacher"] becomes "27 yrs, Teacher, ". If AGE is empty, no field gets
                        // the suffix.
                        var k = detailsList.size - 1
                        var i = 0
                        if (k >= 0) {
                            while (true) {
                                val datum = detailsList[i]
                                if (datum.length != 0) {
                                    if (i == 0) {
                                        dtText.append(detailsList[i]).append(" yrs").append(", ")
                                    } else {
                                        dtText.append(detailsList[i]).append(", ")
                                    }
                                }
                                if (i++ == k) {
                                    break
                                }
                            }

                        }

                        // Whenever any field was non-empty, the built text ends with ", ". It goes
                        // through removeLastComma before it is shown.
                        holder.detailText.setText(CommonUtilities.getInstance().removeLastComma(dtText.toString()))
                    }

                    holder.shortlistedBadge.visibility = View.GONE
                    // The highlighter badge appears only for PROFILEHIGHLIGHTER "1". Under both
                    // branches that follow, the shortlisted badge stays GONE.
                    if (profiles.get(position).PROFILEHIGHLIGHTER.equals("1")) {
                        holder.highlighterBadge.visibility = View.VISIBLE
                    } else {
                        holder.highlighterBadge.visibility = View.GONE
                    }
                    if (profiles.get(position).PROFILESHORTLISTED.equals("Y")) {
                        holder.shortlistedBadge.visibility = View.GONE

                    } else {
                        holder.shortlistedBadge.visibility = View.GONE
                    }
                    // ONLINEFLAG "1" shows the chat-now label and icon, and "0" shows the offline
                    // icon with ONLINESTATUS as the label. Any other value leaves whatever icon
                    // and text this recycled holder had before.
                    if (profiles.get(position).ONLINEFLAG.equals("1")) {
                        holder.chatIcon.setImageResource(R.drawable.pay_chat)
                        holder.chatButton.text = context!!.getString(R.string.vp_chatnow)
                    } else if (profiles.get(position).ONLINEFLAG.equals("0")) {
                        holder.chatIcon.setImageResource(R.drawable.chat_offline)
                        holder.chatButton.text = profiles.get(position).ONLINESTATUS
                    }

                    // Both shortlist list types turn the shortlist button into a remove action and
                    // hide the popup button. Tapping it later sends the "SP" request.
                    if (dashboardType == DashboardViewmodel.shortlistedMeListType || dashboardType == DashboardViewmodel.shortlistedListType) {
                        holder.shortlistIcon.setImageResource(R.drawable.ic_delete_gray)
                        holder.shortlistButton.text = context!!.getString(R.string.remove)
                        holder.shortlistLayout.isEnabled=true
                        holder.sendInterestLayout.isEnabled=true
                        holder.popupButton.visibility= View.GONE

                    } else {
                        // Other lists show the Shortlisted state for PROFILESHORTLISTED "Y", with
                        // the popup hidden. Otherwise they show the Shortlist action and make the
                        // popup button visible.
                        if (profiles.get(position).PROFILESHORTLISTED.equals("Y")) {
                            holder.shortlistIcon.setImageResource(R.drawable.shortlisted)
                            holder.shortlistButton.text = context!!.getString(R.string.Shortlisted)
                            holder.popupButton.visibility= View.GONE

                        } else {
                            holder.shortlistIcon.setImageResource(R.drawable.shortlist)
                            holder.shortlistButton.text = context!!.getString(R.string.ln_Shortlist)
                            holder.popupButton.visibility= View.VISIBLE
                        }
                    }
                    // For sessions whose SESSPAIDSTATUS is not "1", a profile with MSGINT "1" gets
                    // an alternating prompt. Even positions (0, 2, 4) show the send-mail prompt
                    // and odd positions (1, 3) show the view-number prompt. USER_GENDER "1"
                    // formats "her" into the message and any other value formats "him". Profiles
                    // with any other MSGINT show the send-interest button.
                    if (!Constants.SESSPAIDSTATUS.equals("1")) {
                        if (profiles.get(position).MSGINT.equals("1")) {
                            if (position % 2 == 0) {
                                holder.sendIcon.setImageResource(R.drawable.send_mail)
                                holder.sendInterestButton.setCompoundDrawablePadding(context!!.resources.getDimension(R.dimen._2sdp).toInt())
                                holder.sendInterestButton.text = context!!.getString(R.string.vp_sendMail)
                                if (Constants.USER_GENDER.equals("1")) {
                                    holder.messageText.text = context!!.getString(R.string.message_directly).format("her")
                                } else {
                                    holder.messageText.text = context!!.getString(R.string.message_directly).format("him")
                                }
                            } else {
                                holder.sendIcon.setImageResource(R.drawable.icn_mobile)
                                holder.sendInterestButton.setCompoundDrawablePadding(context!!.resources.getDimension(R.dimen._2sdp).toInt())
                                holder.sendInterestButton.text = context!!.getString(R.string.view_number_txt)
                                if (Constants.USER_GENDER.equals("1")) {
                                    holder.messageText.text = context!!.getString(R.string.view_number).format("her")
                                } else {
                                    holder.messageText.text = context!!.getString(R.string.view_number).format("him")
                                }
                            }
                        } else {
                            holder.sendIcon.setImageResource(R.drawable.ic_interest)
                            holder.sendInterestButton.text = context!!.getString(R.string.sendinterest_text)
                        }
                    } else {
                        // Paid sessions always get the send-mail label. The send-interest handler
                        // then goes down its sendMailAutoFill path.
                        if (Constants.SESSPAIDSTATUS.equals("1")) {
                            holder.sendIcon.setImageResource(R.drawable.send_mail)
                            holder.sendInterestButton.setCompoundDrawablePadding(context!!.resources.getDimension(R.dimen._2sdp).toInt())
                            holder.sendInterestButton.text = context!!.getString(R.string.sendmail_text)
                        }
                    }
                    // The badge shows for PAIDSTATUS "1" or PRIVILAGE "10". PRIVILAGE maps as
                    // follows: "0" gold, "2" platinum, "3"/"4"/"10" assisted, "5" diamond, "9"
                    // premium. Every tier reuses the gold drawable in its own tint. A paid profile
                    // with any other PRIVILAGE shows the badge with the text and icon left over
                    // from earlier binding.
                    if (profiles.get(position).PAIDSTATUS.equals("1") || profiles.get(position).PRIVILAGE.equals("10")) {
                        holder.membershipText.visibility = View.VISIBLE
                        holder.membershipIcon.visibility = View.VISIBLE
                        if (profiles.get(position).PRIVILAGE.equals("0")) {
                            holder.membershipText.text = context!!.getString(R.string.gold)
                            holder.membershipText.setTextColor(ContextCompat.getColor(context!!, R.color.gold_text_new))
                            holder.membershipIcon.setImageDrawable(context!!.getDrawable(R.drawable.gold))
                            // mutate() gives this ImageView its own drawable state, so the color
                            // filter does not tint other views that load the same drawable
                            // resource.
                            drawableNew = holder.membershipIcon.drawable
                            drawableNew.mutate().setColorFilter(ContextCompat.getColor(context!!, R.color.gold_text_new), PorterDuff.Mode.SRC_ATOP)
                        } else if (profiles.get(position).PRIVILAGE.equals("2")) {
                            holder.membershipText.text = context!!.getString(R.string.platinum)
                            holder.membershipText.setTextColor(ContextCompat.getColor(context!!, R.color.platinum_bg_new))
                            holder.membershipIcon.setImageDrawable(context!!.getDrawable(R.drawable.gold))
                            drawableNew = holder.membershipIcon.drawable
                            drawableNew.mutate().setColorFilter(ContextCompat.getColor(context!!, R.color.platinum_bg_new), PorterDuff.Mode.SRC_ATOP)
                        } else if (profiles.get(position).PRIVILAGE.equals("4") || profiles.get(position).PRIVILAGE.equals("3") || profiles.get(position).PRIVILAGE.equals("10")) {
                            holder.membershipText.text = context!!.getString(R.string.assisted)
                            holder.membershipText.setTextColor(ContextCompat.getColor(context!!, R.color.assisted_bg_new))
                            holder.membershipIcon.setImageDrawable(context!!.getDrawable(R.drawable.gold))
                            drawableNew = holder.membershipIcon.drawable
                            drawableNew.mutate().setColorFilter(ContextCompat.getColor(context!!, R.color.assisted_bg_new), PorterDuff.Mode.SRC_ATOP)
                        } else if (profiles.get(position).PRIVILAGE.equals("5")) {
                            holder.membershipText.text = context!!.getString(R.string.diamond)
                            holder.membershipText.setTextColor(ContextCompat.getColor(context!!, R.color.diamond_bg_new))
                            holder.membershipIcon.setImageDrawable(context!!.getDrawable(R.drawable.gold))
                            drawableNew = holder.membershipIcon.drawable
                            drawableNew.mutate().setColorFilter(ContextCompat.getColor(context!!, R.color.diamond_bg_new), PorterDuff.Mode.SRC_ATOP)
                        }else if (profiles.get(position).PRIVILAGE.equals("9")) {
                            holder.membershipText.text = context!!.getString(R.string.premium_dash)
                            holder.membershipText.setTextColor(ContextCompat.getColor(context!!, R.color.premimum_bg_new))
                            holder.membershipIcon.setImageDrawable(context!!.getDrawable(R.drawable.gold))
                            drawableNew = holder.membershipIcon.drawable
                            drawableNew.mutate().setColorFilter(ContextCompat.getColor(context!!, R.color.premimum_bg_new), PorterDuff.Mode.SRC_ATOP)
                        }
                    } else {
                        holder.membershipText.visibility = View.GONE
                        holder.membershipIcon.visibility = View.GONE
                    }
                    // USER_GENDER "1" loads THUMBNAME with the female placeholder and "2" with the
                    // male placeholder. Any other value loads no image, so a recycled holder keeps
                    // its previous picture. Load failures are logged rather than propagated.
                    try {
                        if (Constants.USER_GENDER.equals("1")) {
                            CommonUtilities.getInstance().loadGlideImage(context, profiles.get(position).THUMBNAME, holder.profileImage, -1, R.drawable.add_photo_female, 3, false, true)
                        } else if (Constants.USER_GENDER.equals("2")) {
                            CommonUtilities.getInstance().loadGlideImage(context, profiles.get(position).THUMBNAME, holder.profileImage, -1, R.drawable.add_photo_male, 3, false, true)
                        }
                    } catch (e: Exception) {
                        ExceptionTrack.getInstance().TrackLog(e)

                    }
                    // Works only with a network connection. The previous shared list object is
                    // emptied in place and then replaced with a new copy of profiles, so position
                    // indexes the same profile in both. The copy holds the same PROFILE objects,
                    // so field edits made through either list show in both.
                    holder.profileImage.setOnClickListener { v ->
                        try {
                            if (CommonUtilities.getInstance().isNetAvailable(context)) {
                                if (Constants.alllistdata != null && Constants.alllistdata.size > 0) {
                                    Constants.alllistdata.clear()
                                }
                                Constants.alllistdata = java.util.ArrayList<SearchResultsModel.PROFILE>(profiles)
                                // IS_DASH_REFRESH is set only when the photo is present
                                // (PHOTOSTATUS "1") and unprotected (PHOTOPROTECTED "N").
                                if (Constants.alllistdata.get(position).PHOTOSTATUS.equals("1") && Constants.alllistdata.get(position).PHOTOPROTECTED.equals("N")) {
                                    Constants.IS_DASH_REFRESH=true
                                }
                                CommonServiceCodes.getInstance().profileImageListOrGrid(context, position, "All", context!!.resources.getString(R.string.category_dashboard) + " - ")
                            } else {
                                CommonUtilities.getInstance().displayToastMessage(context!!.resources.getString(R.string.network_msg), context)
                            }
                        } catch (e: Exception) {
                            ExceptionTrack.getInstance().TrackLog(e)
                        }
                    }

                    // Unmasked profiles (ISMASK "0") open the profile. Masked ones send the
                    // promotion analytics event and show the promo popup instead. Without a
                    // network connection the tap does nothing, with no toast shown.
                    holder.nameText.setOnClickListener { v ->
                        try {
                            if (CommonUtilities.getInstance().isNetAvailable(context)) {
                                if (profiles.get(position).ISMASK == "0") {
                                    openProfile(position)
                                } else {
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context!!.resources.getString(R.string.category_Dvm_promotion), context!!.resources.getString(R.string.category_dashboard) + " - " + context!!.resources.getString(R.string.category_Latest_Matches), context!!.resources.getString(R.string.dvm_lebel_lock_icon), 1)
                                    CommonUtilities.getInstance().showPromoPopup(context, context!!.resources.getString(R.string.category_dashboard) + " - " + context!!.resources.getString(R.string.category_Latest_Matches))
                                }
                            }
                        } catch (e: Exception) {
                            ExceptionTrack.getInstance().TrackLog(e)
                        }

                    }
                    // Same routing as the name tap. The MATRIID text and the name give the same
                    // result.
                    holder.matriIdText.setOnClickListener { v ->
                        try {
                            if (CommonUtilities.getInstance().isNetAvailable(context)) {
                                if (profiles != null && profiles.get(position).ISMASK == "0") {
                                    openProfile(position)
                                } else {
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context!!.resources.getString(R.string.category_Dvm_promotion), context!!.resources.getString(R.string.category_dashboard) + " - " + context!!.resources.getString(R.string.category_Latest_Matches), context!!.resources.getString(R.string.dvm_lebel_lock_icon), 1)
                                    CommonUtilities.getInstance().showPromoPopup(context, context!!.resources.getString(R.string.category_dashboard) + " - " + context!!.resources.getString(R.string.category_Latest_Matches))
                                }
                            }
                        } catch (e: Exception) {
                            ExceptionTrack.getInstance().TrackLog(e)
                        }

                    }
                    // When online, the promo view always sends the promotion event and shows the
                    // popup, whatever the profile's mask state.
                    holder.promoView.setOnClickListener { v ->
                        try {
                            if (CommonUtilities.getInstance().isNetAvailable(context!!)) {
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context!!.resources.getString(R.string.category_Dvm_promotion), context!!.resources.getString(R.string.category_dashboard) + " - " + context!!.resources.getString(R.string.category_Latest_Matches), context!!.resources.getString(R.string.dvm_lebel_lock_icon), 1)
                                    CommonUtilities.getInstance().showPromoPopup(context, context!!.resources.getString(R.string.category_dashboard) + " - " + context!!.resources.getString(R.string.category_Latest_Matches))
                            }
                        } catch (e: Exception) {
                            ExceptionTrack.getInstance().TrackLog(e)
                        }

                    }


                    // On the two shortlist list types the request uses "dash_revamp" with mode
                    // "SP" and logs a removal event. Other lists send "dash" with categoryLabel as
                    // the mode. Either way a progress dialog opens after the request, and
                    // returnData is the call that cancels it.
                    holder.shortlistLayout.setOnClickListener { v ->
                        try {
                            if (CommonUtilities.getInstance().isNetAvailable(context!!)) {
                                if (Constants.alllistdata != null && Constants.alllistdata.size > 0) {
                                    Constants.alllistdata.clear()
                                }
                                Constants.alllistdata = java.util.ArrayList<SearchResultsModel.PROFILE>(profiles)
                                shortlistMatriid = Constants.alllistdata.get(position).MATRIID
                                // Must run before the categoryLabel arguments below are read,
                                // because the field is only filled here.
                                updateCategoryLabel()
                                if (dashboardType == DashboardViewmodel.shortlistedMeListType || dashboardType == DashboardViewmodel.shortlistedListType) {
                                    CommonServiceCodes.getInstance().shortlistListOrGrid(null, "dash_revamp", shortlistListener, context, position, "SP", Constants.alllistdata.get(position).MATRIID, categoryLabel)
                                    CommonUtilities.getInstance().showProgressDialog(context, context!!.resources.getString(R.string.loading_msg))

                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context!!.getString(R.string.Dashboard_who_shorlisted_remove), context!!.getString(R.string.Dashboard_who_shorlisted), context!!.getString(R.string.Dashboard_who_shorlisted_remove), 1)
                                } else {
                                    CommonServiceCodes.getInstance().shortlistListOrGrid(null, "dash", shortlistListener, context, position, categoryLabel, Constants.alllistdata.get(position).MATRIID, categoryLabel)
                                    CommonUtilities.getInstance().showProgressDialog(context, context!!.resources.getString(R.string.loading_msg))
                                }
                            } else {
                                // SessionFlags.shortlistPending is cleared when the request cannot be sent for
                                // lack of network.
                                if (SessionFlags.shortlistPending) {
                                    SessionFlags.shortlistPending = false
                                }
                                CommonUtilities.getInstance().displayToastMessage(context!!.resources.getString(R.string.network_msg), context)
                            }

                        } catch (e: Exception) {
                            ExceptionTrack.getInstance().TrackLog(e)
                        }

                    }

                    // The tag records the bound position. The send-interest handler parses it back
                    // with Integer.parseInt, so it must stay an Int.
                    holder.shortlistLayout.tag = position

                    // Paid sessions first mark MSGINT "1" on the shared PROFILE object, which
                    // profiles also holds, and then call sendMailAutoFill. For the card tagged 0
                    // with PRIVILAGE "4", "3" or "10", the operation becomes "sendinterest~" plus
                    // the assisted label. For example, tag 0 with "3" gets the suffix, while tag 2
                    // with "3" sends plain "sendinterest".
                    holder.sendInterestLayout.setOnClickListener { v ->
                        try {
                            updateCategoryLabel()
                            if (Constants.SESSPAIDSTATUS.equals("1")) {
                                if (profiles != null) {
                                    if (Constants.alllistdata != null && Constants.alllistdata.size > 0) {
                                        Constants.alllistdata.clear()
                                    }
                                    Constants.alllistdata = java.util.ArrayList<SearchResultsModel.PROFILE>(profiles)

                                    Constants.alllistdata.get(position).MSGINT = "1"
                                    // The two-argument equals(..., true) compares ignoring case.
                                    // The "3" check uses the default case-sensitive comparison.
                                    if (Integer.parseInt(v.getTag().toString()) == 0 && (Constants.alllistdata.get(position).PRIVILAGE.equals("4", true) || Constants.alllistdata.get(position).PRIVILAGE.equals("3") || Constants.alllistdata.get(position).PRIVILAGE.equals("10", true))) {
                                        CommonServiceCodes.getInstance().sendMailAutoFill(context, shortlistListener, Constants.alllistdata.get(position).MATRIID, "paidmember", "sendinterest~" + context!!.resources.getString(R.string.label_Send_Express_Assisted), categoryLabel, "", Constants.alllistdata.get(position).NAME, Constants.alllistdata.get(position).THUMBNAME)
                                    } else {
                                        CommonServiceCodes.getInstance().sendMailAutoFill(context, shortlistListener, Constants.alllistdata.get(position).MATRIID, "paidmember", "sendinterest", categoryLabel, "", Constants.alllistdata.get(position).NAME, Constants.alllistdata.get(position).THUMBNAME)
                                    }
                                }
                            } else {
                                if (profiles != null) {
                                    if (Constants.alllistdata != null && Constants.alllistdata.size > 0) {
                                        Constants.alllistdata.clear()
                                    }
                                    Constants.alllistdata = java.util.ArrayList<SearchResultsModel.PROFILE>(profiles)
                                    // Free sessions pick the action from the button text set
                                    // during binding. The three outcomes are sending an interest,
                                    // a view-number payment promo, or an already-sent payment
                                    // promo.
                                    val txt = holder.sendInterestButton.getText()
                                    // These are literal comparisons against the shown text. If the
                                    // sendinterest_text or view_number_txt resources read
                                    // differently, the tap falls through to the last branch.
                                    if (txt.equals("Send Interest")) {
                                        val branchFrom = categoryLabel
                                        val branchAction = context!!.resources.getString(R.string.action_click)
                                        val branchLabel = if (Integer.parseInt(v.getTag().toString()) == 0 && (Constants.alllistdata.get(position).PRIVILAGE.equals("4") || Constants.alllistdata.get(Integer.parseInt(v.getTag().toString())).PRIVILAGE.equals("3") || Constants.alllistdata.get(position).PRIVILAGE.equals("10"))) {
                                            context!!.resources.getString(R.string.label_Send_Express_Assisted)
                                        } else {
                                            context!!.resources.getString(R.string.label_Extended_Send_Intrest)
                                        }
                                        // branchFrom, branchAction and branchLabel carry the
                                        // category, the click action and the chosen express or
                                        // extended label to sendinterestListOrGrid, along with the
                                        // tapped view and position.
                                        CommonServiceCodes.getInstance().sendinterestListOrGrid(v, "new_home", context, position, Constants.alllistdata.get(position).THUMBNAME, categoryLabel, Constants.alllistdata.get(position).MATRIID, shortlistListener, branchFrom, branchAction, branchLabel, "", "")
                                    } else if (txt.equals("View Number")) {
                                        // The promo text is built from the profile's NAME. Both
                                        // the promo and the analytics event use the view-number
                                        // label.
                                        val contextualPopupText = "Become a premium member & contact " + Constants.alllistdata.get(position).NAME + " directly"
                                        CommonServiceCodes.getInstance().showContexualPaymentPromo(context, contextualPopupText, Constants.alllistdata.get(position).THUMBNAME, null, context!!.resources.getString(R.string.interests), categoryLabel, context!!.resources.getString(R.string.label_contexual_promo)+" - "+context!!.resources.getString(R.string.label_view_number))
                                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context!!.resources.getString(R.string.category_dashboard) + " - " + context!!.resources.getString(R.string.category_Latest_Matches), context!!.resources.getString(R.string.action_click), context!!.resources.getString(R.string.label_contexual_promo)+" - "+context!!.resources.getString(R.string.label_view_number), 1)
                                    } else {
                                        val contextualPopupText = "Become a premium member & contact " + Constants.alllistdata.get(position).NAME + " directly"
                                        CommonServiceCodes.getInstance().showContexualPaymentPromo(context, contextualPopupText, Constants.alllistdata.get(position).THUMBNAME, null, context!!.resources.getString(R.string.interest_send_already), categoryLabel, context!!.resources.getString(R.string.label_contexual_promo)+" - "+context!!.resources.getString(R.string.label_Send_Mail))
                                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, categoryLabel, context!!.resources.getString(R.string.action_click), context!!.resources.getString(R.string.label_contexual_promo)+" - "+context!!.resources.getString(R.string.label_Send_Mail), 1)
                                    }

                                }
                            }
                        } catch (e: Exception) {
                            ExceptionTrack.getInstance().TrackLog(e)
                        }

                    }

                    // Read back by the click handler above to decide the assisted-label case.
                    holder.sendInterestLayout.tag = position

                    // Unlike the other handlers, this one checks neither the network nor
                    // exceptions. It refreshes the shared list and shows a payment promo chosen by
                    // the send button's current text.
                    holder.contactLayout.setOnClickListener { v ->
                        if (profiles != null) {
                            updateCategoryLabel()

                            if (Constants.alllistdata != null && Constants.alllistdata.size > 0) {
                                Constants.alllistdata.clear()
                            }
                            Constants.alllistdata = java.util.ArrayList<SearchResultsModel.PROFILE>(profiles)
                            val txt: CharSequence = holder.sendInterestButton.getText()
                            if (txt.equals("View Number")) {
                                val contextualPopupText = "Become a premium member & contact " + Constants.alllistdata.get(position).NAME + " directly"
                                CommonServiceCodes.getInstance().showContexualPaymentPromo(context, contextualPopupText, Constants.alllistdata.get(position).THUMBNAME, null, context!!.resources.getString(R.string.interests), categoryLabel, context!!.resources.getString(R.string.label_contexual_promo)+" - "+context!!.resources.getString(R.string.label_Send_Mail))

                            } else {

                                // USER_GENDER "1" uses "her" and any other value uses "him" in the
                                // already-sent message.
                                val contextualPopupText = if (Constants.USER_GENDER.equals("1")) {
                                    "Interest already sent. Become a premium member & contact " + "her" + " directly"
                                } else {
                                    "Interest already sent. Become a premium member & contact " + "him" + " directly"
                                }
                                CommonServiceCodes.getInstance().showContexualPaymentPromo(context, contextualPopupText, Constants.alllistdata.get(position).THUMBNAME, null, context!!.resources.getString(R.string.interest_send_already), categoryLabel, context!!.resources.getString(R.string.label_contexual_promo)+" - "+context!!.resources.getString(R.string.label_Send_Express_Interest))

                            }

                        }
                    }

                    // Masked profiles get the chat promo. For unmasked ones with a network
                    // connection, Constants.ChatStatus 1 shows a maintenance alert, 2 shows a
                    // chat-off alert and 0 continues. Any other value does nothing.
                    holder.chatLayout.setOnClickListener { v ->
                        if (profiles != null) {
                            updateCategoryLabel()
                            if (Constants.alllistdata != null && Constants.alllistdata.size > 0) {
                                Constants.alllistdata.clear()
                            }
                            Constants.alllistdata = java.util.ArrayList<SearchResultsModel.PROFILE>(profiles)
                            if (Constants.alllistdata.get(position).ISMASK != "0") {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context!!.resources.getString(R.string.category_Dvm_promotion), categoryLabel, context!!.resources.getString(R.string.label_Chat_button), 1)
                                CommonUtilities.getInstance().showChatPromoPopup(context, context!!.resources.getString(R.string.category_dashboard) + " - " + context!!.resources.getString(R.string.category_Latest_Matches))

                            } else {
                                val chatStatus = CommonUtilities.getInstance()
                                if (chatStatus.isNetAvailable(context)) {
                                    if (Constants.ChatStatus == 1) {
                                        CommonServiceCodes.getInstance().showAppUpgradeAlert(context, context!!.resources.getString(R.string.chat_under_maintainance), false)
                                    } else if (Constants.ChatStatus == 2) {
                                        CommonServiceCodes.getInstance().showAppUpgradeAlert(context, context!!.resources.getString(R.string.chat_off), false)
                                    } else if (Constants.ChatStatus == 0) {

                                        // ONLINEFLAG is compared ignoring case.
                                        // FLAG_ACTIVITY_NEW_TASK is needed because context may not
                                        // be an Activity, and starting an activity from a
                                        // non-Activity context requires that flag.
                                        if (Constants.alllistdata.get(position).ONLINEFLAG.equals("1", true)) {
                                            context!!.startActivity(Intent(context, MvvmChatScreen::class.java).putExtra("OppMatriid", Constants.alllistdata.get(position).MATRIID)
                                                    .putExtra("UserName", Constants.alllistdata.get(position).NAME)
                                                    .putExtra("UserImage", Constants.alllistdata.get(position).THUMBNAME)
                                                    .putExtra("PaidStatus", Constants.alllistdata.get(position).PAIDSTATUS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

                                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, categoryLabel, context!!.getString(R.string.Chat_Now), context!!.getString(R.string.Chat_Now), 1)
                                        }
                                        else if (Constants.SESSPAIDSTATUS.equals("1")) {
                                            CommonUtilities.getInstance().displayToastMessageCenter(context!!.resources.getString(R.string.member_logout), context)

                                        } else {
                                            // Free sessions get a payment promo built from NAME.
                                            // It stays empty when USER_GENDER is neither "1" nor
                                            // "2".
                                            var model_message = ""

                                            if (Constants.USER_GENDER.equals("1")) {
                                                model_message = Constants.alllistdata.get(position).NAME + " is currently offline. Become a premium member & contact her directly"
                                            } else if (Constants.USER_GENDER.equals("2", true)) {
                                                model_message = Constants.alllistdata.get(position).NAME + " is currently offline. Become a premium member & contact him directly"
                                            }

                                            CommonServiceCodes.getInstance().showContexualPaymentPromo(context, model_message, Constants.alllistdata.get(position).THUMBNAME, null, "ALL", context!!.resources.getString(R.string.category_dashboard) + " - " + context!!.resources.getString(R.string.category_List_View), context!!.resources.getString(R.string.label_contexual_promo)+" - "+context!!.resources.getString(R.string.Chat_Now))
                                        }
                                    }
                                } else {

                                    CommonUtilities.getInstance().displayToastMessage(context!!.resources.getString(R.string.network_msg), context)
                                }
                            }
                        }
                    }

                    // Opens the content popup with code 109. returnData handles that same number
                    // by removing the entry at the position it receives, and then reloads the
                    // list.
                    holder.popupButton.setOnClickListener { v ->
                        if (profiles != null) {
                            if (Constants.alllistdata != null && Constants.alllistdata.size > 0) {
                                Constants.alllistdata.clear()
                            }
                            Constants.alllistdata = java.util.ArrayList<SearchResultsModel.PROFILE>(profiles)
                            updateCategoryLabel()
                            CommonServiceCodes.getInstance().showContentPopUp(shortlistListener, v, context, Constants.alllistdata.get(position).MATRIID, Constants.alllistdata.get(position).MASKEDMATRIID, position, 109, "dashboardRevamp", categoryLabel, "","",true)

                        }
                    }

                    // Opens the profile without the ISMASK check that the name and MATRIID taps
                    // apply. openProfile still requires a visible status.
                    holder.profileLayout.setOnClickListener { v -> openProfile(position) }
                }
                // Unavailable profiles hide identity, badges, overlay and footer, and disable the
                // image and action buttons. Listeners attached during an earlier visible binding
                // stay on the holder but cannot fire on disabled views. The placeholder image
                // follows USER_GENDER.
                if (!CommonUtilities.isGlobalMatrimony() && !profiles.get(position).PROFILESTATUS.equals("1") || CommonUtilities.isGlobalMatrimony() && !profiles.get(position).PROFILESTATUS.equals("1") && !profiles.get(position).PROFILESTATUS.equals("MNV")) {
                    holder.overlayLayout.visibility= View.INVISIBLE
                    holder.footerLayout.visibility= View.INVISIBLE
                    holder.matriIdText.visibility = View.GONE
                    holder.nameText.visibility = View.GONE
                    holder.shortlistedBadge.visibility = View.GONE
                    holder.popupButton.visibility = View.GONE
                    holder.membershipText.visibility = View.GONE
                    holder.membershipIcon.visibility = View.GONE
                    holder.detailText.visibility = View.VISIBLE
                    holder.profileImage.visibility = View.VISIBLE
                    holder.promoView.visibility = View.GONE
                    holder.profileImage.isEnabled = false
                    holder.shortlistLayout.isEnabled=false
                    holder.sendInterestLayout.isEnabled=false
                    holder.chatLayout.isEnabled=false

                    if (Constants.USER_GENDER.equals("1")) {
                        holder.profileImage.setImageResource(R.drawable.add_photo_female)
                    } else if (Constants.USER_GENDER.equals("2")) {
                        holder.profileImage.setImageResource(R.drawable.add_photo_male)
                    }
                    // The message includes MASKEDMATRIID. Status "2" shows the hidden text and
                    // "MNV" the verification text, which is only reached when isGlobalMatrimony()
                    // is false. Any other status shows the deleted text.
                    if (profiles.get(position).PROFILESTATUS.equals("2")) {
                        holder.detailText.setText(context!!.getString(R.string.profile_hidden).format(profiles.get(position).MASKEDMATRIID))

                    } else if (profiles.get(position).PROFILESTATUS.equals("MNV")) {
                        holder.detailText.setText(context!!.getString(R.string.profile_verification_dash).format(profiles.get(position).MASKEDMATRIID))

                    } else {
                        holder.detailText.setText(context!!.getString(R.string.profile_deleted_dash).format(profiles.get(position).MASKEDMATRIID))
                    }
                }
            }
            // The compact header card routes by dashboardType. Both shortlist types send 12,
            // compatible 13, viewed 2 and just-joined 3. Any other type only shows a toast.
            1 -> {
                holder.headerLayout.setOnClickListener { v ->
                    if (dashboardType == DashboardViewmodel.shortlistedListType || dashboardType == DashboardViewmodel.shortlistedMeListType) {
                        dashListener.onAction(12,"")
                    } else if (dashboardType == DashboardViewmodel.compatibleListType) {
                        dashListener.onAction(13,"")
                    } else if (dashboardType == DashboardViewmodel.viewedListType) {
                        dashListener.onAction(2,"")
                    } else if (dashboardType == DashboardViewmodel.justJoinedListType) {
                        dashListener.onAction(3,"")
                    } else {
                        Toast.makeText(context, "Move To Matches", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            // The vertical view-more card sends 4 for handpicked and 11 otherwise. getItemViewType
            // only returns 2 for handpicked and premium lists.
            2 -> {
                holder.viewMoreLayout.setOnClickListener { v ->
                    if (dashboardType == DashboardViewmodel.handpickedListType) {
                        dashListener.onAction(4,"")
                    } else if (dashboardType == DashboardViewmodel.premiumListType) {
                        dashListener.onAction(11,"")
                    } else {
                        dashListener.onAction(11,"")
                    }
                }
            }
        }
    }

    /**
     * Every type uses ProfileViewHolder: type 1 inflates viewmore_list, type 2 view_more_vertical,
     * and everything else the profile card layout. Inflating with parent and false applies the
     * parent's layout params without attaching the view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: ProfileViewHolder
        when (viewType) {
            1 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.viewmore_list, parent, false)
                holder = ProfileViewHolder(view)
            }
            2 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.view_more_vertical, parent, false)
                holder = ProfileViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.home_profile_list_item, parent, false)
                holder = ProfileViewHolder(view)
            }
        }
        return holder
    }

    /**
     * The progress dialog is cancelled first, so shortlist and other requests always clear it
     * here. resultCode 0 changes nothing else. Other codes edit the shared list at
     * Constants.selected_list_item_position, but only when that index is in range: 3000
     * unshortlists, 900 and 3001 set MSGINT, and 907 (on shortlist types only) removes the entry.
     */
    override fun returnData(resultCode: Int, matriportedItemPosition: Int) {
        try {
            CommonUtilities.getInstance().cancelProgressDialog(context)
            if (resultCode != 0) {
                // Even when this index check fails, the reload at the end still runs for any
                // nonzero code.
                if (Constants.alllistdata != null && Constants.selected_list_item_position < Constants.alllistdata.size && Constants.alllistdata.get(Constants.selected_list_item_position) != null) {
                    if (resultCode == 3000)
                    {
                        if (Constants.alllistdata != null && Constants.alllistdata.size > 0) {
                            Constants.alllistdata.get(Constants.selected_list_item_position).PROFILESHORTLISTED = "N"
                        }


                    }
                     else if (resultCode == 900)
                    {
                        // 900 clears MSGINT, so the next binding of this profile shows the
                        // send-interest button again.
                        Constants.alllistdata.get(Constants.selected_list_item_position).MSGINT = "0"


                    }else if (resultCode == 3001)
                    {
                        // 3001 marks the interest as sent, then opens InterestActionDialog with
                        // the profile's MATRIID, NAME, the "sendinterest" operation and the stored
                        // message id.
                        Constants.alllistdata.get(Constants.selected_list_item_position).MSGINT = "1"
                        val commonDialog = InterestActionDialog()
                        // The dialog reports through this static listener, so its results come
                        // back into returnData on this adapter.
                        InterestActionDialog.resultListener = shortlistListener
                        val fragArgs = Bundle()
                        fragArgs.putString("shortlistmatriid", Constants.alllistdata.get(Constants.selected_list_item_position).MATRIID)
                        fragArgs.putString("shortlistmatriidname", Constants.alllistdata.get(Constants.selected_list_item_position).NAME)
                        fragArgs.putString("shortlistoperation", "sendinterest")
                        fragArgs.putString("msgids", Constants.SEND_INTEREST_MESSAGE_ID)
                        commonDialog.setArguments(fragArgs)
                        // A context that is not a FragmentActivity throws here. The outer catch
                        // swallows that, skipping the reload below.
                        commonDialog.show((context as FragmentActivity).getSupportFragmentManager(), "sendinterest")

                    } else if (resultCode == 907 && (dashboardType == DashboardViewmodel.shortlistedListType || dashboardType == DashboardViewmodel.shortlistedMeListType)) {
                            Constants.alllistdata.removeAt(Constants.selected_list_item_position)

                    } else if (resultCode == 109) {
                            // 109 removes at the position passed in rather than at the selected
                            // position. An out-of-range value throws and skips the reload.
                            Constants.alllistdata.removeAt(matriportedItemPosition)
                    }

                    // Every handled nonzero code except 902 sets isInboxActionDone.
                    if (context != null && resultCode != 902) {
                        Constants.isInboxActionDone = true
                    }
                }

                // When this adapter last set Constants.alllistdata, it set it to its own copy, so
                // clearing profiles does not empty the source. For example, removing index 2 of
                // six entries with 907 leaves five, and getItemCount then returns 5 with no
                // view-more card.
                if (profiles != null && profiles.size > 0) {
                    profiles.clear()
                }
                profiles.addAll(Constants.alllistdata)
                notifyDataSetChanged()
            }
        } catch (e: java.lang.Exception) {
            e.message
        }
    }

    /**
     * Required by InterestActionDialog.ActionCallback. This adapter does nothing on it.
     */
    override fun slideUpAnimation(status: Boolean, isContuctShared: Boolean) {
    }

    /**
     * Maps dashboardType to a dashboard string resource. Both shortlist types share one label, and
     * any unlisted type falls back to "All". It needs a non-null context.
     */
    fun updateCategoryLabel() {
        categoryLabel = if (dashboardType == DashboardViewmodel.shortlistedListType || dashboardType == DashboardViewmodel.shortlistedMeListType) {
            context!!.getString(R.string.Dashboard_who_shorlisted)
        } else if (dashboardType == DashboardViewmodel.compatibleListType) {
            context!!.getString(R.string.Dashboard_compatible)
        } else if (dashboardType == DashboardViewmodel.viewedListType) {
            context!!.getString(R.string.Dashboard_Viewed_profile)
        } else if (dashboardType == DashboardViewmodel.justJoinedListType) {
            context!!.getString(R.string.Dashboard_just_joined)
        } else if (dashboardType == DashboardViewmodel.premiumListType) {
            context!!.getString(R.string.Dashboard_premimum)
        } else if (dashboardType == DashboardViewmodel.handpickedListType) {
            context!!.getString(R.string.Dashboard_handpicked)
        } else {
            "All"
        }
    }

    /**
     * Requires a network connection, otherwise it shows the network toast. It logs a view-profile
     * event, then acts only for the same visible statuses as binding, silently ignoring others.
     * The profiles are copied into the shared list so that the "selecteditem" extra indexes it.
     * The activity starts for result 105 through a HomeScreenActivity cast, and any other context
     * type throws into the inner catch, where it is logged.
     */
    fun openProfile(position: Int) {
        try {
            if (CommonUtilities.getInstance().isNetAvailable(context)) {
                updateCategoryLabel()
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, categoryLabel, context!!.resources.getString(R.string.action_click), categoryLabel + " - " + context!!.resources.getString(R.string.label_View_Profile), 1)
                try {
                    if (profiles != null && (profiles.get(position).PROFILESTATUS.equals("1") && !CommonUtilities.isGlobalMatrimony() || ((CommonUtilities.isGlobalMatrimony()) && (profiles.get(position).PROFILESTATUS.equals("1") || profiles.get(position).PROFILESTATUS.equals("MNV"))))) {

                        if (Constants.alllistdata != null && Constants.alllistdata.size > 0) {
                            Constants.alllistdata.clear()
                        }
                        Constants.alllistdata = java.util.ArrayList<SearchResultsModel.PROFILE>(profiles)
                        val i = Intent(context, ViewProfileActivity::class.java)
                        i.putExtra("selecteditem", position)
                        i.putExtra("from", "listorgrid")
                        i.putExtra("fromDashboardPage",categoryLabel)

                        (context as HomeScreenActivity).startActivityForResult(i, 105)
                    }
                } catch (e: java.lang.Exception) {
                    ExceptionTrack.getInstance().TrackLog(e)
                }

            } else {
                CommonUtilities.getInstance().displayToastMessage(context!!.resources.getString(R.string.network_msg), context)
            }
        } catch (e: java.lang.Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }
}
