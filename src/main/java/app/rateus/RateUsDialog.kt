/*
 * Shows a rate-the-app dialog or, when shown with the tag "CallNever", reuses the same layout as a
 * yes/no confirmation for CallPreference. onCreateView inflates the binding, creates a
 * LegacyActivityResponseObserver, registers this fragment as its observer and sets up one of the
 * two modes; clicks then arrive through update as View arguments. The star choice lives in the
 * shared companion field selectedRating, which onRatingChanged sets and submit reads. On submit,
 * ratings up to 4 lead to a feedback form and higher ones to a store prompt. Requests go out
 * through RetrofitConnect with the observer as handler and are kept in its callList.
 */
package app.rateus

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AbsSeekBar
import android.widget.RatingBar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding.RateAppExperienceBinding
import app.response.handlers.LegacyActivityResponseObserver
import com.brinora.data.api.RetrofitConnect
import com.brinora.data.database.SharedPreferenceData
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.GAAnalyticsOperations
import com.brinora.utils.UrlGenerator
import com.brinora.utils.WebServiceUrlParameters
import com.brinora.view.settings.CallPreference
import com.nepalimatrimony.R
import retrofit2.Call
import java.lang.reflect.Field
import java.util.Observable
import java.util.Observer

/*Rate us Dialog*/
class RateUsDialog : DialogFragment(), Observer, RatingBar.OnRatingBarChangeListener {

    /*Data Binding*/
    lateinit var mBinding: RateAppExperienceBinding
    /**
     * Observable created in onCreateView and bound to the layout as viewModel; it supplies the
     * context, API services and call list that update uses.
     */
    lateinit var rateusViewModel: LegacyActivityResponseObserver
    /**
     * Set from activity in onCreateView and used for the analytics event sent when the rating mode
     * opens.
     */
    var hostActivity: Context? = null

    /*On dialog Cancel listener*/
    override fun onCancel(dialog: DialogInterface) {
        // In confirmation mode the host activity must be a CallPreference, since it is cast
        // directly, and cancelling counts as declining. In rating mode cancelling clears the
        // shared rating, so a later dialog starts with none.
        if (tag == "CallNever") {
            (activity as CallPreference).selectNever(false)
        } else {
            selectedRating = 0.0
        }
    }

    /*Inflate Ui view to the activity*/
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.rate_app_experience, container, false)
            rateusViewModel = LegacyActivityResponseObserver(this, activity!!)
            mBinding.viewModel = rateusViewModel
            rateusViewModel.addObserver(this)
            // requestFeature has to run before the dialog's content view is set, which
            // DialogFragment does after onCreateView returns.
            if (dialog!!.window != null) {
                dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
            }
            val window = dialog!!.window
            // Colour 0 is fully transparent, so only the layout's own background shows.
            window!!.setBackgroundDrawable(ColorDrawable(0)) // for dialog custom background
            window.attributes.windowAnimations = R.style.Scale_Dialog_Animation
            // Stores "0" under RATE_POPUP_SHOWED each time the view is built, in either mode.
            SharedPreferenceData.getInstance().updateDataInSharedPreferences(activity, "RATE_POPUP_SHOWED", "0")
            hostActivity = activity
            if (tag == "CallNever") {

                // Title and message come from the fragment arguments; a missing key gives null
                // text.
                val confirmContent = arguments?.get("confirmContent")?.toString()
                val confirmTitle = arguments?.get("confirmTitle")?.toString()

                // Confirmation mode hides the stars and feedback box and shows only the review
                // panel with cancel and confirm labels.
                mBinding.ratingContainer.visibility = View.GONE
                mBinding.reviewContainer.visibility = View.VISIBLE
                mBinding.titleText.text = confirmTitle
                mBinding.messageText.text = confirmContent
                mBinding.feedbackInput.visibility = View.GONE
                mBinding.negativeButton.text = getString(R.string.cancel)
                mBinding.positiveButton.text = getString(R.string.remove_ok)

            } else {
                val get_string: String = resources.getString(R.string.rate_us_label2)
                // rate_us_label2 is used as a format string, with the app name filled into its
                // placeholder.
                mBinding.rateLabel.text = java.lang.String.format(get_string, resources.getString(R.string.app_name))
                mBinding.emojiImage.setImageResource(R.drawable.no_rate_emoji)
                mBinding.reviewContainer.visibility = View.GONE
                // This registration drives the emoji updates and the selectedRating value read on
                // submit.
                mBinding.ratingBar.onRatingBarChangeListener = this
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(hostActivity, getString(R.string.category_rateus), getString(R.string.action_rateus_popup), getString(R.string.label_rateus_opened), 1)

                /*Sets the rating bar touch progress offset on API 24*/
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                    // The private field is reached by reflection on API 24 only and set to 0.6; a
                    // missing or inaccessible field is logged and the bar keeps its default.
                    try {
                        val f: Field = AbsSeekBar::class.java.getDeclaredField("mTouchProgressOffset")
                        f.isAccessible = true
                        f.set(mBinding.ratingBar, 0.6f)
                    } catch (e: NoSuchFieldException) {
                        ExceptionTrack.getInstance().TrackLog(e)
                    } catch (e: IllegalAccessException) {
                        ExceptionTrack.getInstance().TrackLog(e)
                    }
                }

            }
        } catch (e: Exception) {
            e.message
        }
        return mBinding.root
    }

    /*On dialog Destroy listener*/
    override fun onDestroy() {
        super.onDestroy()
        System.gc()
    }

    /*To get rating change values*/
    override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        // Stored as a Double in the companion field so that submit can check it; 0.0 means no
        // stars.
        selectedRating = ratingBar.rating.toDouble()
        // toInt truncates, so a half-star value picks the emoji below it: 3.5 shows
        // three_star_emoji, while 0 falls back to no_rate_emoji.
        val rating_value: Int = selectedRating.toInt()
        when (rating_value) {
            1 -> mBinding.emojiImage.setImageResource(R.drawable.one_star_emoji)
            2 -> mBinding.emojiImage.setImageResource(R.drawable.two_star_emoji)
            3 -> mBinding.emojiImage.setImageResource(R.drawable.three_star_emoji)
            4 -> mBinding.emojiImage.setImageResource(R.drawable.four_star_emoji)
            5 -> mBinding.emojiImage.setImageResource(R.drawable.five_star_emoji)
            else -> mBinding.emojiImage.setImageResource(R.drawable.no_rate_emoji)
        }
    }

    /*Observer pattern for views clicks*/
    override fun update(o: Observable?, arg: Any?) {
        // The observer passes the clicked View as arg; other argument types are ignored.
        if (arg is View) {
            val view: View = arg
            when (view.id) {
                /*RateUs popup close click*/
                R.id.rateus_close -> {
                    // Close behaves like cancel: it declines in confirmation mode and otherwise
                    // clears the rating, then dismisses.
                    if (tag == "CallNever") {
                        (activity as CallPreference).selectNever(false)
                    } else {
                        selectedRating = 0.0
                    }
                    dismiss()
                }
                /*Rating star selection click*/
                R.id.rating_submit -> {
                    // Zero means no star has been picked yet, so submit only shows a hint and
                    // leaves the dialog as it is.
                    if (selectedRating == 0.0) {
                        CommonUtilities.getInstance().displayToastMessage(getString(R.string.select_rate_star),context)
                    } else {
                        val model = rateusViewModel
                        // Marks Rate_Us_Enable as "1" before the request is sent, whatever the
                        // request's result.
                        SharedPreferenceData.getInstance().updateDataInSharedPreferencesForQuickTour(model.context, "Rate_Us_Enable", "1")
                        val paramValues = ArrayList<String>()
                        paramValues.add(Constants.MATRIID)
                        paramValues.add("1")
                        paramValues.add("1")
                        // Request number 2017 selects both the URL and the parameter encoding, and
                        // the same number goes to AddToEnqueue with the observer as handler. The
                        // parameters are MATRIID, "1" and "1".
                        val call: Call<*> = model.apiService.getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(2017), WebServiceUrlParameters.getInstance().getRetroFitParameters(paramValues, 2017))
                        model.callList.add(call)
                        RetrofitConnect.getInstance().AddToEnqueue(call, model, 2017)
                        // A rating of 4.0 or below (for example 3.5 or 4) switches to the feedback
                        // form without its negative button; 4.5 or 5 switches to the store-review
                        // prompt.
                        if (selectedRating <= 4.0) {
                            /*Low rating: ask for feedback*/
                            mBinding.ratingContainer.visibility = View.GONE
                            mBinding.reviewContainer.visibility = View.VISIBLE
                            mBinding.negativeButton.visibility = View.GONE
                        } else {
                            /*High rating: ask for a store review*/
                            mBinding.ratingContainer.visibility = View.GONE
                            mBinding.reviewContainer.visibility = View.VISIBLE
                            mBinding.titleText.visibility = View.VISIBLE
                            mBinding.messageText.visibility = View.VISIBLE
                            mBinding.titleText.text = getString(R.string.Review_Us)
                            mBinding.messageText.text = getString(R.string.rate5)
                            mBinding.feedbackInput.visibility = View.GONE
                            mBinding.negativeButton.visibility = View.VISIBLE
                            mBinding.positiveButton.visibility = View.VISIBLE
                            mBinding.positiveButton.text = getString(R.string.yes)
                        }
                    }
                }
                /*Rating feedback submit click*/
                R.id.feedbacksubmit -> {
                    // In confirmation mode this button confirms, so CallPreference gets true.
                    if (tag == "CallNever") {
                        (activity as CallPreference).selectNever(true)
                        dismiss()
                    } else {
                        val model = rateusViewModel
                        // Connectivity is checked before branching; without it only a network
                        // message is shown.
                        if (CommonUtilities.getInstance().isNetAvailable(model.context)) {
                            if (selectedRating <= 4.0) {
                                val rateUsDialog = model.rateUsDialog
                                // Whitespace-only input counts as empty, because the trim drops
                                // every char up to a space.
                                if (rateUsDialog.mBinding.feedbackInput.text!!.toString().trim { it <= ' ' }.isEmpty()) {
                                    CommonUtilities.getInstance().displayToastMessage(rateUsDialog.resources.getString(R.string.Please_enter_feedback), rateUsDialog.context)
                                } else if (CommonUtilities.getInstance().isNetAvailable(rateUsDialog.context)) {
                                    // A progress dialog is shown before the feedback request
                                    // (number 9) is enqueued with the typed text; this method does
                                    // not close it.
                                    CommonUtilities.getInstance().showProgressDialog(rateUsDialog.activity, rateUsDialog.getString(R.string.Sending))
                                    val feedbackModel = rateUsDialog.rateusViewModel
                                    val feedbackMsg = rateUsDialog.mBinding.feedbackInput.text!!.toString()
                                    val paramValues = ArrayList<String>()
                                    paramValues.add(Constants.MATRIID)
                                    paramValues.add(feedbackMsg)
                                    val call: Call<*> = feedbackModel.feedbackApiService.getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(9), WebServiceUrlParameters.getInstance().getRetroFitParameters(paramValues, 9))
                                    feedbackModel.callList.add(call)
                                    RetrofitConnect.getInstance().AddToEnqueue(call, feedbackModel, 9)
                                } else {
                                    CommonUtilities.getInstance().displayToastMessage(rateUsDialog.resources.getString(R.string.network_msg), rateUsDialog.context)
                                }
                            } else {
                                // High-rating path: it clears the rating, dismisses, opens the
                                // store page, shows a toast and records RATE_FIVE_STAR as "true".
                                selectedRating = 0.0
                                model.rateUsDialog.dismiss()
                                CommonUtilities.getInstance().gotoPlaystore(model.context)
                                CommonUtilities.getInstance().displayToastMessage(model.context.resources.getString(R.string.rate_playstore_toast), model.context)
                                SharedPreferenceData.getInstance().updateDataInSharedPreferences(model.context, "RATE_FIVE_STAR", "true")
                            }
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(model.context.resources.getString(R.string.network_msg), model.context)
                        }
                    }
                }
                /*Not now button click*/
                R.id.notNow -> {
                    // Not now declines in confirmation mode; otherwise it clears the rating and
                    // logs the later action to analytics before dismissing.
                    if (tag == "CallNever") {
                        (activity as CallPreference).selectNever(false)
                    } else {
                        selectedRating = 0.0
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(activity, getString(R.string.category_rateus), getString(R.string.action_rateus_later), getString(R.string.action_click), 1)
                    }
                    dismiss()
                }
            }
        }
    }

    /*Companion object to access values static.*/
    companion object {
        /**
         * Shared by every instance and kept across dialogs until a cancel, close, not-now or store
         * redirect sets it back to 0.0.
         */
        var selectedRating = 0.0
    }
}
