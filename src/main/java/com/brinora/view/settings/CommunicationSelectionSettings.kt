/*
 * This activity shows a user's communication preferences, either app notifications or email
 * depending on the "from" intent extra, in four switch lists: activity, match recommendations,
 * other settings and more alerts. onCreate builds the screen, registers the activity as an
 * Observer of a CommunicationSettingsObservable and asks it to load the settings. update receives
 * either a CommunicationSettingsModel or an ErrorHandler, builds one adapter per non-empty section
 * and copies every flag into the shared submittedData JSONObject. Switch changes arrive through
 * onSettingChanged, and the Enable All button goes through onEnableAllClick; both write into
 * submittedData and send the whole object back through the observable. Both need
 * communicationSettingsModel, which update sets only after a "200" response.
 */
package com.brinora.view.settings

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.CommunicationSelectionBinding
import app.privacy.CommunicationSettingsAdapter
import app.communication.CommunicationSettingsObservable
import com.brinora.data.model.CommunicationSettingsModel
import com.brinora.helpers.CustomTextView
import com.brinora.ui.activities.BaseScreenActivity
import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.CommonUtilities
import com.brinora.utils.ErrorHandler
import com.brinora.utils.ExceptionTrack
import com.nepalimatrimony.R
import org.json.JSONObject
import java.util.Observable
import java.util.Observer

/**
 * The class watches the observable for load and save results and also acts as the adapters' change
 * listener, so each toggle lands in onSettingChanged.
 */
class CommunicationSelectionSettings : BaseScreenActivity(), Observer, CommunicationSettingsAdapter.SettingsChangeListener {
    private lateinit var binding: CommunicationSelectionBinding
    private lateinit var viewModel: CommunicationSettingsObservable
    /**
     * Set to true by showEditMode. While it is true, onBackPressed returns to the view layout
     * instead of finishing, and update leaves header visibility alone.
     */
    private var isEditing = false
    /**
     * It is never reset, so later calls to update keep the More Alerts button hidden once the
     * section has been opened.
     */
    private var moreAlertsShown = false // Track if More Alerts edit mode is shown

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Everything below runs in one try block, so an exception at any step skips the rest
            // of the setup and is only logged.
            binding = DataBindingUtil.setContentView(this, R.layout.communication_selection_settings)
            setSupportActionBar(binding.toolbarLayout.findViewById<Toolbar>(R.id.toolbar))
            supportActionBar?.run {
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
                setDisplayShowTitleEnabled(false)
                // The nullable equals returns false for a missing extra, so the email title is
                // picked. The !! at the load call below would then throw, and the rest of onCreate
                // is skipped.
                if (intent.getStringExtra("from").equals("notification")) {
                    binding.toolbarLayout.findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.app_notification_title)
                } else {
                    binding.toolbarLayout.findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.app_email_title)
                }
            }
            // Enable All starts hidden and disabled. A successful update makes it visible, and
            // updateEnableAllState decides whether it is enabled.
            binding.toolbarLayout.findViewById<CustomTextView>(R.id.tv_enable_all).visibility = View.GONE
            binding.toolbarLayout.findViewById<CustomTextView>(R.id.tv_enable_all).isEnabled = false
            binding.toolbarLayout.findViewById<CustomTextView>(R.id.tv_enable_all).setOnClickListener { onEnableAllClick(it) }
            viewModel = CommunicationSettingsObservable()
            // The observer is attached before the load request, so it is already listening when
            // the observable reports the result.
            viewModel.addObserver(this)
            viewModel.loadCommunicationSettings(intent.getStringExtra("from")!!)
            // The progress layout stays visible until update hides it, on success or on error.
            binding.progressLayout.visibility = View.VISIBLE

            // Set the SettingsChangeListener
            selectionListener = this

            // Initialize RecyclerViews
            val activityLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            val matchLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            val otherSettingsLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            val moreAlertsLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

            // Each RecyclerView gets its own LinearLayoutManager, because one layout manager can
            // be attached to only one RecyclerView.
            binding.activityList.layoutManager = activityLayoutManager
            binding.matchRecommendationsList.layoutManager = matchLayoutManager
            binding.otherSettingsList.layoutManager = otherSettingsLayoutManager
            binding.moreAlertsList.layoutManager = moreAlertsLayoutManager

            // Nested scrolling is turned off so the lists move with the enclosing scrollView
            // instead of scrolling on their own.
            binding.activityList.isNestedScrollingEnabled = false
            binding.matchRecommendationsList.isNestedScrollingEnabled = false
            binding.otherSettingsList.isNestedScrollingEnabled = false
            binding.moreAlertsList.isNestedScrollingEnabled = false

            // Update alerts title and subtitle based on incoming extra
            if (intent.getStringExtra("from").equals("notification")) {
                binding.alertsTitle.text = this.resources.getString(R.string.more_alerts)
                binding.alertsSubtitle.text = this.resources.getString(R.string.communication_settings_alerts_title)
            } else {
                binding.alertsTitle.text =  this.resources.getString(R.string.more_email_alerts)
                binding.alertsSubtitle.text=  this.resources.getString(R.string.communication_settings_alerts_mail)
            }

            // Initial UI state
            binding.alertsTitle.visibility = View.GONE // Default to GONE until data is fetched
            binding.moreAlertsButton.visibility = View.GONE // Default to GONE until data is fetched
            binding.moreAlertsLayout.visibility = View.GONE
            binding.moreAlertsHeader.visibility = View.GONE
            binding.activityHeader.visibility = View.GONE
            binding.matchHeader.visibility = View.GONE
            binding.otherSettingsHeader.visibility = View.GONE

            // Add click listeners for showing the edit and More Alerts layouts
            binding.alertsTitle.setOnClickListener { showEditMode(it) }
            // Tapping this reveals the More Alerts list in place. Tapping alertsTitle switches the
            // whole screen to the edit layout.
            binding.moreAlertsButton.setOnClickListener { showMoreAlertsEditMode(it) }
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }

    /**
     * A new adapter is built on each successful update for every non-empty section. A section that
     * stays empty keeps its adapter null.
     */
    private var activityAdapter: CommunicationSettingsAdapter? = null
    private var matchRecommendationsAdapter: CommunicationSettingsAdapter? = null
    private var otherSettingsAdapter: CommunicationSettingsAdapter? = null
    private var moreAlertsAdapter: CommunicationSettingsAdapter? = null
    /**
     * Set only in update on a "200" response. onEnableAllClick, onSettingChanged,
     * updateEnableAllState and populateSubmittedData all read it and index into its lists.
     */
    private lateinit var communicationSettingsModel: CommunicationSettingsModel
    /**
     * Assigned this in onCreate and handed to every adapter, so any switch change is routed to
     * onSettingChanged with the adapter's section tag.
     */
    private lateinit var selectionListener: CommunicationSettingsAdapter.SettingsChangeListener
    /**
     * Logs an analytics event whose action depends on the source, then writes "1" under every
     * activity, match and other-settings label. Keys are labels with spaces removed, so "New
     * Matches" becomes "NewMatches", and put overwrites any existing entry.
     */
    fun onEnableAllClick(view: View) {
        try {
            if (intent.getStringExtra("from") == "notification") {
                CommonServiceCodes.getInstance().sendFATrack(this, resources.getString(R.string.action_communication), resources.getString(R.string.action_appnotiactivity), resources.getString(R.string.action_enableall))
            } else {
                CommonServiceCodes.getInstance().sendFATrack(this, resources.getString(R.string.action_communication), resources.getString(R.string.action_emailnotiactivity), resources.getString(R.string.action_enableall))
            }
            // Enable all switches
            for (element in communicationSettingsModel.RESULTS.ACTIVITY) {
                submittedData.put(
                    element.LABEL.replace(" ", ""),
                    "1"
                )
            }
            for (element in communicationSettingsModel.RESULTS.MATCH_RECOMMENDATIONS) {
                submittedData.put(
                    element.LABEL.replace(" ", ""),
                    "1"
                )
            }
            for (element in communicationSettingsModel.RESULTS.OTHER_SETTINGS) {
                submittedData.put(
                    element.LABEL.replace(" ", ""),
                    "1"
                )
            }
            // More-alert entries are not forced on here. They are rewritten with the flag held in
            // the loaded model.
            for (element in communicationSettingsModel.RESULTS.MORE_ALERT) {
                submittedData.put(
                    element.LABEL.replace(" ", ""),
                    element.FLAG
                )
            }
            // This dialog is cancelled at the start of update, when the observable reports back.
            CommonUtilities.getInstance().showProgressDialog(this, getString(R.string.loading_msg))
            // The whole submittedData object is sent with flag "1". onSettingChanged passes the
            // toggled value instead, or "3"/"4" for alerts.
            viewModel.updateCommunicationSettings(
                submittedData.toString(),
                "1",
                intent.getStringExtra("from")!!
            )
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }

    /**
     * Swaps the view layout for the edit layout and hides Enable All while editing. It also
     * scrolls to the top and retitles the toolbar; onBackPressed reverses all of these steps.
     */
    private fun showEditMode(view: View) {
        binding.editLayout.visibility = View.VISIBLE // Show edit mode (SwitchCompat)
        binding.viewLayout.visibility = View.GONE // Hide view mode (TextViews)
        isEditing = true
        binding.toolbarLayout.findViewById<CustomTextView>(R.id.tv_enable_all).visibility = View.GONE
        binding.scrollView.scrollTo(0, 0)
        if (intent.getStringExtra("from").equals("notification")) {
            this.binding.toolbarLayout.findViewById<TextView>(R.id.toolbar_title).text = this.getString(R.string.more_notification_alerts)
        } else {
            this.binding.toolbarLayout.findViewById<TextView>(R.id.toolbar_title).text = this.getString(R.string.more_email_title)
        }
    }

    /**
     * This change is one-way. Nothing in this class hides moreAlertsLayout again or clears
     * moreAlertsShown.
     */
    private fun showMoreAlertsEditMode(view: View) {
        binding.moreAlertsLayout.visibility = View.VISIBLE // Show More Alerts edit mode
        binding.moreAlertsButton.visibility = View.GONE // Hide the button
        moreAlertsShown = true // Remember that More Alerts is shown
    }

    /**
     * In edit mode, back restores the view layout, shows Enable All again, resets the title and
     * stays on the screen. Outside edit mode it calls finish directly.
     */
    override fun onBackPressed() {
        if (isEditing) {
            // Switch back to view mode (TextViews)
            binding.editLayout.visibility = View.GONE
            binding.viewLayout.visibility = View.VISIBLE
            isEditing = false
            binding.scrollView.scrollTo(0, 0)
            binding.toolbarLayout.findViewById<CustomTextView>(R.id.tv_enable_all).visibility = View.VISIBLE
            supportActionBar?.run {
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
                if (intent.getStringExtra("from").equals("notification")) {
                    binding.toolbarLayout.findViewById<TextView>(R.id.toolbar_title).text =
                        this@CommunicationSelectionSettings.getString(R.string.app_notification_title)
                } else {
                    binding.toolbarLayout.findViewById<TextView>(R.id.toolbar_title).text =
                        this@CommunicationSelectionSettings.getString(R.string.app_email_title)
                }
            }
        } else {
            finish()
        }
    }

    /**
     * The toolbar up arrow goes through onBackPressed, so up and system back behave the same; the
     * superclass result is still returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The from tags match those given to the adapters in update, and position indexes the same
     * model list that the adapter was built from. An unknown tag writes nothing, but the current
     * submittedData is still submitted.
     */
    override fun onSettingChanged(from: String, position: Int, value: String) {
        var flag = value

        try {
            when (from) {
                "activity" -> {
                    submittedData.put(
                        communicationSettingsModel.RESULTS.ACTIVITY[position].LABEL.replace(" ", ""),
                        flag
                    )
                    sendSettingTrack(
                        communicationSettingsModel.RESULTS.ACTIVITY[position].LABEL.replace(" ", ""),
                        flag
                    )
                }
                "matches" -> {
                    submittedData.put(
                        communicationSettingsModel.RESULTS.MATCH_RECOMMENDATIONS[position].LABEL.replace(" ", ""),
                        flag
                    )
                    sendSettingTrack(
                        communicationSettingsModel.RESULTS.MATCH_RECOMMENDATIONS[position].LABEL.replace(" ", ""),
                        flag
                    )
                }
                "settings" -> {
                    submittedData.put(
                        communicationSettingsModel.RESULTS.OTHER_SETTINGS[position].LABEL.replace(" ", ""),
                        flag
                    )
                    sendSettingTrack(
                        communicationSettingsModel.RESULTS.OTHER_SETTINGS[position].LABEL.replace(" ", ""),
                        flag
                    )
                }
                "alerts" -> {
                    submittedData.put(
                        communicationSettingsModel.RESULTS.MORE_ALERT[position].LABEL.replace(" ", ""),
                        flag
                    )
                    sendSettingTrack(
                        communicationSettingsModel.RESULTS.MORE_ALERT[position].LABEL.replace(" ", ""),
                        flag
                    )
                    // Tracking above uses the raw value, while submission uses the mapped one.
                    // Turning an alert on sends flag "3"; any other value sends "4".
                    flag = if (flag == "1") "3" else "4"
                }
            }

            // Submit the updated settings
            CommonUtilities.getInstance().showProgressDialog(this, getString(R.string.loading_msg))
            // The full JSON of every known label is sent, not just the changed key, with the from
            // extra passed through as the source.
            viewModel.updateCommunicationSettings(submittedData.toString(), flag, intent.getStringExtra("from")!!)
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }

    /**
     * Builds the event label from the space-stripped setting label. For example, "NewMatches" with
     * "1" gives "NewMatches_Enable", and any other value gives "NewMatches_Disable".
     */
    private fun sendSettingTrack(label: String, flag: String) {
        val eventLabel = label + if (flag == "1") "_Enable" else "_Disable"
        if (intent.getStringExtra("from") == "notification") {
            CommonServiceCodes.getInstance().sendFATrack(this, resources.getString(R.string.action_communication), resources.getString(R.string.action_appnotiactivity), eventLabel)
        } else {
            CommonServiceCodes.getInstance().sendFATrack(this, resources.getString(R.string.action_communication), resources.getString(R.string.action_emailnotiactivity), eventLabel)
        }
    }

    /**
     * One object is shared by populateSubmittedData, onSettingChanged and onEnableAllClick.
     * Entries are only overwritten by put and never removed, so labels from an earlier response
     * stay in later submissions.
     */
    private val submittedData = JSONObject()

    /**
     * Scans activity, then match recommendations, then other settings, stopping at the first flag
     * equal to the exact string "0". More-alert flags are not checked. If every scanned flag is
     * "1" except one other-settings entry at "0", the button is enabled and turns white.
     */
    private fun updateEnableAllState() {
        try {
            // Check if any switch is OFF (FLAG = 0)
            var isAnySwitchOff = false
            for (element in communicationSettingsModel.RESULTS.ACTIVITY) {
                if (element.FLAG == "0") {
                    isAnySwitchOff = true
                    break
                }
            }
            if (!isAnySwitchOff) {
                for (element in communicationSettingsModel.RESULTS.MATCH_RECOMMENDATIONS) {
                    if (element.FLAG == "0") {
                        isAnySwitchOff = true
                        break
                    }
                }
            }
            if (!isAnySwitchOff) {
                for (element in communicationSettingsModel.RESULTS.OTHER_SETTINGS) {
                    if (element.FLAG == "0") {
                        isAnySwitchOff = true
                        break
                    }
                }
            }

            // If any switch is OFF, enable the Enable All button; otherwise, disable it
            binding.toolbarLayout.findViewById<CustomTextView>(R.id.tv_enable_all).isEnabled = isAnySwitchOff
            binding.toolbarLayout.findViewById<CustomTextView>(R.id.tv_enable_all).setTextColor(
                if (isAnySwitchOff) ContextCompat.getColor(this, R.color.white) else ContextCompat.getColor(this, R.color.enable_color)
            )
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }

    /**
     * Copies each section's current flags from the model into submittedData under the
     * space-stripped label. It runs after every successful load, so later edits start from the
     * server's state.
     */
    private fun populateSubmittedData() {
        try {
            for (element in communicationSettingsModel.RESULTS.ACTIVITY) {
                submittedData.put(
                    element.LABEL.replace(" ", ""),
                    element.FLAG
                )
            }
            for (element in communicationSettingsModel.RESULTS.MATCH_RECOMMENDATIONS) {
                submittedData.put(
                    element.LABEL.replace(" ", ""),
                    element.FLAG
                )
            }
            for (element in communicationSettingsModel.RESULTS.OTHER_SETTINGS) {
                submittedData.put(
                    element.LABEL.replace(" ", ""),
                    element.FLAG
                )
            }
            for (element in communicationSettingsModel.RESULTS.MORE_ALERT) {
                submittedData.put(
                    element.LABEL.replace(" ", ""),
                    element.FLAG
                )
            }
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }

    /**
     * Runs for every report from the observable. It first clears both progress indicators, then
     * branches on the payload type; any other type is ignored.
     */
    override fun update(observable: Observable?, data: Any?) {
        try {
            CommonUtilities.getInstance().cancelProgressDialog(this)
            binding.progressLayout.visibility = View.GONE
            when (data) {
                is CommunicationSettingsModel -> {
                    // Only the string "200" counts as success. Any other code shows ERRORDESC as a
                    // toast and leaves the current lists as they are.
                    if (data.RESPONSECODE == "200") {
                        // Show the Title, Activity, Match Recommendations, Other Settings, and More Alerts headers after data is fetched
                        if (!isEditing) { // Only adjust visibility if not transitioning to edit mode
                            binding.alertsTitle.visibility = View.VISIBLE
                            if (!moreAlertsShown) { // Show More Alerts button only if More Alerts hasn't been shown yet
                                binding.moreAlertsButton.visibility = View.VISIBLE
                            }
                            binding.activityHeader.visibility = View.VISIBLE
                            binding.matchHeader.visibility = View.VISIBLE
                            binding.otherSettingsHeader.visibility = View.VISIBLE
                            binding.moreAlertsHeader.visibility = View.VISIBLE // Show More Alerts header
                            // Show the Enable All button
                            binding.toolbarLayout.findViewById<CustomTextView>(R.id.tv_enable_all).visibility = View.VISIBLE
                        }

                        // The model is stored before the adapters are built, because
                        // onSettingChanged later indexes the same lists that the adapters display.
                        communicationSettingsModel = data
                        // When a section is empty, no adapter is created and the list keeps
                        // whatever adapter it already had.
                        if (communicationSettingsModel.RESULTS.ACTIVITY.size > 0) {
                            activityAdapter = CommunicationSettingsAdapter(this, communicationSettingsModel.RESULTS.ACTIVITY, "activity", selectionListener)
                            binding.activityList.adapter = activityAdapter
                        }
                        if (communicationSettingsModel.RESULTS.MATCH_RECOMMENDATIONS.size > 0) {
                            matchRecommendationsAdapter = CommunicationSettingsAdapter(this, communicationSettingsModel.RESULTS.MATCH_RECOMMENDATIONS, "matches", selectionListener)
                            binding.matchRecommendationsList.adapter = matchRecommendationsAdapter
                        }
                        if (communicationSettingsModel.RESULTS.OTHER_SETTINGS.size > 0) {
                            // The other-settings heading shows the label of that section's first
                            // entry.
                            binding.otherSettingsTitle.text = communicationSettingsModel.RESULTS.OTHER_SETTINGS[0].LABEL
                            otherSettingsAdapter = CommunicationSettingsAdapter(this, communicationSettingsModel.RESULTS.OTHER_SETTINGS, "settings", selectionListener)
                            binding.otherSettingsList.adapter = otherSettingsAdapter
                        }
                        if (communicationSettingsModel.RESULTS.MORE_ALERT.size > 0) {
                            moreAlertsAdapter = CommunicationSettingsAdapter(this, communicationSettingsModel.RESULTS.MORE_ALERT, "alerts", selectionListener)
                            binding.moreAlertsList.adapter = moreAlertsAdapter
                        }
                        // The Enable All state is computed from the model's flags, and then
                        // submittedData is refreshed from the same flags.
                        updateEnableAllState()
                        populateSubmittedData()
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(data.ERRORDESC, this)
                    }
                }
                is ErrorHandler -> {
                    // The error is either a ready message or a string resource id. Anything that
                    // is not a String is cast to Int, and a failed cast is caught below and only
                    // logged.
                    if (data.error is String) {
                        CommonUtilities.getInstance().displayToastMessage(data.error.toString(), this)
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(getString((data.error as Int)), this)
                    }
                }
            }
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }
}
