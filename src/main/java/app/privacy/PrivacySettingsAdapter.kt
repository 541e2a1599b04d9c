/*
 * Binds each entry of privacyModel's PRIVACYDETAILS list to one settings row and turns the user's
 * changes into calls on the hosting PrivacySettings activity, which the context must be, since the
 * listeners and loadPrivacyList cast it. Radio rows carry a "name~position" tag; when a radio is
 * checked, the name picks the photoKey and isAll values, the position finds that row's view-list
 * button through layoutManager, and updatePrivacyOption receives the result. The last row instead
 * shows two checkboxes prefilled from preFillModel, whose states are mirrored in viewedValue and
 * shortlistedValue and sent with each other's updates. View-list taps end in loadPrivacyList,
 * which fills the presenter's request parameters and enqueues the listing call.
 */
package app.privacy

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brinora.data.api.RetrofitConnect
import com.brinora.data.model.CommunicationModel
import com.brinora.data.model.PrivacySettingsModelNew
import com.brinora.data.model.PrivacySettingsPreModel
import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.UrlGenerator
import com.brinora.utils.WebServiceUrlParameters
import com.brinora.view.settings.PrivacySettings
import com.brinora.view.quanolia.QuanoLia
import com.nepalimatrimony.R

import app.databinding.PrivacySettingsBindingBase

import retrofit2.Call

/**
 * @Description adapter for Privacy settings,  showing it for different unit
 */
class PrivacySettingsAdapter(val context: Context, val privacyModel: PrivacySettingsModelNew, val preFillModel: PrivacySettingsPreModel, val layoutManager: LinearLayoutManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {
    /**
     * "1" while the viewed checkbox is on. It is set from preFillModel when the last row binds and
     * by taps, and is sent as the last argument of the other checkbox's update.
     */
    var viewedValue = "0"
    /**
     * Mirror of the shortlisted checkbox, set the same ways and sent with the viewed checkbox's
     * updates.
     */
    var shortlistedValue = "0"
    /**
     * Every row uses one layout, so there is a single view type.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.privacy_settings_item, viewGroup, false) as PrivacySettingsBindingBase
        return PrivacySettingsViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return privacyModel.getPRIVACYDETAILS().size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates PrivacySettingsViewHolder, so this cast holds for every
        // holder passed in.
        val holder = viewHolder as PrivacySettingsViewHolder
        holder.binding.setPrivacyDetails(privacyModel.getPRIVACYDETAILS()[position])
        // The entry's getImage drawable is drawn to the left of the title.
        holder.binding.txtPrivacyTitle.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, privacyModel.getPRIVACYDETAILS()[position].getImage()), null, null, null)
        // A recycled holder still carries the previous row's radio listener and tag; the checks
        // below must not report that row.
        holder.binding.radioGroupPrivacy.setOnCheckedChangeListener(null)

        // The loop index is not read; every pass applies the entry at position, so the resulting
        // state is the same as after one pass.
        for (i in 0..privacyModel.getPRIVACYDETAILS().size) {
            // Rows whose entry hides visibility lose the options block and their margins, and
            // requestLayout applies the new margins.
            if (!privacyModel.getPRIVACYDETAILS()[position].getShowVisibility()) {
                holder.binding.layoutPrivacyOptions.visibility = View.GONE
                val params = holder.binding.layoutPrivacyItem.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(0, 0, 0, 0)
                holder.binding.layoutPrivacyItem.requestLayout()
            } else {
                // "1" checks the all switch and hides the list text and button; "2" checks
                // only-access and shows an enabled button with white text. Any other value leaves
                // the checked states the recycled holder already had.
                if (privacyModel.getPRIVACYDETAILS()[position].getCheckPrivacy() == "1") {
                    holder.binding.layoutPrivacyOptions.visibility = View.VISIBLE
                    holder.binding.switchPrivacyAll.isChecked = true
                    holder.binding.switchPrivacyOnlyAccess.isChecked = false
                    holder.binding.txtList.visibility = View.GONE
                    holder.binding.btnViewList.visibility = View.GONE
                } else if (privacyModel.getPRIVACYDETAILS()[position].getCheckPrivacy() == "2") {
                    holder.binding.layoutPrivacyOptions.visibility = View.VISIBLE
                    holder.binding.switchPrivacyAll.isChecked = false
                    holder.binding.switchPrivacyOnlyAccess.isChecked = true
                    holder.binding.btnViewList.isClickable = true
                    holder.binding.btnViewList.setTextColor(ContextCompat.getColor(context, R.color.white))
                    holder.binding.btnViewList.background = context.getDrawable(R.drawable.rounded_btn_services)
                    holder.binding.txtList.visibility = View.VISIBLE
                    holder.binding.btnViewList.visibility = View.VISIBLE
                }
            }
            // The button's tag is the bare name that loadPrivacyList maps to a list type; the
            // group's tag adds the position, for example "Photo~2", for the radio listener.
            holder.binding.btnViewList.tag = privacyModel.getPRIVACYDETAILS()[position].getTags()
            holder.binding.radioGroupPrivacy.tag = privacyModel.getPRIVACYDETAILS()[position].getTags() + "~" + position

            // The listeners are attached only after the checked states above are set, so those
            // changes do not reach the radio listener; the checkbox listener also ignores them
            // because it requires isPressed.
            holder.binding.chkAll.setOnCheckedChangeListener(this)
            holder.binding.chkViewed.setOnCheckedChangeListener(this)
            holder.binding.radioGroupPrivacy.setOnCheckedChangeListener(this)
        }
        holder.binding.btnViewList.text = context.resources.getString(R.string.view_list)
        // The lambda captures the position this holder was bound at, so a rebind is needed for it
        // to follow a moved row.
        holder.binding.btnViewList.setOnClickListener {
            onViewListClicked(position, this@PrivacySettingsAdapter, it)
        }

        // Row 0 becomes an edit button that opens QuanoLia when WCSMVALUE is 1.
        // onViewListClicked tests the same condition, so the two checks must match.
        if ((position == 0) && (Constants.WCSMVALUE == 1)) {
            holder.binding.chkAll.visibility = View.GONE
            holder.binding.chkViewed.visibility = View.GONE
            holder.binding.radioGroupPrivacy.visibility = View.GONE
            holder.binding.btnViewList.text = context.resources.getString(R.string.edit_txt)
        } else if (position == privacyModel.getPRIVACYDETAILS().size - 1) {
            // A viewed prefill of "1" sets viewedValue to "1" and resets shortlistedValue to "0"
            // before the next check may raise it again; values other than "1" leave both the boxes
            // and the fields as they were.
            if (preFillModel.PROFILEVIEWED == "1") {
                holder.binding.chkViewed.isChecked = true
                shortlistedValue = "0"
                viewedValue = "1"
            }
            if (preFillModel.PROFILESHORTLISTED == "1") {
                holder.binding.chkAll.isChecked = true
                shortlistedValue = "1"

            }
            holder.binding.chkAll.visibility = View.VISIBLE
            holder.binding.chkViewed.visibility = View.VISIBLE
            holder.binding.chkAll.text = context.getString(privacyModel.getPRIVACYDETAILS()[position].getRECOMMENDTEXT())
            holder.binding.chkViewed.text = context.getString(privacyModel.getPRIVACYDETAILS()[position].getACCESSTEXT())
            holder.binding.radioGroupPrivacy.visibility = View.GONE
            // Both checkboxes are tagged with their position, but onCheckedChanged tells them
            // apart by view id.
            holder.binding.chkAll.tag = position
            holder.binding.chkViewed.tag = position
            holder.binding.txtList.visibility = View.GONE
            holder.binding.btnViewList.visibility = View.GONE
        } else {
            holder.binding.chkAll.visibility = View.GONE
            holder.binding.chkViewed.visibility = View.GONE
            holder.binding.radioGroupPrivacy.visibility = View.VISIBLE
        }
    }

    /**
     * Called for the radio group of whichever row changed; the group tag identifies the row
     * because one listener serves all rows.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // A tag such as "Photo~2" splits into the name "Photo" and the position "2".
        val checkedRadioButtonTag = group.tag.toString().split("~")
        try {
            var isAll = ""
            var photoKey = ""
            var shortListedValue = ""
            // Phone maps to photoKey "2", Photo to "1", Horoscope to "2" or "3", and Profile to
            // "4". An unknown name leaves photoKey and isAll empty, so the button below is styled
            // as enabled and empty values are sent.
            when (checkedRadioButtonTag[0]) {
                "Phone" -> {
                    photoKey = "2"
                    if (checkedId == R.id.switchPrivacyAll) {
                        isAll = "1"
                        CommonServiceCodes.getInstance().sendFATrack(context, R.string.action_privacy, R.string.action_phonePrivacy, R.string.action_onlypaid)
                    } else {
                        isAll = "2"
                        CommonServiceCodes.getInstance().sendFATrack(context, R.string.action_privacy, R.string.action_phonePrivacy, R.string.action_onlyaccess)
                    }
                }
                "Photo" -> {
                    photoKey = "1"
                    if (checkedId == R.id.switchPrivacyAll) {
                        isAll = "1"
                        CommonServiceCodes.getInstance().sendFATrack(context, R.string.action_privacy, R.string.action_photoPrivacy, R.string.action_visibleall)
                    } else {
                        isAll = "2"
                        CommonServiceCodes.getInstance().sendFATrack(context, R.string.action_privacy, R.string.action_photoPrivacy, R.string.action_onlyaccess)
                    }
                }
                "Horoscope" -> {
                    // HOROSCOPE_AVAILABILITY "0" gives "2"; any other value gives "3".
                    photoKey = if (preFillModel.HOROSCOPE_AVAILABILITY == "0") {
                        "2"
                    } else {
                        "3"
                    }
                    if (checkedId == R.id.switchPrivacyAll) {
                        isAll = "1"
                        CommonServiceCodes.getInstance().sendFATrack(context, R.string.action_privacy, R.string.action_horoPrivacy, R.string.action_visibleall)
                    } else {
                        isAll = "2"
                        CommonServiceCodes.getInstance().sendFATrack(context, R.string.action_privacy, R.string.action_horoPrivacy, R.string.action_onlyaccess)
                    }
                }
                "Profile" -> {
                    photoKey = "4"
                    if (checkedId == R.id.switchPrivacyAll) {
                        isAll = "1"
                    } else {
                        isAll = "2"
                    }
                }
            }
            // A tag without "~" or a non-numeric part throws, and findViewByPosition returns null
            // for a row that is not laid out, so the !! throws too. Either way the catch below
            // skips updatePrivacyOption.
            val getPosition = checkedRadioButtonTag[1].toInt()
            val parentView = layoutManager.findViewByPosition(getPosition)!!
            val button = parentView.findViewById<Button>(R.id.btnViewList)
            val viewText = parentView.findViewById<TextView>(R.id.txtList)
            // "1" (visible to all) greys out and hides the button and list text; any other value
            // re-enables them with white text.
            if (isAll == "1") {
                button.isClickable = false
                button.setTextColor(ContextCompat.getColor(context, R.color.assisted_services_bg))
                button.background = context.getDrawable(R.drawable.rounded_grey_border_button)
                viewText.visibility = View.GONE
                button.visibility = View.GONE
            } else {
                button.isClickable = true
                button.setTextColor(ContextCompat.getColor(context, R.color.white))
                button.background = context.getDrawable(R.drawable.rounded_btn_services)
                viewText.visibility = View.VISIBLE
                button.visibility = View.VISIBLE
                // This listener goes straight to loadPrivacyList using the button's tag, without
                // the row-0 QuanoLia check.
                button.setOnClickListener {
                    onViewListButtonClicked(this@PrivacySettingsAdapter, button, it)
                }
            }
            (context as PrivacySettings).updatePrivacyOption("", photoKey, isAll, shortListedValue)
        } catch (e: Exception) {
            // The exception is only printed, so the activity is not told of the change and the row
            // keeps its new look.
            e.printStackTrace()
        }


    }

    override fun onCheckedChanged(compoundCheckButton: CompoundButton, isChecked: Boolean) {
        // isPressed is true only while the user is touching the box, so checked states set in
        // onBindViewHolder send no updates.
        if (compoundCheckButton.isPressed) {
            val tagName = if (isChecked) "1" else "0"
            // The chk_all box sends "all" with viewedValue; the other box sends "shortlist" with
            // shortlistedValue. In both cases the tapped box's own field is updated after the
            // call.
            if (compoundCheckButton.getId() == R.id.chk_all) {
                (context as PrivacySettings).updatePrivacyOption("all", "4", tagName, viewedValue)
                shortlistedValue = tagName
                if (isChecked) {
                    CommonServiceCodes.getInstance().sendFATrack(context, R.string.action_privacy, R.string.action_profSettings, R.string.action_ihaveshortlist_En)
                } else {
                    CommonServiceCodes.getInstance().sendFATrack(context, R.string.action_privacy, R.string.action_profSettings, R.string.action_ihaveshortlist_Dis)
                }
            } else {
                (context as PrivacySettings).updatePrivacyOption("shortlist", "4", tagName, shortlistedValue)
                viewedValue = tagName
                if (isChecked) {
                    CommonServiceCodes.getInstance().sendFATrack(context, R.string.action_privacy, R.string.action_profSettings, R.string.action_ihaveviewed_En)
                } else {
                    CommonServiceCodes.getInstance().sendFATrack(context, R.string.action_privacy, R.string.action_profSettings, R.string.action_ihaveviewed_Dis)
                }
            }
        }
    }

    /**
     * Position 0 with WCSMVALUE 1 needs the network before opening QuanoLia. Every other row
     * loads the privacy list for the tapped view's tag.
     */
    fun onViewListClicked(position: Int, adapter: PrivacySettingsAdapter, view: View) {
        if ((position == 0) && (Constants.WCSMVALUE == 1)) {
            if (CommonUtilities.getInstance().isNetAvailable(adapter.context)) {
                val quanoLiaIntent = Intent(adapter.context, QuanoLia::class.java)
                adapter.context.startActivity(quanoLiaIntent)
                CommonServiceCodes.getInstance().sendFATrack(
                        adapter.context,
                        R.string.action_privacy,
                        R.string.action_profPrivacy,
                        R.string.screen_wcsm
                )
            } else {
                // When offline, only a toast shows and QuanoLia is not opened.
                CommonUtilities.getInstance().displayToastMessage(adapter.context.getString(R.string.network_msg), adapter.context)
            }
        } else {
            // The view here is the tapped button, whose tag holds the bare row name.
            adapter.loadPrivacyList(view)
        }
    }

    /**
     * The view argument is not used; the list loads from the button's tag.
     */
    fun onViewListButtonClicked(adapter: PrivacySettingsAdapter, button: Button, view: View) {
        adapter.loadPrivacyList(button)
    }


    /**
     * Photo maps to list type 2, Phone to 4 and Horoscope to 6; any other tag keeps 0 and sends no
     * analytics event. The request goes out only with a network connection, under a progress
     * dialog.
     */
    fun loadPrivacyList(view: View) {
        val from = view.tag.toString()
        var listOn = 0
        when (from) {
            "Photo" -> {
                listOn = 2
                CommonServiceCodes.getInstance().sendFATrack(context, R.string.action_privacy, R.string.action_photoPrivacy, R.string.action_privacyviewlist)
            }
            "Phone" -> {
                listOn = 4
                CommonServiceCodes.getInstance().sendFATrack(context, R.string.action_privacy, R.string.action_phonePrivacy, R.string.action_privacyviewlist)
            }
            "Horoscope" -> {
                listOn = 6
                CommonServiceCodes.getInstance().sendFATrack(context, R.string.action_privacy, R.string.action_horoPrivacy, R.string.action_privacyviewlist)
            }
        }

        val privacySettings = context as PrivacySettings
        val tag = view.tag.toString()
        if (CommonUtilities.getInstance().isNetAvailable(privacySettings)) {
            CommonUtilities.getInstance().showProgressDialog(privacySettings, privacySettings.getString(R.string.loading_msg))
            val controller = privacySettings.presenter
            // The tag is stored on the presenter so the response handler can see which list was
            // asked for.
            controller.privacyType = tag
            // Cleared first so parameters from an earlier request are not carried over;
            // getRetroFitParameters receives the values in the order they are added here.
            controller.requestParams.clear()
            controller.requestParams.add(Constants.MATRIID)
            controller.requestParams.add(Constants.USER_GENDER)
            controller.requestParams.add("1")
            controller.requestParams.add("RRPHOTO")
            controller.requestParams.add("R")
            // The list type is added as a string, for example "4" for Phone.
            controller.requestParams.add("" + listOn)
            controller.requestParams.add("RequestDate")
            controller.requestParams.add("1")
            // 20071 is the privacy listing request code
            val communicationProfiles: Call<CommunicationModel> = controller.apiService.getCommunicationProfiles(
                    UrlGenerator.getRetrofitRequestUrlForPost(20071),
                    WebServiceUrlParameters.getInstance().getRetroFitParameters(controller.requestParams, 20071)
            )
            // The call is kept in the presenter's pendingCalls before being enqueued with the
            // presenter as the callback target.
            controller.pendingCalls.add(communicationProfiles)
            RetrofitConnect.getInstance().AddToEnqueue(communicationProfiles, controller, 20071)
        } else {
            // Without a connection no dialog shows and no request is made, only a toast.
            CommonUtilities.getInstance().displayToastMessage(privacySettings.resources.getString(R.string.network_msg), privacySettings)
        }
    }

    /**
     * The holder only keeps the binding so onBindViewHolder can reach the row's views.
     */
    class PrivacySettingsViewHolder(binding: PrivacySettingsBindingBase) : RecyclerView.ViewHolder(binding.getRoot()) {
        val binding: PrivacySettingsBindingBase
        init {
            this.binding = binding
        }
    }
}
