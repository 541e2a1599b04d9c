package com.brinora.viewmodel.quickResponse

import androidx.lifecycle.LifecycleObserver

import com.brinora.data.api.ApiServices
import com.brinora.data.api.RetrofitConnect
import com.brinora.data.model.CommonParser
import com.brinora.data.model.CommunicationModel
import com.brinora.utils.Constants
import com.brinora.utils.ErrorHandler
import com.brinora.utils.UrlGenerator
import com.brinora.utils.WebServiceUrlParameters
import com.nepalimatrimony.R

import app.binding.network.listener.ResponseListener

import java.util.ArrayList
import java.util.Observable

import retrofit2.Call
import retrofit2.Response

class QuickResViewModel : Observable(), ResponseListener, LifecycleObserver{
    val apiServices: ApiServices = RetrofitConnect.getInstance()
        .retrofit(UrlGenerator.getRetrofitBaseUrl(0))
    /**
     * Every call this model enqueues is appended here, in send order.
     */
    val pendingCalls: ArrayList<Call<*>> = ArrayList()
    /**
     * On a successful decline (307), "1" selects "pmDecline" instead of "eiDecline"; null or other
     * values give "eiDecline".
     */
    var promoVariant: String? = ""

    fun sendResponse(communicationModel: CommunicationModel.PROFILEDETAIL){
        val params = ArrayList<String>()
        params += Constants.MATRIID
        params += Constants.COMMUNITYID
        params += "R"
        var quickResponseVal = ""
        // Single entry joined with "~" and closed by a comma; for example, fields A, 7, 1, 2 give
        // "A~7~1~2,".
        val sb = StringBuffer()
        sb.append(communicationModel.COMMUNICATION.OPPOSITE_MATRIID)
        sb.append("~")
        sb.append(communicationModel.COMMUNICATION.MSGID)
        sb.append("~")
        sb.append(communicationModel.COMMUNICATION.STATUS)
        sb.append("~")
        sb.append(communicationModel.COMMUNICATION.MSG_TYPE)
        sb.append(",")
        quickResponseVal += sb.toString()
        params += quickResponseVal

        val call = apiServices.getCommonAPI(
            UrlGenerator.getRetrofitRequestUrlForPost(20),
            WebServiceUrlParameters.getInstance().getRetroFitParameters(params, 20)
        )
        pendingCalls += call
        // Request id 20 is answered in onReceiveResult with "deleted", whatever response code
        // comes back.
        RetrofitConnect.getInstance().AddToEnqueue(call, this, 20)
    }

    /** Accepts the member's interest (306); observers hear "eiAcceptSucess" once the server has recorded it. */
    fun acceptInterestMessage(communicationModel: CommunicationModel.PROFILEDETAIL) {
        answer(306, arrayListOf(Constants.MATRIID, communicationModel.MATRIID, communicationModel.COMMUNICATION.MSG_TYPE,
            communicationModel.COMMUNICATION.MSGID))
    }

    /** Declines the member's interest (307); observers hear "eiDecline" (or "pmDecline") once it is recorded. */
    fun declineInterestMessage(communicationModel: CommunicationModel.PROFILEDETAIL) {
        answer(307, arrayListOf(Constants.MATRIID, communicationModel.MATRIID, communicationModel.COMMUNICATION.MSGID))
    }

    private fun answer(request: Int, params: ArrayList<String>) {
        val call = apiServices.getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(request),
            WebServiceUrlParameters.getInstance().getRetroFitParameters(params, request))
        pendingCalls += call
        RetrofitConnect.getInstance().AddToEnqueue(call, this, request)
    }

    fun loadCommunications(page: String){

        val params = ArrayList<String>()
        params += Constants.MATRIID
        params += Constants.USER_GENDER
        params += page
        // QR_LIMIT sets how many profiles one page returns.
        params += Constants.QR_LIMIT.toString()
        params += "RMPENDING"
        params += "1,2"
        params += "Date_Received DESC"
        params += "1"

        val call =
            apiServices.getCommunicationProfiles(
                UrlGenerator.getRetrofitRequestUrlForPost(20025),
                WebServiceUrlParameters.getInstance()
                    .getRetroFitParameters(params, 20025)
            )
        pendingCalls.add(call)
        RetrofitConnect.getInstance().AddToEnqueue(call, this, 20025)
    }

    override fun onReceiveError(requestId: Int, message: String?) {
        // Only communication-list failures reach observers; failures for other request ids pass
        // silently.
        if (requestId == 20025) {
            setChanged()
            notifyObservers(ErrorHandler(requestId , R.string.common_error_msg))
        }
    }

    override fun onReceiveResult(requestId: Int, response: Response<*>) {
        if(requestId != 20) {
            if (requestId != 20025) {
                if (requestId == 306) {
                    val commonParser = RetrofitConnect.getInstance().dataConvertor(response , CommonParser::class.java)
                    // Set before the code check because both branches below notify.
                    setChanged()
                    if (commonParser.RESPONSECODE.equals("200", ignoreCase = true)) {
                        notifyObservers("eiAcceptSucess")
                    } else {
                        notifyObservers("eiAccept")
                    }
                }
                else if (requestId == 307) {
                    setChanged()
                    val commonParser = RetrofitConnect.getInstance().dataConvertor(response , CommonParser::class.java)
                    if (commonParser.RESPONSECODE.equals("200", ignoreCase = true)) {
                        if (promoVariant != null && promoVariant.equals("1", ignoreCase = true)) {
                           notifyObservers("pmDecline")
                        }
                        else{
                            notifyObservers("eiDecline")
                        }
                    } else {
                        notifyObservers("decline")
                    }
                }
            }
            else {
                val searchRes = RetrofitConnect.getInstance().dataConvertor(response , CommunicationModel::class.java)
                // 200 and 665 both hand observers the whole model; any other code becomes an
                // ErrorHandler carrying ERRORDESC, and a null result sends nothing.
                if (searchRes != null && searchRes.RESPONSECODE.equals("200")) {
                    setChanged()
                    notifyObservers(searchRes)
                } else if (searchRes != null && searchRes.RESPONSECODE.equals("665")) {
                    setChanged()
                    notifyObservers(searchRes)
                }
                else if (searchRes != null) {
                    setChanged()
                    val errorDesc = searchRes.ERRORDESC
                    notifyObservers(ErrorHandler(requestId, errorDesc))
                }
            }
        }else{
            // "deleted" is sent without looking at the parsed response code.
            val commonParser = RetrofitConnect.getInstance().dataConvertor(response , CommonParser::class.java)
            setChanged()
            notifyObservers("deleted")
        }
    }
}
