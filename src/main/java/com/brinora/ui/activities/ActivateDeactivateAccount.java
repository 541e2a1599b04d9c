/*
 * Lets the user switch their profile between published and deactivated. The status string is read
 * from shared preferences into the static Constants.PUBLISHSTATUS, and setValues uses it to pick
 * the button and message text. A button tap sends one POST with request code 20091, and the action
 * it asks for depends on that status. When the server answers with code 200, onReceiveResult
 * stores the flipped status in both preferences and Constants, redraws through setValues and
 * retitles the action bar, so the static field and the stored value stay in step.
 */
package com.brinora.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommonParser;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomTextView;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.List;

import app.binding.network.listener.ResponseListener;
import retrofit2.Call;
import retrofit2.Response;

public class ActivateDeactivateAccount extends AppCompatActivity implements View.OnClickListener , ResponseListener {
    private CustomButton btn_activate_profile;
    private CustomTextView tv_activate_deactivate_message;
    private Context context;
    /**
     * Retrofit service built for base-URL code 1000; every request from this screen goes through
     * it.
     */
    private ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000));
    private List<Call> mCallList = new ArrayList<>();
    /**
     * Passed to AddToEnqueue so that results come back to this activity's onReceiveResult and
     * onReceiveError.
     */
    private ResponseListener mListener = this;
    private ActionBar actionBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activate_deactivate_account);
        context = this;
        CommonUtilities.getInstance().setTransition(this, 0);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();

        btn_activate_profile = findViewById(R.id.btn_activate_profile);
        tv_activate_deactivate_message = findViewById(R.id.tv_activate_deactivate_message);

        btn_activate_profile.setOnClickListener(this);

        // Must run before setValues and before any click, since both read this static field.
        Constants.PUBLISHSTATUS=SharedPreferenceData.getInstance().getDataInSharedPreferences(context,"publish_status");

        setValues();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            // When the "from" extra is present, it serves both as the visible title and as the
            // screen name sent to analytics.
            if (getIntent().getStringExtra("from") != null) {
                actionBar.setTitle(getIntent().getStringExtra("from"));
                GAAnalyticsOperations.getInstance().sendScreenData(getIntent().getStringExtra("from"),this);
            }
        }
    }

    /**
     * Maps the status to the UI. "1" shows the deactivate label and message, and "2" shows the
     * activate ones. "0" or null hides the button and blanks the message, and any other value
     * leaves the layout's text as it is.
     */
    private void setValues(){
        if (Constants.PUBLISHSTATUS!=null) {
           // 1-publish 2-deactivate
            if (Constants.PUBLISHSTATUS.equalsIgnoreCase("1")) {
                btn_activate_profile.setText(R.string.deactivate_profile_label);
                tv_activate_deactivate_message.setText(R.string.deactivate_message);
            } else if (Constants.PUBLISHSTATUS.equalsIgnoreCase("2")) {
                btn_activate_profile.setText(R.string.activate_profile_label);
                tv_activate_deactivate_message.setText(R.string.activate_message);
            } else if (Constants.PUBLISHSTATUS.equalsIgnoreCase("0")) {
                btn_activate_profile.setVisibility(View.GONE);
                tv_activate_deactivate_message.setText(" ");
            }
        }else{
            btn_activate_profile.setVisibility(View.GONE);
            tv_activate_deactivate_message.setText(" ");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
        // setTransition gets 0 on entry in onCreate and 1 here on exit.
        CommonUtilities.getInstance().setTransition(this, 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_activate_profile: {
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    callApi();
                    // The analytics label is read from the button text, which callApi itself does
                    // not change, so it names the action just requested.
                    if (actionBar != null && actionBar.getTitle() != null) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(this, getString(R.string.ln_accounts_settings),
                                actionBar.getTitle().toString(), btn_activate_profile.getText().toString(), 1);
                    }
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(context);
                }
            }
        }
    }

    /**
     * Reached only through the button, which setValues hides when the status is null or "0".
     * Parameters go in the order matriid, action word, target status, community id, gender. With
     * status "1" it sends "deactivate" and "2"; any other value, including "2", sends "activate"
     * and "1".
     */
    private void callApi() {
        try {
            // This dialog is closed in onReceiveResult or onReceiveError. The finally block in
            // onReceiveResult closes it even when parsing fails.
            CommonUtilities.getInstance().showProgressDialog(this, getString(R.string.loading_msg));
            ArrayList<String> mParamValues = new ArrayList<>();
            mParamValues.add(Constants.MATRIID);
            if (Constants.PUBLISHSTATUS.equalsIgnoreCase("1")){
                mParamValues.add("deactivate");
                mParamValues.add("2");
            }else {
                mParamValues.add("activate");
                mParamValues.add("1");
            }
            mParamValues.add(Constants.COMMUNITYID);
            mParamValues.add(Constants.USER_GENDER);

            int requestCode = 20091;
            Call<CommonParser> call = RetroApiCall.getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(requestCode), WebServiceUrlParameters.getInstance().getRetroFitParameters(mParamValues, requestCode));
            mCallList.add(call);
            RetrofitConnect.getInstance().AddToEnqueue(call, mListener, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveResult(int requestCode, Response response) {
        try {
            switch (requestCode) {
                case 20091: {
                    try {
                        CommonParser mStatusParser = RetrofitConnect.getInstance().dataConvertor(response, CommonParser.class);
                        // On success the status flips: "1" becomes "2", so the next tap requests
                        // activation, and anything else becomes "1".
                        if (mStatusParser.RESPONSECODE.equalsIgnoreCase("200")) {
                            if (Constants.PUBLISHSTATUS.equalsIgnoreCase("1")) {
                                CommonUtilities.getInstance().displayToastMessageCenter(getString(R.string.deactivate_success_msg), context);
                                // Preferences and the static field are both updated, so a later
                                // onCreate reads the same status this screen now shows.
                                SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "publish_status", "2");
                                Constants.PUBLISHSTATUS="2";
                                setValues();
                                if (actionBar != null) {
                                    actionBar.setTitle(R.string.ln_Activate);
                                }
                            }else {
                                CommonUtilities.getInstance().displayToastMessageCenter(getString(R.string.activate_success_msg), context);
                                SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "publish_status", "1");
                                Constants.PUBLISHSTATUS="1";
                                setValues();
                                if (actionBar != null) {
                                    actionBar.setTitle(R.string.ln_Deactivate);
                                }
                            }
                        } else {
                            // The server's error text is preferred; a null or empty ERRORDESC
                            // falls back to the common error string.
                            if (mStatusParser.ERRORDESC != null && mStatusParser.ERRORDESC.length() > 0) {
                                CommonUtilities.getInstance().displayToastMessageCenter(mStatusParser.ERRORDESC, context);
                            } else {
                                CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.common_error_msg), context);
                            }
                        }
                        CommonUtilities.getInstance().cancelProgressDialog(context);
                    } catch (Exception e) {
                        try {
                            e.getMessage();
                        } catch (Exception ex) {
                            ex.getMessage();
                        }
                    }
                    break;
                }

            }
        } finally {
            // Runs for every request code, including ones the switch does not handle, so any
            // result closes the dialog.
            CommonUtilities.getInstance().cancelProgressDialog(context);
        }

    }

    @Override
    public void onReceiveError(int requestCode, String ErrorMessage) {
        // A failed request only closes the dialog; the status and UI stay as they were.
        CommonUtilities.getInstance().cancelProgressDialog(context);
    }
}
