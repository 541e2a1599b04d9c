/*
 * Shows one communication-history entry from another member under a custom action bar and lets the
 * user reply to it. onCreate reads the entry from intent extras and fills the header and body. It
 * then shows either a reply box or, when callFrom is "replied", a read-only view of the earlier
 * exchange. Submit calls the static sendMessage, which fills this activity's sendParams and
 * progressDialog fields and queues a Retrofit call with the activity as listener. onReceiveResult
 * then dismisses the dialog, reports success or the server's error text and finishes, while back
 * navigation returns a result code chosen by the replied flag.
 */
package com.brinora.ui.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.EI_PM_OperationModel;
import com.brinora.helpers.CircleTransform;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomEditText;
import com.brinora.helpers.CustomTextView;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.nepalimatrimony.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.binding.network.listener.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/*
 * CommunicationHistoryReplyMessage: This is the CommunicationHistoryReplyMessage Activity
 * // Set up button clicks for navigation and submission
 * // Listen for response using Retrofit API & handle the response in the onReceiveResult() method
 * // Filter the data based on the request code and perform actions
 */
public class CommunicationHistoryReplyMessage extends AppCompatActivity implements ResponseListener {

    /**
     * Views from two layouts: profileUsername, matriIdView and profileImage come from the inflated
     * action-bar view, and the rest from the activity layout.
     */
    public CustomTextView profileUsername, matriIdView, dateView, messageView, titleView, replyTitle, sentMessageTitle, sentMessageContent, readMoreText;
    public ProgressDialog progressDialog = null;
    public CustomButton submitButton;
    public ImageView profileImage;
    public View commView;
    public LinearLayout senderLayout;
    public CustomEditText replyEditText;
    /**
     * Values copied from intent extras in onCreate. The click handlers, sendMessage and
     * onReceiveResult read them afterwards, so onCreate must fill them before any of those run.
     */
    public String oppMatriId, oppName, oppImage, oppCommTitle, oppCommMessage, oppCommDate, oppCommMsgId, oppCommMsgType, oppCommRepliedMessage, maskedMatriId, oppType, oppMsgPriority, oppCommTitleContent, callFrom;
    /**
     * Built once per activity from the base URL at index 0. sendMessage uses it to create the send
     * request.
     */
    public ApiServices apiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    //Retrofit - Api response
    public ResponseListener responseListener = this;
    /**
     * Every request that sendMessage creates is appended here.
     */
    public List<Call> calls = new ArrayList<>();
    /**
     * Rebuilt from scratch on each sendMessage call, so a second submit never reuses the first
     * submit's values.
     */
    public ArrayList<String> sendParams = null;
    /**
     * Read only by onBackPressed to choose the result code. onReceiveResult sets it after a
     * response code of "200".
     */
    public boolean replied = false;

    // Override onCreate method to initialize the UI and handle incoming intent data
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_communication_history_reply_message);
            // The custom action-bar layout is inflated without a parent and set as the action
            // bar's custom view below. Its child views are then found through viewGroup, not
            // through the activity.
            ViewGroup viewGroup = (ViewGroup) getLayoutInflater().inflate(R.layout.communication_history_custom_actionbar, null);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            //noinspection ConstantConditions
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(viewGroup);

            // Initialize UI components from the inflated actionbar layout
            profileImage = viewGroup.findViewById(R.id.ivProfileImg);
            profileUsername = viewGroup.findViewById(R.id.tvProfileUsername);
            matriIdView = viewGroup.findViewById(R.id.tvMatriid);
            // Initialize other UI components
            dateView = findViewById(R.id.txt_date);
            titleView = findViewById(R.id.txt_communication_title);
            messageView = findViewById(R.id.txt_communication_message);
            replyTitle = findViewById(R.id.txt_communication_reply_titlte);
            replyEditText = findViewById(R.id.et_mssage_reply);
            submitButton = findViewById(R.id.btn_submit);
            senderLayout = findViewById(R.id.sender_communitcation);
            sentMessageTitle = findViewById(R.id.txt_sent_comm_message_tittle);
            sentMessageContent = findViewById(R.id.txt_sent_comm_message_content);
            readMoreText = findViewById(R.id.txt_communication_message_readmore);
            replyEditText = findViewById(R.id.et_mssage_reply);
            submitButton = findViewById(R.id.btn_submit);
            commView = findViewById(R.id.comm_view);

            // Retrieve data from the intent
            oppMatriId = getIntent().getStringExtra("oppMatriID");
            maskedMatriId = getIntent().getStringExtra("maskedMatriId");
            oppName = getIntent().getStringExtra("oppName");
            oppImage = getIntent().getStringExtra("oppImage");
            oppCommTitle = getIntent().getStringExtra("oppCommTitle");
            oppCommMessage = getIntent().getStringExtra("oppCommMessage");
            oppCommDate = getIntent().getStringExtra("oppCommDate");
            oppCommMsgType = getIntent().getStringExtra("oppCommMsgType");
            oppCommMsgId = getIntent().getStringExtra("oppCommMsgId");
            oppCommRepliedMessage = getIntent().getStringExtra("oppCommRepliedMessage");
            oppType = getIntent().getStringExtra("oppType");
            oppMsgPriority = getIntent().getStringExtra("oppMsgPriority");
            oppCommTitleContent = getIntent().getStringExtra("oppCommTitleContent");
            // callFrom falls back to an empty string, so the later equalsIgnoreCase check runs
            // even when the extra is absent.
            callFrom = getIntent().getStringExtra("callFrom") != null ? getIntent().getStringExtra("callFrom") : "";


            // Load opposite profile image using Glide library
            if (Constants.USER_GENDER.equalsIgnoreCase("1"))
                Glide.with(this.getApplicationContext()).load(oppImage).apply(new RequestOptions().centerCrop().transform(new CircleTransform()).placeholder(R.drawable.add_photo_female).error(R.drawable.add_photo_female)).into(profileImage);
            else
                Glide.with(this.getApplicationContext()).load(oppImage).apply(new RequestOptions().centerCrop().transform(new CircleTransform()).placeholder(R.drawable.add_photo_male).error(R.drawable.add_photo_male)).into(profileImage);
            // Set other data to the UI components
            profileUsername.setText(oppName);
            matriIdView.setText(oppMatriId);
            dateView.setText(CommonUtilities.getInstance().dateFormat(oppCommDate, 1));
            titleView.setText(oppCommTitle);
            // An empty message body falls back to oppCommTitleContent, so the message view is not
            // left blank for entries that only carry title content.
            if (oppCommMessage.isEmpty()) {
                messageView.setText(oppCommTitleContent);
            } else {
                messageView.setText(oppCommMessage);
            }
            messageView.setMovementMethod(new ScrollingMovementMethod());

            // The same USER_GENDER test picks the pronoun put into the reply_message string: "her"
            // when it is "1", and "his" otherwise.
            if (Constants.USER_GENDER.equalsIgnoreCase("1"))
                replyTitle.setText(String.format(getString(R.string.reply_message), "her"));
            else
                replyTitle.setText(String.format(getString(R.string.reply_message), "his"));

            // Set click listener for submit button
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Check the opposite type to determine the service to call
                    if (replyEditText.getText().toString().trim().length() > 0 && (oppType.equalsIgnoreCase("Message") || oppType.equalsIgnoreCase("RN"))) {
                        sendMessage(CommunicationHistoryReplyMessage.this, 25, replyEditText.getText().toString());
                    } else if (replyEditText.getText().toString().trim().length() > 0 && oppType.equalsIgnoreCase("VR")) {
                        sendMessage(CommunicationHistoryReplyMessage.this, 309, replyEditText.getText().toString());
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.comm_history_mail_empty_content), CommunicationHistoryReplyMessage.this);
                    }
                }
            });

            // In "replied" mode the reply controls and the plain message view are hidden. The
            // earlier reply goes in the sender layout, and the other side's message goes in
            // readMoreText.
            if (callFrom != null && callFrom.equalsIgnoreCase("replied")) {
                senderLayout.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.GONE);
                replyEditText.setVisibility(View.GONE);
                messageView.setVisibility(View.GONE);
                replyTitle.setVisibility(View.GONE);
                readMoreText.setVisibility(View.VISIBLE);
                // With a previous reply present, its title and first line are shown, and
                // readMoreText gets the result of getHtmlTagRemover on oppCommMessage. With no
                // previous reply, the sender title, content and divider are hidden and
                // readMoreText is filled the same way.
                if (!oppCommRepliedMessage.isEmpty()) {
                    sentMessageTitle.setText(oppCommTitleContent);
                    // Show only the part before the first line break
                    int breakIndex = oppCommRepliedMessage.toLowerCase().indexOf("<br");
                    String content = breakIndex >= 0 ? oppCommRepliedMessage.substring(0, breakIndex) : oppCommRepliedMessage;
                    sentMessageContent.setText(content);
                    sentMessageContent.setMovementMethod(new ScrollingMovementMethod());
                    commView.setVisibility(View.VISIBLE);
                    readMoreText.setText(CommonUtilities.getInstance().getHtmlTagRemover(oppCommMessage));
                } else {
                    sentMessageTitle.setVisibility(View.GONE);
                    sentMessageContent.setVisibility(View.GONE);
                    commView.setVisibility(View.GONE);
                    readMoreText.setText(CommonUtilities.getInstance().getHtmlTagRemover(oppCommMessage));
                }
                readMoreText.setMovementMethod(new ScrollingMovementMethod());
                // This overwrites the title set from oppCommTitleContent above. When
                // oppMsgPriority is "3" and oppCommMsgType is "1", the text is "She has" or "He
                // has", depending on USER_GENDER, and otherwise "You have".
                if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                    if (oppMsgPriority.equalsIgnoreCase("3") && oppCommMsgType.equalsIgnoreCase("1")) {
                        sentMessageTitle.setText(String.format(getString(R.string.replied_message), "She has"));
                    } else {
                        sentMessageTitle.setText(String.format(getString(R.string.replied_message), "You have"));
                    }
                } else {
                    if (oppMsgPriority.equalsIgnoreCase("3") && oppCommMsgType.equalsIgnoreCase("1")) {
                        sentMessageTitle.setText(String.format(getString(R.string.replied_message), "He has"));
                    } else {
                        sentMessageTitle.setText(String.format(getString(R.string.replied_message), "You have"));
                    }
                }
            }

            // Set click listener for profile view layout
            viewGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), ViewProfileActivity.class);
                    intent.putExtra("matriId", oppMatriId);
                    intent.putExtra("maskedMatriId", maskedMatriId);
                    intent.putExtra("from", "searchbyid");
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
            // Any exception during setup is logged, and the rest of onCreate is skipped, so later
            // views and listeners may stay unset.
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    // Send message method
    public static void sendMessage(CommunicationHistoryReplyMessage communicationHistoryReplyMessage, int requestCode, String message) {
        try {
            // The dialog cannot be cancelled by the user. Only onReceiveResult dismisses it, for
            // codes 25 and 309.
            communicationHistoryReplyMessage.progressDialog = new ProgressDialog(communicationHistoryReplyMessage);
            communicationHistoryReplyMessage.progressDialog.setCancelable(false);
            communicationHistoryReplyMessage.progressDialog.setIndeterminate(true);
            communicationHistoryReplyMessage.progressDialog.setMessage("Sending Mail...");
            communicationHistoryReplyMessage.progressDialog.show();
            // Add required parameters to the sendParams ArrayList
            communicationHistoryReplyMessage.sendParams = new ArrayList<>();
            communicationHistoryReplyMessage.sendParams.add(Constants.MATRIID);
            communicationHistoryReplyMessage.sendParams.add(communicationHistoryReplyMessage.oppMatriId);
            communicationHistoryReplyMessage.sendParams.add(message);
            // Add message type parameter based on the requestCode
            if (requestCode == 25) {
                communicationHistoryReplyMessage.sendParams.add("New");
            } else {
                communicationHistoryReplyMessage.sendParams.add("Reply");
            }
            communicationHistoryReplyMessage.sendParams.add("single");
            if (requestCode == 25) {
                communicationHistoryReplyMessage.sendParams.add("0");
            } else {
                communicationHistoryReplyMessage.sendParams.add(communicationHistoryReplyMessage.oppCommMsgId);
            }
            // Create a retrofit API call and enqueue it
            Call<EI_PM_OperationModel> callEIPMofSendInterest = communicationHistoryReplyMessage.apiServices.doSendInterest(UrlGenerator.getRetrofitRequestUrlForPost(requestCode), WebServiceUrlParameters.getInstance().getRetroFitParameters(communicationHistoryReplyMessage.sendParams, requestCode));
            communicationHistoryReplyMessage.calls.add(callEIPMofSendInterest);
            // responseListener is this activity, so the result is delivered to onReceiveResult
            // with the same requestCode.
            RetrofitConnect.getInstance().AddToEnqueue(callEIPMofSendInterest, communicationHistoryReplyMessage.responseListener, requestCode);
        } catch (Exception ex) {
            ExceptionTrack.getInstance().TrackLog(ex);
        }
    }

    // Handle making the selected menu item
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow runs the same path as the back button, so it returns the
                // same result code.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    // Handle the Android back button
    @Override
    public void onBackPressed() {
        // The original launch intent is returned as the result data. After a successful send the
        // code is RESULT_FIRST_USER + 108, which is 1 + 108 = 109; otherwise it is
        // RESULT_CANCELED.
        Intent returnIntent = getIntent();
        if (replied) {
            setResult(Activity.RESULT_FIRST_USER + 108, returnIntent);
        } else {
            setResult(Activity.RESULT_CANCELED, returnIntent);
        }
        finish();
    }

    //  Response listener for API calls
    @Override
    public void onReceiveResult(int requestCode, Response data) {
        try {
            // Both send codes, 25 and 309, share one handler. Any other code is ignored.
            switch (requestCode) {
                // Replied Message From Communication History
                case 25:
                case 309:
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    EI_PM_OperationModel eI_PM_OperationModel = RetrofitConnect.getInstance().dataConvertor(data, EI_PM_OperationModel.class);
                    // Only a RESPONSECODE of "200" counts as success. Any other value shows the
                    // server's ERRORDESC in a toast and leaves the screen open so the user can
                    // retry.
                    if (eI_PM_OperationModel.RESPONSECODE.equalsIgnoreCase("200")) {
                        // A static flag on ViewProfileActivity that records a sent message for
                        // that screen.
                        ViewProfileActivity.messageSent = true;
                        Toast.makeText(this, "Message sent successfully", Toast.LENGTH_LONG).show();
                        // RESULT_OK is set only when the "CallFrom" extra equals "obtaVel". That
                        // key is spelled differently from the "callFrom" extra read in onCreate.
                        if (getIntent().getStringExtra("CallFrom").equalsIgnoreCase("obtaVel")) {
                            Intent intentBack = getIntent();
                            setResult(Activity.RESULT_OK, intentBack);
                        }
                        replied = true;
                        // finish() here does not go through onBackPressed. The result delivered is
                        // therefore RESULT_OK if it was set above, or the activity's default
                        // result otherwise. The analytics calls below still run, because finish()
                        // does not stop this method.
                        finish();
                        // The analytics event is chosen by the entry's title: the uppercased
                        // pm_message_received string, the literal "MESSAGE DECLINED", or the
                        // uppercased pm_message_send string. Any other title logs nothing.
                        if (oppCommTitle != null && oppCommTitle.equalsIgnoreCase(getResources().getString(R.string.pm_message_received).toUpperCase())) {
                            CommonServiceCodes.getInstance().commonFATrack(this, "msgRecViewReply", "obtaVel", "");
                        } else if (oppCommTitle != null && oppCommTitle.equalsIgnoreCase("MESSAGE DECLINED")) {
                            CommonServiceCodes.getInstance().commonFATrack(this, "msgDecline", "obtaVel", "REPLYNOW");
                        } else if (oppCommTitle != null && oppCommTitle.equalsIgnoreCase(getResources().getString(R.string.pm_message_send).toUpperCase())) {
                            CommonServiceCodes.getInstance().commonFATrack(this, "msgSentsendmsg", "obtaVel", "");
                        }
                    } else {
                        // If the response is not successful, display the error message in a toast
                        CommonUtilities.getInstance().displayToastMessage(eI_PM_OperationModel.ERRORDESC, this);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            // The request code, exception and raw response are logged together. A failure while
            // parsing the response therefore does not crash the activity.
            ExceptionTrack.getInstance().TrackLog("" + requestCode, ex, data);
        }
    }

    // Error listener for API calls
    @Override
    public void onReceiveError(int requestCode, String message) {

    }

}
