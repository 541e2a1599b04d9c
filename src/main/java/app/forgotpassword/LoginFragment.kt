/*
 * Runs the login screen: it checks the user name and password, asks ForgotPasswordViewModel to
 * fetch login details, and reacts to whatever the view model reports back through the
 * java.util.Observer update callback. The fragment registers itself as observer in onCreateView,
 * and update handles three kinds of argument: an ErrorHandler shown as a toast, a clicked View
 * handled by its id, or a LoginModel holding the server reply. attemptLogin shows a progress
 * dialog before the fetch, and update cancels it first on every callback. A reply may be saved to
 * the Login_Details table, is checked in a fixed order for married, upgrade and invalid states,
 * and then either finishes the activity for a single account or opens MultipleUserFragment for
 * several accounts. A DatabaseConnectionHelper is opened when the view is created and closed in
 * onDestroy, and screen changes replace the R.id.loginfragment container and go on the back stack.
 */
package app.forgotpassword

import android.annotation.SuppressLint
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.databinding.LoginBinding
import app.parse.ErrorMessages
import app.viewmodel.ForgotPasswordViewModel
import com.brinora.data.database.DatabaseConnectionHelper
import com.brinora.data.model.LoginModel
import com.brinora.ui.activities.Splash
import com.brinora.ui.fragments.Registration_FirstPage_Home_FragmentActivity
import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ErrorHandler
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.FirebaseAnalyticsOperation
import com.brinora.utils.GAAnalyticsOperations
import com.brinora.utils.TimeElapseUtils
import com.brinora.view.login.LoginMainActivity
import com.brinora.view.login.LoginViaOTP
import com.nepalimatrimony.R
import java.util.Observable
import java.util.Observer
import java.util.concurrent.TimeUnit

/**
 * Implements java.util.Observer so the view model it creates can call update; the forgot-password
 * and multiple-account paths cast activity to LoginMainActivity, so the fragment must be hosted by
 * that activity.
 */
class LoginFragment : Fragment(), Observer {

    private lateinit var binding: LoginBinding
    /**
     * Null until the first onCreateView; replaced by a new open connection on each onCreateView
     * and closed in onDestroy.
     */
    private var dbHelper: DatabaseConnectionHelper? = null
    private lateinit var viewModel: ForgotPasswordViewModel
    /**
     * Held only while showFragment builds a transaction; releaseBindings sets this and
     * fragmentTransaction back to null, and the login-success path reloads fragmentManager when it
     * finds it null.
     */
    private var fragmentManager: FragmentManager? = null
    private var fragmentTransaction: FragmentTransaction? = null
    /**
     * Starts false, so the first tap on the eye toggle shows the password in clear and the next
     * one masks it again.
     */
    private var passwordVisible: Boolean=false

    @SuppressLint("ResourceType")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // All view setup sits in one try, so a failing step is logged and the steps after it are
        // skipped, but binding.root is still returned.
        try {
            binding = DataBindingUtil.inflate(inflater, R.layout.login, container, false)
            // Prefixing an empty string turns the release name into a String before it is stored
            // in the shared constant.
            Constants.osVersion = "" + Build.VERSION.RELEASE
            Constants.deviceModel = Build.MODEL
            viewModel = ForgotPasswordViewModel(requireContext())
            binding.viewmdl = viewModel
            // Without this registration, clicks, errors and login results sent through update
            // never reach the fragment.
            viewModel.addObserver(this)
            // ADJUST_RESIZE shrinks the layout to make room for the keyboard, and STATE_VISIBLE
            // asks for the keyboard to show when the screen opens.
            activity?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
            )
            // On the first creation dbHelper is null and this does nothing; on a re-created view
            // it closes the earlier connection before a new one replaces it.
            dbHelper?.closeDB()
            dbHelper =
                DatabaseConnectionHelper(requireContext())
            dbHelper?.openDB()

            // Non-global builds show the plain app name and restyle it by Constants.APP_TYPE: one
            // code only sets a fixed text colour, three others split the name into two colours,
            // and a null or any other value leaves it plain. Global builds colour the parts around
            // Constants.PrefixAppName instead.
            if (!CommonUtilities.getInstance().isGlobalApp) {
                binding.tvAppName.text = resources.getString(R.string.app_name)
                if (Constants.APP_TYPE != null)
                    when (Constants.APP_TYPE) {
                        "101" -> {
                            binding.tvAppName.setTextColor(Color.parseColor("#25844F"))
                        }

                        "102", "103", "2054" -> {
                            splitAppName()
                        }
                    }
            } else {
                binding.tvAppName.setText(getSpannableString(resources.getString(R.string.app_name), Constants.PrefixAppName))

            }
            // The same asset font is loaded twice and set on both the password wrapper and the
            // password field.
            binding.tilPassword.typeface =
                Typeface.createFromAsset(requireActivity().assets, "fonts/Montserrat-Light.otf")
            binding.etPassword.typeface =
                Typeface.createFromAsset(requireActivity().assets, "fonts/Montserrat-Light.otf")

            // The keyboard's Done key runs the same login path as the login button; returning
            // false leaves the action unconsumed, so the default handling still runs.
            binding.etPassword.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    attemptLogin()
                }
                false
            }
            //GA Analytics Tracking
            FirebaseAnalyticsOperation.getFireBaseInstance().sendScreenData(requireActivity() ,resources.getString(R.string.screen_login))

        } catch (e: Exception) {
            // Any setup failure is only logged, and the view is still returned to the host.
            ExceptionTrack.getInstance().TrackLog(e)
        }
        return binding.root
    }

    // Colours the part of the app name before the first "M" and the rest differently
    private fun splitAppName() {
        val appName = SpannableString(requireContext().getString(R.string.app_name))
        // For a name like "AbcMdef", the split gives ["Abc", "def"], so colorPrimary covers 0..3
        // and colorAccentNew covers 3..7, the M included. A name with no M gives one part equal to
        // the whole name, which leaves the second span empty.
        val appNameParts =
            appName.toString().split("M".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        appName.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(requireContext(), R.color.colorPrimary)
            ), 0, appNameParts[0].length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        appName.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(requireContext(), R.color.colorAccentNew)
            ), appNameParts[0].length,
            appName.toString().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // A transparent highlight colour keeps any touch highlight from showing over the coloured
        // name.
        binding.tvAppName.let {
            it.movementMethod = LinkMovementMethod.getInstance()
            it.highlightColor = Color.TRANSPARENT
            it.text = appName
        }
    }

    /**
     * In a normal teardown this runs after onStop, so releaseBindings runs a second time; it then
     * only repeats the release calls and nulls fields that are already null.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Asks the host activity to trim memory at the UI_HIDDEN level as this fragment goes away.
        activity?.let {
            it.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
        }
        // Closes the connection opened in onCreateView; the helper made inside update for saving
        // login details is closed there on its own.
        dbHelper?.closeDB()
        releaseBindings()
        System.gc()
    }

    override fun onStop() {
        super.onStop()
        releaseBindings()
    }

    /**
     * Passes the activity background, the eye image, both input wrappers, the eye toggle and the
     * login button to the CommonUtilities release helpers, then drops the cached transaction
     * objects. Any exception is logged rather than thrown, so onStop and onDestroy never fail
     * here.
     */
    private fun releaseBindings() {
        try {
            CommonUtilities.getInstance().releaseBgMemory(requireActivity())
            CommonUtilities.getInstance().releaseImgViewMemory(binding.imgEyeLogin)
            CommonUtilities.getInstance().releaseViewMemory(binding.tilName)
            CommonUtilities.getInstance().releaseViewMemory(binding.tilPassword)
            CommonUtilities.getInstance().releaseViewMemory(binding.passwordViewHide)
            CommonUtilities.getInstance().releaseViewMemory(binding.btnLoginFromLoginLayout)
            fragmentManager = null
            fragmentTransaction = null
        } catch (ex: Exception) {
            ExceptionTrack.getInstance().TrackLog(ex)
        }
    }

    /**
     * Colours the text before the first splitApp in forgot_yellow_color and everything from there
     * to the end in forgot_red_color. For example, "FooBar" split on "Bar" gives ["Foo", ""], so
     * yellow covers 0..3 and red covers 3..6. When splitApp is absent, the first part is the whole
     * name and the red span is empty.
     */
    private fun getSpannableString(appName: String, splitApp: String): Spannable {
        val appNameSplitted = appName.split(splitApp)
        val spannableString = SpannableString(appName).apply {
            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.forgot_yellow_color
                    )
                ), 0, appNameSplitted[0].length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(requireContext(), R.color.forgot_red_color)
                ), appNameSplitted[0].length,
                appName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }

    /**
     * Does nothing when no view in the activity has focus, since the keyboard is hidden through
     * the focused view's window token.
     */
    private fun hideKeyboard() {
        val view = activity?.currentFocus
        if (view != null) {
            val imm =
                activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)

        }
    }

    /**
     * Replaces what is in the R.id.loginfragment container with path and records the transaction
     * on the back stack, so Back returns to this login screen. Does nothing while the fragment is
     * detached.
     */
    private fun showFragment(path: Fragment) {
        if (activity != null) {
            fragmentManager = requireActivity().supportFragmentManager
            fragmentTransaction = fragmentManager!!.beginTransaction()
            fragmentTransaction!!.addToBackStack(null)
            fragmentTransaction!!.replace(R.id.loginfragment, path, null)
            fragmentTransaction!!.commit()
        }
    }

    /**
     * Reached from the login button click sent through update and from the keyboard's Done key.
     * The outcome is not returned here: a valid attempt starts an async fetch, and its result
     * arrives later in update.
     */
    private fun attemptLogin() {
        try {
            // The login event is sent on every attempt, before the network and field checks, so
            // offline and empty-field attempts are counted too.
            FirebaseAnalyticsOperation.getFireBaseInstance().sendAnalyticsEvent(
                resources.getString(R.string.category_login),
                resources.getString(R.string.action_login),
                resources.getString(R.string.action_login)
            )
            // When offline, the method only shows the network toast; no validation or fetch runs.
            if (CommonUtilities.getInstance().isNetAvailable(activity)) {

                dbHelper?.delete(true)
                // The keyboard is hidden before any field error is set, so the error text is not
                // covered.
                hideKeyboard()

                // The user name is checked before the password, so only one error shows at a time.
                // For example, user "abc" with an empty password fails the second check, and an
                // empty user name wins even when the password is also empty.
                if (binding.etUserName.text.toString().isEmpty()) {
                    CommonUtilities.getInstance().setError(
                        binding.tilName, binding.etUserName,
                        requireContext().resources.getString(R.string.emptyemailid),
                        requireContext()
                    )
                    binding.etUserName.requestFocus()
                    // Each failed check is also reported to the tracking API, with the matching
                    // error message in the eighth argument.
                    CommonServiceCodes.getInstance().callLoginTrackAPI(
                        resources.getString(R.string.APPRegistrationPage1),
                        resources.getString(R.string.LoginPage),
                        resources.getString(R.string.Home),
                        "",
                        "",
                        "",
                        "",
                        requireContext().resources.getString(R.string.emptyemailid), ""
                    )
                    return
                } else if (binding.etPassword.getText().toString().isEmpty()) {
                    CommonUtilities.getInstance().setError(
                        binding.tilPassword,
                        binding.etPassword,
                        requireContext().resources.getString(R.string.emptypassword),
                        requireContext()
                    )
                    // Reaching this branch means the user name is non-empty, so any error left on
                    // it from an earlier attempt is cleared.
                    CommonUtilities.getInstance()
                        .removeError(binding.tilName, binding.etUserName, requireContext())
                    binding.etPassword.requestFocus()
                    CommonServiceCodes.getInstance().callLoginTrackAPI(
                        resources.getString(R.string.APPRegistrationPage1),
                        resources.getString(R.string.LoginPage),
                        resources.getString(R.string.Home),
                        "",
                        "",
                        "",
                        "",
                        requireContext().resources.getString(R.string.emptypassword), ""
                    )
                    return
                } else {
                    if (CommonUtilities.getInstance().isNetAvailable(activity)) {
                        CommonUtilities.getInstance()
                            .removeError(binding.tilName, binding.etUserName, requireContext())
                        CommonUtilities.getInstance()
                            .removeError(binding.tilPassword, binding.etPassword, requireContext())
                        // The progress dialog stays up until update cancels it, which happens
                        // first thing on any callback from the view model.
                        CommonUtilities.getInstance().showProgressDialog(
                            activity,
                            requireContext().resources.getString(R.string.access_profile)
                        )
                        // The raw field text is passed as typed; the reply comes back as a
                        // LoginModel, or an ErrorHandler, through update.
                        viewModel.fetchLoginDetails(
                            binding.etUserName.text.toString(),
                            binding.etPassword.text.toString()
                        )
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(
                            requireContext().resources!!.getString(R.string.network_msg),
                            requireContext()
                        )
                    }
                }
            } else {
                CommonUtilities.getInstance().displayToastMessage(
                    requireContext().resources!!.getString(R.string.network_msg), requireContext()
                )
            }

        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }

    }

    /**
     * Handles every callback from the view model and decides what to do by the runtime type of
     * arg. A null arg does nothing beyond cancelling the dialog.
     */
    override fun update(observable: Observable?, arg: Any?) {
        try {
            // Runs before the type checks, so error, click and result callbacks all close the
            // dialog opened by attemptLogin.
            CommonUtilities.getInstance().cancelProgressDialog(activity)
            if (arg != null) {
                if (arg is ErrorHandler) {
                    // The error is either a ready message String shown as is, or anything else,
                    // which is cast to Int and used as a string resource id.
                    val errorCode = arg.error
                    if (errorCode is String) {
                        CommonUtilities.getInstance()
                            .displayToastMessage(errorCode as String, context)
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(
                            context?.resources?.getString((errorCode as Int)),
                            context
                        )
                    }
                    return
                } else if (arg is View) {
                    // Clicks from the layout arrive as the View itself and are handled by id; an
                    // id not listed here does nothing.
                    when ((arg as View).id) {
                        (R.id.tv_forgot) -> {
                            try {
                                if (CommonUtilities.getInstance().isNetAvailable(activity)) {
                                    dbHelper?.delete(false)
                                    // The forgot-password click is reported to the tracking API
                                    // with the ForgotPassword label and all other fields empty.
                                    CommonServiceCodes.getInstance().callLoginTrackAPI(
                                        resources.getString(R.string.APPRegistrationPage1),
                                        resources.getString(R.string.LoginPage),
                                        resources.getString(R.string.ForgotPassword),
                                        "",
                                        "",
                                        "",
                                        "",
                                        "",
                                        ""
                                    )
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(
                                        context,
                                        getString(R.string.LoginPage),
                                        getString(R.string.ForgotPassword),
                                        getString(R.string.action_click),
                                        1
                                    )

                                    // ForgotPasswordFragment replaces this screen through
                                    // showFragment, so Back returns to login, and the action bar
                                    // title is switched to match it.
                                    showFragment(ForgotPasswordFragment())
                                    FirebaseAnalyticsOperation.getFireBaseInstance()
                                        .sendAnalyticsEvent(
                                            resources.getString(R.string.category_login),
                                            resources.getString(R.string.action_forgotpassword),
                                            resources.getString(R.string.action_forgotpassword)
                                        )
                                    (activity as LoginMainActivity).supportActionBar
                                        ?.title = getString(R.string.forgot_password_title)


                                } else {
                                    // When offline, the user stays on the login screen and only
                                    // sees the network toast.
                                    CommonUtilities.getInstance().displayToastMessage(
                                        requireContext().resources!!.getString(R.string.network_msg),
                                        requireContext()
                                    )
                                }
                            } catch (ex: Exception) {
                                ExceptionTrack.getInstance().TrackLog(ex)
                            }

                        }
                        R.id.tv_new_registration -> {
                            if (CommonUtilities.getInstance().isNetAvailable(activity)) {
                                // The referrer values are set before the registration activity
                                // starts.
                                Constants.trkReferrer =
                                    resources.getString(R.string.LoginPage)
                                Constants.referrerpage = "LoginPage"
                                // Starts a named page-load timer in milliseconds under the
                                // Register category and the first registration page label.
                                TimeElapseUtils.getInstance(context).trackStart(
                                    getString(R.string.name_page_load),
                                    TimeElapseUtils.TimeTrack(
                                        TimeUnit.MILLISECONDS,
                                        getString(R.string.category_Register),
                                        getString(R.string.name_page_load),
                                        getString(R.string.label_Register_page_1)
                                    )
                                )

                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(
                                    context,
                                    requireContext().resources.getString(R.string.login),
                                    requireContext().resources.getString(R.string.action_click),
                                    requireContext().resources.getString(R.string.label_Register_Free),
                                    1
                                )


                                // The shared scroll position is reset to 0 before the registration
                                // activity starts.
                                Constants.scrollPosition = 0

                                startActivity(
                                    Intent(
                                        activity,
                                        Registration_FirstPage_Home_FragmentActivity::class.java
                                    )
                                )
                                FirebaseAnalyticsOperation.getFireBaseInstance()
                                    .sendAnalyticsEvent(
                                        resources.getString(R.string.category_login),
                                        resources.getString(R.string.action_regfree),
                                        resources.getString(R.string.action_regfree)
                                    )
                                // The host activity is finished after the registration activity
                                // starts, so the login screen is not left beneath it.
                                activity?.finish()
                            } else {
                                CommonUtilities.getInstance().displayToastMessage(
                                    requireContext().resources!!.getString(R.string.network_msg),
                                    requireContext()
                                )
                            }
                        }

                        R.id.login_btn_from_login_layout -> attemptLogin()

                        // Unlike the other navigation clicks, the OTP path has no network check
                        // and does not finish the activity, so Back from it returns to this login
                        // screen.
                        R.id.tv_otp -> {
                            Constants.trkReferrer = resources.getString(R.string.LoginPage)
                            startActivity(Intent(activity, LoginViaOTP::class.java))
                            FirebaseAnalyticsOperation.getFireBaseInstance().sendAnalyticsEvent(
                                resources.getString(R.string.category_login),
                                resources.getString(R.string.action_viaotp),
                                resources.getString(R.string.action_viaotp)
                            )
                        }

                        // Both branches send the same analytics event; only the transformation
                        // method, the flag and the eye icon differ.
                        R.id.password_view_hide -> {
                            if (!passwordVisible){
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, requireContext().resources.getString(R.string.category_Login),
                                    requireContext().resources.getString(R.string.action_click),
                                    requireContext().resources.getString(R.string.label_Password_eye), 1L)

                                binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                                passwordVisible = true
                                binding.imgEyeLogin.setImageResource(R.drawable.eye_active)
                            }
                            else {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, requireContext().resources.getString(R.string.category_Login),
                                    requireContext().resources.getString(R.string.action_click),
                                    requireContext().resources.getString(R.string.label_Password_eye), 1L)

                                binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance())
                                passwordVisible = false
                                binding.imgEyeLogin.setImageResource(R.drawable.eye)
                            }
                        }
                    }
                } else if (arg is LoginModel) {
                    // The server reply for a fetch started in attemptLogin.
                    val loginModel = arg as LoginModel

                    // This is a separate helper from dbHelper, opened only to save the reply and
                    // closed a few lines below.
                    val dataBaseHelper =
                        DatabaseConnectionHelper(activity)

                    val database = dataBaseHelper.writableDatabase
                    // Counts the rows already saved so that at most one login is kept.
                    val persons = database.rawQuery("SELECT COUNT(*) FROM Login_Details", null)
                    // Inserts only when the response code is "200" and the table is empty. For
                    // example, a count of 0 saves MATRIID, COMMUNITYID and the password of the
                    // first ACCOUNTDETAIL entry, while a count of 1 keeps the existing row.
                    if (loginModel.RESPONSECODE == "200" && persons.moveToFirst() && persons.getInt(0) == 0) {

                        database.execSQL(
                            "insert into Login_Details(Matriid,Password,Community_Id)values(?,?,?)",
                            arrayOf<Any?>(
                                loginModel.MATRIID,
                                loginModel.ACCOUNTDETAILS.ACCOUNTDETAIL[0].PASSWORD,
                                loginModel.COMMUNITYID
                            )
                        )
                    }
                    // The cursor and helper are closed whether or not the insert ran.
                    persons.close()
                    dataBaseHelper.close()

                    val errorCode = loginModel.RESPONSECODE
                    val errorMessage: String

                    // The response code is turned into a readable message, which
                    // checkNormalLoginValidity uses to return the flag that decides the branches
                    // below.
                    errorMessage = ErrorMessages.getErrorMessage(
                        errorCode,
                        requireActivity()
                    )

                    // Checking Failure release or not
                    val loginFlag =
                        CommonServiceCodes.getInstance().checkNormalLoginValidity(
                            activity,
                            errorMessage,
                            0, loginModel
                        )

                    //checking Got Married Profile
                    if (loginFlag == 8) {
                        // Flag 8 is checked before the upgrade popups, so it wins even when an
                        // update is also flagged; it shows the got_married toast and sends the
                        // user back to the login screen.
                        CommonUtilities.getInstance()
                            .displayToastMessage(
                                resources.getString(R.string.got_married),
                                activity
                            )
                        CommonUtilities.getInstance().launchLoginScreen(activity)
                        return
                    } else if (loginModel.DVMAPPUPDATE != null
                        && loginModel.DVMAPPUPDATE.equals("1", true)
                    ) {
                        // A DVMAPPUPDATE of "1", compared without regard to case, shows the
                        // upgrade popup and stops here.
                        CommonUtilities.getInstance().showDvmUpgradePopup(activity)
                        return
                    }
                    //Checking force update
                    else if (loginModel.APPFORCEUPGRADE != null && loginModel.APPFORCEUPGRADE.length > 0
                        && loginModel.APPFORCEUPGRADE.split("~")[0].equals("1", true)
                    ) {
                        // Only the first "~" field is tested. For example, "1~x" shows the
                        // force-update popup with the full string, while "0~x" falls through to
                        // the flag checks.
                        CommonUtilities.getInstance()
                            .showForceUpdatePopup(activity, loginModel.APPFORCEUPGRADE)
                        return
                    }
                    //Checking Invalid Login release
                    if (loginFlag == 1) {
                        // Flag 1 shows the message derived from the response code and ends the
                        // handling.
                        CommonUtilities.getInstance()
                            .displayToastMessage(errorMessage, context)
                        return
                    } else {
                        // A "Single" account also needs an attached activity, while "Multiple"
                        // does not; any other ACCOUNTTYPE leads to no action.
                        if (activity != null && loginModel.ACCOUNTTYPE.equals(
                                "Single",
                                true
                            )
                        ) {
                            // The back stack size is read before the fields are cleared and the
                            // activity is finished, and the pop loop below uses this value.
                            val count =
                                requireActivity().supportFragmentManager.backStackEntryCount
                            when (loginFlag) {
                                2, 3, 4 -> {
                                    // Flags 2, 3 and 4 continue the login: both fields are cleared
                                    // so the entered credentials are not left on screen.
                                    binding.etUserName.setText(
                                        Editable.Factory.getInstance().newEditable("")
                                    )
                                    binding.etPassword.setText(
                                        Editable.Factory.getInstance().newEditable("")
                                    )
                                    // releaseBindings may have set fragmentManager to null, and
                                    // the pop loop below needs it again.
                                    if (fragmentManager == null && isAdded) {
                                        fragmentManager = requireActivity().supportFragmentManager
                                    }
                                    // Only flag 4 in non-global builds adds the
                                    // mobile-not-verified toast; the login still goes ahead.
                                    if (!CommonUtilities.isGlobalMatrimony() && loginFlag == 4) {
                                        CommonUtilities.getInstance().displayToastMessage(
                                            context?.resources?.getString(R.string.mobile_number_not_verified),
                                            context
                                        )
                                    }

                                    if (loginModel.PAYMENTDASHBANNER != null) {
                                        Constants.PAYMENTDASHBANNER =
                                            loginModel.PAYMENTDASHBANNER
                                    }

                                    // Count the logins of this member
                                    try {
                                        // Builds a per-member key, for example "X1" gives
                                        // "X1LoginCount". When Splash.x already contains the key,
                                        // the value read from it plus one is passed to Splash.y,
                                        // so 3 becomes 4; otherwise 1 is passed. Any exception is
                                        // only printed, so the login goes on.
                                        if (Constants.MATRIID != null && !Constants.MATRIID.isEmpty()) {
                                            Constants.LOGIN_COUNT =
                                                Constants.MATRIID + "LoginCount"
                                            if (Splash.x!!.contains(Constants.LOGIN_COUNT)) {
                                                val count =
                                                    Splash.x!!.getInt(Constants.LOGIN_COUNT, 0)
                                                Splash.y!!.putInt(
                                                    Constants.LOGIN_COUNT,
                                                    count + 1
                                                )
                                            } else {
                                                Splash.y!!.putInt(Constants.LOGIN_COUNT, 1)
                                            }
                                            Splash.y!!.commit()
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    // Called with the full reply before the activity is finished.
                                    CommonServiceCodes.getInstance().callHomeMobileVerify(
                                        context,
                                        loginModel
                                    )
                                    activity?.finish()
                                    // For each index below the count read earlier, the entry
                                    // currently at that index is popped inclusively.
                                    if (count > 0) {
                                        for (i in 0 until count) {
                                            fragmentManager?.popBackStack(
                                                requireActivity().supportFragmentManager.getBackStackEntryAt(
                                                    i
                                                ).id,
                                                FragmentManager.POP_BACK_STACK_INCLUSIVE
                                            )
                                        }
                                    }

                                }

                                // Flag 6 shows the got_married toast but, unlike flag 8, does not
                                // go back to the login screen.
                                6 -> {
                                    CommonUtilities.getInstance().displayToastMessage(
                                        context?.resources?.getString(R.string.got_married),
                                        context
                                    )
                                }
                                // Flag 5 shows the suspended message and leaves the user on this
                                // screen.
                                5 -> {
                                    CommonUtilities.getInstance().displayToastMessage(
                                        context?.resources?.getString(R.string.login_suspended),
                                        context
                                    )
                                }
                                else -> {
                                    //  Display Error Message
                                    CommonUtilities.getInstance().displayToastMessage(
                                        context?.resources?.getString(R.string.login_failure),
                                        context
                                    )
                                }
                            }

                        } else if (loginModel.ACCOUNTTYPE.equals(
                                "Multiple",
                                true
                            )
                        ) {
                            try {

                                // The whole reply is passed as a Parcelable under
                                // "multiuserlogindetails"; nothing happens when ACCOUNTDETAILS is
                                // null.
                                val extras = Bundle()
                                if (loginModel.ACCOUNTDETAILS != null) {
                                    extras.putParcelable(
                                        "multiuserlogindetails",
                                        loginModel
                                    )
                                    val multiUserFragment = MultipleUserFragment()
                                    multiUserFragment.arguments = extras
                                    // The multiple-account chooser replaces this screen through
                                    // showFragment, so Back returns to login, and the action bar
                                    // title is switched to match it.
                                    showFragment(multiUserFragment)
                                    (activity as LoginMainActivity).supportActionBar
                                        ?.title = getString(R.string.multiple_title)
                                }

                            } catch (ex: Exception) {
                                ExceptionTrack.getInstance().TrackLog(ex)
                            }

                        }
                    }

                }

            }
        } catch (ex: Exception) {
            // Any failure while handling a callback is logged, and the screen stays as it was
            // apart from the dismissed dialog.
            ExceptionTrack.getInstance().TrackLog(ex)
        }
    }
}
