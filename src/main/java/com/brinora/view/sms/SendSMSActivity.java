/*
 * Lets the user send an SMS to another profile named by intent extras, whose name, masked id and
 * photo appear in a custom action bar. SmsViewModel is built with this activity as its SmsListener
 * and hands the typed text back through getSMS. getSMS picks request type "1" when the content
 * still equals the default message, or "0" for a custom one, and sendSms posts service 20096 with
 * this activity as ResponseListener. onReceiveResult sets sentStatus on success, and both the up
 * button and back return sentStatus and selectedPos as the activity result. onDestroy cancels
 * every enqueued call.
 */
package com.brinora.view.sms;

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

import app.binding.network.listener.ResponseListener;

import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommonParser;
import com.brinora.databinding.ActivitySendsmsBinding;
import com.brinora.helpers.CustomTextView;
import com.brinora.model.SmsViewModel;
import com.brinora.ui.listeners.SmsListener;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.nepalimatrimony.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * <p>
 * Send SMS Activity and it's features.
 * {@link SmsViewModel}
 *
 */
public class SendSMSActivity extends AppCompatActivity implements ResponseListener, SmsListener {

    public CustomTextView usernameText, matriIdText;
    public ImageView profileImage;
    public String mobileAvailability, oppMatriId="", maskedOppMatriId="", defaultMessage, oppName="", oppImage="";
    public String selectedPosition = "";
    public boolean sentStatus = false;
    public SmsViewModel viewModel;
    public ActivitySendsmsBinding binding;
    /**
     * Built once per activity instance from base URL index 0, and used for every send.
     */
    public ApiServices apiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    public ResponseListener listener = this;
    /**
     * Every call from sendSms is added here and the list is never cleared, so it grows by one per
     * send until onDestroy cancels them all.
     */
    public List<Call> calls = new ArrayList<>();

    /**
     *
     * @param savedInstanceState saved state of this activity
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sendsms);
        binding.executePendingBindings();
        // Inflated with no parent and then used as the action bar's custom view. The profile views
        // below are found inside this layout, not in the activity content, so the lookups work
        // even when no support action bar exists.
        ViewGroup actionBarLayout = (ViewGroup) getLayoutInflater().inflate(R.layout.communication_history_custom_actionbar, null);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        if (getSupportActionBar() != null) {
            ActionBar actionbar = getSupportActionBar();
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setDisplayShowHomeEnabled(true);
            actionbar.setDisplayShowTitleEnabled(false);
            actionbar.setDisplayShowCustomEnabled(true);
            actionbar.setCustomView(actionBarLayout);

        }

        profileImage = (ImageView) actionBarLayout.findViewById(R.id.ivProfileImg);
        usernameText = (CustomTextView) actionBarLayout.findViewById(R.id.tvProfileUsername);
        matriIdText = (CustomTextView) actionBarLayout.findViewById(R.id.tvMatriid);
        CommonUtilities.getInstance().setTransition(this, 0);

        viewModel = new SmsViewModel(this);
        binding.setSmsViewModel(viewModel);
        // getStringExtra returns null for a missing extra, so these assignments replace the ""
        // defaults with null whenever the caller leaves an extra out.
        oppMatriId = getIntent().getStringExtra("oppMatriId");
        maskedOppMatriId = getIntent().getStringExtra("maskedOppMatriID");
        oppName = getIntent().getStringExtra("oppName");
        oppImage = getIntent().getStringExtra("oppImage");
        defaultMessage = getIntent().getStringExtra("defaultMSG");
        // Falls back to "0" when absent, so the result sent back always carries a non-null
        // selectedPos.
        selectedPosition = getIntent().getStringExtra("selectedPos") != null ? getIntent().getStringExtra("selectedPos") : "0";
        usernameText.setText(oppName);

        // Message and sample start out equal. getSMS compares them to choose request type
        // "1" or "0".
        viewModel.setDefaultSMS(defaultMessage);
        // Appends the raw "available" extra to the label text. When the extra is absent, Java
        // string concatenation appends the text "null".
        mobileAvailability = getResources().getString(R.string.mob_aval) + getIntent().getStringExtra("available");
        viewModel.getAvailMobNoCunt(mobileAvailability);
        matriIdText.setText(maskedOppMatriId);
        Constants.trkModule = getResources().getString(R.string.trksendSMS);
        // Only gender "1" or "2" loads the photo, each with its own placeholder drawable. Any
        // other value leaves profileImage unloaded.
        if (Constants.USER_GENDER.equalsIgnoreCase("1"))
            CommonUtilities.getInstance().loadGlideImage(getApplicationContext(),oppImage, profileImage, R.drawable.add_photo_female, R.drawable.add_photo_female, 1,true,true);
        else if (Constants.USER_GENDER.equalsIgnoreCase("2"))
            CommonUtilities.getInstance().loadGlideImage(getApplicationContext(),oppImage, profileImage, R.drawable.add_photo_male, R.drawable.add_photo_male, 1,true,true);
    }

    /**
     *
     * @param item which item is selected on click
     * @return true if the item was handled
     */

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The up button returns the same result as onBackPressed, RESULT_OK with sentStatus
            // and selectedPos, whether or not a message was sent.
            case android.R.id.home:
                Intent intent = new Intent();
                intent.putExtra("sentStatus", sentStatus);
                intent.putExtra("selectedPos", selectedPosition);
                setResult(RESULT_OK, intent);
                finish();
                CommonUtilities.getInstance().setTransition(this, 1);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     *
     * @param position position of list on click
     */

    @Override
    public void getitemclick(int position) {
    }

    /**
     *
     * @param msg entered message of contact user
     */

    @Override
    public void getSMS(String msg) {
        // A null or empty msg shows the enter-content toast. If the model's smsContent still
        // equals the default, ignoring case, smsContent itself is sent as type "1". Otherwise a
        // non-blank msg is sent as type "0". For example, with default "Hi": content "hi" sends
        // "hi" as "1", content "Hello" sends msg as "0", and msg "   " gets the toast.
        if (msg != null && msg.length() > 0) {
            if (viewModel.smsContent.equalsIgnoreCase(viewModel.getDefContent())) {
                sendSms(viewModel.smsContent, "1");
            } else {
                if (!msg.trim().equalsIgnoreCase("") && !viewModel.smsContent.equalsIgnoreCase(viewModel.getDefContent()))
                    sendSms(msg, "0");
                else
                    CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.enter_sms_contnet), this);

            }
        } else
            CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.enter_sms_contnet), this);

    }

    /**
     *
     * @param service which service is used
     * @param jsonData data of which response
     */

    @Override
    public void onReceiveResult(int service, Response jsonData) {
        // Cancelled before the service switch, so the dialog closes even for a service code the
        // switch ignores.
        CommonUtilities.getInstance().cancelProgressDialog(this);
        switch (service) {
            // 20096 is the only service this activity enqueues, and it is the only code handled
            // here.
            case 20096:
                try {
                    CommonParser mProfileParser = RetrofitConnect.getInstance().dataConvertor(jsonData, CommonParser.class);
                    if (mProfileParser != null) {
                        // A valid response marks sentStatus, logs an analytics event with value 1L
                        // and shows SUCCESSMSG in a popup. An invalid one with code "912" offers
                        // the mail popup for the same profile, and any other invalid code shows
                        // ERRORDESC. A null parse result shows the generic error toast.
                        if (CommonUtilities.getInstance().isServiceResponseValidOrNot(mProfileParser.RESPONSECODE, mProfileParser.ERRORDESC)) {
                            sentStatus = true;
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(this, getResources().getString(R.string.sms_category),
                                    getResources().getString(R.string.sms_action), getResources().getString(R.string.sms_label), 1L);
                            CommonServiceCodes.getInstance().smsSuccessPopup(this, mProfileParser.SUCCESSMSG);
                        } else {
                            if (mProfileParser.RESPONSECODE.equalsIgnoreCase("912")) {
                                CommonServiceCodes.getInstance().showSendMailSuggestPopup(this, oppImage, oppMatriId, oppName);
                            } else {
                                CommonUtilities.getInstance().displayToastMessage(mProfileParser.ERRORDESC, this);
                            }
                        }
                    } else
                        Toast.makeText(SendSMSActivity.this,getResources().getString(R.string.common_error_msg),Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    // Any exception from parsing or from the UI calls is reported with the service
                    // code as text and not rethrown, so sentStatus keeps whatever value it had
                    // reached.
                    ExceptionTrack.getInstance().TrackResponseCatch(e,""+service,jsonData);
                } finally {
                    CommonUtilities.getInstance().cancelProgressDialog(SendSMSActivity.this);
                }
                break;
        }
    }

    /**
     *
     * @param service which service is used
     * @param error which response got error
     */

    @Override
    public void onReceiveError(int service, String error) {
        // On error the dialog is closed, sentStatus is not changed and no message is shown here.
        CommonUtilities.getInstance().cancelProgressDialog(this);
    }

    /**
     *
     * @param msg message got from contact
     * @param type type of means how contant message sent
     */

    public final void sendSms(String msg, String type) {
        // Shown before the request is enqueued, and closed in onReceiveResult or onReceiveError.
        CommonUtilities.getInstance().showProgressDialog(SendSMSActivity.this, "Sending SMS...");
        String URL = UrlGenerator.getRetrofitRequestUrlForPost(20096);
        ArrayList<String> requestParams = new ArrayList<>();
        // Parameters are added in the order recipient id, type flag, message text, and are then
        // turned into request parameters for service 20096.
        requestParams.add(oppMatriId);
        requestParams.add(type);
        requestParams.add(msg);
        Call<CommonParser> call = apiServices.getCommonAPI(URL, WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 20096));
        // Recorded before enqueueing, so onDestroy can cancel it even while it is still pending.
        calls.add(call);
        RetrofitConnect.getInstance().AddToEnqueue(call, listener, 20096);

    }

    @Override
    public void onBackPressed() {
        // Does not call super. It sets the result and finishes directly, just like the up button,
        // so the caller always gets RESULT_OK and must read sentStatus to know whether a message
        // went out.
        Intent intent = new Intent();
        intent.putExtra("sentStatus", sentStatus);
        intent.putExtra("selectedPos", selectedPosition);
        setResult(RESULT_OK, intent);
        finish();
        CommonUtilities.getInstance().setTransition(this, 1);
    }

    @Override
    protected void onDestroy() {
        // Cancelling each recorded call stops requests still in flight when the activity is
        // destroyed. For calls that have already finished, Retrofit's cancel has no effect.
        for (Call call : calls) {
            call.cancel();
        }
        super.onDestroy();
    }

}
