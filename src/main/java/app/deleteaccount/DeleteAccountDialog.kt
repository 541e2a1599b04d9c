/*
 * Runs an account-deletion dialog in which the user confirms either with their password or with a
 * one-time code sent on request. Clicks reach update() through a ViewPublisher observer. Each
 * click branch builds a fresh requestJson with SendSms, OTPVerification and Password, then calls
 * submitDeleteRequest(), which adds the profile fields and enqueues a single Retrofit call whose
 * reply returns to onReceiveResult(). The otpRequested flag ties a reply to its request: when it
 * is set, a 200 reply opens the code-entry panel and starts OtpCountDownTimer instead of
 * finishing. The host activity must implement DeleteAccountListener, which is told when deletion
 * completes.
 */
package app.deleteaccount

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.binding.network.listener.ResponseListener
import app.binding.viewmodel.clicks.ViewPublisher
import app.databinding.DeleteAccountDialogBinding
import com.brinora.data.api.ApiServices
import com.brinora.data.api.RetrofitConnect
import com.brinora.data.database.SharedPreferenceData
import com.brinora.data.model.CommonParser
import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.CommonUtilities
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.UrlGenerator
import com.brinora.utils.WebServiceUrlParameters
import com.nepalimatrimony.R
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response
import java.util.ArrayList
import java.util.Observable
import java.util.Observer

/**
 * The five string arguments are the answers that go into the request (status, reason, comments,
 * deleted comments, occasion date). onSaveInstanceState keeps them so that a recreated dialog
 * still sends them.
 */
class DeleteAccountDialog @SuppressLint("ValidFragment") constructor(
        context: Context? = null,
        marriage: String? = null,
        marriageFixed: String? = null,
        experience: String? = null,
        siteName: String? = null,
        dataOfMarriage: String? = null
) : DialogFragment(), ResponseListener, Observer {
    /**
     * Set first by init from the constructor argument, then replaced in onAttach by the attaching
     * activity, so onCreateDialog and later code use the host.
     */
    private var context: Context? = null
    private var binding: DeleteAccountDialogBinding? = null
    private var viewPublisher: ViewPublisher? = null
    /**
     * paramList and requestJson are replaced by each click branch just before
     * submitDeleteRequest(), which expects both to be non-null.
     */
    private var paramList: ArrayList<String>? = null
    private var requestJson: JSONObject? = null
    /**
     * Set to true only by the generate-OTP click. Any reply in onReceiveResult and the timer's
     * onFinish set it back to false.
     */
    private var otpRequested = false
    /**
     * Becomes true in OtpCountDownTimer.onTick rather than when start() is called. closeDialog()
     * cancels otpTimer only while this is true.
     */
    private var timerRunning = false
    private var otpTimer: CountDownTimer? = null
    private var profileStatus: String? = null
    private var deletedReason: String? = null
    private var comments: String? = null
    private var deletedComments: String? = null
    private var dateOccasion: String? = null
    /**
     * Built once, when the fragment object is constructed, and shared by every request this dialog
     * sends.
     */
    private val apiServices: ApiServices
            = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000))
    private var listener: DeleteAccountListener? = null
    /**
     * Passed to AddToEnqueue so that replies come back to this dialog's onReceiveResult and
     * onReceiveError.
     */
    private val responseReceiver = this
    private val pendingCalls = ArrayList<Call<*>>()
    /**
     * 180000 ms at a 1000 ms tick gives a three-minute code window with about 180 onTick calls.
     */
    private val timeoutMillis : Long = 180000
    private val tickIntervalMillis : Long = 1000

    /**
     * Copies the constructor arguments into fields in this order: marriage to profileStatus,
     * marriageFixed to deletedReason, experience to comments, siteName to deletedComments,
     * dataOfMarriage to dateOccasion.
     */
    init {
        this.context = context
        this.profileStatus = marriage
        this.deletedReason  = marriageFixed
        this.comments  = experience
        this.deletedComments  = siteName
        this.dateOccasion  = dataOfMarriage
    }

    /**
     * Throws ClassCastException unless the host implements DeleteAccountListener, so listener is
     * non-null once the fragment is attached.
     */
    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        context = activity
        if(activity is DeleteAccountListener) {
            listener = activity
        } else {
            throw ClassCastException("$activity must implemenet deleteAccountListener")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The array order (status, reason, comments, deleted comments, date) must match the
        // indices 0 to 4 that onCreateDialog reads back.
        outState.putStringArray("reasons", arrayOf(profileStatus, deletedReason, comments, deletedComments, dateOccasion))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Restores only when a saved bundle holds "reasons". On a fresh start the values from the
        // constructor remain.
        savedInstanceState?.getStringArray("reasons")?.let {
            profileStatus = it[0]; deletedReason = it[1]; comments = it[2]; deletedComments = it[3]; dateOccasion = it[4]
        }
        // context is non-null here because onAttach always runs before onCreateDialog.
        val dialog = Dialog(context!!)
        if (dialog.window != null) {
            // requestFeature must be called before setContentView. Otherwise Android throws when
            // it adds the title-less feature.
            dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN)
            // binding and viewPublisher are created only inside this window check, and every later
            // binding!! depends on them.
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.delete_account_dialog, null, false)
            dialog.setContentView(binding!!.root)
            viewPublisher = ViewPublisher()
            binding!!.viewpublisher = viewPublisher
            // Registers the dialog as observer, so each view click published by the layout arrives
            // in update() with the clicked View.
            viewPublisher!!.addObserver(this)
            dialog.show()
            dialog.setCanceledOnTouchOutside(false)
        }

        // Back goes through closeDialog() and is consumed, so a running OTP timer is cancelled
        // before the dialog is dismissed.
        dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent?): Boolean {
                var eventConsumed = false
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    closeDialog()
                    eventConsumed = true
                }
                return eventConsumed
            }
        });
        return dialog
    }

    /**
     * Cancelling the timer first keeps onFinish from touching binding after dismissal. The soft
     * keyboard is then hidden, and the dialog is dismissed.
     */
    private fun closeDialog() {
        if(timerRunning) {
            otpTimer!!.cancel()
        }
        timerRunning = false
        if (dialog!!.window != null) {
            dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }
        dismiss()
    }

    /**
     * Completes requestJson with the stored user id, status and reason. Date, comments and deleted
     * comments are added only when non-empty: for example, comments = "" leaves out the "Comments"
     * key.
     */
    private fun submitDeleteRequest() {
        try {
            requestJson!!.put("MatriId", SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, "UserMatriId"))
            requestJson!!.put("Profile_Status", profileStatus)
            requestJson!!.put("Deleted_Reason", deletedReason)
            if (dateOccasion != null && !dateOccasion!!.isEmpty()) {
                requestJson!!.put("Date_occasion", dateOccasion)
            }
            if (comments != null && !comments!!.isEmpty()) {
                requestJson!!.put("Comments", comments)
            }
            if (deletedComments != null && !deletedComments!!.isEmpty()) {
                requestJson!!.put("Deleted_Comments", deletedComments)
            }
            // The parameter order is community id, user id, then the JSON string.
            // getRetroFitParameters receives this list together with selector 552.
            paramList!!.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, "Community_Id"))
            paramList!!.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, "UserMatriId"))
            paramList!!.add(requestJson!!.toString())
            val call = apiServices.getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(552), WebServiceUrlParameters.getInstance().getRetroFitParameters(paramList, 552))
            // Each enqueued call is also added to pendingCalls.
            pendingCalls.add(call)
            // The reply arrives asynchronously in onReceiveResult with result code 552. The
            // progress dialog shown by the caller stays up until then.
            RetrofitConnect.getInstance().AddToEnqueue(call, responseReceiver, 552)
        } catch (e: JSONException) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }

    // Only a successful response that is not an OTP request dismisses the dialog and notifies the listener.
    override fun onReceiveResult(resultCode: Int, response: Response<*>) {
        // The outer finally cancels the progress dialog on every path, including each early return
        // and the parse-failure catch.
        try {
            var parser: CommonParser? = null
            try {
                parser = RetrofitConnect.getInstance().dataConvertor(response, CommonParser::class.java)
                // A 200 reply to an OTP request switches to the code panel and returns. A 200
                // reply to a password or code submission skips this block and reaches the dismiss
                // step below.
                if (parser!!.RESPONSECODE.equals("200", true)) {
                    if (otpRequested) {
                        otpRequested = false;
                        binding!!.resenttimerTextview.setVisibility(View.VISIBLE);
                        binding!!.resenttimerTextview.setText(getResources().getString(R.string.otpvisibile));
                        binding!!.resenttimerTextview.setTextColor(getResources().getColor(R.color.colorPrimary));
                        // A fresh timer is created for each code sent. Its onFinish brings back
                        // the resend links after timeoutMillis.
                        otpTimer = OtpCountDownTimer(timeoutMillis, tickIntervalMillis);
                        otpTimer!!.start();
                        binding!!.otpSentTextView.setText(context!!.resources.getString(R.string.otpsent));
                        binding!!.generateOtpPasswordTextview.setVisibility(View.GONE);
                        binding!!.resendOtpPasswordTextview.setVisibility(View.GONE);
                        binding!!.deletePassword.setVisibility(View.GONE);
                        binding!!.cancelTextview.setVisibility(View.GONE);
                        binding!!.deleteButtonsLayout.setVisibility(View.GONE);
                        binding!!.otpPasswordLayout.setVisibility(View.VISIBLE);
                        binding!!.otpDeleteButtonsLayout.setVisibility(View.VISIBLE);
                        return
                   }
                } else if (parser.RESPONSECODE.equals("751", true)) {
                    otpRequested = false;
                    otpTimer = OtpCountDownTimer(timeoutMillis, tickIntervalMillis);
                    otpTimer!!.start();
                    binding!!.resenttimerTextview.setVisibility(View.VISIBLE);
                    binding!!.resenttimerTextview.setText(getResources().getString(R.string.otpalreadysent));
                    binding!!.resenttimerTextview.setTextColor(getResources().getColor(R.color.red));
                    binding!!.generateOtpPasswordTextview.setVisibility(View.GONE)
                    binding!!.resendOtpPasswordTextview.setVisibility(View.GONE)
                    binding!!.deletePassword.setVisibility(View.GONE)
                    binding!!.cancelTextview.setVisibility(View.GONE)
                    binding!!.deleteButtonsLayout.setVisibility(View.GONE)
                    binding!!.otpPasswordLayout.setVisibility(View.VISIBLE)
                    binding!!.otpDeleteButtonsLayout.setVisibility(View.VISIBLE)
                    return
                } else if (parser.RESPONSECODE.equals("626", true)) {
                    otpRequested = false
                    CommonUtilities.getInstance().displayToastMessage(context!!.resources.getString(R.string.memcache_error), activity)
                    return
                } else if (parser.RESPONSECODE.equals("744", true)) {
                    otpRequested = false
                    CommonUtilities.getInstance().displayToastMessage(context!!.resources.getString(R.string.error_744), activity)
                    return
                } else if (parser.RESPONSECODE.equals("745", true)) {
                    otpRequested = false
                    CommonUtilities.getInstance().displayToastMessage(context!!.resources.getString(R.string.error_745), activity)
                    return
                } else {
                    otpRequested = false
                    CommonUtilities.getInstance().displayToastMessage(context!!.resources.getString(R.string.vp_commom_error_600), activity)
                    return
                }
            } catch (e: Exception) {
                ExceptionTrack.getInstance().TrackResponseCatch(e, "" + resultCode, response)
                return
            }

            // Reached only after a 200 reply with otpRequested false. Exceptions from dismiss or
            // the listener are caught here so that the finally still runs.
            try {
                dismiss();
                listener!!.onAccountDeleted();
            } catch (e: Exception) {
            }
        } finally {
            CommonUtilities.getInstance().cancelProgressDialog(activity)
        }
    }

    override fun onReceiveError(resultCode: Int, error: String) {

    }

    /**
     * Only View payloads are handled. The clicked view's id selects the action, and unknown ids
     * are ignored.
     */
    override fun update(observable: Observable?, data: Any?) {
        if (data is View) {
            when(data.id) {
                R.id.buttons_layout_cancel_button -> {
                    closeDialog()
                }
                R.id.buttons_layout_delete_button -> {
                        if (CommonUtilities.getInstance().isNetAvailable(activity)) {
                            // The trim lambda removes leading and trailing characters up to the
                            // space, so a field holding only spaces counts as empty.
                            if (binding!!.deletePassword.text.toString().trim { it <= ' ' }.isEmpty()) {
                                CommonUtilities.getInstance().displayToastMessage(context!!.resources.getString(R.string.enterpassword), activity)
                            } else if (SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, "UserPassword") == CommonServiceCodes.passwordDigest(SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, "UserMatriId"), binding!!.deletePassword.text.toString().trim { it <= ' ' })) {
                                try {
                                    CommonUtilities.getInstance().showProgressDialog(activity, context!!.resources.getString(R.string.deletingprofile))
                                    paramList = ArrayList()
                                    requestJson = JSONObject()
                                    // On the password path SendSms and OTPVerification are empty
                                    // strings and Password carries the typed text.
                                    requestJson!!.put("SendSms", "")
                                    requestJson!!.put("OTPVerification", "")
                                    requestJson!!.put("Password", binding!!.deletePassword.text.toString().trim { it <= ' ' })
                                    submitDeleteRequest()
                                } catch (e: JSONException) {
                                    ExceptionTrack.getInstance().TrackLog(e)
                                }
                            } else {
                                CommonUtilities.getInstance().displayToastMessage(context!!.resources.getString(R.string.invalid_password), activity)
                            }
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(context!!.resources.getString(R.string.network_msg), activity)
                        }
                }
                R.id.cancel_textView -> {
                    closeDialog()
                }
                R.id.generate_otp_password_textView -> {
                    if (CommonUtilities.getInstance().isNetAvailable(activity)) {
                        try {
                            // Set before sending so that the 200 reply is read as "code sent"
                            // rather than "account deleted". The password field is cleared because
                            // this path does not use it.
                            otpRequested = true
                            binding!!.deletePassword.setText("")
                            CommonUtilities.getInstance().showProgressDialog(activity, context!!.resources.getString(R.string.generatingotp))
                            paramList = ArrayList()
                            requestJson = JSONObject()
                            // SendSms "1" with empty OTPVerification and Password makes this a
                            // code-sending request.
                            requestJson!!.put("SendSms", "1")
                            requestJson!!.put("OTPVerification", "")
                            requestJson!!.put("Password", "")
                            submitDeleteRequest()
                        } catch (e: JSONException) {
                            ExceptionTrack.getInstance().TrackLog(e)
                        }
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(context!!.resources.getString(R.string.network_msg), activity)
                    }
                }
                R.id.otp_layout_delete_button -> {
                    if (CommonUtilities.getInstance().isNetAvailable(activity)) {
                        try {
                            if (binding!!.otpDeletePassword.text.toString().trim { it <= ' ' }.isEmpty()) {
                                CommonUtilities.getInstance().displayToastMessage(context!!.resources.getString(R.string.enterotppassword), activity)
                            } else {
                                CommonUtilities.getInstance().showProgressDialog(activity, context!!.resources.getString(R.string.deletingprofile))
                                paramList = ArrayList()
                                requestJson = JSONObject()
                                // SendSms "0" with the typed code. otpRequested is false here, so
                                // a 200 reply completes the deletion.
                                requestJson!!.put("SendSms", "0")
                                requestJson!!.put("OTPVerification", binding!!.otpDeletePassword.text.toString().trim { it <= ' ' })
                                requestJson!!.put("Password", "")
                                submitDeleteRequest()
                                // Runs right after the call is enqueued, before any reply arrives.
                                binding!!.deletePassword.setText("")
                            }
                         } catch (e: JSONException) {
                            ExceptionTrack.getInstance().TrackLog(e)
                        }
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(context!!.resources.getString(R.string.network_msg), activity)
                    }
                }
            }
        }
    }

    /**
     * An inner class, so its callbacks can change this dialog's binding, otpRequested and
     * timerRunning.
     */
    inner class OtpCountDownTimer internal constructor(millisInFuture: Long, countDownInterval: Long)
        : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            // Android's CountDownTimer calls onTick once right after start() and then about once
            // per interval, so timerRunning becomes true almost at once.
            timerRunning = true
        }

        /**
         * When the timer expires, the "not yet received" and resend links reappear and the
         * countdown text is hidden. otpRequested is cleared, so a new code can be requested.
         */
        override fun onFinish() {
            otpRequested = false
            binding!!.generateOtpPasswordTextview.visibility = View.VISIBLE
            binding!!.resendOtpPasswordTextview.visibility = View.VISIBLE
            binding!!.generateOtpPasswordTextview.text = context!!.resources.getString(R.string.notyetreceived)
            binding!!.resendOtpPasswordTextview.text = context!!.resources.getString(R.string.resendotp)
            binding!!.resenttimerTextview.visibility = View.GONE
        }
    }

    /**
     * onAttach requires the host activity to implement this. onAccountDeleted is called only after
     * a successful final reply has dismissed the dialog.
     */
    interface DeleteAccountListener {
        fun onAccountDeleted()
    }
}
