/*
 * Loads and updates the member's communication settings through one endpoint and pushes the
 * results to Observers. Load and update both check connectivity first, then send an ordered list
 * of the member id, paid status, the caller's from value, the update's obj (update only) and two
 * cookie fields from HomeScreenActivity.profileInfo. The last accepted CommunicationSettingsModel
 * is cached in settings, so an offline or rejected update can re-publish it before its error and
 * let observers restore the previous state. toggleFlag is stored when an update starts and chooses
 * the confirmation message when its reply arrives. Exceptions are logged through ExceptionTrack
 * and never rethrown.
 */
package app.communication

import com.brinora.CommunityApplication
import com.brinora.data.api.ApiServices
import com.brinora.data.api.RetrofitConnect
import com.brinora.data.model.CommunicationSettingsModel
import com.brinora.ui.activities.HomeScreenActivity
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.DialogHandler
import com.brinora.utils.ErrorHandler
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.UrlGenerator
import com.brinora.utils.WebServiceUrlParameters
import com.nepalimatrimony.R
import app.binding.network.listener.ResponseListener
import java.util.ArrayList
import java.util.Observable
import retrofit2.Response

class CommunicationSettingsObservable : Observable(), ResponseListener {

    val apiService: ApiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000))

    /**
     * "1", "0", "3" and "4" each select a confirmation message; any other value produces none.
     * Each update overwrites it, so overlapping updates all read the most recent flag.
     */
    var toggleFlag = ""

    /**
     * Null until a load reply or an accepted update reply is parsed; only those two paths assign
     * it.
     */
    var settings: CommunicationSettingsModel? = null

    /**
     * Method to load communication settings from server
     */
    fun loadCommunicationSettings(from: String) {
        try {
            // When offline no request is sent and observers get only the network_msg ErrorHandler;
            // settings is left as it was.
            if (CommonUtilities.getInstance().isNetAvailable(CommunityApplication.getContext())) {
                val parameters = ArrayList<String>()
                parameters.add(Constants.MATRIID)
                parameters.add(Constants.SESSPAIDSTATUS)
                parameters.add(from)
                // profileInfo must already be filled; if reading it throws, the catch below only
                // logs and observers receive nothing.
                parameters.add(HomeScreenActivity.profileInfo.COOKIEINFO.FEATURESTAR)
                parameters.add(HomeScreenActivity.profileInfo.COOKIEINFO.RELIGION)
                val apiCall = apiService.getCommunicationSettings(UrlGenerator.getRetrofitRequestUrlForPost(20113), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 20113))
                RetrofitConnect.getInstance().AddToEnqueue(apiCall, this, 20113)

            } else {
                setChanged()
                notifyObservers(ErrorHandler(0, R.string.network_msg))
            }
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }

    /**
     * Method to update communication settings from server
     */
    fun updateCommunicationSettings( obj: String, flag: String, from: String) {
        try {
            // Stored before the connectivity check, so the offline path also replaces the previous
            // flag.
            toggleFlag = flag
            if (CommonUtilities.getInstance().isNetAvailable(CommunityApplication.getContext())) {
                val parameters = ArrayList<String>()
                parameters.add(Constants.MATRIID)
                parameters.add(Constants.SESSPAIDSTATUS)
                parameters.add(from)
                parameters.add(obj)
                parameters.add(HomeScreenActivity.profileInfo.COOKIEINFO.FEATURESTAR)
                parameters.add(HomeScreenActivity.profileInfo.COOKIEINFO.RELIGION)
                // Posts to the same URL as a load (20113) but builds parameters and registers the
                // callback under 20114, so the reply reaches the update branch of onReceiveResult.
                val apiCall = apiService.getCommunicationSettings(UrlGenerator.getRetrofitRequestUrlForPost(20113), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 20114))
                RetrofitConnect.getInstance().AddToEnqueue(apiCall, this, 20114)

            } else {
                // Re-publishing the cached settings first lets observers put a toggled control
                // back before they show the network error.
                if (settings!=null){
                    setChanged()
                    notifyObservers(settings)
                }
                setChanged()
                notifyObservers(ErrorHandler(0, R.string.network_msg))
            }
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }

    /**
     * Instance returned @onFailure of Web service
     * @param result is to identify what kind of failure
     */
    override fun onReceiveError(ActionKey: Int, result: String?) {
        try {
            // A result of "1" is reported as a network problem; any other value, including null,
            // as a service failure. ActionKey is not consulted, so load and update failures look
            // the same.
            if (result == "1") {
                setChanged()
                notifyObservers(ErrorHandler(0, R.string.network_msg))
            } else {
                setChanged()
                notifyObservers(ErrorHandler(0, R.string.service_fail))
            }
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
            setChanged()
            notifyObservers(DialogHandler(false, ""))
        }
    }

    /**
     * Instance returned @onSuccessResponse of Web service
     * @param ActionKey is the URL identifier
     * @param response is the Web service response
     */
    override fun onReceiveResult(ActionKey: Int, response: Response<*>) {
        when (ActionKey) {
            20113 -> {
                try {
                    // A load reply is cached and published without checking RESPONSECODE, unlike
                    // the 20114 branch below.
                    val communicationSettings = RetrofitConnect.getInstance().dataConvertor(response, CommunicationSettingsModel::class.java)
                    settings = communicationSettings
                    setChanged()
                    notifyObservers(communicationSettings)

                } catch (e: Exception) {
                    ExceptionTrack.getInstance().TrackLog(e)
                    setChanged()
                    notifyObservers(DialogHandler(false, ""))
                }
            }
            20114 -> {

                try {
                    val communicationSettings = RetrofitConnect.getInstance().dataConvertor(response, CommunicationSettingsModel::class.java)
                    if (communicationSettings.RESPONSECODE == "200") {
                        settings = communicationSettings
                        setChanged()
                        notifyObservers(communicationSettings)
                        // Observers receive the new settings first and then the message chosen by
                        // the flag from the update that started this call.
                        if (toggleFlag == "1") {
                            setChanged()
                            notifyObservers(ErrorHandler(0, R.string.communication_toggle_on))
                        } else if (toggleFlag == "0") {
                            setChanged()
                            notifyObservers(ErrorHandler(0, R.string.communication_toggle_off))
                        } else if (toggleFlag == "3") {
                            setChanged()
                            notifyObservers(ErrorHandler(0, R.string.communication_radio_one))
                        } else if (toggleFlag == "4") {
                            setChanged()
                            notifyObservers(ErrorHandler(0, R.string.communication_radio_second))
                        }
                    }
                    else{
                        // On a non-"200" reply the cached settings, if any, are sent before
                        // service_fail, matching the offline path of updateCommunicationSettings.
                        if (settings!=null){
                            setChanged()
                            notifyObservers(settings)
                        }
                        setChanged()
                        notifyObservers(ErrorHandler(0, R.string.service_fail))
                    }
                } catch (e: Exception) {
                    // A parse or notification failure is logged, and observers get
                    // DialogHandler(false, "").
                    ExceptionTrack.getInstance().TrackLog(e)
                    setChanged()
                    notifyObservers(DialogHandler(false, ""))
                }
            }
        }
    }

}
