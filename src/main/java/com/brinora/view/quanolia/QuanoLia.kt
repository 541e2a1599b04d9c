/*
 * Registers as an observer of the view model, which is also bound to this activity's lifecycle,
 * and reacts to what it posts: a signal to rebuild the expandable preference list, a progress
 * request, a submit reply that ends the screen, or an error to show. Editing a row goes through
 * showFilterFragment. It looks up the row's code in a table and offers that preference's choices
 * in a single-choice dialog. It writes the pick into the preference's id and label properties of
 * WcsmConstants and redraws the list. The save button asks the view model to submit.
 */
package com.brinora.view.quanolia

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import app.databinding.ActivityQuanoLiaBinding
import app.quanolia.WcsmConstants
import app.quanolia.WcsmExpandableAdapter
import com.brinora.data.model.WCSM_SUBMIT_MODEL
import com.brinora.ui.activities.BaseScreenActivity
import com.brinora.utils.CommonUtilities
import com.brinora.utils.ErrorHandler
import com.brinora.viewmodel.quanolia.WCSMViewModel
import com.nepalimatrimony.R
import java.util.Observable
import java.util.Observer

/**
 * "Who can see me": the member's preferences that decide who sees the profile, loaded and saved by WCSMViewModel
 * and shown by WcsmExpandableAdapter, whose rows open an editor for one preference (showFilterFragment).
 */
class QuanoLia : BaseScreenActivity(), Observer {
    lateinit var binding: ActivityQuanoLiaBinding
    private val viewModel = WCSMViewModel()
    private var adapter: WcsmExpandableAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_whocan_see_me)
        setSupportActionBar(binding.toolbarLayout.findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        // The action bar's own title is hidden, so the custom title view in the toolbar carries
        // the screen name instead.
        binding.toolbarLayout.findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.screen_wcsm)
        // Both registrations are needed: addObserver routes the view model's notifications to
        // update, while the lifecycle registration delivers this activity's lifecycle events to
        // the view model.
        viewModel.addObserver(this)
        lifecycle.addObserver(viewModel)
        binding.saveButton.setOnClickListener { viewModel.submitPreferences() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up closes the screen without submitting anything.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    /** The preference that each editor code of the adapter edits: its UNIQUEID, its chosen ids and their labels. */
    private val preferences = mapOf(
        49 to Triple("AGEFROM", WcsmConstants::ageFromIds, WcsmConstants::ageFromLabels),
        50 to Triple("AGETO", WcsmConstants::ageToIds, WcsmConstants::ageToLabels),
        3 to Triple("MARITALSTATUS", WcsmConstants::maritalStatusIds, WcsmConstants::maritalStatusLabels),
        13 to Triple("EDUCATIONCATEGORY", WcsmConstants::educationIds, WcsmConstants::educationLabels),
        55 to Triple("ANNUALINCOMEFROM", WcsmConstants::annualIncomeFromIds, WcsmConstants::annualIncomeFromLabels),
        56 to Triple("ANNUALINCOMETO", WcsmConstants::annualIncomeToIds, WcsmConstants::annualIncomeToLabels),
        149 to Triple("HAVECHILDREN", WcsmConstants::haveChildrenIds, WcsmConstants::haveChildrenLabels),
        51 to Triple("HEIGHTFROM", WcsmConstants::heightFromIds, WcsmConstants::heightFromLabels),
        52 to Triple("HEIGHTTO", WcsmConstants::heightToIds, WcsmConstants::heightToLabels),
        9 to Triple("MOTHERTONGUE", WcsmConstants::motherTongueIds, WcsmConstants::motherTongueLabels),
        145 to Triple("PHYSICALSTATUS", WcsmConstants::physicalStatusIds, WcsmConstants::physicalStatusLabels),
        5 to Triple("RELIGION", WcsmConstants::religionIds, WcsmConstants::religionLabels),
        4 to Triple("CASTE", WcsmConstants::casteIds, WcsmConstants::casteLabels),
        6 to Triple("SUBCASTE", WcsmConstants::subcasteIds, WcsmConstants::subcasteLabels),
        122 to Triple("STAR", WcsmConstants::starIds, WcsmConstants::starLabels),
        150 to Triple("MANGLIK", WcsmConstants::manglikIds, WcsmConstants::manglikLabels),
        7 to Triple("DENOMINATION", WcsmConstants::denominationIds, WcsmConstants::denominationLabels),
        10 to Triple("COUNTRY", WcsmConstants::countryIds, WcsmConstants::countryLabels),
        11 to Triple("RESIDINGSTATE", WcsmConstants::residingStateIds, WcsmConstants::residingStateLabels),
        12 to Triple("RESIDINGCITY", WcsmConstants::residingCityIds, WcsmConstants::residingCityLabels),
        147 to Triple("CITIZENSHIP", WcsmConstants::citizenshipIds, WcsmConstants::citizenshipLabels),
        146 to Triple("OCCUPATION", WcsmConstants::occupationIds, WcsmConstants::occupationLabels),
        101 to Triple("EATINGHABITS", WcsmConstants::eatingHabitsIds, WcsmConstants::eatingHabitsLabels),
        136 to Triple("DRINKINGHABITS", WcsmConstants::drinkingHabitsIds, WcsmConstants::drinkingHabitsLabels),
        135 to Triple("SMOKINGHABITS", WcsmConstants::smokingHabitsIds, WcsmConstants::smokingHabitsLabels))

    /** The editor of one preference (its filter code, as the adapter names them): the member picks one of the choices the server offers. */
    fun showFilterFragment(type: Int, ids: String) {
        // A code missing from the table ends here with no dialog. For example, code 49 yields the
        // key AGEFROM with the age-from id and label properties.
        val (key, chosenIds, chosenLabels) = preferences[type] ?: return
        // A preference with no entry in WcsmConstants.choices likewise opens nothing.
        val choices = WcsmConstants.choices[key] ?: return
        // The checked row is the position of the trimmed current id among the choice keys. An id
        // not among them gives -1, which leaves no row checked. Keys and values are read in the
        // map's iteration order, so the same index which yields a matching id and label.
        AlertDialog.Builder(this)
            .setSingleChoiceItems(choices.values.toTypedArray(), choices.keys.indexOf(ids.trim())) { dialog, which ->
                chosenIds.set(choices.keys.elementAt(which))
                chosenLabels.set(choices.values.elementAt(which))
                // Redraws the rows so the new label shows. Nothing is redrawn while no adapter has
                // been built yet.
                adapter?.notifyDataSetChanged()
                dialog.dismiss()
            }
            .show()
    }

    override fun update(observable: Observable?, arg: Any?) {
        // Messages are told apart by value or by type: the two strings are fixed signals, while a
        // submit model or an ErrorHandler also closes the progress dialog. Any other message is
        // ignored.
        when (arg) {
            "UpdateAdapter" -> {
                // A new adapter is made over the view model's headers on every signal, and then
                // every group is expanded so all preferences show at once.
                adapter = WcsmExpandableAdapter(viewModel.headers, this)
                binding.preferenceList.setAdapter(adapter)
                for (group in 0 until adapter!!.groupCount) binding.preferenceList.expandGroup(group)
            }
            "show_progress" -> CommonUtilities.getInstance().showProgressDialog(this, getString(R.string.loading_msg))
            is WCSM_SUBMIT_MODEL -> {
                CommonUtilities.getInstance().cancelProgressDialog(this)
                CommonUtilities.getInstance().displayToastMessage(getString(R.string.wcsm_saved), this)
                // After the confirmation toast the screen closes, so a successful save always
                // leaves it.
                finish()
            }
            is ErrorHandler -> {
                CommonUtilities.getInstance().cancelProgressDialog(this)
                // An Int error is looked up as a string resource; any other value is shown as its
                // text.
                CommonUtilities.getInstance().displayToastMessage(if (arg.error is Int) getString(arg.error as Int) else arg.error.toString(), this)
            }
        }
    }
}
