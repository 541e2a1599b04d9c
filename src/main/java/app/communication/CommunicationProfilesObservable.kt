/*
 * Fetches pages of communication-request profiles and sends a grant action for one chosen profile,
 * then reports each outcome to Observers. requestCommunicationProfiles turns a media type name
 * into a code, builds an ordered parameter list for request code 20071 (fetch a page) or 20072
 * (grant for the profile at an index) and enqueues the Retrofit call with this object as listener.
 * onReceiveResult branches on the same code. For 20071 it appends parsed profiles to the shared
 * Constants.communicationList and notifies with no argument; for 20072 it notifies with the
 * position saved at request time. Failures reach observers as ErrorHandler objects.
 */
package app.communication

import com.brinora.data.api.ApiServices
import com.brinora.data.api.RetrofitConnect
import com.brinora.data.model.CommunicationModel
import com.brinora.utils.Constants
import com.brinora.utils.ErrorHandler
import com.brinora.utils.UrlGenerator
import com.brinora.utils.WebServiceUrlParameters
import app.binding.network.listener.ResponseListener
import java.util.ArrayList
import java.util.Observable
import org.json.JSONObject
import retrofit2.Response

class CommunicationProfilesObservable(): Observable(), ResponseListener {

    /**
     * Built once per instance against base URL key 1000; both request codes go through this
     * client.
     */
    val apiService: ApiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000))
    /**
     * Reused across requests and cleared at the start of each branch; entries are positional,
     * since WebServiceUrlParameters maps them together with the request code.
     */
    var requestParams = ArrayList<String>()
    var communicationModel  = CommunicationModel()
    /**
     * Reset to 0 on every request and set to index only for 20072, then echoed to observers when
     * the grant succeeds; a second grant sent before the first reply overwrites it.
     */
    public var selectedPosition: Int = 0
    // True when the last page returned fewer than 10 profiles
    public var hasMoreProfiles : Boolean = false
    val profileDetails= ArrayList<CommunicationModel.PROFILEDETAIL>()
    // Calls made by this observable
    val pendingCalls = ArrayList<retrofit2.Call<*>>()

    fun requestCommunicationProfiles(sTYPE: String, index: Int, requestCode: Int) {
        selectedPosition = 0
        var myCall: retrofit2.Call<*>? = null
        var TYPE = ""
        when (sTYPE) {
            "Phone" -> TYPE = "4"
            "Photo" -> TYPE = "2"
            "Horoscope" -> TYPE = "6"
        }
        // Only 20071 and 20072 assign myCall, and the enqueue at the end dereferences it with !!,
        // so callers must pass one of these two codes.
        when (requestCode) {
            20071 -> {
                requestParams.clear()
                requestParams.add(Constants.MATRIID)
                requestParams.add(Constants.USER_GENDER)
                // For 20071 the index is sent as a paging value; for 20072 the same parameter
                // indexes Constants.communicationList and must lie within its bounds.
                requestParams.add("" + index)
                requestParams.add("RRPHOTO")
                requestParams.add("R")
                requestParams.add(TYPE)
                requestParams.add("RequestDate")
                requestParams.add("1")

                myCall = apiService.getCommunicationProfiles(
                    UrlGenerator.getRetrofitRequestUrlForPost(requestCode),
                    WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, requestCode)
                )
            }
            20072 -> {
                selectedPosition = index
                requestParams.clear()
                requestParams.add(Constants.MATRIID)
                requestParams.add(Constants.communicationList.get(index).MATRIID)
                requestParams.add(Constants.COMMUNITYID)
                requestParams.add(TYPE)
                requestParams.add("2")
                requestParams.add("Grant")
                requestParams.add("1")
                myCall = apiService.getStringData(
                    UrlGenerator.getRetrofitRequestUrlForPost(requestCode),
                    WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, requestCode)
                )
            }
        }

        myCall?.let {
            pendingCalls.add(it)
        }
        RetrofitConnect.getInstance().AddToEnqueue(myCall!!, this, requestCode)
    }

    override fun onReceiveError(ActionKey: Int, result: String?) {
        setChanged()
        notifyObservers(ErrorHandler(ActionKey, result ?: ""))
    }

    override fun onReceiveResult(ActionKey: Int, response: Response<*>?) {
        when (ActionKey) {
            20071 -> {
                // profileDetails holds only the latest page, while Constants.communicationList
                // keeps growing across pages, so a later 20072 index refers to the accumulated
                // list.
                profileDetails.clear()
                communicationModel = RetrofitConnect.getInstance().dataConvertor(response, CommunicationModel::class.java)
                if (communicationModel.RESPONSECODE == "200") {
                    profileDetails.addAll(communicationModel.PROFILEDETAILS)
                    Constants.communicationList.addAll(profileDetails)
                    // For example, a page of 7 profiles sets this to true and a page of 10 sets it
                    // to false.
                    hasMoreProfiles = profileDetails.size < 10
                    setChanged()
                    notifyObservers()
                } else {
                    setChanged()
                    notifyObservers(ErrorHandler(ActionKey, false))
                }
            }
            20072 -> {
                // The grant reply is parsed as a raw JSON string, so response must be non-null;
                // RESPONSECODE is compared with "200" ignoring case.
                val serviceStatus = JSONObject(response!!.body() as String).getString("RESPONSECODE")
                if (serviceStatus.equals("200", true)) {
                    setChanged()
                    notifyObservers(selectedPosition)
                } else {
                    setChanged()
                    notifyObservers(ErrorHandler(ActionKey, ""))
                }
            }
        }
    }

}
