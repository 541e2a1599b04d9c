/*
 * Lets the user switch push-notification types on and off, keeping the switches in step with the
 * flags stored in HomeScreenActivity.profileInfo.COOKIEINFO. A touch on a switch arms userTouched.
 * The onCheckedChanged call that follows snapshots the four type flags and passes the toggle to
 * SettingsViewModel, which answers through Observer.update. A String argument there means a server
 * reply arrived: on success the switches are redrawn from the stored flags, otherwise the snapshot
 * is written back first. An Int argument is a string resource used as an analytics event label.
 */
package com.brinora.view.settings

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton

import androidx.databinding.DataBindingUtil

import app.databinding.MvvmNotificationSettingsBinding

import com.brinora.data.model.CommonParser
import com.brinora.ui.activities.HomeScreenActivity
import com.brinora.utils.BaseActivity
import com.brinora.utils.CommonUtilities
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.GAAnalyticsOperations
import com.brinora.viewmodel.settings.SettingsViewModel
import com.nepalimatrimony.R

import java.util.Observable
import java.util.Observer

class NotificationSettings : BaseActivity(), Observer, CompoundButton.OnCheckedChangeListener, View.OnTouchListener {
    // Set on touch so that only user-initiated toggles are sent to the view model
    var userTouched = false
    /** The four flags as they were before the last toggle was sent, put back when the server refuses it. */
    private var flagsBeforeToggle: Array<String?>? = null
    val viewModel = SettingsViewModel()
    lateinit var mBinding: MvvmNotificationSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.mvvm_notification_settings)
        mBinding.viewModel = viewModel
        viewModel.addObserver(this)

        setToolbarTitle(resources.getString(R.string.ln_notification_settings))
        // Sets the main switch before any listener is attached, so this initial state sends
        // nothing to the view model.
        if (HomeScreenActivity.profileInfo.COOKIEINFO.NOTIFICATIONALL == "1") {
            mBinding.notificationAllSwitch.isChecked = true
        } else {
            mBinding.notificationAllSwitch.isChecked = false
        }
        // Recomputes NOTIFICATIONALL from the four type flags, so it can override the value just
        // applied above.
        refreshNotificationToggles()
        mBinding.notificationAllSwitch.setOnCheckedChangeListener(this)
        mBinding.daily7Switch.setOnCheckedChangeListener(this)
        mBinding.newMatchesSwitch.setOnCheckedChangeListener(this)
        mBinding.shortlistedSwitch.setOnCheckedChangeListener(this)
        mBinding.viewedSwitch.setOnCheckedChangeListener(this)
        // The touch listeners are what let onCheckedChanged tell user toggles apart from the
        // programmatic isChecked writes in refreshNotificationToggles.
        mBinding.notificationAllSwitch.setOnTouchListener(this)
        mBinding.daily7Switch.setOnTouchListener(this)
        mBinding.newMatchesSwitch.setOnTouchListener(this)
        mBinding.shortlistedSwitch.setOnTouchListener(this)
        mBinding.viewedSwitch.setOnTouchListener(this)
        CommonUtilities.getInstance().overrideFonts(this, window.decorView.rootView)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (userTouched) {
            // Cleared at once so that the programmatic changes made later by
            // refreshNotificationToggles are ignored instead of being sent again.
            userTouched = false
            if (CommonUtilities.getInstance().isNetAvailable(this)) {
                val cookie = HomeScreenActivity.profileInfo.COOKIEINFO
                // The order here (daily7, new matches, shortlisted, viewed) must match the indexes
                // read back in update.
                flagsBeforeToggle = arrayOf(cookie.DAILY7NOTIFICATION, cookie.NEWMATCHESNOTIFICATION, cookie.SHORTLISTEDNOTIFICATION, cookie.VIEWEDNOTIFICATION)
                viewModel.onNotificationToggled(buttonView, isChecked)
            } else {
                CommonUtilities.getInstance().displayToastMessage(resources.getString(R.string.network_msg), this)
                // Without a network, the switch the user just flipped is put back to its stored
                // value.
                refreshNotificationToggles()
            }
        }
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        userTouched = true
        // Returning false leaves the event unconsumed, so the switch still handles the touch and
        // toggles itself.
        return false
    }

    fun refreshNotificationToggles() {
        // The main flag is "1" only when all four type flags are exactly "1". For example, daily7,
        // new matches and viewed at "1" with shortlisted at "0" gives "0", so the main switch
        // turns off while three type switches stay on.
        if (HomeScreenActivity.profileInfo.COOKIEINFO.DAILY7NOTIFICATION == "1" && HomeScreenActivity.profileInfo.COOKIEINFO.NEWMATCHESNOTIFICATION == "1" && HomeScreenActivity.profileInfo.COOKIEINFO.VIEWEDNOTIFICATION == "1" && HomeScreenActivity.profileInfo.COOKIEINFO.SHORTLISTEDNOTIFICATION == "1") {
            HomeScreenActivity.profileInfo.COOKIEINFO.NOTIFICATIONALL = "1"
        } else {
            HomeScreenActivity.profileInfo.COOKIEINFO.NOTIFICATIONALL = "0"
        }

        if (HomeScreenActivity.profileInfo.COOKIEINFO.NOTIFICATIONALL == "1") {
            mBinding.notificationAllSwitch.isChecked = true
        } else {
            mBinding.notificationAllSwitch.isChecked = false
        }

        if (HomeScreenActivity.profileInfo.COOKIEINFO.DAILY7NOTIFICATION == "1") {
            mBinding.daily7Switch.isChecked = true
        } else {
            mBinding.daily7Switch.isChecked = false
        }

        if (HomeScreenActivity.profileInfo.COOKIEINFO.NEWMATCHESNOTIFICATION == "1") {
            mBinding.newMatchesSwitch.isChecked = true
        } else {
            mBinding.newMatchesSwitch.isChecked = false
        }

        if (HomeScreenActivity.profileInfo.COOKIEINFO.VIEWEDNOTIFICATION == "1") {
            mBinding.viewedSwitch.isChecked = true
        } else {
            mBinding.viewedSwitch.isChecked = false
        }

        if (HomeScreenActivity.profileInfo.COOKIEINFO.SHORTLISTEDNOTIFICATION == "1") {
            mBinding.shortlistedSwitch.isChecked = true
        } else {
            mBinding.shortlistedSwitch.isChecked = false
        }

    }

    override fun update(o: Observable?, arg: Any?) {
        try {
            if (arg is String) {
                // Relies on the view model storing its reply before notifying with a String; a
                // null lastResponse makes the !! throw, and the outer catch logs it.
                val response: CommonParser = viewModel.lastResponse!!
                // On any code other than "200", the switches are set back to the stored flags and a
                // toast is shown.
                if (response.RESPONSECODE == "200") {
                    refreshNotificationToggles()
                } else {
                    CommonUtilities.getInstance().displayToastMessage(resources.getString(R.string.common_error_msg), this)
                    // Null when no toggle has been sent since the activity started, in which case
                    // only the redraw runs.
                    flagsBeforeToggle?.let { flags ->
                        val cookie = HomeScreenActivity.profileInfo.COOKIEINFO
                        cookie.DAILY7NOTIFICATION = flags[0]; cookie.NEWMATCHESNOTIFICATION = flags[1]
                        cookie.SHORTLISTEDNOTIFICATION = flags[2]; cookie.VIEWEDNOTIFICATION = flags[3]
                    }
                    refreshNotificationToggles()
                }

            } else if (arg is Int) {
                // The Int is read as a string resource id; getString throws for an unknown id, and
                // the outer catch logs it.
                val event = getString(arg)
                try {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(this, resources.getString(R.string.ln_notification_settings),
                            event, resources.getString(R.string.action_click), 1)
                } catch (e: Exception) {
                    ExceptionTrack.getInstance().TrackLog(e)
                }

            }
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }
}
