/*
 * Validates a change-password form held in three bindable fields and, when it is valid and the
 * device is online, sends the old, new and confirm values to the server. Every outcome goes to
 * observers as an ErrorHandler, a DialogHandler or the parsed CommonParser. validatePasswordForm
 * is the entry point. It shows a loading dialog and then calls sendPasswordChange, whose answer
 * arrives asynchronously in onReceiveResult or onReceiveError.
 */
package com.brinora.viewmodel.settings

import app.binding.network.listener.ResponseListener
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleObserver
import com.brinora.CommunityApplication
import com.brinora.data.api.ApiServices
import com.brinora.data.api.RetrofitConnect
import com.brinora.data.model.CommonParser
import com.brinora.utils.CommonUtilities
import com.brinora.utils.DialogHandler
import com.brinora.utils.ErrorHandler
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.UrlGenerator
import com.brinora.utils.WebServiceUrlParameters
import com.nepalimatrimony.R
import java.util.ArrayList
import java.util.Observable
import retrofit2.Response

class ChangePasswordViewModel : Observable(), ResponseListener, LifecycleObserver {
    val apiServices: ApiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000))
    /**
     * Each field starts as an empty string, so the !! reads below throw only if the view stores
     * null.
     */
    var oldPassword : ObservableField<String> =  ObservableField("")
    var newPassword : ObservableField<String> =  ObservableField("")
    var confirmPassword : ObservableField<String> =  ObservableField("")
    /**
     * Null until the first response has been parsed, then it holds the latest one.
     */
    var parser: CommonParser? = null

    fun validatePasswordForm() {
        try {
            // The checks run in order and stop at the first failure, so only one message is shown.
            // For example, old "abc" and new "abc12" pass both emptiness checks but fail the
            // length check, because 5 is less than 6.
            if (oldPassword.get()!!.trim().isEmpty()) {
                setChanged()
                notifyObservers(ErrorHandler(0, R.string.enter_old_password))
            } else if (newPassword.get()!!.trim().isEmpty()) {
                setChanged()
                notifyObservers(ErrorHandler(0, R.string.enter_new_password))
            } else if (newPassword.get()!!.trim().length < 6 || newPassword.get()!!.trim().length > 12) {
                setChanged()
                notifyObservers(ErrorHandler(0, R.string.new_password_min_length))
            } else if (confirmPassword.get()!!.trim().isEmpty()) {
                setChanged()
                notifyObservers(ErrorHandler(0, R.string.reconfirm_new_password))
            } else if (confirmPassword.get()!!.trim().length < 6 || confirmPassword.get()!!.trim().length > 12) {
                setChanged()
                notifyObservers(ErrorHandler(0, R.string.confirm_Password_min_length))
            } else if (oldPassword.get().equals(newPassword.get())) {
                setChanged()
                notifyObservers(ErrorHandler(0, R.string.old_password_new_same))
            } else if (!confirmPassword.get().equals(newPassword.get())) {
                setChanged()
                notifyObservers(ErrorHandler(0, R.string.password_not_match))
            } else if (CommonUtilities.getInstance().isNetAvailable(CommunityApplication.getContext())) {
                setChanged()
                notifyObservers(DialogHandler(true, CommunityApplication.getContext().getString(R.string.loading_msg)))
                sendPasswordChange()
            } else {
                setChanged()
                notifyObservers(ErrorHandler(0, R.string.network_msg))
            }
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
            setChanged()
            notifyObservers(DialogHandler(false, ""))
        }

    }

    fun sendPasswordChange() {
        try {
            // The values are added in the order old, new, confirm, and the list is handed over by
            // position.
            var passwordChangeModel= ArrayList<String>()
            passwordChangeModel.add(oldPassword.get()!!)
            passwordChangeModel.add(newPassword.get()!!)
            passwordChangeModel.add(confirmPassword.get()!!)
            // 2049 selects the URL, while 2051 builds the parameters and is also the requestId the
            // callbacks receive.
            var commonAPI = apiServices.getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(2049), WebServiceUrlParameters.getInstance().getRetroFitParameters(passwordChangeModel, 2051))
            RetrofitConnect.getInstance().AddToEnqueue(commonAPI, this, 2051)
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }
    override fun onReceiveError(requestId: Int, error: String?) {
        try {
            // "1" marks a network failure, anything else a service failure
            if (error!! == "1") {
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

    override fun onReceiveResult(requestId: Int, response: Response<*>) {
        try {
            // Any requestId is accepted here and parsed as a CommonParser.
            parser = RetrofitConnect.getInstance().dataConvertor(response, CommonParser::class.java)
            setChanged()
            notifyObservers(parser)
        } catch (e: Exception) {
            // If parsing fails, the dialog is closed and a generic error tagged with the requestId
            // follows.
            ExceptionTrack.getInstance().TrackResponseCatch(e, "" + requestId, response)
            setChanged()
            notifyObservers(DialogHandler(false, ""))
            setChanged()
            notifyObservers(ErrorHandler(requestId, R.string.common_error_msg))
        }
    }
}
