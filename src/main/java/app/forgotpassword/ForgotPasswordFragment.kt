/*
 * Shows a password-reset screen and handles every event from its view model through one observer
 * callback. onCreateView inflates the bound layout, creates the view model, sets it as the
 * binding's viewModel and registers the fragment as its observer, then colours the app name and
 * sets fonts. update receives error holders, View objects and parsed server replies through the
 * same method, and branches on the runtime type of the object it is given. A progress dialog shown
 * before a reset request is dismissed at the start of every update call.
 */
package app.forgotpassword

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.ForgotPasswordBinding
import app.parse.ErrorMessages
import app.viewmodel.ForgotPasswordViewModel
import com.brinora.data.model.CommonParser
import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ErrorHandler
import com.brinora.utils.ExceptionTrack
import com.brinora.view.login.LoginViaOTP
import com.nepalimatrimony.R
import java.util.Observable
import java.util.Observer

class ForgotPasswordFragment : Fragment(), Observer {
    private lateinit var databinding : ForgotPasswordBinding
    /**
     * Set in onCreateView before the fragment registers as its observer, so it is initialised
     * before any update can arrive from it.
     */
    private lateinit var multiLoginViewModel : ForgotPasswordViewModel
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try
        {

            databinding = DataBindingUtil.inflate(inflater, R.layout.forgotpassword, container, false)
            // The window resizes for the keyboard and keeps it hidden when first shown; onResume
            // then opens it explicitly when the field is empty.
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            multiLoginViewModel = ForgotPasswordViewModel(context!!)
            databinding.viewModel = multiLoginViewModel
            // Registered only after the binding holds the view model, so a notification cannot
            // reach update before the layout is wired.
            multiLoginViewModel.addObserver(this)

            if (CommonUtilities.getInstance().isGlobalApp()) {
                // The part before the prefix and the rest of the app name get different colours
                val prefixSpany = resources.getString(R.string.app_name).split(Constants.PrefixAppName)
                val spannable: Spannable = SpannableString(resources.getString(R.string.app_name))
                // Only the text before the first prefix match gets the first colour; the second
                // span runs from there to the end and so covers the prefix and anything after it.
                // For a name "FooBar" with prefix "Bar", indices 0 to 3 get yellow and 3 to 6 get
                // red.
                spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context!! , R.color.forgot_yellow_color)), 0, prefixSpany[0].length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.forgot_red_color)), prefixSpany[0].length, resources.getString(R.string.app_name).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                databinding.txtAppName.text = spannable
            }else{
                databinding.txtAppName.text = resources.getString(R.string.app_name)
                // Each listed APP_TYPE value picks a fixed colour; any other value leaves the
                // layout's default text colour.
                when{
                    Constants.APP_TYPE == "101"->{
                        databinding.txtAppName.setTextColor(Color.parseColor("#25844F"))
                    }
                    Constants.APP_TYPE == "102"->{
                        databinding.txtAppName.setTextColor(Color.parseColor("#A33637"))
                    }
                    Constants.APP_TYPE == "103"->{
                        databinding.txtAppName.setTextColor(Color.parseColor("#10654D"))
                    }
                    Constants.APP_TYPE == "2054"->{
                        // Same split as the global branch, using the theme's primary and accent
                        // colours instead.
                        val prefixSpany = resources.getString(R.string.app_name).split(Constants.PrefixAppName)
                        val spannable: Spannable = SpannableString(resources.getString(R.string.app_name))
                        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context!! , R.color.colorPrimary)), 0, prefixSpany[0].length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.colorAccentNew)), prefixSpany[0].length, resources.getString(R.string.app_name).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        databinding.txtAppName.text = spannable
                    }
                }
            }
            // Both the input layout and the text field get the same asset font; createFromAsset
            // builds a separate Typeface for each call.
            databinding.inputForgotpwd.typeface = Typeface.createFromAsset(activity!!.assets, "fonts/Montserrat-Light.otf")
            databinding.txtForgotpwd.typeface = Typeface.createFromAsset(activity!!.assets, "fonts/Montserrat-Light.otf")

        } catch (e: Exception)
        {
            ExceptionTrack.getInstance().TrackLog(e)
        }
        // Returned even when the catch block has run.
        return databinding.root
    }


    override fun onResume() {
        super.onResume()
        // Not trimmed here, so a field holding only spaces counts as filled and the keyboard is
        // not opened.
        val useremailfromET = databinding.txtForgotpwd.text.toString()
        if (useremailfromET.length == 0) {
            val view =databinding.txtForgotpwd
            val inputMethodManager: InputMethodManager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Focus is requested first so the input method has a focused view to attach to.
            view.requestFocus()
            inputMethodManager.showSoftInput(view, 0)

        }
    }


    override fun update(observable: Observable?, data: Any?) {
        try {
            // Runs for every notification, including button clicks, not only for server replies.
            CommonUtilities.getInstance().cancelProgressDialog(context)
            if (data is ErrorHandler) {
                // The error is either a ready message or, otherwise, a string resource id that the
                // else branch casts to Int and resolves.
                if (data.error is String) {
                    CommonUtilities.getInstance().displayToastMessage(data.error.toString(), context)
                }else{
                    CommonUtilities.getInstance().displayToastMessage(context?.resources?.getString(data.error as Int) , context)
                }
            } else if (data is View) {
                when (data.id) {
                    R.id.btn_forgotpwd_submit -> {
                        val EntredEmail = databinding.txtForgotpwd.getText().toString()
                        // Trimmed, so input of only spaces is rejected here even though onResume
                        // treats it as filled.
                        if (EntredEmail.trim().length == 0) {
                            CommonUtilities.getInstance().setError(databinding.inputForgotpwd, databinding.txtForgotpwd, context!!.resources.getString(R.string.emptyemailid), context)
                            // Reports the failed attempt to the tracking API with the empty-email
                            // message and blank remaining fields.
                            CommonServiceCodes.getInstance().callLoginTrackAPI(resources.getString(R.string.LoginPage), resources.getString(R.string.ForgotPassword), resources.getString(R.string.ForgotPassword), "", "" , "" , "" , context?.resources?.getString(R.string.emptyemailid) , "")
                        } else {
                            CommonUtilities.getInstance().removeError(databinding.inputForgotpwd, databinding.txtForgotpwd, context)
                            // Without a network only a toast is shown, and no progress dialog is
                            // opened that update would need to dismiss.
                            if (CommonUtilities.getInstance().isNetAvailable(activity)) {
                                CommonUtilities.getInstance().showProgressDialog(context, context!!.resources.getString(R.string.progressmsg))
                                // The reply arrives later as a CommonParser in update, which first
                                // dismisses this dialog.
                                multiLoginViewModel.requestPasswordReset(databinding.txtForgotpwd.text.toString().trim())

                            }else{
                                CommonUtilities.getInstance().displayToastMessage(context!!.resources.getString(R.string.network_msg), activity)
                            }
                        }
                    }
                    R.id.loginviaotp->{
                        val i = Intent(activity, LoginViaOTP::class.java)
                        startActivity(i)
                    }
                }
            } else if (data is CommonParser) {
                // The response code is mapped to a message text; a case-insensitive match with the
                // success string selects the reset-confirmation toast instead of the mapped text.
                var errMsg = data.RESPONSECODE
                errMsg = ErrorMessages.getErrorMessage(errMsg, context!!)
                if (errMsg.equals(context!!.resources.getString(R.string.error_success), true)) {
                    CommonUtilities.getInstance().displayToastMessage(context!!.resources.getString(R.string.error_resetpwd), activity)
                } else {
                    CommonUtilities.getInstance().displayToastMessage(errMsg, activity)
                }
            }
        }catch (e: Exception) {
            // Exceptions from any branch are logged and swallowed, so the screen shows no message
            // for that event.
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }
}
