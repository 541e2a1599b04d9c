/*
 * Requests a member's sent or received message history page by page and hands each reply to
 * observers as a one-entry map. loadSmsHistory queues the request under a caller-chosen code, and
 * onReceiveResult uses that same code to label the result as a first page or a scroll page.
 * Failures arrive in onReceiveError and go out as a map under "error".
 */
package com.brinora.viewmodel.smsHistory

import androidx.lifecycle.LifecycleObserver

import com.brinora.data.api.ApiServices
import com.brinora.data.api.RetrofitConnect
import com.brinora.data.model.CommunicationModel
import com.brinora.utils.Constants
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.UrlGenerator
import com.brinora.utils.WebServiceUrlParameters

import app.binding.network.listener.ResponseListener

import java.util.ArrayList
import java.util.HashMap
import java.util.Observable

import retrofit2.Call
import retrofit2.Response

class SMSHistoryViewModel : Observable(), ResponseListener, LifecycleObserver {

    private val apiServices: ApiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0))
    /**
     * Every queued call is appended here and this class never removes one, so the list grows with
     * each load.
     */
    val pendingCalls = ArrayList<Call<*>>()

    /**
     * mailType 0 asks for received and 1 for sent messages; any other value adds no fifth
     * parameter. The URL and parameters are always those of 20098, while apiCode only tags the
     * reply, so one request serves first and later pages. Exceptions while building or queuing are
     * logged and never reach observers.
     */
    fun loadSmsHistory(memberId: Int, apiCode: Int, mailType: Int) {
        try {
            val requestParams = ArrayList<String>()
            requestParams.add("$memberId")
            requestParams.add(Constants.MATRIID)
            requestParams.add(Constants.COMMUNITYID)
            requestParams.add(Constants.USER_GENDER)
            when (mailType) {
                0 -> requestParams.add("Received")
                1 -> requestParams.add("Send")
            }
            val apiCallCommunication = apiServices.getCommunicationProfiles(UrlGenerator.getRetrofitRequestUrlForPost(20098), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 20098))
            pendingCalls.add(apiCallCommunication)
            RetrofitConnect.getInstance().AddToEnqueue(apiCallCommunication, this, apiCode)
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }

    override fun onReceiveError(apiCode: Int, errorMsg: String) {
        // Observers tell errors apart by the "error" key, which carries the message unchanged.
        val errorMap = HashMap<String, Any>()
        errorMap["error"] = errorMsg
        setChanged()
        notifyObservers(errorMap)
    }

    override fun onReceiveResult(responsecode: Int, successObject: Response<*>) {
        // 20098: first page of the list, 20099: further pages loaded on scroll
        if (responsecode == 20098 || responsecode == 20099) {
            val resultMap = HashMap<String, Any>()
            // Both codes share this conversion; only the map key handed to observers differs.
            val profilesModel = RetrofitConnect.getInstance().dataConvertor(successObject, CommunicationModel::class.java)
            if (responsecode == 20098) {
                resultMap["smsList"] = profilesModel
                setChanged()
                notifyObservers(resultMap)
            } else if (responsecode == 20099) {
                resultMap["smsListScroll"] = profilesModel
                setChanged()
                notifyObservers(resultMap)
            } else {
                setChanged()
                notifyObservers("error")
            }
        }
    }

}
