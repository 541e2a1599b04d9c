/*
 * Shows a help screen whose rows are bound to a SettingsViewModel, which reports row clicks back
 * to the activity through java.util.Observable. onCreate binds the layout, registers the activity
 * as observer and hides rows that do not apply to the current build. update then receives the
 * clicked View and branches on its id. Each branch starts another screen or an external app
 * (branch list, dialer, mail chooser, feedback form, chat) and logs an analytics event under the
 * help category. The observer has to be registered in onCreate before any click, or update is
 * never called.
 */
package com.brinora.view.settings

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View

import androidx.databinding.DataBindingUtil

import app.databinding.MvvmHelpSettingsBinding

import com.brinora.utils.BaseActivity
import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.FirebaseAnalyticsOperation
import com.brinora.utils.PermissionsHelper
import com.brinora.ui.activities.OurBranches
import com.brinora.view.feedback.FeedbackMainActivity
import com.brinora.viewmodel.settings.SettingsViewModel
import com.freshchat.consumer.sdk.Freshchat
import com.nepalimatrimony.R

import java.util.Observable
import java.util.Observer

class HelpcenterActivity : BaseActivity(), Observer {
    /**
     * Created with the activity and handed to the binding, so the layout's click handlers reach
     * this instance and, through addObserver, this activity.
     */
    val viewModel = SettingsViewModel()
    lateinit var mBinding: MvvmHelpSettingsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.mvvm_help_settings)
        mBinding.viewModel = viewModel
        viewModel.addObserver(this)
        // The chat row is shown only when Constants.APP_TYPE equals "103"; for any other value it
        // is removed from the layout with GONE rather than just hidden.
        if (Constants.APP_TYPE == "103") {
            mBinding.freshChatLayout.visibility = View.VISIBLE
        } else {
            mBinding.freshChatLayout.visibility = View.GONE
        }
        setToolbarTitle(resources.getString(R.string.ln_24x7help))

        FirebaseAnalyticsOperation.getFireBaseInstance().sendScreenData(this, resources.getString(R.string.screen_help))
        CommonUtilities.getInstance().overrideFonts(this, window.decorView.rootView)
        // Runs after the chat check, so in the global build the call row is removed whatever
        // APP_TYPE is.
        if (CommonUtilities.isGlobalMatrimony()) {
            mBinding.callUsLayout.visibility = View.GONE
        }
    }

    /**
     * Arguments that are not a View, and View ids not listed here, fall through without any
     * action.
     */
    override fun update(observable: Observable?, arg: Any?) {
        if (arg is View) {
            when (arg.id) {
                R.id.branchLayout -> {
                    try {
                        val perm = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                        // The branch screen opens only after the callback confirms fine location
                        // is granted; otherwise the user is sent to the permission settings with
                        // the callback's result.
                        PermissionsHelper.getInstance().requestPermissions(this, perm) { result ->
                            if (PermissionsHelper.getInstance().isPermissionGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {

                                val i = Intent(this, OurBranches::class.java)
                                startActivity(i)
                                CommonServiceCodes.getInstance().sendFATrack(this, R.string.category_help,
                                        R.string.action_branchlocation, R.string.action_branchlocation)
                            } else {
                                PermissionsHelper.getInstance().showPermissionSettings(this, result)
                            }
                        }
                    } catch (e: Exception) {
                        e.message
                    }

                }
                // Opens the dialer with a fixed number through ACTION_DIAL, which needs no call
                // permission because the user still has to press call.
                R.id.callUsLayout -> {
                    try {
                        val tMgr = this.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        val countryCode = tMgr.simCountryIso
                        val callIntent = Intent(Intent.ACTION_DIAL)
                        callIntent.data = Uri.parse("tel:" + "01000000000")
                        startActivity(callIntent)
                        CommonUtilities.getInstance().setTransition(this,0)
                    } catch (e: Exception) {
                        ExceptionTrack.getInstance().TrackLog(e)
                    }
                    // Sits outside the try, so the call event is logged even when starting the
                    // dialer throws.
                    CommonServiceCodes.getInstance().sendFATrack(this, R.string.category_help,
                            R.string.action_callus, R.string.action_callus)
                }
                R.id.emailLayout -> {
                    val intent = Intent(Intent.ACTION_SENDTO)
                    // The mailto address follows the same global-build check used in onCreate, and
                    // the chooser lets the user pick a mail app.
                    if (CommonUtilities.isGlobalMatrimony()) {
                        intent.data = Uri.parse("mailto: support@site-a.example")
                    } else {
                        intent.data = Uri.parse("mailto: support@site-b.example")
                    }
                    startActivity(Intent.createChooser(intent, "Send feedback"))
                    CommonServiceCodes.getInstance().sendFATrack(this, R.string.category_help,
                            R.string.action_email, R.string.action_email)
                }
                R.id.feedbackLayout -> {
                    val i = Intent(this, FeedbackMainActivity::class.java)
                    startActivity(i)
                    CommonServiceCodes.getInstance().sendFATrack(this, R.string.category_help,
                            R.string.action_feedback, R.string.action_feedback)
                }
                R.id.freshChatLayout -> {
                    Freshchat.showConversations(applicationContext)
                    CommonServiceCodes.getInstance().sendFATrack(this, R.string.category_help,
                            R.string.action_247chat, R.string.action_247chat)
                }
            }
        }
    }
}
