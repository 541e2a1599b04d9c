/*
 * Collects feedback text from a data-bound screen, posts it to the server and, on success, swaps
 * in a thank-you fragment. Clicks arrive through the view model as Observer updates that call
 * sendFeedback, which checks the input, shows a progress dialog and enqueues a Retrofit call
 * tagged with request code 9. The outcome comes back through onReceiveResult or onReceiveError,
 * which close the dialog and then replace the fragment, log in again on response code 626, or show
 * an error toast. onCreateView must run first, since binding and parentActivity are only set
 * there.
 */
package feedback

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import app.binding.network.listener.ResponseListener
import app.binding.viewmodel.clicks.ViewPublisher
import app.databinding.FeedbackFragmentBinding

import com.brinora.data.api.RetrofitConnect
import com.brinora.data.model.CommonParser
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.UrlGenerator
import com.brinora.view.feedback.FeedbackMainActivity
import com.nepalimatrimony.R

import java.util.Observable
import java.util.Observer

import retrofit2.Call
import retrofit2.Response

class FeedbackFragment : Fragment(), ResponseListener, Observer {
    var binding: FeedbackFragmentBinding? = null
    var viewModel: ViewPublisher? = null
    var parentActivity: Activity? = null
    var supportManager: FragmentManager? = null
    var transaction: FragmentTransaction? = null

    val owner = this
    val apiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000))
    val pendingCalls = arrayListOf<Call<*>>()

    fun sendFeedback() {

        // The blank check trims every character at or below a space, so input made only of spaces,
        // tabs or newlines counts as empty and stops here with a toast; the text sent on is the
        // untrimmed original.
        if (binding!!.feedbackdesc.text.toString().trim { it <= ' ' }.isEmpty()) {
            Toast.makeText(activity, getString(R.string.Please_enter_feedback), Toast.LENGTH_LONG).show()
            return
        }

        if (CommonUtilities.getInstance().isNetAvailable(parentActivity)) {
            CommonUtilities.getInstance().showProgressDialog(activity, getString(R.string.Sending))

            // The request payload is positional: the member ID constant comes first, then the
            // feedback text, and the URL comes from post-request key 9.
            val getJsonForUrl = arrayListOf<Any>()
            getJsonForUrl.add(Constants.MATRIID)
            getJsonForUrl.add(binding!!.feedbackdesc.text.toString())
            val calltoServer = apiServices.getRetrofitCall(getJsonForUrl,
                    UrlGenerator.getRetrofitRequestUrlForPost(9))
            pendingCalls.add(calltoServer)
            // The code 9 passed here is the one onReceiveResult matches, and owner is this
            // fragment, so the result comes back to it as ResponseListener.
            RetrofitConnect.getInstance().AddToEnqueue(calltoServer, owner, 9)
            return
        } else {
            CommonUtilities.getInstance().displayToastMessage(parentActivity!!.resources.getString(R.string.network_msg), parentActivity)
            return
        }
    }

 fun showFragment(fragment: Fragment) {
     if (activity != null) {

         // This runs only while the fragment is attached; the transaction removes this fragment,
         // puts the given one in the loginfragment container, and executePendingTransactions
         // applies it at once.
         supportManager = activity!!.supportFragmentManager
         transaction = supportManager!!.beginTransaction()
         transaction!!.remove(this)
         transaction!!.replace(R.id.loginfragment, fragment, null)
         transaction!!.commit()
         supportManager!!.executePendingTransactions()


     }
 }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            // Inflates and wires the binding, registers this fragment as observer of a new view
            // model so that its click events reach update, and hides the connection-timeout view;
            // any exception is only logged.
            binding = DataBindingUtil.inflate(inflater, R.layout.feedback, container, false) as FeedbackFragmentBinding?
            parentActivity = getActivity()
            viewModel = ViewPublisher()

            binding!!.setViewModel(viewModel)
            viewModel!!.addObserver(this)
            binding!!.connectionTimeoutId.visibility = View.GONE

        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        parentActivity!!.onTrimMemory(20) //On Trim memory
        System.gc()
    }

    override fun onReceiveResult(requestCode: Int, response: Response<*>) {
        // Only request code 9 is handled and other codes are ignored; whichever branch runs, the
        // finally block closes the progress dialog.
        if (requestCode == 9) {
            try {
                var commonParser: CommonParser? = null
                commonParser = RetrofitConnect.getInstance().dataConvertor(response, CommonParser::class.java)
                if (commonParser != null) {

                    // A response that passes the shared validity check leads to the success
                    // screen; otherwise code 626 starts a fresh login, and any other code shows
                    // the server's ERRORDESC.
                    if (CommonUtilities.getInstance().isServiceResponseValidOrNot(commonParser!!.RESPONSECODE, commonParser!!.ERRORDESC)) {

                        showFragment(FeedbackSuccessFragment())

                    } else if (commonParser.RESPONSECODE.equals("626", ignoreCase = true)) {
                        // log in again and reopen the feedback screen
                        if (CommonUtilities.getInstance().isNetAvailable(parentActivity)) {
                            CommonUtilities.getInstance().showProgressDialog(parentActivity, parentActivity!!.resources.getString(R.string.loading_msg))
                            val bundle = CommonUtilities.getInstance().loginIntoApp(parentActivity)

                            if (bundle != null) {
                                if (CommonUtilities.getInstance().checkLoginIsValidOrNot(bundle, parentActivity)) {
                                    val i = Intent(parentActivity, FeedbackMainActivity::class.java)
                                    // The current host is finished so that the new
                                    // FeedbackMainActivity takes its place instead of sitting
                                    // above it.
                                    parentActivity!!.finish()
                                    startActivity(i)
                                    CommonUtilities.getInstance().cancelProgressDialog(parentActivity)
                                } else {
                                    CommonUtilities.getInstance().cancelProgressDialog(parentActivity)
                                }
                            }
                        }
                    } else {
                        Toast.makeText(parentActivity, commonParser.ERRORDESC, Toast.LENGTH_LONG).show()
                    }
                    CommonUtilities.getInstance().cancelProgressDialog(parentActivity)
                } else {
                    // A response that cannot be converted to CommonParser gets the generic error
                    // message.
                    Toast.makeText(parentActivity, parentActivity!!.resources.getString(R.string.common_error_msg), Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                ExceptionTrack.getInstance().TrackResponseCatch(e, "" + requestCode, response)
            } finally {
                CommonUtilities.getInstance().cancelProgressDialog(parentActivity)
            }
        }
    }

    override fun onReceiveError(requestCode: Int, error: String) {
        // Every error, whatever its request code, closes the dialog and shows the same generic
        // message.
        CommonUtilities.getInstance().cancelProgressDialog(parentActivity)
        Toast.makeText(parentActivity, parentActivity!!.resources.getString(R.string.common_error_msg), Toast.LENGTH_LONG).show()
    }

    override fun update(observable: Observable?, arg: Any?) {
        // Only View arguments are click events; both the submit button and the connection-timeout
        // view send the feedback, so the latter acts as a retry.
        if (arg !is View) return
        val view: View = arg
        when (view.id) {
            R.id.feedbacksubmit -> sendFeedback()
            R.id.connection_timeout_id -> sendFeedback()
        }
    }
}
