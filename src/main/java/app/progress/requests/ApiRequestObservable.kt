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

    private fun releaseCall(ActionKey: Int) {
        pendingKeys.keys.retainAll(pendingCalls)
        val done = pendingCalls.firstOrNull { pendingKeys[it] == ActionKey } ?: return
        pendingCalls.remove(done)
        pendingKeys.remove(done)
    }

    /**
     * Method to fetch the details from the web service
     * @param ActionKey is the service request URL identifier
     * @param paramValues are the parameters to be send to web service
     */
    fun sendRequest(ActionKey: Int, paramValues: ArrayList<String>) {

        setChanged()
        // Progress is shown before the call is enqueued, and each reply path hides it again.
        notifyObservers(ProgressHandler(true, R.string.progressmsg))
        // This holds the latest key sent. A later reply overwrites it with that reply's key, so it
        // may not match the newest request.
        lastRequestCode = ActionKey
        val apiCall = apiService.fillToken(

            UrlGenerator.getRetrofitRequestUrlForPost(ActionKey),
            WebServiceUrlParameters.getInstance().getRetroFitParameters(paramValues, ActionKey)
        )

        // Calls are appended to pendingCalls and removed when their reply reaches this object.
        pendingCalls.add(apiCall)
        pendingKeys[apiCall] = ActionKey
        RetrofitConnect.getInstance().AddToEnqueue(apiCall, listener, ActionKey)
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
     * @param ActionKey is the service request identifier
     * @param result is to identify what kind of failure
     */
    override fun onReceiveError(ActionKey: Int, result: String?) {

        try {

            releaseCall(ActionKey)
            setChanged()
            notifyObservers(ProgressHandler(false, R.string.progressmsg))
            // setChanged is needed again because the previous notifyObservers cleared the flag.
            setChanged()
            notifyObservers(ErrorHandler(ActionKey, R.string.network_msg))
        } catch (e: Exception) {

            ExceptionTrack.getInstance().TrackLog(e)
        }
    }

    /**
     * Instance returned @onSuccessResponse of Web service
     * @param ActionKey is the URL identifier
     * @param response is the Web service response
     */
    override fun onReceiveResult(ActionKey: Int, response: Response<*>?) {

        releaseCall(ActionKey)
        setChanged()
        notifyObservers(ProgressHandler(false, R.string.progressmsg))
        lastRequestCode = ActionKey
        val webServiceParser =
            RetrofitConnect.getInstance().dataConvertor(response!!, CommonParser::class.java)
        setChanged()
        notifyObservers(webServiceParser)
    }
}
