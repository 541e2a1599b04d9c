/*
 * Shows a screen where the user publishes or unpublishes their profile, driven by a publish status
 * held in both SharedPreferences and `Constants.PUBLISHSTATUS`. `onCreate` binds a
 * `SettingsViewModel`, observes it, and loads the stored status so that `updatePublishStatusText`
 * can pick the message and button labels. The view model reports back through `update` with a
 * `CommonParser` response, an `ErrorHandler`, a `String` or a `DialogHandler`. On a "200" response
 * the status flips between "1" and "2" in both places before the labels and toolbar title are
 * refreshed.
 */
package com.brinora.view.settings

import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil

import com.brinora.data.database.SharedPreferenceData
import com.brinora.data.model.CommonParser
import com.brinora.utils.BaseActivity
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.DialogHandler
import com.brinora.utils.ErrorHandler
import com.brinora.utils.ExceptionTrack
import com.brinora.viewmodel.settings.SettingsViewModel
import com.nepalimatrimony.R

import app.databinding.ActivateAccountBinding

import java.util.Observable
import java.util.Observer

class ActivateAccount : BaseActivity(), Observer {
    val viewModel:SettingsViewModel
    init {
        // The view model is created with the activity, so it already exists when `onCreate` binds
        // it to the layout.
        viewModel= SettingsViewModel()
    }
    lateinit var binding: ActivateAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activate_account_layout)
        binding.viewModel = viewModel
        // Registered after `binding` is set, because every callback in `update` writes to the
        // binding.
        viewModel.addObserver(this)

        // The toolbar title comes from the caller's "from" extra; if it is missing, no title is
        // set here.
        intent?.getStringExtra("from")?.let {
            setToolbarTitle(it)
        }
        // After this, the class reads the status only from `Constants.PUBLISHSTATUS` and keeps it
        // in step with the stored preference whenever it changes.
        Constants.PUBLISHSTATUS = SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "publish_status")
        updatePublishStatusText()
    }

    /**
     * "1" gives the deactivate message and label, and "2" gives the activate ones. Any other
     * value, null included, shows the activate message and hides the button. No branch here sets
     * the button visible again.
     */
    fun updatePublishStatusText() {
        try {
            if (Constants.PUBLISHSTATUS == "1") {
                binding.activateMsg.setText(R.string.deactivate_message)
                binding.activateButton.setText(R.string.deactivate_profile_label)
            } else if (Constants.PUBLISHSTATUS == "2") {
                binding.activateMsg.setText(R.string.activate_message)
                binding.activateButton.setText(R.string.activate_profile_label)
            } else {
                binding.activateMsg.setText(R.string.activate_message)
                binding.activateButton.visibility = View.GONE
            }
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }

    }

    override fun update(o: Observable?, arg: Any?) {
        try {
            // The dialog is closed for every notification first; a `DialogHandler` with `show` set
            // then opens it again below.
            CommonUtilities.getInstance().cancelProgressDialog(this)
            if (arg is CommonParser) {
                CommonUtilities.getInstance().cancelProgressDialog(this)
                if (arg.RESPONSECODE == "200") {
                    // Worked case: with status "1", a "200" response means deactivation succeeded,
                    // so "2" is stored and the screen now offers activation. With any other
                    // status, "1" is stored.
                    if (Constants.PUBLISHSTATUS!! == "1") {
                        CommonUtilities.getInstance().displayToastMessageCenter(this.getString(R.string.deactivate_success_msg), this)
                        SharedPreferenceData.getInstance().updateDataInSharedPreferences(this, "publish_status", "2")
                        Constants.PUBLISHSTATUS = "2"
                        updatePublishStatusText()
                        // The toolbar title then names the action the button now performs.
                        this.setToolbarTitle(this.getString(R.string.ln_Activate))
                    } else {
                        CommonUtilities.getInstance().displayToastMessageCenter(this.getString(R.string.activate_success_msg), this)
                        SharedPreferenceData.getInstance().updateDataInSharedPreferences(this, "publish_status", "1")
                        Constants.PUBLISHSTATUS = "1"
                        updatePublishStatusText()
                        this.setToolbarTitle(this.getString(R.string.ln_Deactivate))
                    }
                } else {
                    // The server's `ERRORDESC` is shown when it is non-empty; otherwise a generic
                    // error string is shown.
                    if (arg.ERRORDESC.length > 0)
                        CommonUtilities.getInstance().displayToastMessageCenter(arg.ERRORDESC, this)
                    else CommonUtilities.getInstance().displayToastMessageCenter(this.getString(R.string.common_error_msg), this)
                }
            } else if (arg is ErrorHandler) {
                // `error` is either a ready message or a string resource id; any other type fails
                // the `Int` cast and ends in the catch block.
                if (arg.error is String)
                    CommonUtilities.getInstance().displayToastMessage(arg.error.toString(), this)
                else CommonUtilities.getInstance().displayToastMessage(getString((arg.error as Int) ), this)
            } else if (arg is String) {
                // A plain `String` notification is not shown as is; the generic error text is
                // shown instead.
                CommonUtilities.getInstance().displayToastMessage(resources.getString(R.string.common_error_msg), this)
            } else if (arg is DialogHandler) {
                if (arg.show)
                    CommonUtilities.getInstance().showProgressDialog(this, arg.message)
                else CommonUtilities.getInstance().cancelProgressDialog(this)
            }
        } catch (e: Exception) {
            // The dialog is closed on any failure, so a spinner opened earlier is not left on
            // screen.
            CommonUtilities.getInstance().cancelProgressDialog(this)
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }
}
