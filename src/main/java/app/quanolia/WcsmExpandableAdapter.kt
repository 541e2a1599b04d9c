/*
 * Drives an expandable list of match preferences. Each WCSMHeader is a group and each entry in its
 * childList is a row, and rows are told apart by comparing uniqueid with string resources. Child
 * rows show the current labels held in WcsmConstants. A tap on a row passes a filter code and the
 * current id to QuanoLia.showFilterFragment. Two adapter-wide fields steer every bind: expanded
 * limits how many groups are counted, and clickable, driven by the type 0 header and its show-all
 * radio, gates every tap handler. Each change to either field is followed by notifyDataSetChanged,
 * so all visible rows are rebound with the new state.
 */
package app.quanolia

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import androidx.databinding.DataBindingUtil
// the values being edited, under the names this adapter reads them by
import app.quanolia.WcsmConstants.wcsmStatus as privacySettingValue
import app.quanolia.WcsmConstants.manglikLabel
import app.quanolia.WcsmConstants.ageFromIds as ageFromId
import app.quanolia.WcsmConstants.ageFromLabels as ageFromText
import app.quanolia.WcsmConstants.ageToIds as ageToId
import app.quanolia.WcsmConstants.ageToLabels as ageToText
import app.quanolia.WcsmConstants.maritalStatusIds as maritalStatusId
import app.quanolia.WcsmConstants.maritalStatusLabels as maritalStatusText
import app.quanolia.WcsmConstants.educationIds as educationId
import app.quanolia.WcsmConstants.educationLabels as educationText
import app.quanolia.WcsmConstants.annualIncomeFromIds as incomeFromId
import app.quanolia.WcsmConstants.annualIncomeFromLabels as incomeFromText
import app.quanolia.WcsmConstants.annualIncomeToIds as incomeToId
import app.quanolia.WcsmConstants.annualIncomeToLabels as incomeToText
import app.quanolia.WcsmConstants.haveChildrenIds as haveChildrenId
import app.quanolia.WcsmConstants.haveChildrenLabels as haveChildrenText
import app.quanolia.WcsmConstants.heightFromIds as heightFromId
import app.quanolia.WcsmConstants.heightFromLabels as heightFromText
import app.quanolia.WcsmConstants.heightToIds as heightToId
import app.quanolia.WcsmConstants.heightToLabels as heightToText
import app.quanolia.WcsmConstants.motherTongueIds as motherTongueId
import app.quanolia.WcsmConstants.motherTongueLabels as motherTongueText
import app.quanolia.WcsmConstants.physicalStatusIds as physicalStatusId
import app.quanolia.WcsmConstants.physicalStatusLabels as physicalStatusText
import app.quanolia.WcsmConstants.religionIds as religionId
import app.quanolia.WcsmConstants.religionLabels as religionText
import app.quanolia.WcsmConstants.casteIds as casteId
import app.quanolia.WcsmConstants.casteLabels as casteText
import app.quanolia.WcsmConstants.subcasteIds as subCasteId
import app.quanolia.WcsmConstants.subcasteLabels as subCasteText
import app.quanolia.WcsmConstants.starIds as starId
import app.quanolia.WcsmConstants.starLabels as starText
import app.quanolia.WcsmConstants.manglikIds as manglikId
import app.quanolia.WcsmConstants.manglikLabels as manglikText
import app.quanolia.WcsmConstants.denominationIds as denominationId
import app.quanolia.WcsmConstants.denominationLabels as denominationText
import app.quanolia.WcsmConstants.countryIds as countryId
import app.quanolia.WcsmConstants.countryLabels as countryText
import app.quanolia.WcsmConstants.residingStateIds as stateId
import app.quanolia.WcsmConstants.residingStateLabels as stateText
import app.quanolia.WcsmConstants.residingCityIds as cityId
import app.quanolia.WcsmConstants.residingCityLabels as cityText
import app.quanolia.WcsmConstants.citizenshipIds as citizenshipId
import app.quanolia.WcsmConstants.citizenshipLabels as citizenshipText
import app.quanolia.WcsmConstants.occupationIds as occupationId
import app.quanolia.WcsmConstants.occupationLabels as occupationText
import app.quanolia.WcsmConstants.eatingHabitsIds as eatingHabitsId
import app.quanolia.WcsmConstants.eatingHabitsLabels as eatingHabitsText
import app.quanolia.WcsmConstants.drinkingHabitsIds as drinkingHabitsId
import app.quanolia.WcsmConstants.drinkingHabitsLabels as drinkingHabitsText
import app.quanolia.WcsmConstants.smokingHabitsIds as smokingHabitsId
import app.quanolia.WcsmConstants.smokingHabitsLabels as smokingHabitsText
import app.databinding.WcsmChildItemBinding
import app.databinding.WcsmHeaderItemBinding
import com.brinora.data.model.WCSMChild
import com.brinora.data.model.WCSMHeader
import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.Constants
import com.brinora.view.quanolia.QuanoLia
import com.nepalimatrimony.R
import java.util.ArrayList

/**
 * headerList is read by position on every call and is edited in place (titles, model values), so
 * those edits appear on the next rebind. The context must be a QuanoLia for row taps and title
 * clicks to work.
 */
class WcsmExpandableAdapter(val headerList: ArrayList<WCSMHeader>, val context: Context) : BaseExpandableListAdapter() {


    /**
     * Holds the binding of the group view bound most recently. It is replaced on each getGroupView
     * call, so it only refers to the row being bound during that call.
     */
    lateinit var groupBinding: WcsmHeaderItemBinding
    /**
     * Holds the binding of the child row bound most recently. It is overwritten on every
     * getChildView call.
     */
    lateinit var childBinding: WcsmChildItemBinding
    /**
     * When false and there are at least three headers, getGroupCount reports only three groups.
     * The title click toggles it and checking show-all clears it.
     */
    var expanded: Boolean = false
    /**
     * Pushed into each row binding through setIsClickable and read again by every tap handler at
     * the moment of the tap. It is set from the type 0 header's value and is true only for "2".
     */
    var clickable: Boolean = true


    /**
     * Picks the filter code and the currently selected id from the row's uniqueid and opens the
     * editor. A uniqueid with no match does nothing. The context must be a QuanoLia, or the
     * cast throws ClassCastException.
     */
    fun openChildEditor(childObj: WCSMChild) {
        val uniqueID = childObj.uniqueid
        when (uniqueID) {
            context.getString(R.string.WCSM_AGEFROM) -> (context as QuanoLia).showFilterFragment(49, ageFromId)
            context.getString(R.string.WCSM_MARITALSTATUS) -> (context as QuanoLia).showFilterFragment(3, maritalStatusId)
            context.getString(R.string.WCSM_EDUCATIONCATEGORY) -> (context as QuanoLia).showFilterFragment(13, educationId)
            context.getString(R.string.WCSM_ANNUALINCOMEFROM) -> (context as QuanoLia).showFilterFragment(55, incomeFromId)
            context.getString(R.string.WCSM_HAVECHILDREN) -> (context as QuanoLia).showFilterFragment(149, haveChildrenId)
            context.getString(R.string.WCSM_HEIGHTFROM) -> (context as QuanoLia).showFilterFragment(51, heightFromId)
            context.getString(R.string.WCSM_MOTHERTONGUE) -> (context as QuanoLia).showFilterFragment(9, motherTongueId)
            context.getString(R.string.WCSM_PHYSICALSTATUS) -> (context as QuanoLia).showFilterFragment(145, physicalStatusId)
            context.getString(R.string.WCSM_RELIGION) -> (context as QuanoLia).showFilterFragment(5, religionId)
            context.getString(R.string.WCSM_CASTE) -> {
                // The caste row's current label is stored in Constants.castLabel before the editor
                // is opened.
                Constants.castLabel = (childObj.label)
                (context as QuanoLia).showFilterFragment(4, casteId)
            }

            context.getString(R.string.WCSM_SUBCASTE) -> (context as QuanoLia).showFilterFragment(6, subCasteId)
            context.getString(R.string.WCSM_STAR) -> (context as QuanoLia).showFilterFragment(122, starId)
            context.getString(R.string.WCSM_MANGLIK) -> (context as QuanoLia).showFilterFragment(150, manglikId)
            context.getString(R.string.WCSM_DENOMINATION) -> {
                // The denomination row's current label is stored in Constants.denominationLabel
                // before the editor is opened.
                Constants.denominationLabel = (childObj.label)
                (context as QuanoLia).showFilterFragment(7, denominationId)
            }

            context.getString(R.string.WCSM_COUNTRY) -> (context as QuanoLia).showFilterFragment(10, countryId)
            context.getString(R.string.WCSM_RESIDINGSTATE) -> {
                // Copies the current country ids into Constants.serverCountryLiving before opening
                // the state list, so that value matches the country selection at the time of the
                // tap.
                Constants.serverCountryLiving = countryId
                (context as QuanoLia).showFilterFragment(11, stateId)
            }


            context.getString(R.string.WCSM_RESIDINGCITY) -> {
                // Writes both the country and the state selections before the city list opens, for
                // the same reason as the state row.
                Constants.serverCountryLiving = countryId
                Constants.serverState = stateId
                (context as QuanoLia).showFilterFragment(12, cityId)
            }


            context.getString(R.string.WCSM_CITIZENSHIP) -> (context as QuanoLia).showFilterFragment(147, citizenshipId)
            context.getString(R.string.WCSM_OCCUPATION) -> (context as QuanoLia).showFilterFragment(146, occupationId)
            context.getString(R.string.WCSM_EATINGHABITS) -> (context as QuanoLia).showFilterFragment(101, eatingHabitsId)
            context.getString(R.string.WCSM_DRINKINGHABITS) -> (context as QuanoLia).showFilterFragment(136, drinkingHabitsId)
            context.getString(R.string.WCSM_SMOKINGHABITS) -> (context as QuanoLia).showFilterFragment(135, smokingHabitsId)
        }
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        // Throws IndexOutOfBoundsException for a group or child position outside headerList or its
        // childList.
        return headerList[groupPosition].childList.get(childPosition)
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Ids are only positions. Because hasStableIds returns false, the list does not rely on
        // them surviving data changes.
        return childPosition.toLong()
    }

    /**
     * Binds a row in three passes: choose the enabled or disabled layout, reset the value and
     * range views to defaults, then let the uniqueid branch override them. Views are recycled, so
     * any visibility a branch changes must also be reset before the when. Otherwise a row would
     * inherit the layout of the row last shown in that view.
     */
    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {

        val view: View

        // Reuses the recycled view only when its tag holds a child binding. If the tag holds
        // anything else, a fresh row is inflated instead of failing a cast.
        if (convertView != null && convertView.tag is WcsmChildItemBinding) {
            childBinding = convertView.tag as WcsmChildItemBinding
            view = convertView
        } else {
            childBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.wcsm_child_item, parent, false)
            view = childBinding.root
        }
        // The tag is rewritten so the next recycle of this view finds its binding.
        view.tag = childBinding

        childBinding.setIsClickable(clickable)
        // A row whose avail is "0" is always shown disabled. Otherwise some rows are disabled by
        // the current selections of other preferences.
        if (headerList[groupPosition].childList[childPosition].avail != "0") {

            // Residing state stays disabled unless countryId contains "98" or "222". It becomes
            // enabled once either id is among the selected countries.
            if (headerList[groupPosition].childList[childPosition].uniqueid == context.getString(R.string.WCSM_RESIDINGSTATE) && !countryId.contains(98.toString()) && !countryId.contains(222.toString())) {
                childBinding.disabledLayout.visibility = View.VISIBLE
                childBinding.enabledLayout.visibility = View.GONE
            } else if (headerList[groupPosition].childList[childPosition].uniqueid == context.getString(R.string.WCSM_RESIDINGCITY) && stateId == "0") {
                childBinding.disabledLayout.visibility = View.VISIBLE
                childBinding.enabledLayout.visibility = View.GONE

            } else if (headerList[groupPosition].childList[childPosition].uniqueid == context.getString(R.string.WCSM_RESIDINGCITY) && !countryId.contains(98.toString())) {
                childBinding.disabledLayout.visibility = View.VISIBLE
                childBinding.enabledLayout.visibility = View.GONE
            } else if (headerList[groupPosition].childList[childPosition].uniqueid == context.getString(R.string.WCSM_HAVECHILDREN) && maritalStatusId == "1") {
                childBinding.disabledLayout.visibility = View.VISIBLE
                childBinding.enabledLayout.visibility = View.GONE
            } else {
                childBinding.disabledLayout.visibility = View.GONE
                childBinding.enabledLayout.visibility = View.VISIBLE
            }

        } else {
            childBinding.disabledLayout.visibility = View.VISIBLE
            childBinding.enabledLayout.visibility = View.GONE
        }



        //divider is shown under the last child, except in the second group
        if (isLastChild && groupPosition != 1)
            // The divider is set both ways because a recycled view may carry the other state.
            childBinding.bottomDivider.visibility = View.VISIBLE
        else
            childBinding.bottomDivider.visibility = View.GONE
        // These are the defaults for a single-value row. Only the range rows below switch to the
        // from/to layout and hide valueText.
        childBinding.labelText.text = headerList[groupPosition].childList.get(childPosition).label
        childBinding.rangeLayout.visibility = View.GONE
        childBinding.rangeSeparator.visibility = View.VISIBLE
        childBinding.toText.visibility = View.VISIBLE
        childBinding.toValueLayout.visibility = View.VISIBLE
        childBinding.valueText.visibility = View.VISIBLE

        when (headerList[groupPosition].childList[childPosition].uniqueid) {
            context.getString(R.string.WCSM_AGEFROM) -> {
                // Range rows replace the row's own label with a fixed resource title.
                childBinding.labelText.text = context.getString(R.string.WCSM_Age)//change title
                childBinding.rangeLayout.visibility = View.VISIBLE
                childBinding.toText.visibility = View.VISIBLE
                childBinding.toValueLayout.visibility = View.VISIBLE
                childBinding.valueText.visibility = View.GONE
                // The from and to labels come from WcsmConstants, so this row shows whatever the
                // last edit stored there.
                childBinding.fromText.text = ageFromText
                childBinding.toText.text = ageToText
            }
            context.getString(R.string.WCSM_MARITALSTATUS) -> childBinding.valueText.text = maritalStatusText
            context.getString(R.string.WCSM_EDUCATIONCATEGORY) -> {
                childBinding.valueText.text = educationText
                childBinding.labelText.text = context.getString(R.string.WCSM_Education)
            }
            context.getString(R.string.WCSM_ANNUALINCOMEFROM) -> {
                childBinding.labelText.text = context.getString(R.string.WCSM_Annual_Income)
                childBinding.rangeLayout.visibility = View.VISIBLE
                // For income the shared defaults already show the to part, so this branch decides
                // it explicitly below.
                childBinding.valueText.visibility = View.GONE

                // The upper bound and separator show only when the lower id is neither "0" nor
                // "1". For example, incomeFromId "1" shows just the from label with no to part,
                // while "5" shows both.
                if (incomeFromId != "0" && incomeFromId != "1") {
                    childBinding.rangeSeparator.visibility = View.VISIBLE
                    childBinding.toValueLayout.visibility = View.VISIBLE
                } else {
                    childBinding.rangeSeparator.visibility = View.GONE
                    childBinding.toValueLayout.visibility = View.GONE
                }

                childBinding.fromText.text = incomeFromText
                childBinding.toText.text = incomeToText
            }
            context.getString(R.string.WCSM_HAVECHILDREN) -> childBinding.valueText.text = haveChildrenText
            context.getString(R.string.WCSM_EDUCATION) -> {
            }
            context.getString(R.string.WCSM_HEIGHTFROM) -> {
                // Height follows the same range layout as age, with its own title and labels.
                childBinding.labelText.text = context.getString(R.string.WCSM_Height)
                childBinding.rangeLayout.visibility = View.VISIBLE
                childBinding.toText.visibility = View.VISIBLE
                childBinding.toValueLayout.visibility = View.VISIBLE
                childBinding.valueText.visibility = View.GONE
                childBinding.fromText.text = heightFromText
                childBinding.toText.text = heightToText
            }
            context.getString(R.string.WCSM_MOTHERTONGUE) -> childBinding.valueText.text = motherTongueText
            context.getString(R.string.WCSM_PHYSICALSTATUS) -> childBinding.valueText.text = physicalStatusText
            context.getString(R.string.WCSM_RELIGION) -> childBinding.valueText.text = religionText
            context.getString(R.string.WCSM_CASTE) -> childBinding.valueText.text = casteText
            context.getString(R.string.WCSM_SUBCASTE) -> childBinding.valueText.text = subCasteText
            context.getString(R.string.WCSM_STAR) -> childBinding.valueText.text = starText
            context.getString(R.string.WCSM_MANGLIK) -> {
                // Binding this row also writes its label into WcsmConstants.manglikLabel. That
                // value changes whenever the row is bound, not only when it is edited.
                manglikLabel = headerList[groupPosition].childList[childPosition].label
                childBinding.valueText.text = manglikText
            }
            context.getString(R.string.WCSM_DENOMINATION) -> childBinding.valueText.text = denominationText
            context.getString(R.string.WCSM_COUNTRY) -> childBinding.valueText.text = countryText
            context.getString(R.string.WCSM_RESIDINGSTATE) -> childBinding.valueText.text = stateText
            context.getString(R.string.WCSM_RESIDINGCITY) -> childBinding.valueText.text = cityText
            context.getString(R.string.WCSM_CITIZENSHIP) -> childBinding.valueText.text = citizenshipText
            context.getString(R.string.WCSM_OCCUPATION) -> childBinding.valueText.text = occupationText
            context.getString(R.string.WCSM_EATINGHABITS) -> childBinding.valueText.text = eatingHabitsText
            context.getString(R.string.WCSM_DRINKINGHABITS) -> childBinding.valueText.text = drinkingHabitsText
            context.getString(R.string.WCSM_SMOKINGHABITS) -> childBinding.valueText.text = smokingHabitsText
        }
//        filter setText Click
        childBinding.valueText.setOnClickListener { if (clickable) openChildEditor(headerList[groupPosition].childList[childPosition]) }

//bothTextClick
        childBinding.fromText.setOnClickListener { if (clickable) openChildEditor(headerList[groupPosition].childList[childPosition]) }

//editTextClick
        childBinding.toText.setOnClickListener {
            // Listeners are attached again on every bind, so a recycled view always opens the
            // editor for the row it now shows. Only the three range rows react to the to label,
            // and each opens its upper-bound filter code with the current upper id. clickable is
            // checked when the tap happens, not when the row was bound.
            if (clickable)
                when (headerList.get(groupPosition).childList.get(childPosition).uniqueid) {
                    context.getString(R.string.WCSM_AGEFROM) -> (context as QuanoLia).showFilterFragment(50, ageToId)
                    context.getString(R.string.WCSM_ANNUALINCOMEFROM) -> (context as QuanoLia).showFilterFragment(56, incomeToId)
                    context.getString(R.string.WCSM_HEIGHTFROM) -> (context as QuanoLia).showFilterFragment(52, heightToId)
                }
        }



        // The same view is returned whether it was reused or inflated. Its tag now holds
        // childBinding.
        return view
    }


    override fun getChildrenCount(groupPosition: Int): Int {
        // Every header's childList is counted in full. Only the number of groups is limited.
        return headerList[groupPosition].childList.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return headerList[groupPosition]
    }

    override fun getGroupCount(): Int {
        // With expanded false, 5 headers report 3 groups, and 2 headers report 2. With expanded
        // true, all headers are counted.
        return if (!expanded && headerList.size >= 3) 3 else headerList.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    /**
     * Binds a header. The type 0 header also sets the adapter-wide clickable and the privacy
     * value, which every row reads when it binds or is tapped.
     */
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        var view: View

        // Unlike getChildView, any non-null convertView is assumed to carry a
        // WcsmHeaderItemBinding tag. A different tag would make the cast throw.
        if (convertView == null) {
            groupBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.wcsm_header_item, parent, false)
            view = groupBinding.root

        } else {
            groupBinding = convertView.tag as WcsmHeaderItemBinding
            view = convertView
        }
        view.tag = groupBinding

        // The layout receives the header and its model through data binding, along with the
        // current clickable value.
        groupBinding.setIsClickable(clickable)
        groupBinding.setHeader(headerList[groupPosition])
        groupBinding.setModel(headerList[groupPosition].model)


        // Only type 1 headers show a divider, and it is hidden while that group is expanded so it
        // does not sit above its rows.
        if (headerList[groupPosition].type == 1) {
            //showing/hiding line below Parent Header
            groupBinding.headerDivider.visibility = if (isExpanded) View.GONE else View.VISIBLE

        } else
            groupBinding.headerDivider.visibility = View.GONE


        if (headerList[groupPosition].type == 0) {

            // Filter mode ("2") enables taps across the adapter. Any other value, including "1"
            // for show all, disables them.
            clickable = headerList[groupPosition].model.value == "2"//clickable desc and normal
            privacySettingValue = headerList[groupPosition].model.value

            // The two radios show the stored value: "1" checks show-all and any other value checks
            // filter.
            if (headerList[groupPosition].model.value == "1")
                groupBinding.showAllRadio.isChecked = true
            else
                groupBinding.filterRadio.isChecked = true
            privacySettingValue = headerList[groupPosition].model.value

        } else {
            // A type 3 header's title follows the adapter's expanded field, so it reads "Less
            // Preferences" while all groups are shown.
            if (headerList[groupPosition].type == 3) // more icon title
                headerList[groupPosition].title = if (expanded) "Less Preferences" else "More Preferences"

            // The arrow reflects this group's own isExpanded, not the adapter's expanded field.
            groupBinding.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (isExpanded) R.drawable.icn_wcsm_up_arrow else R.drawable.icn_wcsm_down_arrow, 0)
        }

        //title click
        groupBinding.titleLayout.setOnClickListener {
            // A title click shows or hides the extra groups. It is ignored while clickable is
            // false.
            if (clickable) {
                expanded = !expanded
                headerList.get(groupPosition).title = if (expanded) "Less Preferences" else "More Preferences"
                // Rebinding must happen before expandGroup(3). Until the data set is re-read,
                // getGroupCount still reports 3 and group 3 does not exist yet.
                notifyDataSetChanged()

                (context as QuanoLia).binding.preferenceList.smoothScrollToPositionFromTop(3, 0)

                // Group 3 is expanded only when revealing the extra groups. Collapsing just drops
                // them from the count.
                if (expanded) (context as QuanoLia).binding.preferenceList.expandGroup(3)

                // Logs the title that was shown before the tap. For example, a tap that expands
                // the list logs "More Preferences".
                var headerTitle = if (expanded) "More Preferences" else "Less Preferences"
                CommonServiceCodes.getInstance().commonFATrack(context, headerTitle, "screen_wcsm", "")


            }
        }

        // Switching to show-all stores "1", disables taps and collapses to three groups. Switching
        // back to filter stores "2" and enables taps again.
        groupBinding.showAllRadio.setOnCheckedChangeListener { buttonView, isChecked ->

            headerList[groupPosition].model.value = if (isChecked) "1" else "2"
            privacySettingValue = headerList[groupPosition].model.value
            clickable = !isChecked

            if (isChecked) expanded = false
            // A full rebind is needed so every row and header picks up the new clickable and the
            // new group count.
            notifyDataSetChanged()
        }
        return view

    }

    override fun hasStableIds(): Boolean {
        // Ids are positions, so they do not follow items when headerList changes.
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        // All rows are reported selectable. Disabled rows are handled through clickable and the
        // disabled layout instead.
        return true
    }

}
