/*
 * Shows a rate-the-app dialog whose star rating, preset to five, decides where the submit button
 * sends the user. onCreateView styles the dialog window, wires the rating bar and three click
 * targets, records the popup as shown and logs an analytics event. onRatingChanged keeps the
 * caption and the feedback link in step with the stars. On submit with a network available, a rate
 * request with code 2017 is enqueued through Retrofit and preference flags are written. A rating
 * of four or less then opens the feedback screen, and a higher rating opens the Play Store. The
 * Later option resets the rate-popup counters instead.
 */
package com.brinora.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsSeekBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommonParser;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.helpers.CustomButton;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.binding.network.listener.ResponseListener;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Rate Us Popup Screen
 */

@SuppressWarnings("ALL")
public class RatebarActivity extends DialogFragment implements View.OnClickListener, RatingBar.OnRatingBarChangeListener, ResponseListener {
    private TextView rating_txt, tvShareFeedback;
    private Context context;
    private RatingBar rating_bar;
    private CustomButton rating_submit;
    /**
     * Last rating read from the bar, as a double. onClick compares it with 4 to choose feedback or
     * the Play Store, so a half-star value such as 4.5 counts as above 4.
     */
    private double rating_value;

    // Retrofitcall
    private ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    /**
     * Points back at this dialog, so the enqueued rate call reports to onReceiveResult and
     * onReceiveError below.
     */
    private ResponseListener mListener = this;
    /**
     * Keeps every Call enqueued from this dialog.
     */
    private List<Call> mCallList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View promptsView = null;
        try {
            promptsView = getActivity().getLayoutInflater().inflate(R.layout.rate_app_experience, container);
            // The no-title feature is requested while the window is set up, before it is shown.
            if (getDialog().getWindow() != null) {      /*Removing TitleBar*/
                getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            }
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));   /*Setting Popup background transparent*/
            getDialog().getWindow().getAttributes().windowAnimations = R.style.Scale_Dialog_Animation;  /*Setting Animation to pop up*/
            // RATE_POPUP_SHOWED is set to "0" each time the view is created; RateValueReset later
            // writes "1" to the same key.
            SharedPreferenceData.getInstance().updateDataInSharedPreferences(getActivity(), "RATE_POPUP_SHOWED", "0");
            context = getActivity();    /*Rateusactivity context*/
            rating_bar = (RatingBar) promptsView.findViewById(R.id.rating_bar);
            rating_txt = (TextView) promptsView.findViewById(R.id.rating_txt);
            rating_submit = (CustomButton) promptsView.findViewById(R.id.rating_submit);
            tvShareFeedback = (TextView) promptsView.findViewById(R.id.tvShareFeedback);
            TextView tvLater = (TextView) promptsView.findViewById(R.id.tvLater);
            // The field, the bar and the caption all start at five, so they agree before the user
            // touches the bar. This matches switch case 5 below, which also hides the feedback
            // link.
            rating_value = 5;
            rating_bar.setRating(Float.parseFloat("5.0"));
            rating_txt.setText(R.string.rate_5option);
            tvShareFeedback.setVisibility(View.GONE);
            // Adding onclick listeners
            rating_submit.setOnClickListener(this);
            tvShareFeedback.setOnClickListener(this);
            tvLater.setOnClickListener(this);
            rating_bar.setOnRatingBarChangeListener(this);
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_rateus),
                    context.getResources().getString(R.string.action_rateus_popup),
                    context.getResources().getString(R.string.label_rateus_opened), 1);
            // Adjust the rating bar touch progress offset on Android N
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                try {
                    Field field = AbsSeekBar.class.getDeclaredField("mTouchProgressOffset");
                    field.setAccessible(true);
                    field.set(rating_bar, 0.6f);
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return promptsView;
    }

    /*Rating bar value - Changing image ranging from 1 to 5 */
    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean b) {
        // Any change shows the feedback link first; only a five-star result hides it again, in
        // case 5.
        tvShareFeedback.setVisibility(View.VISIBLE);
        rating_value = ratingBar.getRating();
        // A zero rating puts the bar back to one star and shows the one-star caption. rating_value
        // itself stays 0, which still counts as four or less on submit. The switch has no case 0,
        // so that caption stays in place.
        if ((int) rating_value > 0) {
            rating_submit.setVisibility(View.VISIBLE);
        } else {
            rating_bar.setRating(Float.parseFloat("1.0"));
            rating_txt.setText(R.string.rate_1option);
        }
        // The cast truncates, so 3.5 stars selects case 3, which shows rate_3option and leaves the
        // feedback link visible.
        switch ((int) rating_value) {
            case 1:
                rating_txt.setText(R.string.rate_1option);
                break;
            case 2:
                rating_txt.setText(R.string.rate_2option);
                break;
            case 3:
                rating_txt.setText(R.string.rate_3option);
                break;
            case 4:
                rating_txt.setText(R.string.rate_4option);
                break;
            case 5:
                rating_txt.setText(R.string.rate_5option);
                tvShareFeedback.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rating_submit:   // Click - RateNow and goto Playstore
                // With no network, nothing is sent and no preference changes; only a toast is
                // shown.
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,
                            context.getResources().getString(R.string.category_rateus),
                            context.getResources().getString(R.string.action_click),
                            context.getResources().getString(R.string.label_Rate_Us_Submit),
                            1);
                    SharedPreferenceData.getInstance().updateDataInSharedPreferencesForQuickTour(context, "Rate_Us_Enable", "1");
                    // The request parameters, in order, are the member id constant followed by "1"
                    // and "1". The same code 2017 selects the URL, the parameter layout and the
                    // request code passed back with the response.
                    ArrayList<String> mReqList = new ArrayList<String>();
                    mReqList.add(Constants.MATRIID);
                    mReqList.add("1");
                    mReqList.add("1");
                    Call<CommonParser> userCallSchdule = RetroApiCall.getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(2017),   // Retrofitcall for RateApp
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(mReqList, 2017));
                    mCallList.add(userCallSchdule);
                    RetrofitConnect.getInstance().AddToEnqueue(userCallSchdule, mListener, 2017);
                    SharedPreferenceData.getInstance().updateDataInSharedPreferences(getActivity(), "RateusClicked", "1");
                    // For example, 4.0 goes to feedback, while 4.5 or 5.0 goes to the Play Store.
                    // In both branches the dialog is dismissed before the next screen opens.
                    if (rating_value <= 4) {    // if rating <=4
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,
                                context.getResources().getString(R.string.Rating_Popup),
                                context.getResources().getString(R.string.action_click),
                                context.getResources().getString(R.string.Goto_Feedback),
                                1);
                        dismiss();
                        startActivity(new Intent(context, FeedbackMainActivity.class));     // then goto feedback screen
                    } else {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,
                                context.getResources().getString(R.string.category_rateus),
                                context.getResources().getString(R.string.action_rateus_ratenow),
                                context.getResources().getString(R.string.action_click),
                                1);
                        dismiss();
                        CommonUtilities.getInstance().gotoPlaystore(context);   // otherwise goto Playstore
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.rate_playstore_toast), getActivity());
                    }
                } else {
                    CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);   // Internet
                }
                break;
            case R.id.tvLater:      // Click - Later
                // The reset is written before the dialog is dismissed, so the counters are already
                // cleared when it closes.
                RateValueReset();     // Reset all values 
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,
                        context.getResources().getString(R.string.category_rateus),
                        context.getResources().getString(R.string.action_rateus_later),
                        context.getResources().getString(R.string.action_click),
                        1);
                dismiss();
                break;
            case R.id.tvShareFeedback:   // Click - Feedback
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,
                        context.getResources().getString(R.string.Rating_Popup),
                        context.getResources().getString(R.string.action_click),
                        context.getResources().getString(R.string.Goto_Feedback),
                        1);
                dismiss();
                startActivity(new Intent(context, FeedbackMainActivity.class)); // Calling feedback MainScreen
                break;
        }
    }

    private void RateValueReset() {
        try {

            // Keys and values are paired by position. WEEK_START_DATE gets today's date,
            // RATE_POPUP_SHOWED gets "1", and the other six keys get "0". Both arrays must keep
            // the same length and order.
            SharedPreferenceData.getInstance().updateMiltipleDataInSP(context,
                    new String[]{"WEEK_START_DATE", "RATE_POPUP_SHOWED",
                            "RATE_SHORTLIST_COUNT", "RATE_VIEWPROFILE_COUNT",
                            "RATE_EI_PM_COUNT","RATE_OFFER_PAYMENT", "RATE_EI_ACCPET_COUNT","RateCount"},
                    new String[]{CommonUtilities.getInstance().getCurrentDate(), "1",
                            "0", "0", "0", "0", "0", "0"});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The rate request's result is received here, and no action is taken.
     */
    @Override
    public void onReceiveResult(int requestCode, Response response) {
    }

    /**
     * The rate request's error is received here, and no action is taken.
     */
    @Override
    public void onReceiveError(int requestCode, String errorCode) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests garbage collection after the fragment is destroyed.
        System.gc();
    }
}
