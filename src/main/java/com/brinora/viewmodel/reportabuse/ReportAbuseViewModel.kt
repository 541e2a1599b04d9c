/*
 * A view model that sends two report-abuse requests through one Retrofit service and passes every
 * outcome to its observers through java.util.Observable. prefillReportAbuse and submitReportAbuse
 * enqueue the same endpoint under request ids 20030 and 20031 and announce a progress indicator.
 * The asynchronous onReceiveResult hides that indicator, stores the parsed ReportAbuseModel and
 * then notifies the bare request id. The observer must wait for that id before reading
 * reportAbuseModel. Failures reach observers as DialogHandler and ErrorHandler objects.
 */
package com.brinora.viewmodel.reportabuse

import android.view.View
import app.binding.network.listener.ResponseListener
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleObserver
import com.brinora.data.api.ApiServices
import com.brinora.data.api.RetrofitConnect
import com.brinora.data.model.CommonParser
import com.brinora.data.model.ReportAbuseModel
import com.brinora.utils.DialogHandler
import com.brinora.utils.ErrorHandler
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.ProgressHandler
import com.brinora.utils.UrlGenerator
import com.brinora.utils.WebServiceUrlParameters
import com.nepalimatrimony.R
import java.util.ArrayList
import java.util.Observable
import retrofit2.Response

class ReportAbuseViewModel : Observable(), ResponseListener, LifecycleObserver {
    var reasonText: ObservableField<String> =  ObservableField()
    val apiServices: ApiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000))
    /**
     * Assigned only in onReceiveResult for ids 20030 and 20031, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var reportAbuseModel: ReportAbuseModel

    fun prefillReportAbuse(params: ArrayList<String>) {
        try {
            // 20030 both builds the parameters and comes back as requestId in the callbacks, so
            // the two uses must stay equal.
            var prefillReportAbuseModel = apiServices.getReportAbuse(UrlGenerator.getRetrofitRequestUrlForPost(9), WebServiceUrlParameters.getInstance().getRetroFitParameters(params, 20030))
            RetrofitConnect.getInstance().AddToEnqueue(prefillReportAbuseModel, this, 20030)
            // Observable notifies only while its changed flag is set and clears the flag after
            // each notify, so every notification here repeats this pair.
            setChanged()
            notifyObservers(ProgressHandler(true, R.string.progressmsg))
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }

    fun submitReportAbuse(params: ArrayList<String>) {
        try {
            var reportAbuseModel = apiServices.getReportAbuse(UrlGenerator.getRetrofitRequestUrlForPost(9), WebServiceUrlParameters.getInstance().getRetroFitParameters(params, 20031))
            RetrofitConnect.getInstance().AddToEnqueue(reportAbuseModel, this, 20031)
            setChanged()
            notifyObservers(ProgressHandler(true, R.string.progressmsg))
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }

    /**
     * Hands the clicked View itself to observers, which decide what to do from it.
     */
    fun dispatchClick(v: View) {
        setChanged()
        notifyObservers(v)
    }
    override fun onReceiveError(requestId: Int, error: String?) {
        try {
            setChanged()
            // Closes any open dialog first, so the error message is not shown underneath it.
            notifyObservers(DialogHandler(false, ""))
            // "1" marks a network failure, anything else a service failure
            if (error == "1") {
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
            // Both ids parse into the same model, and observers tell prefill from submit by the
            // Integer they receive next.
            if (requestId == 20030 || requestId == 20031) {
                setChanged()
                notifyObservers(ProgressHandler(false, R.string.progressmsg))

                reportAbuseModel = RetrofitConnect.getInstance().dataConvertor(response, ReportAbuseModel::class.java)
                setChanged()
                notifyObservers(requestId)
            }
            else {
                // Any other id is parsed as a CommonParser and passed on as it is.
                val commonParser = RetrofitConnect.getInstance().dataConvertor(response, CommonParser::class.java)
                setChanged()
                notifyObservers(commonParser)
            }
        } catch (e: Exception) {
            // If parsing throws, the progress indicator is already hidden but reportAbuseModel may
            // still be unset, and observers receive only a closed dialog.
            ExceptionTrack.getInstance().TrackResponseCatch(e, "" + requestId, response)
            setChanged()
            notifyObservers(DialogHandler(false, ""))
        }
    }
}
