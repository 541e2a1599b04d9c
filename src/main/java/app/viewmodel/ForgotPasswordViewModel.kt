/*
 * Sends the login and password-reset requests and tells every registered observer about each
 * outcome through java.util.Observable. Clicks on the form arrive through onClick and are
 * forwarded as the View itself. Replies come back via ResponseListener and are converted according
 * to the request code: a LoginModel for login, a CommonParser for anything else. A failed request
 * becomes an ErrorHandler, so observers must tell these cases apart by type.
 */
package app.viewmodel

import android.content.Context
import android.view.View
import app.binding.network.listener.ResponseListener
import com.brinora.data.api.RetrofitConnect
import com.brinora.data.model.CommonParser
import com.brinora.data.model.LoginModel
import com.brinora.utils.ErrorHandler
import com.brinora.utils.UrlGenerator
import com.brinora.utils.WebServiceUrlParameters
import com.nepalimatrimony.R
import retrofit2.Response
import java.util.Observable

/**
 * Behind the login and forgot-password forms: sends their requests and hands the observers the
 * clicked view, the server's reply (LoginModel or CommonParser) or an ErrorHandler.
 */
class ForgotPasswordViewModel(context: Context) : Observable(), ResponseListener {

    /**
     * The view is sent as is, so observers compare its id to find out which control was tapped.
     */
    fun onClick(view: View) {
        publish(view)
    }

    /**
     * The user name and the password go in that order as the request's parameters. The reply
     * arrives in onReceiveResult with code LOGIN.
     */
    fun fetchLoginDetails(userName: String, password: String) {
        val api = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000))
        val call = api.getLoginDetails(
            UrlGenerator.getRetrofitRequestUrlForPost(LOGIN),
            WebServiceUrlParameters.getInstance().getRetroFitParameters(arrayListOf(userName, password), LOGIN)
        )
        RetrofitConnect.getInstance().AddToEnqueue(call, this, LOGIN)
    }

    fun requestPasswordReset(idOrEmail: String) {
        val api = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000))
        val call = api.getCommonAPI(
            UrlGenerator.getRetrofitRequestUrlForPost(FORGOT_PASSWORD),
            WebServiceUrlParameters.getInstance().getRetroFitParameters(arrayListOf(idOrEmail), FORGOT_PASSWORD)
        )
        RetrofitConnect.getInstance().AddToEnqueue(call, this, FORGOT_PASSWORD)
    }

    override fun onReceiveResult(requestCode: Int, response: Response<*>?) {
        // Any code other than LOGIN, including FORGOT_PASSWORD, is read as a CommonParser.
        val type = if (requestCode == LOGIN) LoginModel::class.java else CommonParser::class.java
        publish(RetrofitConnect.getInstance().dataConvertor(response, type))
    }

    override fun onReceiveError(requestCode: Int, error: String?) {
        // Observers get only the request code and a generic failure string; the error text itself
        // is dropped.
        publish(ErrorHandler(requestCode, R.string.service_fail))
    }

    private fun publish(data: Any) {
        // Observable.notifyObservers does nothing unless setChanged was called first, so the two
        // calls must stay in this order.
        setChanged()
        notifyObservers(data)
    }

    companion object {
        /**
         * These values are both the keys for building the request URL and parameters and the codes
         * that come back with each reply.
         */
        const val LOGIN = 1
        const val FORGOT_PASSWORD = 7
    }
}
