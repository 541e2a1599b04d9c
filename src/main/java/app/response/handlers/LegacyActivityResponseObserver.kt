/*
 * Handles the reply to a rating feedback submission, response code 9, for a RateUsDialog, which it
 * dismisses on success and whose resources supply the error text; it also relays clicked views to
 * Observers. An accepted reply shows a success toast, code "626" attempts a re-login while online,
 * and any other code shows the server's ERRORDESC. Whatever the outcome, the finally block resets
 * RateUsDialog.selectedRating and cancels the progress dialog. Unlike ActivityResponseObserver it
 * builds two Retrofit clients in init.
 */
package app.response.handlers

import android.content.Context
import android.view.View
import app.binding.network.listener.ResponseListener
import app.rateus.RateUsDialog
import com.brinora.data.api.ApiServices
import com.brinora.data.api.RetrofitConnect
import com.brinora.data.model.CommonParser
import com.brinora.utils.CommonUtilities
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.UrlGenerator
import com.nepalimatrimony.R
import java.util.Observable
import retrofit2.Call
import retrofit2.Response

class LegacyActivityResponseObserver(var rateUsDialog: RateUsDialog, var context: Context) : Observable(), ResponseListener {
    var apiService: ApiServices
    var feedbackApiService: ApiServices
    var callList = ArrayList<Call<*>>()

    /**
     * Publishes the clicked view reference to the observer
     * @param view is the clicked view reference
     */
    fun publishView(view: View) {
        setChanged()
        notifyObservers(view)
    }

    /**
     * Only code 9 is handled; errorMessage is ignored and the toast text comes from rateUsDialog's
     * resources.
     */
    override fun onReceiveError(responseCode: Int, errorMessage: String) {
        when (responseCode) {
            9 -> {
                CommonUtilities.getInstance().displayToastMessage(rateUsDialog.resources.getString(R.string.common_error_msg), context)
                CommonUtilities.getInstance().cancelProgressDialog(context)
            }
        }
    }

    override fun onReceiveResult(responseCode: Int, response: Response<*>) {
        when (responseCode) {
            9 -> {
                try {
                    val commonParser = RetrofitConnect.getInstance().dataConvertor(response, CommonParser::class.java)
                    // A null parse result shows the generic common_error_msg toast instead of the
                    // server text.
                    if (commonParser != null) {
                        if (CommonUtilities.getInstance().isServiceResponseValidOrNot(commonParser.RESPONSECODE, commonParser.ERRORDESC)) {
                            CommonUtilities.getInstance().displayToastMessage(context.resources.getString(R.string.feedback_success), context)
                            rateUsDialog.dismiss()
                        } else if (commonParser.RESPONSECODE.equals("626", true)) {
                            if (CommonUtilities.getInstance().isNetAvailable(context)) {
                                CommonUtilities.getInstance().showProgressDialog(context, context.resources.getString(R.string.loading_msg))
                                val login = CommonUtilities.getInstance().loginIntoApp(context)
                                // Dismissal happens only when loginIntoApp returns non-null and
                                // checkLoginIsValidOrNot returns false; otherwise the dialog stays
                                // open.
                                if (login != null && !CommonUtilities.getInstance().checkLoginIsValidOrNot(login, context)) {
                                    rateUsDialog.dismiss()
                                }
                            }
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(commonParser.ERRORDESC, context)
                        }
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(rateUsDialog.resources.getString(R.string.common_error_msg), context)
                    }
                } catch (e: Exception) {
                    // Failures are logged with the code and raw response; the finally block still
                    // resets state.
                    ExceptionTrack.getInstance().TrackResponseCatch(e, "" + responseCode, response)
                } finally {
                    // Cleared on every path, including exceptions, so a reopened dialog starts
                    // from 0.0.
                    RateUsDialog.selectedRating = 0.0
                    // The progress dialog is closed here even on success, so it never stays up
                    // after this reply, including one opened by the "626" branch.
                    CommonUtilities.getInstance().cancelProgressDialog(context)
                }
            }
        }
    }

    init {
        // There are two clients: apiService uses base URL key 0, and feedbackApiService uses key
        // 1000, the same key ActivityResponseObserver uses.
        apiService = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0))
        feedbackApiService = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000))
    }
}
