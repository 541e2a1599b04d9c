/*
 * Shows a star-rating dialog. A rating of four or less leads to a written-feedback form that is
 * posted to the server, and a higher rating leads to a prompt to rate on the Play Store. Button
 * clicks reach update() through an ActivityResponseObserver that this dialog observes, and
 * update() picks a branch by the clicked view's id. The current rating lives in a companion-object
 * field shared by every instance, and several paths reset it to zero. onCreateView must run before
 * showQuestions, onRatingChanged or update, because they all read mBinding.
 */
package app.rateus

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.RatingBar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding.RatingAlertBinding
import app.response.handlers.ActivityResponseObserver
import com.brinora.data.api.RetrofitConnect
import com.brinora.data.database.SharedPreferenceData
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.UrlGenerator
import com.brinora.utils.WebServiceUrlParameters
import com.nepalimatrimony.R
import java.util.Observable
import java.util.Observer

/**
 * feedbackType only chooses which question texts showQuestions puts in the header.
 */
class RateFeedbackDialog(val feedbackType: Int) : DialogFragment(), RatingBar.OnRatingBarChangeListener, Observer {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: RatingAlertBinding
    lateinit var rateFeedbackViewModel: ActivityResponseObserver
    /**
     * Holds the hosting activity from onCreateView; the btn_rate_submit branch reads it to compare
     * the button label.
     */
    var mContext: Context? = null

    /**
     * Fills the three header texts by type, and any unlisted type falls to the generic questions.
     * Types 2 and 4 share the same last line. Type 1 hides the last-content layout instead of
     * setting its text.
     */
    fun showQuestions(type: Int) {
        when (type) {
            9 -> {
                mBinding.tvRateTitle.setText(getString(R.string.rate_ei_profile_view_head))
                mBinding.tvRateContent.setText(getString(R.string.rate_ei_profile_view_content))
                mBinding.tvRateLastContent.setText(getString(R.string.rate_ei_profile_view_lastcont))
            }
            2 -> {
                mBinding.tvRateTitle.setText(getString(R.string.rate_ei_sent_head))
                mBinding.tvRateContent.setText(getString(R.string.rate_ei_received_content))
                mBinding.tvRateLastContent.setText(getString(R.string.rate_ei_received_lastcon))
            }
            4 -> {
                mBinding.tvRateTitle.setText(getString(R.string.rate_ei_accpet_sent_head))
                mBinding.tvRateContent.setText(getString(R.string.rate_ei_accpet_sent_content))
                mBinding.tvRateLastContent.setText(getString(R.string.rate_ei_received_lastcon))
            }
            3 -> {
                mBinding.tvRateTitle.setText(getString(R.string.rate_ei_acceptance_rec_head))
                mBinding.tvRateContent.setText(getString(R.string.rate_ei_received_content))
                mBinding.tvRateLastContent.setText(getString(R.string.rate_ei_acceptance_rec_lastcon))
            }

            10 -> {
                mBinding.tvRateTitle.setText(getString(R.string.rate_ei_profile_rec_head))
                mBinding.tvRateContent.setText(getString(R.string.rate_ei_profile_rec_content))
                mBinding.tvRateLastContent.setText(getString(R.string.rate_ei_acceptance_rec_lastcon))
            }

            1 -> {
                mBinding.tvRateTitle.setText(getString(R.string.rate_ei_sent_head))
                mBinding.tvRateContent.setText(getString(R.string.rate_ei_sent_content))
                mBinding.layoutLastContent.setVisibility(View.GONE)
            }
            else -> {
                mBinding.tvRateTitle.setText(getString(R.string.rate_feedback_ques1))
                mBinding.tvRateContent.setText(getString(R.string.rate_feedback_ques2))
                mBinding.tvRateLastContent.setText(getString(R.string.rate_feedback_ques3))
            }
        }
    }

    /**
     * Only a user cancel reaches here; dismiss() calls elsewhere reset rating themselves or leave
     * it as it is.
     */
    override fun onCancel(dialog: DialogInterface) {
        rating = 0.0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.rating_alert, container, false)
            // The view model keeps this dialog and is later reached as model.rateFeedbackDialog in
            // update(). If the fragment is not attached, activity!! throws, the catch below ends
            // setup, and the remaining steps are skipped.
            rateFeedbackViewModel = ActivityResponseObserver(this, activity!!)
            mBinding.setViewModel(rateFeedbackViewModel)
            // Registering here is what routes the view model's click notifications into update().
            rateFeedbackViewModel.addObserver(this)
            // The title feature is removed here, before the dialog's content is set.
            if (dialog!!.window != null) {
                dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
            }
            // A transparent window background lets only the inflated layout's own shape show.
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog!!.window!!.attributes.windowAnimations = R.style.Scale_Dialog_Animation
            mBinding.ratingBar.onRatingBarChangeListener = this
            mContext = activity
            mBinding.edtFeedback.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {}
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // The error on the feedback field clears only after more than one character
                    // has been typed.
                    if (s.length > 1) {
                        mBinding.tilFeedback.setErrorEnabled(false)
                    }
                }
            })
            showQuestions(feedbackType)
        } catch (e: Exception) {
            e.message
        }

        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        System.gc()
    }

    /**
     * Takes the rating from the bar rather than from value. Submit is enabled at the first
     * non-zero rating and is never disabled again here. toInt() truncates, so 4.5 shows the sad
     * icon as 4 does, and 0.5 becomes 0 and shows the default icon.
     */
    override fun onRatingChanged(ratingBar: RatingBar, value: Float, fromUser: Boolean) {
        rating = ratingBar.rating.toDouble()
        if (rating != 0.0) {
            mBinding.btnRateSubmit.isEnabled = true
            mBinding.btnRateSubmit.background = ContextCompat.getDrawable(context!!, R.drawable.btn_rounded_bg)
        }
        when (rating.toInt()) {
            5 -> mBinding.ivRateEmoji.setImageResource(R.drawable.ic_rate_smile)
            4 -> mBinding.ivRateEmoji.setImageResource(R.drawable.ic_rating_sad)
            3 -> mBinding.ivRateEmoji.setImageResource(R.drawable.ic_rating_sad)
            2 -> mBinding.ivRateEmoji.setImageResource(R.drawable.ic_rate_swing)
            1 -> mBinding.ivRateEmoji.setImageResource(R.drawable.ic_rate_swing)
            else -> mBinding.ivRateEmoji.setImageResource(R.drawable.ic_rate_sil)
        }
    }

    /**
     * Acts only when the notification carries a View, and chooses a branch by that view's id.
     */
    override fun update(o: Observable?, data: Any?) {
        if (data is View) {
            when (data.id){
                // This branch works through the dialog instance held by the view model, which is
                // the one passed in at creation.
                R.id.btn_feed_submit -> {
                    val model = rateFeedbackViewModel
                    if (CommonUtilities.getInstance().isNetAvailable(model.context)) {
                        // 4.0 still asks for written feedback, while 4.5 goes to the Play Store
                        // branch.
                        if (rating <= 4.0) {
                            val feedbackDialog = model.rateFeedbackDialog
                            // The trim drops spaces and control characters, so a message of only
                            // whitespace counts as empty and shows the error instead.
                            if (feedbackDialog.mBinding.edtFeedback.text!!.toString().trim { it <= ' ' }.isEmpty()) {
                                feedbackDialog.mBinding.tilFeedback.setError(feedbackDialog.resources.getString(R.string.Please_enter_feedback))
                            } else if (CommonUtilities.getInstance().isNetAvailable(feedbackDialog.context)) {
                                feedbackDialog.mBinding.tilFeedback.setErrorEnabled(false)
                                CommonUtilities.getInstance().showProgressDialog(feedbackDialog.activity, feedbackDialog.getString(R.string.Sending))
                                val feedbackModel = feedbackDialog.rateFeedbackViewModel
                                val feedbackMsg = feedbackDialog.mBinding.edtFeedback.text!!.toString()
                                // Posts the member id and the feedback message as request type 9
                                val params = ArrayList<String>()
                                // The member id goes first and the message second; the same
                                // request code 9 builds the URL, the parameters and the enqueue
                                // callback.
                                params.add(Constants.MATRIID)
                                params.add(feedbackMsg)
                                val call = feedbackModel.apiService.getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(9), WebServiceUrlParameters.getInstance().getRetroFitParameters(params, 9))
                                // The call is recorded in the view model's list as well as
                                // enqueued.
                                feedbackModel.callList.add(call)
                                RetrofitConnect.getInstance().AddToEnqueue(call, feedbackModel, 9)
                                // The thanks toast and dismiss happen right after enqueueing,
                                // without waiting for the server's response.
                                CommonUtilities.getInstance().displayToastMessage(feedbackDialog.getString(R.string.rate_thanks_feedback), feedbackDialog.context)
                                feedbackDialog.dismiss()
                            } else {
                                CommonUtilities.getInstance().displayToastMessage(feedbackDialog.resources.getString(R.string.network_msg), feedbackDialog.context)
                            }
                        } else {
                            // Rating is reset before leaving, so a later dialog starts at zero.
                            // RATE_FIVE_STAR is then stored as "true".
                            rating = 0.0
                            model.rateFeedbackDialog.dismiss()
                            CommonUtilities.getInstance().gotoPlaystore(model.context)
                            CommonUtilities.getInstance().displayToastMessage(model.context.resources.getString(R.string.rate_playstore_toast), model.context)
                            SharedPreferenceData.getInstance().updateDataInSharedPreferences(model.context, "RATE_FIVE_STAR", "true")
                        }
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(model.context.resources.getString(R.string.network_msg), model.context)
                    }
                }
                // This id only closes the dialog with the thanks toast and changes no stored
                // state.
                R.id.tv_rate_pros -> {
                    dismiss()
                    CommonUtilities.getInstance().displayToastMessage(getString(R.string.rate_thanks_feedback), context)
                }
                // The same button serves two roles. After the Play Store prompt sets its label to
                // the "yes" string, it opens the store; before that, it submits the rating.
                R.id.btn_rate_submit -> {
                    if (mBinding.btnRateSubmit.text.equals(mContext!!.getString(R.string.yes))) {
                        rating = 0.0
                        if (CommonUtilities.getInstance().isNetAvailable(activity)) {
                            dismiss()
                            CommonUtilities.getInstance().gotoPlaystore(context)
                            CommonUtilities.getInstance().displayToastMessage(context!!.resources.getString(R.string.rate_playstore_toast), context)
                            SharedPreferenceData.getInstance().updateDataInSharedPreferences(context!!, "RATE_FIVE_STAR", "true")
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(resources.getString(R.string.network_msg), context)
                        }
                    } else {
                        // With no star chosen, only a toast is shown and the dialog stays on the
                        // rating step.
                        if (rating == 0.0) {
                            CommonUtilities.getInstance().displayToastMessage(getString(R.string.select_rate_star), context)
                        } else if (rating <= 4.0) {
                            // Swaps the rating step for the feedback form and hides the Play Store
                            // parts.
                            mBinding.layoutRating.setVisibility(View.GONE)
                            mBinding.layoutFeedback.setVisibility(View.VISIBLE)
                            mBinding.layoutPlayStore.setVisibility(View.GONE)
                            mBinding.layoutPlayStoreActions.setVisibility(View.GONE)
                            mBinding.layoutLastContent.setVisibility(View.GONE)
                            mBinding.tvRateTitle.setText(getString(R.string.feedback_label1))
                            mBinding.tvRateContent.setText(getString(R.string.feedback_label2))
                            mBinding.edtFeedback.requestFocus()
                            val keyboard = (context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                            // Flag 1 is InputMethodManager.SHOW_IMPLICIT, which asks for the
                            // keyboard without forcing it.
                            keyboard.showSoftInput(mBinding.edtFeedback, 1)
                        } else {
                            // A rating above 4, for example 5.0, switches to the Play Store prompt
                            // and relabels the button, so the next click takes the "yes" branch
                            // above.
                            mBinding.layoutPlayStore.setVisibility(View.VISIBLE)
                            mBinding.layoutPlayStoreActions.setVisibility(View.VISIBLE)
                            mBinding.layoutLastContent.setVisibility(View.VISIBLE)
                            mBinding.layoutRating.setVisibility(View.GONE)
                            mBinding.layoutFeedback.setVisibility(View.GONE)
                            mBinding.tvRateTitle.setText(getString(R.string.rate_end))
                            mBinding.tvRateContent.setText(getString(R.string.play_store_content))
                            mBinding.btnRateSubmit.text = getString(R.string.yes)
                            mBinding.tvRateLastContent.setText(getString(R.string.no))
                        }
                    }

                }
                // Closing stores RATE_FIVE_STAR as "false" and leaves rating unchanged.
                R.id.rateus_close -> {
                    SharedPreferenceData.getInstance().updateDataInSharedPreferences(context!!, "RATE_FIVE_STAR", "false")
                    dismiss()
                }
            }
        }
    }

    companion object {
        /**
         * Shared by all dialog instances and kept between them until onCancel or a Play Store path
         * sets it back to 0.0.
         */
        var rating = 0.0
    }

}
