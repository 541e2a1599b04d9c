/*
 * Builds a dialog that offers to call a member using numbers passed in the arguments. onAttach
 * stores the context, and onCreateDialog builds everything in one pass. It prefixes both numbers
 * with "+", fills the view model's texts, inflates the binding, subscribes to the view model, and
 * turns the end of the report text into a link. The two number rows toggle useSecondaryNumber, and
 * update reads that flag to choose which number to dial when the call button is published, or
 * dismisses on cancel. Both cancelling and creating the dialog clear
 * ViewProfileFragment.isRequestInProgress.
 */
package app.phonecall.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.TextPaint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleObserver
import app.databinding.PhoneMakecallPopupBinding
import app.viewprofile.ViewProfileFragment
import com.brinora.utils.CommonUtilities
import com.brinora.view.reportabuse.PhonecallReportAbuse
import com.brinora.viewmodel.phonecall.PhoneCallViewModel
import com.nepalimatrimony.R
import java.util.Observable
import java.util.Observer

class PhoneCallDialogFragment : DialogFragment(), Observer, LifecycleObserver
{
    // Assigned in onAttach, which the fragment lifecycle runs before onCreateDialog reads it.
    private lateinit var mContext: Context
    // false means the primary number; only the two select methods change it, and update reads it
    // when dialling.
    private var useSecondaryNumber = false
    private var primaryNumber = ""
    // Stays empty when the argument is absent, and the secondary row is then left unshown.
    private var secondaryNumber = ""
    internal var viewModel = PhoneCallViewModel()
    lateinit var phoneMakecallPopupBinding : PhoneMakecallPopupBinding

    override fun onAttach(context: Context)
    {
        super.onAttach(context)
        mContext = context
    }

    override fun onCancel(dialog: DialogInterface)
    {
        super.onCancel(dialog)
        // Clears the shared in-progress flag whenever the dialog is cancelled.
        if (ViewProfileFragment.isRequestInProgress)
        {
            ViewProfileFragment.isRequestInProgress = false
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
    {
        val dialog = Dialog(mContext)
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

            // Arguments are required; without them the throw is caught below and a dialog without
            // content is returned.
            val callres = arguments!!
            // Initial texts, replaced by the formatted values further down.
            viewModel.numberParentDialog.set(" Mobile :")
            viewModel.numberPriaryDialog.set(" Mobile :")
            viewModel.numberContentDialog.set("Would you like to call Jordan ?")

            primaryNumber = callres.getString("contactNo", "")
            // The "" default keeps the value non-null; for example "12345" becomes "+12345", while
            // "+12345" is kept as it is.
            primaryNumber = if (primaryNumber.startsWith("+")) primaryNumber else ("+$primaryNumber")
            secondaryNumber = callres.getString("secondarycontactNo", "")
            if (secondaryNumber.isNotEmpty()) {
                secondaryNumber = if (secondaryNumber.startsWith("+")) secondaryNumber else ("+$secondaryNumber")
            }
            if (ViewProfileFragment.isRequestInProgress)
                ViewProfileFragment.isRequestInProgress = false

            // No parent is given, because the root becomes the dialog's content view later.
            phoneMakecallPopupBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phone_makecall_popup, null, false)
            phoneMakecallPopupBinding.setViewModel(viewModel);
            viewModel.addObserver(this)
            // Adding the view model to this fragment's lifecycle lets it receive the fragment's
            // lifecycle events.
            lifecycle.addObserver(viewModel);

            val reportContent = activity!!.getString(R.string.make_phone_number_report_content)
            val span = SpannableString(reportContent)
            val color = ContextCompat.getColor(mContext, R.color.vp_upgrade)
            // The last 10 characters of the text act as the report link
            span.setSpan(ForegroundColorSpan(color), reportContent.length - 10, reportContent.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Both spans cover the same range, so for a 40-character text characters 30 to 39 are
            // coloured and clickable; the text must have at least 10 characters.
            span.setSpan(ReportAbuseSpan(dialog, this, callres), reportContent.length - 10, reportContent.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // A ClickableSpan receives taps only when this movement method is set.
            phoneMakecallPopupBinding.reportText.setMovementMethod(LinkMovementMethod.getInstance())
            phoneMakecallPopupBinding.reportText.setText(span)


            CommonUtilities.getInstance().loadGlideImage(activity!!, callres.getString("photopath"), phoneMakecallPopupBinding.profileImage, R.drawable.no_image, R.drawable.no_image, 1, true, true)

            viewModel.numberPriaryDialog.set(String.format(getString(R.string.make_phone_call_primary), primaryNumber))
            viewModel.numberContentDialog.set(String.format(getString(R.string.make_phone_call_content), callres.getString("memberName")))

            // The secondary row appears only for a non-empty number, with the primary preselected
            // to match useSecondaryNumber being false.
            if (secondaryNumber.trim().isNotEmpty()) {
                phoneMakecallPopupBinding.primaryNumberText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.call_pref_select, 0)
                phoneMakecallPopupBinding.secondaryNumberText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.call_pref_deselect, 0)
                phoneMakecallPopupBinding.secondaryNumberText.visibility = View.VISIBLE
                viewModel.numberParentDialog.set(String.format(getString(R.string.make_phone_call_parent), secondaryNumber))
            }
            phoneMakecallPopupBinding.primaryNumberText.setOnClickListener { selectPrimaryNumber(it) }
            phoneMakecallPopupBinding.secondaryNumberText.setOnClickListener { selectSecondaryNumber(it) }
            dialog.setContentView(phoneMakecallPopupBinding.root)
            val window = dialog.window!!
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Copying the current attributes first keeps the other window settings and changes
            // only width and height.
            val layoutParams = WindowManager.LayoutParams().apply {
                copyFrom(dialog.window!!.attributes)
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            window.attributes = layoutParams

            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
        return dialog
    }

    // Acts only when switching away from the secondary number, so repeated taps change nothing.
    private fun selectPrimaryNumber(view: View)
    {
        if (useSecondaryNumber) {
            phoneMakecallPopupBinding.primaryNumberText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.call_pref_select, 0)
            phoneMakecallPopupBinding.secondaryNumberText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.call_pref_deselect, 0)
            useSecondaryNumber = false
        }
    }

    private fun selectSecondaryNumber(view: View)
    {
        if (!useSecondaryNumber) {
            phoneMakecallPopupBinding.primaryNumberText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.call_pref_deselect, 0)
            phoneMakecallPopupBinding.secondaryNumberText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.call_pref_select, 0)
            useSecondaryNumber = true
        }
    }

    // The view model passes the clicked View; ids other than the two buttons are ignored.
    override fun update(o: Observable?, arg: Any?) {
        if (arg is  View){
            when (arg.id) {
                R.id.tvBtnCallNow -> {
                    if (useSecondaryNumber) {
                        // Dials whichever "+"-prefixed number the rows last selected.
                        CommonUtilities.getInstance().callPhoneIntent(activity!!, secondaryNumber)
                    } else {
                        CommonUtilities.getInstance().callPhoneIntent(activity!!, primaryNumber)
                    }
                }
                R.id.tvBtnCancel -> {
                    dialog!!.dismiss()
                }
            }
        }

    }
    // Holds the dialog, the fragment and the arguments so that a tap can close the dialog and open
    // PhonecallReportAbuse with the "oppositematriid" argument.
    class ReportAbuseSpan(private val dialog: Dialog, private val fragment: PhoneCallDialogFragment, private val bundle: Bundle) : ClickableSpan() {

        override fun onClick(view: View) {
            dialog.dismiss()
            fragment.startActivity(Intent(fragment.activity, PhonecallReportAbuse::class.java).putExtra("oppositematriid",bundle.getString("oppositematriid")))
        }

        override fun updateDrawState(ds: TextPaint) {
            // Does not call super, so this span only turns off the underline and leaves the colour
            // to the ForegroundColorSpan on the same range.
            ds.isUnderlineText = false
        }
    }
}
