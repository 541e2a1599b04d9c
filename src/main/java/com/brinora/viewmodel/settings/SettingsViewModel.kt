/*
 * Backs the settings screen by turning notification switches, publish and unpublish requests, and
 * call-preference choices into Retrofit calls, then reporting what happens to its
 * java.util.Observable observers. Each request is enqueued on RetrofitConnect with this object as
 * listener and an integer flag, and onReceiveResult and onReceiveError switch on those same flag
 * values to decide what to broadcast. Observers receive mixed payloads (Views, string resource
 * ids, flag strings, ErrorHandler and DialogHandler objects, and parsed CommonParser or
 * CallPreferencesModel bodies), so they have to dispatch on the argument's type. Notification
 * switches also write the matching fields of HomeScreenActivity.profileInfo.COOKIEINFO before
 * their request is enqueued.
 */
package com.brinora.viewmodel.settings

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.brinora.CommunityApplication
import com.brinora.data.api.ApiServices
import com.brinora.data.api.RetrofitConnect
import com.brinora.data.model.CallPreferencesModel
import com.brinora.data.model.CommonParser
import com.brinora.ui.activities.HomeScreenActivity
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.DialogHandler
import com.brinora.utils.ErrorHandler
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.UrlGenerator
import com.brinora.utils.WebServiceUrlParameters
import com.brinora.view.settings.CallPreference
import com.nepalimatrimony.R
import app.binding.network.listener.ResponseListener
import app.rateus.RateUsDialog
import org.json.JSONObject
import retrofit2.Response
import java.util.Observable

/**
 * Extends java.util.Observable, so every broadcast below is a setChanged() call followed by
 * notifyObservers(); without setChanged() the notification would not reach observers.
 */
class SettingsViewModel : Observable(), ResponseListener, LifecycleObserver {
    @JvmField
    val apiService: ApiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000))
    @JvmField
    var requestParams: ArrayList<String?>? = null
    @JvmField
    var lastResponse: CommonParser? = null
    @JvmField
    val responseListener: SettingsViewModel = this


    /**
     * Runs when the observed lifecycle reaches ON_CREATE once this object is registered as an
     * observer, and is also called directly for value 777. It fetches preferences with params
     * [MATRIID, "5", "0"] under flag 20111; when offline, observers get ErrorHandler(9999,
     * network_msg) and no request is made.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun callPreferenceAPI() {

        if (CommonUtilities.getInstance().isNetAvailable(CommunityApplication.getContext())) {

            val params = ArrayList<String?>()
            params.add(Constants.MATRIID)
            params.add("5")
            params.add("0")

            val retroFitHandlerCall = apiService.getCallPreferences(UrlGenerator.getRetrofitRequestUrlForPost(20111),
                WebServiceUrlParameters.getInstance().getRetroFitParameters(params, 20111))

            RetrofitConnect.getInstance().AddToEnqueue(retroFitHandlerCall, responseListener, 20111)
        } else {
            setChanged()
            notifyObservers(ErrorHandler(9999, R.string.network_msg))
        }
    }

    /**
     * Forwards the clicked View itself to observers, which work out what the click means from the
     * view.
     */
    fun onViewClicked(view: View) {
        setChanged()
        notifyObservers(view)
    }

    /**
     * Single-setting switches send MATRIID plus a one-key JSON string such as {"New_Matches":"1"}
     * under flag 39, while notifi_all sends MATRIID plus "yes" or "no" under flag 38. The local
     * COOKIEINFO fields are updated and a label resource id is broadcast before the request is
     * enqueued, so the UI reflects the change whether or not the call later succeeds.
     */
    fun onNotificationToggled(view: CompoundButton, isChecked: Boolean?) {
        val unknownSetting = JSONObject()
        // isChecked!! throws on null before the try block, so that case is not caught below.
        var status = if (isChecked!!) "1" else "0"
        var flag = 39
        try {
            when (view.id) {
                R.id.notifi_daily -> {
                    unknownSetting.put("Daily_Recommendation", status)
                    if (isChecked)
                        HomeScreenActivity.profileInfo.COOKIEINFO.DAILY7NOTIFICATION = "1"
                    else
                        HomeScreenActivity.profileInfo.COOKIEINFO.DAILY7NOTIFICATION = "0"
                    setChanged()
                    notifyObservers(R.string.label_DailyNotifications)
                }

                R.id.notifi_new -> {
                    unknownSetting.put("New_Matches", status)
                    if (isChecked)
                        HomeScreenActivity.profileInfo.COOKIEINFO.NEWMATCHESNOTIFICATION = "1"
                    else
                        HomeScreenActivity.profileInfo.COOKIEINFO.NEWMATCHESNOTIFICATION = "0"
                    setChanged()
                    notifyObservers(R.string.label_TodayMatchesNotifications)
                }
                R.id.notifi_shortlist -> {
                    unknownSetting.put("Shortlisted_Me", status)
                    if (isChecked)
                        HomeScreenActivity.profileInfo.COOKIEINFO.SHORTLISTEDNOTIFICATION = "1"
                    else
                        HomeScreenActivity.profileInfo.COOKIEINFO.SHORTLISTEDNOTIFICATION = "0"
                    setChanged()
                    notifyObservers(R.string.label_ShortlistNotifications)
                }

                R.id.notifi_viewed -> {
                    unknownSetting.put("Viewed_My_Profile", status)
                    if (isChecked)
                        HomeScreenActivity.profileInfo.COOKIEINFO.VIEWEDNOTIFICATION = "1"
                    else
                        HomeScreenActivity.profileInfo.COOKIEINFO.VIEWEDNOTIFICATION = "0"
                    setChanged()
                    notifyObservers(R.string.label_WhoViewedNotifications)
                }

                // Switching all on or off also overwrites the four individual flags, keeping the
                // cached profile in step with the master switch.
                R.id.notifi_all -> {
                    if (isChecked)
                        status = "yes"
                    else
                        status = "no"
                    flag = 38
                    if (isChecked) {
                        HomeScreenActivity.profileInfo.COOKIEINFO.NOTIFICATIONALL = "1"
                        HomeScreenActivity.profileInfo.COOKIEINFO.DAILY7NOTIFICATION = "1"
                        HomeScreenActivity.profileInfo.COOKIEINFO.NEWMATCHESNOTIFICATION = "1"
                        HomeScreenActivity.profileInfo.COOKIEINFO.SHORTLISTEDNOTIFICATION = "1"
                        HomeScreenActivity.profileInfo.COOKIEINFO.VIEWEDNOTIFICATION = "1"
                    } else {
                        HomeScreenActivity.profileInfo.COOKIEINFO.NOTIFICATIONALL = "0"
                        HomeScreenActivity.profileInfo.COOKIEINFO.DAILY7NOTIFICATION = "0"
                        HomeScreenActivity.profileInfo.COOKIEINFO.NEWMATCHESNOTIFICATION = "0"
                        HomeScreenActivity.profileInfo.COOKIEINFO.SHORTLISTEDNOTIFICATION = "0"
                        HomeScreenActivity.profileInfo.COOKIEINFO.VIEWEDNOTIFICATION = "0"
                    }
                    setChanged()
                    notifyObservers(R.string.label_AllNotifications)
                }
            }
            requestParams = ArrayList()
            requestParams!!.add(Constants.MATRIID)
            // Of the five cases only notifi_all leaves unknownSetting empty, so the length check
            // picks the yes/no string for it; an id matching none of the cases also reaches this
            // line and sends the plain "1" or "0" under flag 39.
            if (unknownSetting.length() > 0) requestParams!!.add(unknownSetting.toString()) else requestParams!!.add(status)

            val retroFitHandlerCall = apiService.getCommonAPI(
                UrlGenerator.getRetrofitRequestUrlForPost(flag),
                WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, flag))
            RetrofitConnect.getInstance().AddToEnqueue(retroFitHandlerCall, responseListener, flag)
        } catch (ex: Exception) {
            ExceptionTrack.getInstance().TrackLog(ex)
            setChanged()
            notifyObservers(flag.toString())
        }
    }

    // Deactivates the profile when it is published, activates it otherwise
    fun togglePublishStatus() {
        try {
            // Online, a loading dialog is broadcast first and params become [MATRIID, action,
            // code, COMMUNITYID, USER_GENDER]; for example, PUBLISHSTATUS "1" gives [MATRIID,
            // "deactivate", "2", COMMUNITYID, USER_GENDER].
            if (CommonUtilities.getInstance().isNetAvailable(CommunityApplication.getContext())) {
                setChanged()
                notifyObservers(DialogHandler(true, CommunityApplication.getContext().getString(R.string.loading_msg)))
                requestParams = ArrayList()
                requestParams!!.add(Constants.MATRIID)
                // Any PUBLISHSTATUS other than "1", compared case-insensitively, takes the
                // activate branch.
                if (Constants.PUBLISHSTATUS.equals("1", ignoreCase = true)) {
                    requestParams!!.add("deactivate")
                    requestParams!!.add("2")
                } else {
                    requestParams!!.add("activate")
                    requestParams!!.add("1")
                }
                requestParams!!.add(Constants.COMMUNITYID)
                requestParams!!.add(Constants.USER_GENDER)

                val retroFitHandlerCall = apiService.getCommonAPI(
                    UrlGenerator.getRetrofitRequestUrlForPost(20091),
                    WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 20091))

                RetrofitConnect.getInstance().AddToEnqueue(retroFitHandlerCall, responseListener, 20091)
            } else {
                setChanged()
                // Offline here uses error code 0 rather than 9999, and no loading dialog has been
                // broadcast, because that notification sits inside the online branch.
                notifyObservers(ErrorHandler(0, R.string.network_msg))
            }
        } catch (ex: Exception) {
            ExceptionTrack.getInstance().TrackLog(ex)
        }
    }

    /**
     * Dispatches on the chosen option: 4 opens a confirmation dialog without sending anything, 777
     * reloads the preferences, and any other value is submitted.
     */
    fun onCallPreferenceChanged(value: Int, activity: CallPreference) {
        // Option 4 asks for confirmation before it is submitted
        if (value == 4) {
            val bundle = Bundle()
            val prefModel = activity.responseContent
            val title : String?
            val note : String?
            if(prefModel.getCONFIRMTITLE() != null && !prefModel.getCONFIRMTITLE()!!.isNullOrEmpty()) {
                title = prefModel.getCONFIRMTITLE()
            }
            else {
               title = activity.resources.getString(R.string.call_never_dialog_title)
            }

            if(prefModel.getCONFIRMCONTENT() != null && !prefModel.getCONFIRMCONTENT()!!.isNullOrEmpty()) {
                note = prefModel.getCONFIRMCONTENT()
            }
            else {
                note = String.format(activity.resources.getString(R.string.call_never_dialog_note),
                    activity.resources.getString(R.string.app_name))
            }

            bundle.putString("confirmContent", note)
            bundle.putString("confirmTitle", title)
            val confirmationDialog = RateUsDialog()
            confirmationDialog.arguments = bundle
            // supportManager is stored on the activity before show() uses it.
            activity.supportManager = activity.supportFragmentManager
            confirmationDialog.show(activity.supportManager!!, "CallNever")

        } else if (value == 777) {
            callPreferenceAPI()
        } else {
            if (CommonUtilities.getInstance().isNetAvailable(CommunityApplication.getContext())) {
                var flag = value
                // 44 submits option 4
                if (flag == 44)
                    flag = 4
                // For value 44 the params are [MATRIID, "5", "4"], and for value 2 they are
                // [MATRIID, "5", "2"]; the fetch in callPreferenceAPI sends "0" in the third slot
                // instead.
                val params = ArrayList<String?>()
                params.add(Constants.MATRIID)
                params.add("5")
                params.add(flag.toString())

                val retroFitHandlerCall = apiService.getCallPreferencesSubmit(UrlGenerator.getRetrofitRequestUrlForPost(20111),
                    WebServiceUrlParameters.getInstance().getRetroFitParameters(params, 20111))

                // The URL and parameters are built for 20111, but the call is enqueued with flag
                // 20112, the value that the submit branches of both response handlers switch on.
                RetrofitConnect.getInstance().AddToEnqueue(retroFitHandlerCall, responseListener, 20112)
            } else {
                setChanged()
                notifyObservers(ErrorHandler(9999, R.string.network_msg))
            }
        }

    }


    /**
     * Errors are handled by the same flag values passed to AddToEnqueue; flags not listed here are
     * ignored.
     */
    override fun onReceiveError(flag: Int, error: String) {
        when (flag) {
            20091 -> {
                try {
                    // An error of "1" is shown as a network problem; any other value gets the
                    // generic message.
                    if (error == "1") {
                        setChanged()
                        notifyObservers(ErrorHandler(flag, R.string.network_msg))
                    } else {
                        setChanged()
                        notifyObservers(ErrorHandler(flag, R.string.common_error_msg))
                    }
                    // After the error message, the flag string is broadcast as a second
                    // notification.
                    setChanged()
                    notifyObservers(flag.toString())
                } catch (ex: Exception) {
                    ExceptionTrack.getInstance().TrackLog(ex)
                    setChanged()
                    notifyObservers(DialogHandler(false, ""))
                }
            }
            39, 38 -> {
                setChanged()
                notifyObservers(flag.toString())
            }
            // For flag 28 only the progress dialog is cancelled; observers are not notified.
            28 -> CommonUtilities.getInstance().cancelProgressDialog(CommunityApplication.getContext())
            // Fetch and submit failures both show the same generic message with code 9999.
            20111, 20112 ->{
                setChanged()
                notifyObservers(ErrorHandler(9999, R.string.common_error_msg))
            }
        }
    }

    /**
     * Parses each response with dataConvertor into the model class that matches its flag, then
     * broadcasts the parsed body, the flag string or an ErrorHandler.
     */
    override fun onReceiveResult(flag: Int, response: Response<*>) {
        when (flag) {
            28 -> {
                try {
                    // The parsed CommonParser is broadcast as it is, without checking its response
                    // code.
                    val mCommonParser: CommonParser? =
                        RetrofitConnect.getInstance().dataConvertor(response, CommonParser::class.java)
                    setChanged()
                    notifyObservers(mCommonParser)
                } catch (ex: Exception) {
                    ExceptionTrack.getInstance().TrackLog(ex)
                }
            }

            20091 -> {
                try {
                    var mCommonParser: CommonParser? =
                        RetrofitConnect.getInstance().dataConvertor(response, CommonParser::class.java)
                    setChanged()
                    notifyObservers(mCommonParser)
                } catch (ex: Exception) {
                    ExceptionTrack.getInstance().TrackLog(ex)
                    setChanged()
                    notifyObservers(DialogHandler(false, ""))
                }
            }

            39, 38 -> {
                try {
                    // The body is kept in lastResponse and only the flag string is broadcast, the
                    // same string sent on error, so observers must read lastResponse to see the
                    // reply.
                    lastResponse = RetrofitConnect.getInstance().dataConvertor(response, CommonParser::class.java)
                    setChanged()
                    notifyObservers(flag.toString())
                } catch (ex: Exception) {
                    ExceptionTrack.getInstance().TrackLog(ex)
                }
            }
            20111 -> {
                var mCallPreferences: CallPreferencesModel =
                    RetrofitConnect.getInstance().dataConvertor(response, CallPreferencesModel::class.java)
                // Only a response code of exactly "200" delivers the model to observers; any other
                // value becomes ErrorHandler(9999, common_error_msg).
                if (mCallPreferences.getRESPONSECODE().equals("200")) {
                    setChanged()
                    notifyObservers(mCallPreferences)
                } else {
                    setChanged()
                    notifyObservers(ErrorHandler(9999, R.string.common_error_msg))
                }
            }
            20112 -> {
                var CallPrefSubmit: CommonParser =
                    RetrofitConnect.getInstance().dataConvertor(response, CommonParser::class.java)
                // The submit reply follows the same "200" rule, and on success the CommonParser
                // itself is broadcast.
                if (CallPrefSubmit.RESPONSECODE.equals("200")) {
                    setChanged()
                    notifyObservers(CallPrefSubmit)
                }
                else {
                    setChanged()
                    notifyObservers(ErrorHandler(9999, R.string.common_error_msg))
                }
            }
        }
    }
}
