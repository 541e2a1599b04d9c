/*
 * Screen for composing and sending an SMS to another member's profile. The member's id, masked id,
 * name, photo, default message and availability text arrive as intent extras. A custom action bar
 * view shows the name, masked id and photo. The bound SmsViewModel hands the text to getSMS, which
 * picks either the default or the custom text and posts it as service 20096 through
 * RetrofitConnect. onReceiveResult handles the reply: it sets isSmsStatus on success and shows a
 * popup or toast. Back navigation returns sentStatus and the caller's selectedPos as the activity
 * result.
 */
package com.brinora.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommonParser;
import com.brinora.databinding.ActivitySendsmsBinding;
import com.brinora.helpers.CustomTextView;
import com.brinora.model.SmsViewModel;
import com.brinora.ui.listeners.SmsListener;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.List;

import app.binding.network.listener.ResponseListener;
import retrofit2.Call;
import retrofit2.Response;

public class SendSMSActivity extends AppCompatActivity implements ResponseListener, SmsListener {

    private CustomTextView tvProfileUsername, tvMatriid;
    private ActivitySendsmsBinding mBinding;
    private ImageView ivProfileImg;
    private SmsViewModel smsViewModel;
    /**
     * Built once per instance, at field initialisation, from getRetrofitBaseUrl(0); the send
     * request from this screen goes through it.
     */
    private ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    /**
     * Passed to RetrofitConnect so that replies come back to onReceiveResult or onReceiveError on
     * this activity.
     */
    private ResponseListener mListener = this;
    private List<Call> mCallList = new ArrayList<>();
    private String oppMatriId = "", maskedOppMatriId = "", oppName = "", oppImage = "", defaultMSG;
    private String available;
    /**
     * Set to true only after a reply that passes the validity check; reported back to the caller
     * as sentStatus in onBackPressed.
     */
    private boolean isSmsStatus;
    /**
     * Position handed in by the caller and echoed back unchanged in the result; it defaults to "0"
     * when the extra is absent.
     */
    private String selctedPos = "";

    @Override
    public void onCreate(Bundle savedInstanceStateIn) {
        super.onCreate(savedInstanceStateIn);
        isSmsStatus = false;
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_sendsms);
        mBinding.executePendingBindings();
        // Inflated without a parent because it becomes the action bar's custom view below. Its
        // child views are therefore looked up from this view, not from the activity.
        ViewGroup customNavigationView = (ViewGroup) getLayoutInflater().inflate(R.layout.communication_history_custom_actionbar, null);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(customNavigationView);
        }

        ivProfileImg = customNavigationView.findViewById(R.id.ivProfileImg);
        tvProfileUsername = customNavigationView.findViewById(R.id.tvProfileUsername);
        tvMatriid = customNavigationView.findViewById(R.id.tvMatriid);

        CommonUtilities.getInstance().setTransition(this, 0);
        // The view model receives this activity, which also implements SmsListener.
        smsViewModel = new SmsViewModel(this);

        mBinding.setSmsViewModel(smsViewModel);
        oppMatriId = getIntent().getStringExtra("oppMatriId");
        maskedOppMatriId = getIntent().getStringExtra("maskedOppMatriID");
        oppName = getIntent().getStringExtra("oppName");
        oppImage = getIntent().getStringExtra("oppImage");
        defaultMSG = getIntent().getStringExtra("defaultMSG");
        selctedPos = getIntent().getStringExtra("selectedPos") != null ? getIntent().getStringExtra("selectedPos") : "0";

        tvProfileUsername.setText(oppName);
        smsViewModel.setDefaultSMS(defaultMSG);
        // Prepends the localized label to the raw availability extra and hands the combined text
        // to the view model.
        available = getResources().getString(R.string.mob_aval) + getIntent().getStringExtra("available");
        smsViewModel.getAvailMobNoCunt(available);
        tvMatriid.setText(maskedOppMatriId);
        Constants.trkModule = getResources().getString(R.string.trksendSMS);
        // Placeholder art follows the logged-in user's gender code: "1" uses the female
        // placeholder and "2" the male one. Any other value loads no image at all.
        if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
            CommonUtilities.getInstance().loadGlideImage(getApplicationContext(), oppImage, ivProfileImg, R.drawable.add_photo_female, R.drawable.add_photo_female, 1, true, true);
        } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
            CommonUtilities.getInstance().loadGlideImage(getApplicationContext(), oppImage, ivProfileImg, R.drawable.add_photo_male, R.drawable.add_photo_male, 1, true, true);
        }
        GAAnalyticsOperations.getInstance().sendScreenData(getResources().getString(R.string.sms_screen_sendsms), SendSMSActivity.this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {

            onBackPressed();

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // The result is always RESULT_OK, even when nothing was sent, so callers must read
        // sentStatus to tell the difference. The exit transition is applied after finish().
        Intent intent = new Intent();
        intent.putExtra("sentStatus", isSmsStatus);
        intent.putExtra("selectedPos", selctedPos);
        setResult(RESULT_OK, intent);
        finish();
        CommonUtilities.getInstance().setTransition(this, 1);
    }

    /**
     * Parameters for service 20096 are positional: recipient id, default-message flag, then the
     * text. The same code selects both the URL and the parameter mapping, and it tags the reply.
     * onReceiveResult or onReceiveError dismisses the progress dialog shown here.
     */
    private void callSendSMSAPI(String smsData, String defaultSMSStatus) {

        CommonUtilities.getInstance().showProgressDialog(this, "Sending SMS...");
        ArrayList<String> parameterValues = new ArrayList<>();
        parameterValues.add(oppMatriId);
        parameterValues.add(defaultSMSStatus);
        parameterValues.add(smsData);
        Call<CommonParser> mCall = RetroApiCall.getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(20096),
                WebServiceUrlParameters.getInstance().getRetroFitParameters(parameterValues, 20096));
        mCallList.add(mCall);
        RetrofitConnect.getInstance().AddToEnqueue(mCall, mListener, 20096);

    }

    @Override
    public void onReceiveResult(int serviceID, Response response) {
        CommonUtilities.getInstance().cancelProgressDialog(this);
        switch (serviceID) {
            case 20096: {
                try {
                    CommonParser mCommonParser = (CommonParser) RetrofitConnect.getInstance().dataConvertor(response, CommonParser.class);
                    if (mCommonParser != null) {
                        // A valid code marks the SMS as sent, logs one analytics event with value
                        // 1 and shows the server's success message in a popup.
                        if (CommonUtilities.getInstance().isServiceResponseValidOrNot(mCommonParser.RESPONSECODE, mCommonParser.ERRORDESC)) {
                            isSmsStatus = true;
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(this, getResources().getString(R.string.sms_category), getResources().getString(R.string.sms_action),
                                    getResources().getString(R.string.sms_label), 1L);
                            CommonServiceCodes.getInstance().smsSuccessPopup(this, mCommonParser.SUCCESSMSG);
                        } else if (mCommonParser.RESPONSECODE.equalsIgnoreCase("912")) {
                            CommonServiceCodes.getInstance().showSendMailSuggestPopup(this, oppImage, oppMatriId, oppName);
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(mCommonParser.ERRORDESC, this);
                        }

                    } else {
                        // A reply that could not be converted into a CommonParser gets the generic
                        // error message.
                        Toast.makeText(this, getResources().getString(R.string.common_error_msg), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Parsing or UI errors are only printed; the finally block still dismisses the
                    // dialog.
                    e.printStackTrace();
                } finally {
                    CommonUtilities.getInstance().cancelProgressDialog(this);
                }
            }
            break;
        }
    }

    @Override
    public void onReceiveError(int serviceID, String errorMsg) {
        // Transport failures only close the progress dialog; no message is shown and isSmsStatus
        // stays unchanged.
        CommonUtilities.getInstance().cancelProgressDialog(this);
    }

    @Override
    public void getitemclick(int val) {

    }

    @Override
    public void getSMS(String smsData) {
        // If the view model's current content equals its default text (case-insensitive), that
        // content is sent with flag "1". Otherwise the passed text is sent with flag "0", provided
        // it is not blank after trimming. Example: with edited content, smsData "  " passes the
        // length check, trims to "" and ends in the toast, as null or empty input does.
        if (smsData != null && smsData.length() > 0) {
            if (smsViewModel.smsContent.equalsIgnoreCase(smsViewModel.getDefContent())) {
                callSendSMSAPI(smsViewModel.smsContent, "1");
            } else if (!smsData.trim().equalsIgnoreCase("") && !smsViewModel.smsContent.equalsIgnoreCase(smsViewModel.getDefContent())) {
                callSendSMSAPI(smsData, "0");
            } else {
                CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.enter_sms_contnet), this);
            }

        } else {
            CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.enter_sms_contnet), this);
        }

    }
}
