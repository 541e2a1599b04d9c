/*
 * Runs a screen for reporting abuse against a profile whose plain and masked ids come in through
 * the intent. onCreate binds the layout to a ReportAbuseViewModel, registers this activity as its
 * java.util.Observer and asks for prefill details. Every answer from the view model comes back
 * through update, which branches on the argument: a View for retry or dialing, 20030 for the
 * prefill reply, 20031 for the submit reply, and ProgressHandler or ErrorHandler for progress and
 * failures. The binding, drawer, abuse type and abuse type list live in the companion object, so
 * they are shared by every instance, and onCreate must run before the companion functions touch
 * them.
 */
package com.brinora.view.reportabuse

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentManager
import app.binding.DialogViewIds
import app.core.databinding.ReportAbuseBinding
import app.parse.ListParser
import app.reportabuse.menu.CommonRightMenuFragment
import androidx.lifecycle.LifecycleObserver
import com.brinora.data.api.RetrofitConnect
import com.brinora.data.model.RefineSearchCheckBox_ModelClass
import com.brinora.ui.activities.BaseScreenActivity
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ErrorHandler
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.GAAnalyticsOperations
import com.brinora.utils.ProgressHandler
import com.brinora.viewmodel.reportabuse.ReportAbuseViewModel
import com.nepalimatrimony.R
import java.util.Observable
import java.util.Observer
import org.json.JSONObject

class ReportAbuse : BaseScreenActivity(), Observer, LifecycleObserver {
    private lateinit var progressDialog: ProgressDialog
    /**
     * The unmasked id, sent in both the prefill and the submit request; maskedMatriid is only
     * shown on screen.
     */
    var matriid: String = ""
    var maskedMatriid: String = ""
    /**
     * Built with the activity. onCreate then registers this activity as its observer and adds it
     * to the activity lifecycle.
     */
    var viewModel = ReportAbuseViewModel()

    companion object {
        // Companion fields are static, so opening a second ReportAbuse replaces drawerLayout and
        // binding for every caller.
        lateinit var drawerLayout: DrawerLayout
        // Sent as the third value of the submit request and checked during comment validation. It
        // starts empty and this class never resets it, so it keeps whatever value was last stored.
        var abuseType :String =""
        @SuppressLint("StaticFieldLeak")
        lateinit var binding: ReportAbuseBinding
        // Replaced with the parsed list each time a prefill reply with code 200 arrives.
        var abuseTypeList = ArrayList<RefineSearchCheckBox_ModelClass>()

        /**--------------------- User Click Actions ------------------------*/
        fun submitAbuseReport(reportAbüseActivity: ReportAbuse, view: View) {
            if (CommonUtilities.getInstance().isNetAvailable(reportAbüseActivity)) {
                try {
                    // Validation reads the visible text of edtReportAbuse, not abuseType, so an
                    // empty picker field stops submission with an error on the abuse type.
                    if (binding.edtReportAbuse.text.toString().trim().length == 0) {
                        binding.commentInputLayout.error = ""
                        binding.abuseTypeInputLayout.error = "Please select Abuse type"
                        return
                    } else if ((binding.edtComment.text.toString().trim().length == 0) && !abuseType.equals(
                            "",
                            ignoreCase = true
                        )
                    ) {
                        // A comment is needed only when the picked type reads "Others" in any
                        // case, abuseType is non-empty and the trimmed comment is blank. For
                        // example, "Others" with the comment "   " is rejected, while "Spam" with
                        // a blank comment goes through.
                        if (binding.edtReportAbuse.text.toString().equals("Others", ignoreCase = true)) {
                            binding.commentInputLayout.error = "Comments required"
                            binding.abuseTypeInputLayout.error = ""
                            return
                        }
                    }
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(
                        reportAbüseActivity,
                        reportAbüseActivity.resources.getString(R.string.category_Report_Abuse),
                        reportAbüseActivity.resources.getString(R.string.action_click),
                        reportAbüseActivity.resources.getString(R.string.label_Post_Abuse),
                        1
                    )
                    var comment: String = binding.edtComment.text.trim().toString()
                    try {
                        // Values go in this order: the key constant, the profile id, the abuse
                        // type, then the trimmed comment.
                        var mReportAbuse: ArrayList<String> = ArrayList<String>()
                        mReportAbuse.add(Constants.MATRIID)
                        mReportAbuse.add(reportAbüseActivity.matriid)
                        mReportAbuse.add(abuseType)
                        mReportAbuse.add(comment)
                        reportAbüseActivity.viewModel.submitReportAbuse(mReportAbuse)
                    } catch (e: Exception) {
                        ExceptionTrack.getInstance().TrackLog(e)
                    }
                } catch (e: Exception) {
                    ExceptionTrack.getInstance().TrackLog(e)
                }

            } else {
                CommonUtilities.getInstance()
                    .displayToastMessage(
                        reportAbüseActivity.resources.getString(R.string.network_msg),
                        reportAbüseActivity
                    )
            }


        }

        // Opens the right drawer and shows a fresh CommonRightMenuFragment with an empty bundle in
        // flReportAbuse. The back stack is emptied first, so repeated taps leave at most one entry
        // instead of stacking fragments.
        fun showAbuseTypeFragment(reportAbüseActivity: ReportAbuse, view: View?) {
            try {
                val b = Bundle()
                // The drawer is locked closed, which stops swipes but still lets this call open
                // it.
                drawerLayout.openDrawer(binding.rightMenuLayout, true)
                val fm = reportAbüseActivity.supportFragmentManager
                val ft = fm.beginTransaction()
                reportAbüseActivity.supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

                val filterFragment = CommonRightMenuFragment()
                filterFragment.setArguments(b)
                ft.replace(R.id.flReportAbuse, filterFragment, null)
                ft.addToBackStack(null)
                ft.commit()
            } catch (e: Exception) {
                ExceptionTrack.getInstance().TrackLog(e)
            }
        }


    }

    /**
     * Back closes an open drawer first and only finishes the activity when the drawer is already
     * closed.
     */
    override fun onBackPressed() {
        if (drawerLayout!!.isDrawerOpen(binding.rightMenuLayout)) {
            drawerLayout!!.closeDrawer(binding.rightMenuLayout, true)
        } else {
            finish()
        }
    }

    /***--------------------------------------------Oncreate---------------------------------------------------***/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Must be assigned before any companion function or update reads the shared binding.
            binding =  DataBindingUtil.setContentView(this, R.layout.report_abuse)
            binding.setViewModel(viewModel)
            viewModel.addObserver(this)
            lifecycle.addObserver(viewModel)
            setSupportActionBar(binding.toolbarLayout.findViewById(DialogViewIds.toolbar))
            supportActionBar!!.apply {
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
                setTitle(resources.getString(R.string.report_abuse))
            }
            drawerLayout = findViewById(R.id.activity_report_abuse)

            /**--------------Intent values----------------------------*/
            matriid = intent.getStringExtra("Matriid")!!
            // Both extras are required. A missing one throws at !!, and the outer catch then skips
            // the rest of setup, so no listeners are set and no fetch is made.
            maskedMatriid = intent.getStringExtra("maskedMatriid")!!

            /**--------------- set matri id----------------------------*/
            binding.matriIdText.setText(maskedMatriid)

            // Locked closed so the drawer can't be swiped open; only showAbuseTypeFragment opens
            // it.
            drawerLayout!!.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, binding.rightMenuLayout)

            binding.submitButton.setOnClickListener {


                submitAbuseReport(this, it)


            }
            binding.edtReportAbuse.setOnClickListener {
                showAbuseTypeFragment(this, it)
            }

            // Not focusable, so a tap opens the picker instead of the keyboard.
            binding.edtReportAbuse.setFocusable(false)

            binding.timeoutLayout.findViewById<View>(DialogViewIds.connection_timeout_id).setVisibility(View.GONE)
            // The content stays hidden until a successful prefill reply makes it visible.
            binding.contentLayout.setVisibility(View.INVISIBLE)

            // A non-cancelable, indeterminate dialog, shown and hidden by ProgressHandler
            // notifications. update uses it, so it must exist before any notification arrives.
            progressDialog = ProgressDialog(this)
            progressDialog.setCancelable(false)
            progressDialog.setIndeterminate(true)

            if (CommonUtilities.isGlobalMatrimony()) {
                viewModel.reasonText.set("reportabuse@support.example")
            }
            // Without a network the timeout view is shown. update handles that view's notification
            // by trying the fetch again.
            if (CommonUtilities.getInstance().isNetAvailable(this)) {
                fetchReportAbuseDetails()
            } else {
                CommonUtilities.getInstance().displayToastMessage(resources.getString(R.string.network_msg), this)
                binding.timeoutLayout.findViewById<View>(DialogViewIds.connection_timeout_id).setVisibility(View.VISIBLE)
                binding.progressLayout.setVisibility(View.INVISIBLE)
                binding.contentLayout.setVisibility(View.INVISIBLE)
            }
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }



    /**-----------------------Service Call-------------------------------- */
    fun fetchReportAbuseDetails() {
        try {
            // The prefill request holds only the key constant and the profile id. Its reply comes
            // back through update as 20030.
            var mReportAbuse: ArrayList<String> = ArrayList<String>()
            mReportAbuse.add(Constants.MATRIID)
            mReportAbuse.add(matriid)
            viewModel.prefillReportAbuse(mReportAbuse)
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }

    /**
     * arg is compared with 20030 and 20031 by boxed equality, so only Int values equal to those
     * codes match.
     */
    override fun update(observable: Observable?, arg: Any?) {

        if (arg is View) {
            when (arg.id) {
                // Retry hides the timeout view and fetches again, or shows it again with a toast
                // if there is still no network.
                R.id.connection_timeout_id -> {
                    binding.timeoutLayout.findViewById<View>(DialogViewIds.connection_timeout_id).setVisibility(View.GONE)
                    binding.contentLayout.setVisibility(View.INVISIBLE)

                    if (CommonUtilities.getInstance().isNetAvailable(this)) {
                        fetchReportAbuseDetails()
                    } else {
                        binding.timeoutLayout.findViewById<View>(DialogViewIds.connection_timeout_id)
                            .setVisibility(View.VISIBLE)
                        binding.contentLayout.setVisibility(View.INVISIBLE)
                        CommonUtilities.getInstance()
                            .displayToastMessage(resources.getString(R.string.network_msg), this)
                    }
                }
                R.id.tvAbusePhone -> {
                    // ACTION_DIAL only opens the dialer with the number filled in; it does not
                    // place the call.
                    var callIntent: Intent = Intent(Intent.ACTION_DIAL)
                    callIntent.setData(Uri.parse("tel:" + viewModel.reportAbuseModel.PHONENUMBER))
                    startActivity(callIntent)
                }
            }
        } else if (arg == 20030) {
            try {

                // The response code is compared as the string "200".
                if (viewModel.reportAbuseModel.RESPONSECODE.equals("200", ignoreCase = true)) {
                    // The model is turned into JSON with Gson and then into a JSONObject, so
                    // ListParser can pull out the list for code 20030. A failed parse or cast
                    // falls into the catch, which shows the timeout state.
                    var token: String = RetrofitConnect.getInstance().gsonMapper().toJson(viewModel.reportAbuseModel)
                    var jsonObj = JSONObject(token)
                    var listParser: ListParser = ListParser(this)
                    abuseTypeList = listParser.parseList(20030, jsonObj) as java.util.ArrayList<RefineSearchCheckBox_ModelClass>
                    binding.emailText.setText(viewModel.reportAbuseModel.EMAILADDRESS)
                    binding.phoneText.setText(viewModel.reportAbuseModel.PHONENUMBER)
                    binding.contentLayout.setVisibility(View.VISIBLE)
                    binding.timeoutLayout.findViewById<View>(DialogViewIds.connection_timeout_id).setVisibility(View.INVISIBLE)
                    binding.progressLayout.setVisibility(View.INVISIBLE)
                } else {
                    // Any code other than 200 shows the timeout view instead of the form.
                    binding.contentLayout.setVisibility(View.INVISIBLE)
                    binding.timeoutLayout.findViewById<View>(DialogViewIds.connection_timeout_id).setVisibility(View.VISIBLE)
                    binding.progressLayout.setVisibility(View.GONE)

                }
            } catch (e: Exception) {
                binding.contentLayout.setVisibility(View.INVISIBLE)
                binding.timeoutLayout.findViewById<View>(DialogViewIds.connection_timeout_id).setVisibility(View.VISIBLE)
                binding.progressLayout.setVisibility(View.INVISIBLE)
            }

        } else if (arg == 20031) {
            try {
                // On success a long toast is shown and the screen closes; otherwise the server's
                // ERRORDESC is shown as a toast and the form stays open.
                if (viewModel.reportAbuseModel.RESPONSECODE.equals("200", ignoreCase = true)) {
                    CommonUtilities.getInstance()
                        .displayToastMessageLong(resources.getString(R.string.report_abuse_toast), this)
                    finish()
                } else {
                    CommonUtilities.getInstance().displayToastMessage(viewModel.reportAbuseModel.ERRORDESC, this)
                }
            } catch (e: Exception) {

            }
        }
        else if (arg is ProgressHandler) {
            // showHide true shows the dialog with a fixed message; false dismisses and cancels it.
            if (arg.showHide) {
                progressDialog.setMessage("Processing...")
                progressDialog.show()
            } else {
                progressDialog.dismiss()
                progressDialog.cancel()
            }
        } else if (arg is ErrorHandler) {

            // Every ErrorHandler notification is handled the same way, whichever request failed,
            // so a failed submit also hides the filled form behind the timeout view.
            CommonUtilities.getInstance().displayToastMessageLong(resources.getString(R.string.network_msg), this)
            progressDialog.dismiss()
            progressDialog.cancel()

            binding.contentLayout.setVisibility(View.INVISIBLE)
            binding.timeoutLayout.findViewById<View>(DialogViewIds.connection_timeout_id).setVisibility(View.VISIBLE)
            binding.progressLayout.setVisibility(View.INVISIBLE)
        }
    }
}
