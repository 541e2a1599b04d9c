package app.progress.requests

import android.view.View
import app.binding.network.listener.ResponseListener
import com.brinora.data.api.ApiServices
import com.brinora.data.api.RetrofitConnect
import com.brinora.data.model.CommonParser
import com.brinora.utils.ErrorHandler
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.ProgressHandler
import com.brinora.utils.UrlGenerator
import com.brinora.utils.WebServiceUrlParameters
import com.nepalimatrimony.R
import java.util.ArrayList
import java.util.Observable
import retrofit2.Call
import retrofit2.Response

/**
 * Observers receive mixed payloads: ProgressHandler, ErrorHandler, the parsed CommonParser, or a
 * View. They must check the type of each one.
 */
class ApiRequestObservable() : Observable(), ResponseListener {

    val apiService: ApiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(20051))
    /**
     * Replies go to listener. If it is replaced, this object no longer sends the closing
     * ProgressHandler(false) or the parsed result.
     */
    var listener: ResponseListener = this
    public var lastRequestCode = 0
    val pendingCalls = mutableListOf<Call<*>>()
    private val pendingKeys = mutableMapOf<Call<*>, Int>()

    private fun releaseCall(actionKey: Int) {
        pendingKeys.keys.retainAll(pendingCalls)
        val finishedCall = pendingCalls.firstOrNull { pendingKeys[it] == actionKey } ?: return
        pendingCalls.remove(finishedCall)
        pendingKeys.remove(finishedCall)
    }

    /**
     * Method to fetch the details from the web service
     * @param actionKey is the service request URL identifier
     * @param paramValues are the parameters to be send to web service
     */
    fun sendRequest(actionKey: Int, paramValues: ArrayList<String>) {

        setChanged()
        // Progress is shown before the call is enqueued, and each reply path hides it again.
        notifyObservers(ProgressHandler(true, R.string.progressmsg))
        // This holds the latest key sent. A later reply overwrites it with that reply's key, so it
        // may not match the newest request.
        lastRequestCode = actionKey
        val apiCall = apiService.fillToken(

            UrlGenerator.getRetrofitRequestUrlForPost(actionKey),
            WebServiceUrlParameters.getInstance().getRetroFitParameters(paramValues, actionKey)
        )

        // Calls are appended to pendingCalls and removed when their reply reaches this object.
        pendingCalls.add(apiCall)
        pendingKeys[apiCall] = actionKey
        RetrofitConnect.getInstance().AddToEnqueue(apiCall, listener, actionKey)
    }

    /**
     * Publishes the clicked view reference to the observer
     * @param view is the clicked view reference
     */
    fun publishView(view: View) {
        setChanged()
        notifyObservers(view)
    }

    /**
     * Instance returned @onFailure of Web service
     * @param actionKey is the service request identifier
     * @param result is to identify what kind of failure
     */
    override fun onReceiveError(actionKey: Int, result: String?) {

        try {

            releaseCall(actionKey)
            setChanged()
            notifyObservers(ProgressHandler(false, R.string.progressmsg))
            // setChanged is needed again because the previous notifyObservers cleared the flag.
            setChanged()
            notifyObservers(ErrorHandler(actionKey, R.string.network_msg))
        } catch (e: Exception) {

            ExceptionTrack.getInstance().TrackLog(e)
        }
    }

    /**
     * Instance returned @onSuccessResponse of Web service
     * @param actionKey is the URL identifier
     * @param response is the Web service response
     */
    override fun onReceiveResult(actionKey: Int, response: Response<*>?) {

        releaseCall(actionKey)
        setChanged()
        notifyObservers(ProgressHandler(false, R.string.progressmsg))
        lastRequestCode = actionKey
        val webServiceParser =
            RetrofitConnect.getInstance().dataConvertor(response!!, CommonParser::class.java)
        setChanged()
        notifyObservers(webServiceParser)
    }
}
