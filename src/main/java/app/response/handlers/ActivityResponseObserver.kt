/*
 * Handles the reply to a rating feedback submission, response code 9, on behalf of a
 * RateFeedbackDialog, and relays clicked views to Observers. An accepted reply shows a success
 * toast and dismisses the dialog. Code "626" triggers a re-login through CommonUtilities while the
 * device is online, and any other code shows the server's ERRORDESC. On every path the finally
 * block resets RateUsDialog.selectedRating and cancels the progress dialog; other response codes
 * are ignored.
 */
package app.response.handlers

import android.content.Context
import android.view.View
import app.binding.network.listener.ResponseListener
import app.rateus.RateFeedbackDialog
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

class ActivityResponseObserver(var rateFeedbackDialog: RateFeedbackDialog, var context: Context) : Observable(), ResponseListener {
    /**
     * Assigned in the init block using base URL key 1000.
     */
    var apiService: ApiServices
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
     * Only code 9 is handled; errorMessage is ignored and a generic message from the dialog's
     * resources is shown instead.
     */
    override fun onReceiveError(responseCode: Int, errorMessage: String) {
        when (responseCode) {
            9 -> {
                CommonUtilities.getInstance().displayToastMessage(rateFeedbackDialog.resources.getString(R.string.common_error_msg), context)
                CommonUtilities.getInstance().cancelProgressDialog(context)
            }
        }
    }

    override fun onReceiveResult(responseCode: Int, response: Response<*>) {
        when (responseCode) {
            9 -> {
                try {
                    val commonParser = RetrofitConnect.getInstance().dataConvertor(response, CommonParser::class.java)
                    // A null parse result falls through to the generic common_error_msg toast.
                    if (commonParser != null) {
                        if (CommonUtilities.getInstance().isServiceResponseValidOrNot(commonParser.RESPONSECODE, commonParser.ERRORDESC)) {
                            CommonUtilities.getInstance().displayToastMessage(context.resources.getString(R.string.feedback_success), context)
                            rateFeedbackDialog.dismiss()
                        } else if (commonParser.RESPONSECODE.equals("626", true)) {
                            if (CommonUtilities.getInstance().isNetAvailable(context)) {
                                CommonUtilities.getInstance().showProgressDialog(context, context.resources.getString(R.string.loading_msg))
                                val login = CommonUtilities.getInstance().loginIntoApp(context)
                                // The dialog is dismissed only when loginIntoApp returns non-null
                                // and checkLoginIsValidOrNot returns false; the progress dialog
                                // opened above is closed by the finally block straight after.
                                if (login != null && !CommonUtilities.getInstance().checkLoginIsValidOrNot(login, context)) {
                                    rateFeedbackDialog.dismiss()
                                }
                            }
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(commonParser.ERRORDESC, context)
                        }
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(rateFeedbackDialog.resources.getString(R.string.common_error_msg), context)
                    }
                } catch (e: Exception) {
                    // Parsing or UI failures are logged with the code and raw response, and the
                    // finally block still runs.
                    ExceptionTrack.getInstance().TrackResponseCatch(e, "" + responseCode, response)
                } finally {
                    // Reset on every path, exceptions included, so the next rating starts from
                    // 0.0.
                    RateUsDialog.selectedRating = 0.0
                    CommonUtilities.getInstance().cancelProgressDialog(context)
                }
            }
        }
    }

    init {
        apiService = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000))
    }
}
