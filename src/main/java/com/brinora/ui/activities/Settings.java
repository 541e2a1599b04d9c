/*
 * Lets the user change push notification preferences, reach account actions such as logout and
 * deactivation, and contact support, all from one screen whose visible panel depends on the
 * launching intent. Touching a switch sets a flag that onCheckedChanged consumes, so only a user
 * toggle sends a request. The state of that one request lives in PushCallFlag, SwitchValue and
 * tbCommonSwitch until onReceiveResult confirms or reverts the switch. Logout and both
 * notification requests go through RetrofitConnect with a request code that routes the callback to
 * the matching case. Confirmed notification values are copied into HomeScreenActivity.profileInfo,
 * which onCreate reads to set the switches the next time the screen opens.
 */
package com.brinora.ui.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.brinora.R;
import com.brinora.view.deleteaccount.DeleteAccount;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommonParser;
import com.brinora.data.model.ProfileInfoModel;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.helpers.CustomTextView;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.PermissionsHelper;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.freshchat.consumer.sdk.Freshchat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import app.binding.network.listener.ResponseListener;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Serves three panels picked by the "from" extra: notification switches ("setting"), account
 * actions ("account") and the help centre ("helpSection"). Server calls return through the
 * ResponseListener callbacks, keyed by request code.
 */
public class Settings extends BaseScreenActivity implements View.OnClickListener, View.OnTouchListener, CompoundButton.OnCheckedChangeListener, ResponseListener {

    private ActionBar actionBar;
    private LinearLayout main_lay;
    private View laySettings, layAccounts, layHelp;
    private SwitchCompat tbPushAllonoff, tbPushDailyRecommend, tbPushNewMatch, tbPushShortlisted, tbPushWhoViewed;
    private CustomTextView blockedProfileLayout, tvIgnoredProfile, changePwdLayout, logoutLayout, tv_activate_deactivate,
            deleteProfileLayout, hp_callus, hp_feedback, hp_emailus, hp_branch, tvFreshChat;

    /**
     * Set by onTouch and cleared at the start of onCheckedChanged. It separates a user toggle from
     * the setChecked calls made by showSettingsPanel, the offline revert and onReceiveResult.
     * Those calls also fire onCheckedChanged but must not send another request.
     */
    private boolean isTouched = false;
    /**
     * Holds the value requested by the last toggle: "yes" or "no" for the master switch, "1" or
     * "0" for a single switch. onReceiveResult compares against it to revert or confirm, so it has
     * to stay unchanged until that response arrives.
     */
    private String SwitchValue = null;
    private String callFrom = "";
    /**
     * PushCallFlag tells onReceiveResult which kind of request is outstanding: PUSH_ALL for the
     * master switch (request code 38) or PUSH_ONE for a single switch (code 39). Its starting
     * value 0 matches neither.
     */
    private int PUSH_ALL = 1, PUSH_ONE = 2, PushCallFlag = 0;
    /**
     * The switch that the outstanding notification request belongs to; onReceiveResult reverts or
     * confirms this one.
     */
    private SwitchCompat tbCommonSwitch;
    /**
     * Dialog shown only for notification requests, since logout uses the dialog kept by
     * CommonUtilities. It is dismissed in onReceiveResult's finally block or in onReceiveError.
     */
    private ProgressDialog progress;

    /**
     * Built once, when the activity instance is created and before onCreate runs; all three
     * requests on this screen use it.
     */
    private ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000));
    /**
     * Rebuilt for every request, with entries added in a fixed order that always starts with
     * MATRIID.
     */
    private ArrayList<String> paramValues;

    private ResponseListener mListener = this;
    private List<Call> mCallList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_settings);

            // Opening uses transition 0; onBackPressed applies 1 when closing.
            CommonUtilities.getInstance().setTransition(this, 0);

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
            }

            // The three panels are looked up inside main_lay, and the "from" extra below shows one
            // of them.
            main_lay = (LinearLayout) findViewById(R.id.main_lay);
            laySettings = main_lay.findViewById(R.id.laySettings);
            layAccounts = main_lay.findViewById(R.id.layAccounts);
            layHelp = main_lay.findViewById(R.id.layHelp);

            //Notification settings
            tbPushAllonoff = (SwitchCompat) findViewById(R.id.tbPushAllonoff);
            tbPushDailyRecommend = (SwitchCompat) findViewById(R.id.tbPushDailyRecommend);
            tbPushNewMatch = (SwitchCompat) findViewById(R.id.tbPushNewMatch);
            tbPushShortlisted = (SwitchCompat) findViewById(R.id.tbPushShortlisted);
            tbPushWhoViewed = (SwitchCompat) findViewById(R.id.tbPushWhoViewed);

            //Accounts Settings

            blockedProfileLayout = (CustomTextView) findViewById(R.id.blockedProfileLayout);
            tvIgnoredProfile = (CustomTextView) findViewById(R.id.tvIgnoredProfile);
            changePwdLayout = (CustomTextView) findViewById(R.id.changePwdLayout);
            logoutLayout = (CustomTextView) findViewById(R.id.logoutLayout);
            tv_activate_deactivate = (CustomTextView) findViewById(R.id.tv_activate_deactivate);
            deleteProfileLayout = (CustomTextView) findViewById(R.id.deleteProfileLayout);

            //Help Centre
            hp_callus = (CustomTextView) findViewById(R.id.hp_callus);
            hp_feedback = (CustomTextView) findViewById(R.id.hp_feedback);
            hp_emailus = (CustomTextView) findViewById(R.id.hp_emailus);
            hp_branch = (CustomTextView) findViewById(R.id.hp_branch);
            tvFreshChat = (CustomTextView) findViewById(R.id.tvFreshChat);

            // The "from" extra decides the title, the visible panel and the GA screen name, and
            // sendLeftPanelGA reads it again for every click. Matching ignores case. A missing or
            // unmatched value leaves the title and panel visibility as the layout defines them.
            callFrom = getIntent().getStringExtra("from");
            if (callFrom != null && callFrom.equalsIgnoreCase("helpSection")) {
                actionBar.setTitle(getResources().getString(R.string.ln_24x7help));
                layAccounts.setVisibility(View.GONE);
                laySettings.setVisibility(View.GONE);
                layHelp.setVisibility(View.VISIBLE);
                GAAnalyticsOperations.getInstance().sendScreenData(getResources().getString(R.string.ln_24x7help), this);
            } else if (callFrom != null && callFrom.equalsIgnoreCase("setting")) {
                actionBar.setTitle(getResources().getString(R.string.ln_notification_settings));
                layAccounts.setVisibility(View.GONE);
                laySettings.setVisibility(View.VISIBLE);
                GAAnalyticsOperations.getInstance().sendScreenData(getResources().getString(R.string.ln_notification_settings), this);
            } else if (callFrom != null && callFrom.equalsIgnoreCase("account")) {
                actionBar.setTitle(getResources().getString(R.string.ln_accounts_settings));
                layAccounts.setVisibility(View.VISIBLE);
                laySettings.setVisibility(View.GONE);
                GAAnalyticsOperations.getInstance().sendScreenData(getResources().getString(R.string.ln_accounts_settings), this);
            }

            // Both listener kinds are needed: onTouch marks a change as made by the user, and
            // onCheckedChanged acts on it.
            tbPushAllonoff.setOnCheckedChangeListener(this);
            tbPushDailyRecommend.setOnCheckedChangeListener(this);
            tbPushNewMatch.setOnCheckedChangeListener(this);
            tbPushShortlisted.setOnCheckedChangeListener(this);
            tbPushWhoViewed.setOnCheckedChangeListener(this);

            tbPushAllonoff.setOnTouchListener(this);
            tbPushDailyRecommend.setOnTouchListener(this);
            tbPushNewMatch.setOnTouchListener(this);
            tbPushShortlisted.setOnTouchListener(this);
            tbPushWhoViewed.setOnTouchListener(this);

            // All account and help-centre items route to onClick, which tells them apart by view
            // id.
            blockedProfileLayout.setOnClickListener(this);
            tvIgnoredProfile.setOnClickListener(this);
            changePwdLayout.setOnClickListener(this);
            deleteProfileLayout.setOnClickListener(this);
            logoutLayout.setOnClickListener(this);
            tv_activate_deactivate.setOnClickListener(this);

            hp_callus.setOnClickListener(this);
            hp_feedback.setOnClickListener(this);
            hp_emailus.setOnClickListener(this);
            hp_branch.setOnClickListener(this);
            tvFreshChat.setOnClickListener(this);

            // Loaded before onResume runs, so updateActicvateTexview and the activate/deactivate
            // click both see the stored status.
            Constants.PUBLISHSTATUS = SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "publish_status");

            // Argument 2 selects the branch that copies the cached profile flags into the
            // switches. These setChecked calls fire onCheckedChanged, but isTouched is still
            // false, so nothing is sent.
            showSettingsPanel(2, HomeScreenActivity.profileInfo);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onClick(View v) {
        // Every click is blocked with a toast while offline, including the dialer, email and chat
        // entries.
        if (!CommonUtilities.getInstance().isNetAvailable(this)) {
            CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.network_msg), this);
            return;
        }
        switch (v.getId()) {
            case R.id.blockedProfileLayout:
                sendLeftPanelGA(getResources().getString(R.string.blockedProfiles));
                // The blocked and ignored lists open the same CommonListingActivity and differ
                // only in the "from" extra, which carries the resource string text.
                startActivity(new Intent(getApplicationContext(), CommonListingActivity.class).putExtra("from", getResources().getString(R.string.blockedProfiles)));
                break;
            case R.id.tvIgnoredProfile:
                sendLeftPanelGA(getResources().getString(R.string.ignoredProfiles));
                startActivity(new Intent(getApplicationContext(), CommonListingActivity.class).putExtra("from", getResources().getString(R.string.ignoredProfiles)));
                break;
            case R.id.changePwdLayout:
                sendLeftPanelGA(getResources().getString(R.string.label_Change_Password));
                startActivity(new Intent(getApplicationContext(), ChangePassword.class));
                break;
            case R.id.deleteProfileLayout:
                sendLeftPanelGA(getResources().getString(R.string.category_Delete_Account));
                startActivity(new Intent(getApplicationContext(), DeleteAccount.class));
                break;
            case R.id.logoutLayout:
                // The progress dialog shown here belongs to CommonUtilities. cancelProgressDialog
                // closes it in the request-code-28 result handler or in onReceiveError.
                Constants.trkReferrer = "Accounts";
                CommonUtilities.getInstance().showProgressDialog(this, getResources().getString(R.string.logout));
                sendLeftPanelGA(getResources().getString(R.string.label_Logout));
                paramValues = new ArrayList<>();
                paramValues.add(Constants.MATRIID);
                paramValues.add(Constants.COMMUNITYID);
                // The parameters are MATRIID, COMMUNITYID and the literal "2", in that order.
                paramValues.add("2");

                // The same code 28 picks the URL, the parameter mapping and the callback case in
                // onReceiveResult, so all three stay tied to that number.
                Call<CommonParser> commonCall = RetroApiCall.getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(28), WebServiceUrlParameters.getInstance().getRetroFitParameters(paramValues, 28));
                mCallList.add(commonCall);
                RetrofitConnect.getInstance().AddToEnqueue(commonCall, mListener, 28);
                break;

            case R.id.hp_callus:
                sendLeftPanelGA(getResources().getString(R.string.label_call_us));
                // Opens the dialer or the branch list, depending on the SIM country; see
                // getCountrycode.
                getCountrycode();
                break;
            case R.id.hp_feedback:
                sendLeftPanelGA(getResources().getString(R.string.label_Feedback));
                startActivity(new Intent(this, FeedbackMainActivity.class));
                break;
            case R.id.hp_emailus:
                sendLeftPanelGA(getResources().getString(R.string.label_email_us));
                // ACTION_SENDTO with a mailto URI matches only email apps, and the chooser lets
                // the user pick one each time.
                Intent hp_email = new Intent(Intent.ACTION_SENDTO);
                hp_email.setData(Uri.parse("mailto: helpdesk@support.example"));
                startActivity(Intent.createChooser(hp_email, "Send feedback"));
                CommonUtilities.getInstance().setTransition(this, 0);
                break;
            case R.id.hp_branch:
                // For the branch locator, GA is sent only after location permission is granted,
                // inside enablePermission.
                enablePermission();
                break;
            case R.id.tvFreshChat:
                sendLeftPanelGA(getResources().getString(R.string.label_22_7_chat));
                Freshchat.showConversations(getApplicationContext());
                break;

            case R.id.tv_activate_deactivate:
                // A null status does nothing on tap, and "0" shows the under-validation toast. Any
                // other value opens ActivateDeactivateAccount with the label text set by
                // updateActicvateTexview as the "from" extra.
                if (Constants.PUBLISHSTATUS != null) {
                    if (Constants.PUBLISHSTATUS.equalsIgnoreCase("0")) {
                        //profile is still under validation
                        CommonUtilities.getInstance().displayToastMessage(getString(R.string.under_validation_msg), getApplicationContext());

                    } else {
                        startActivity(new Intent(getApplicationContext(), ActivateDeactivateAccount.class).putExtra("from", tv_activate_deactivate.getText().toString()));
                    }
                }
                break;
        }
    }

    /**
     * Only callfrom 2 is passed from onCreate. It maps each COOKIEINFO flag to a switch, where "1"
     * means checked and any other value means unchecked. A null profile or flag throws inside the
     * try, the catch swallows it, and the remaining switches keep their layout state. callfrom 1
     * starts a fresh Settings with no "from" extra.
     */
    private void showSettingsPanel(int callfrom, ProfileInfoModel profileInfo) {
        try {
            if (callfrom == 1) {
                Intent intentSettings = new Intent(Settings.this, Settings.class);
                startActivity(intentSettings);

            } else if (callfrom == 2) {

                if (profileInfo.COOKIEINFO.NOTIFICATIONALL.equalsIgnoreCase("1")) {
                    tbPushAllonoff.setChecked(true);
                } else {
                    tbPushAllonoff.setChecked(false);
                }
                if (profileInfo.COOKIEINFO.DAILY7NOTIFICATION.equalsIgnoreCase("1")) {
                    tbPushDailyRecommend.setChecked(true);
                } else {
                    tbPushDailyRecommend.setChecked(false);
                }

                if (profileInfo.COOKIEINFO.NEWMATCHESNOTIFICATION.equalsIgnoreCase("1")) {
                    tbPushNewMatch.setChecked(true);
                } else {
                    tbPushNewMatch.setChecked(false);
                }
                if (profileInfo.COOKIEINFO.VIEWEDNOTIFICATION.equalsIgnoreCase("1")) {
                    tbPushWhoViewed.setChecked(true);
                } else {
                    tbPushWhoViewed.setChecked(false);
                }
                if (profileInfo.COOKIEINFO.SHORTLISTEDNOTIFICATION.equalsIgnoreCase("1")) {
                    tbPushShortlisted.setChecked(true);
                } else {
                    tbPushShortlisted.setChecked(false);
                }
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Sends one notification change chosen by PushCallFlag, which the caller must set first. For
     * PUSH_ONE, the string form of a one-key JSON object goes under code 39, for example
     * {"New_Matches":"1"} after turning that switch on. For PUSH_ALL, SwitchValue ("yes" or "no")
     * goes under code 38, and pushJSONobj is null.
     */
    private void Common_PushNotification_Progress(JSONObject pushJSONobj) {
        try {
            if (CommonUtilities.getInstance().isNetAvailable(this)) {
                // A new dialog is made for each request and stored in the field, so the result and
                // error handlers dismiss the latest one.
                progress = new ProgressDialog(Settings.this);
                // Not cancelable, so the back key cannot dismiss it while the request is
                // outstanding and the shared request fields describe only one change.
                progress.setCancelable(false);
                progress.setIndeterminate(true);
                progress.setMessage("Processing...");
                progress.show();

                paramValues = new ArrayList<>();
                paramValues.add(Constants.MATRIID);

                if (PushCallFlag == PUSH_ONE) {
                    paramValues.add(pushJSONobj.toString());

                    Call<CommonParser> commonCall = RetroApiCall.getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(39), WebServiceUrlParameters.getInstance().getRetroFitParameters(paramValues, 39));
                    mCallList.add(commonCall);
                    RetrofitConnect.getInstance().AddToEnqueue(commonCall, mListener, 39);

                    if (pushJSONobj != null) {
                        for (int i = pushJSONobj.length() - 1; i >= 0; i--) {
                            pushJSONobj.remove(String.valueOf(i));
                        }
                    }


                } else if (PushCallFlag == PUSH_ALL) {
                    paramValues.add(SwitchValue);

                    // Code 38 ties the URL, the parameter mapping and the shared 38/39 case in
                    // onReceiveResult together.
                    Call<CommonParser> commonCall = RetroApiCall.getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(38), WebServiceUrlParameters.getInstance().getRetroFitParameters(paramValues, 38));
                    mCallList.add(commonCall);
                    RetrofitConnect.getInstance().AddToEnqueue(commonCall, mListener, 38);
                }
            } else {
                CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.network_msg), this);
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Handles every switch change, whether from the user or from setChecked. For a user toggle it
     * checks the network, records the request in PushCallFlag, tbCommonSwitch and SwitchValue, and
     * calls Common_PushNotification_Progress. The switch keeps its new position until
     * onReceiveResult confirms or reverts it.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            // Only a change preceded by a touch continues. The flag is cleared first, so the
            // setChecked calls made below and in onReceiveResult stop here without sending.
            if (isTouched) {
                isTouched = false;

                // A fresh object for each toggle, so it carries only the key of the switch just
                // changed.
                JSONObject pushJSONobj = new JSONObject();
                switch (buttonView.getId()) {
                    case R.id.tbPushAllonoff:
                        // Connectivity is checked again here because the toggle itself is not
                        // gated. Offline, the switch goes back and no request is sent.
                        if (CommonUtilities.getInstance().isNetAvailable(this)) {
                            sendLeftPanelGA(getResources().getString(R.string.label_AllNotifications));
                            PushCallFlag = PUSH_ALL;
                            tbCommonSwitch = tbPushAllonoff;
                            if (isChecked) {
                                // The master switch sends "yes" or "no", while the single switches
                                // send "1" or "0"; onReceiveResult checks each against its own
                                // pair.
                                SwitchValue = "yes";
                                Common_PushNotification_Progress(null);
                            } else {
                                SwitchValue = "no";
                                Common_PushNotification_Progress(null);
                            }

                        } else {
                            CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.network_msg), this);
                            buttonView.setChecked(!isChecked);
                        }

                        break;
                    case R.id.tbPushDailyRecommend:
                        // This inner try swallows an exception from put or the network check for
                        // this switch alone, after isTouched has already been cleared.
                        try {
                            if (CommonUtilities.getInstance().isNetAvailable(this)) {
                                sendLeftPanelGA(getResources().getString(R.string.label_DailyNotifications));
                                PushCallFlag = PUSH_ONE;
                                tbCommonSwitch = tbPushDailyRecommend;
                                if (isChecked) {
                                    SwitchValue = "1";
                                    // Each single switch sends one key named for it; turning daily
                                    // recommendations off, for example, sends
                                    // {"Daily_Recommendation":"0"}.
                                    pushJSONobj.put("Daily_Recommendation", "1");

                                } else {
                                    SwitchValue = "0";
                                    pushJSONobj.put("Daily_Recommendation", "0");

                                }
                                Common_PushNotification_Progress(pushJSONobj);

                            } else {
                                CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.network_msg), this);
                                // Reverting fires onCheckedChanged again, but isTouched is already
                                // false, so it sends nothing.
                                buttonView.setChecked(!isChecked);
                            }

                        } catch (Exception ex) {
                            ex.getMessage();
                        }
                        break;
                    case R.id.tbPushNewMatch:
                        try {
                            if (CommonUtilities.getInstance().isNetAvailable(this)) {
                                sendLeftPanelGA(getResources().getString(R.string.label_TodayMatchesNotifications));
                                PushCallFlag = PUSH_ONE;
                                tbCommonSwitch = tbPushNewMatch;
                                if (isChecked) {
                                    SwitchValue = "1";
                                    pushJSONobj.put("New_Matches", "1");

                                } else {
                                    SwitchValue = "0";
                                    pushJSONobj.put("New_Matches", "0");

                                }
                                Common_PushNotification_Progress(pushJSONobj);

                            } else {
                                CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.network_msg), this);
                                buttonView.setChecked(!isChecked);
                            }

                        } catch (Exception ex) {
                            ex.getMessage();
                        }
                        break;
                    case R.id.tbPushShortlisted:
                        try {
                            if (CommonUtilities.getInstance().isNetAvailable(this)) {
                                sendLeftPanelGA(getResources().getString(R.string.label_ShortlistNotifications));
                                PushCallFlag = PUSH_ONE;
                                tbCommonSwitch = tbPushShortlisted;
                                if (isChecked) {
                                    SwitchValue = "1";
                                    pushJSONobj.put("Shortlisted_Me", "1");

                                } else {
                                    SwitchValue = "0";
                                    pushJSONobj.put("Shortlisted_Me", "0");
                                }
                                Common_PushNotification_Progress(pushJSONobj);

                            } else {
                                CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.network_msg), this);
                                buttonView.setChecked(!isChecked);
                            }

                        } catch (Exception ex) {
                            ex.getMessage();
                        }
                        break;
                    case R.id.tbPushWhoViewed:
                        try {
                            if (CommonUtilities.getInstance().isNetAvailable(this)) {
                                sendLeftPanelGA(getResources().getString(R.string.label_WhoViewedNotifications));
                                PushCallFlag = PUSH_ONE;
                                tbCommonSwitch = tbPushWhoViewed;
                                if (isChecked) {
                                    SwitchValue = "1";
                                    pushJSONobj.put("Viewed_My_Profile", "1");

                                } else {
                                    SwitchValue = "0";
                                    pushJSONobj.put("Viewed_My_Profile", "0");
                                }
                                Common_PushNotification_Progress(pushJSONobj);
                            } else {
                                CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.network_msg), this);
                                buttonView.setChecked(!isChecked);
                            }

                        } catch (Exception ex) {
                            ex.getMessage();
                        }
                        break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Chooses a support number from the SIM country ISO code for IN, US, GB and AE; for IN, a
     * different number is used when Constants.SESSPAIDSTATUS is "0". Any other code opens
     * OurBranches with CallFrom "CallUs" and returns early. ACTION_DIAL only fills in the dialer,
     * so no call permission is requested.
     */
    private void getCountrycode() {
        try {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            String Countrycode = tm.getSimCountryIso();

            Intent hp_callus = new Intent(Intent.ACTION_DIAL);
            if (Countrycode.equalsIgnoreCase("IN")) {
                if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("0")) {
                    hp_callus.setData(Uri.parse("tel:" + "5550100100"));
                } else {
                    hp_callus.setData(Uri.parse("tel:" + "555010020000"));
                }
            } else if (Countrycode.equalsIgnoreCase("US")) {
                hp_callus.setData(Uri.parse("tel:" + "1-555-010-0300"));
            } else if (Countrycode.equalsIgnoreCase("GB")) {
                hp_callus.setData(Uri.parse("tel:" + "+44-20-7946-0000"));
            } else if (Countrycode.equalsIgnoreCase("AE")) {

                hp_callus.setData(Uri.parse("tel:" + "555010040000"));
            } else {
                startActivity(new Intent(this, OurBranches.class).putExtra("CallFrom", "CallUs"));
                return;
            }
            // Reached only for the four listed countries, after one of them has set the tel: data.
            startActivity(hp_callus);
            CommonUtilities.getInstance().setTransition(this, 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Requests fine location through PermissionsHelper. The callback checks the grant again
     * instead of reading results. When granted, it opens OurBranches without the CallFrom extra,
     * unlike the call-us fallback, and then sends GA. When denied, results go to
     * showPermissionSettings.
     */
    private void enablePermission() {
        try {
            final String permission = Manifest.permission.ACCESS_FINE_LOCATION;
            String[] permissionArray = new String[]{permission};
            PermissionsHelper.getInstance().requestPermissions(this, permissionArray, new PermissionsHelper.PermissionCallback() {
                @Override
                public void onResponseReceived(HashMap<String, PermissionsHelper.PermissionGrant> results) {

                    if (PermissionsHelper.getInstance().isPermissionGranted(Settings.this, permission)) {
                        startActivity(new Intent(Settings.this, OurBranches.class));
                        sendLeftPanelGA(getResources().getString(R.string.branch_locator_label));
                    } else {
                        PermissionsHelper.getInstance().showPermissionSettings(Settings.this, results);
                    }
                }
            });
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * The GA category follows callFrom: help centre for "helpSection", notification settings for
     * "setting", and accounts for "account", any other value or null. Only
     * Resources.NotFoundException is caught.
     */
    private void sendLeftPanelGA(String GALABEL) {
        try {
            if (callFrom != null && callFrom.equalsIgnoreCase("helpSection")) {
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(Settings.this, getResources().getString(R.string.help_centre_label), GALABEL, getResources().getString(R.string.action_click), 1L);
            } else if (callFrom != null && callFrom.equalsIgnoreCase("setting")) {
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(Settings.this, getResources().getString(R.string.ln_notification_settings), GALABEL, getResources().getString(R.string.action_click), 1L);
            } else {
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(Settings.this, getResources().getString(R.string.ln_accounts_settings), getResources().getString(R.string.action_click), GALABEL, 1L);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        isTouched = true;
        return false;
    }


    @Override
    public void onReceiveResult(int requestCode, Response response) {

        switch (requestCode) {
            case 28:
                try {
                    CommonParser commonParser = RetrofitConnect.getInstance().dataConvertor(response, CommonParser.class);
                    // A response code of "200" hands over to CommonServiceCodes.onAccountDelete
                    // with 1; any other code shows the common error toast.
                    if (commonParser.RESPONSECODE.equalsIgnoreCase("200")) {
                        CommonServiceCodes.getInstance().onAccountDelete(this, 1);
                    } else {
                        CommonUtilities.getInstance().displayToastMessage("" + getResources().getString(R.string.common_error_msg), this);
                        // For "626", loginIntoApp is tried. If checkLoginIsValidOrNot accepts its
                        // result, this screen closes and HomeScreenActivity starts.
                        if (commonParser.RESPONSECODE.equalsIgnoreCase("626")) {
                            String loginFlag = CommonUtilities.getInstance().loginIntoApp(this);
                            if (loginFlag != null && CommonUtilities.getInstance().checkLoginIsValidOrNot(loginFlag, this)) {
                                this.finish();
                                Intent intent = new Intent(getApplicationContext(), HomeScreenActivity.class);
                                this.startActivity(intent);
                            }
                        }
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } finally {
                    // Runs even when parsing throws a RuntimeException, so the logout dialog is
                    // closed on every parsed or failed response.
                    CommonUtilities.getInstance().cancelProgressDialog(Settings.this);
                }
                break;
            // Codes 38 and 39 share one handler; PushCallFlag, not the request code, picks the
            // branch.
            case 39:
            case 38:
                try {
                    CommonParser pushSettingsResponse = RetrofitConnect.getInstance().dataConvertor(response, CommonParser.class);
                    if (!CommonUtilities.getInstance().isServiceResponseValidOrNot(pushSettingsResponse.RESPONSECODE, pushSettingsResponse.ERRORDESC)) {
                        // revert the switch the user just toggled
                        if (PushCallFlag == PUSH_ONE) {
                            // A requested "1" goes back to unchecked and a requested "0" back to
                            // checked. The master switch does the same with "yes" and "no".
                            if (SwitchValue.equalsIgnoreCase("1")) {
                                tbCommonSwitch.setChecked(false);
                            } else {
                                tbCommonSwitch.setChecked(true);
                            }

                        } else if (PushCallFlag == PUSH_ALL) {
                            if (SwitchValue.equalsIgnoreCase("yes")) {
                                tbCommonSwitch.setChecked(false);
                            } else {
                                tbCommonSwitch.setChecked(true);
                            }
                        }
                    }
                    // The "626" handling also runs here, but only when online and after any revert
                    // above.
                    if (pushSettingsResponse.RESPONSECODE.equalsIgnoreCase("626") && CommonUtilities.getInstance().isNetAvailable(this)) {
                        String loginFlag = CommonUtilities.getInstance().loginIntoApp(this);
                        if (loginFlag != null && CommonUtilities.getInstance().checkLoginIsValidOrNot(loginFlag, this)) {
                            this.finish();
                            Intent intent = new Intent(getApplicationContext(), HomeScreenActivity.class);
                            this.startActivity(intent);
                        }
                    }
                    // Only "200" confirms. Other codes that pass the validity check leave the
                    // switches where the user put them.
                    if (pushSettingsResponse.RESPONSECODE.equalsIgnoreCase("200")) {
                        // When the master change is confirmed, all four child switches follow it,
                        // and "Push_On_Off" is stored as "1" or "0".
                        if (PushCallFlag == PUSH_ALL) {
                            if (SwitchValue.equalsIgnoreCase("yes")) {
                                tbPushAllonoff.setChecked(true);
                                tbPushDailyRecommend.setChecked(true);
                                tbPushNewMatch.setChecked(true);
                                tbPushShortlisted.setChecked(true);
                                tbPushWhoViewed.setChecked(true);
                                SharedPreferenceData.getInstance().updateDataInSharedPreferences(Settings.this, "Push_On_Off", "1");
                            } else {
                                tbPushAllonoff.setChecked(false);
                                tbPushDailyRecommend.setChecked(false);
                                tbPushNewMatch.setChecked(false);
                                tbPushShortlisted.setChecked(false);
                                tbPushWhoViewed.setChecked(false);
                                SharedPreferenceData.getInstance().updateDataInSharedPreferences(Settings.this, "Push_On_Off", "0");
                            }

                        } else if (PushCallFlag == PUSH_ONE) {
                            // When a single change is confirmed, the master is recomputed from the
                            // four children. For example, with daily, new-match and shortlisted
                            // already on, turning on who-viewed makes all four checked, so the
                            // master is checked; turning any one off unchecks it.
                            tbPushAllonoff.setChecked(false);
                            if (SwitchValue.equalsIgnoreCase("1")) {
                                tbCommonSwitch.setChecked(true);
                            } else {
                                tbCommonSwitch.setChecked(false);
                            }
                            if (tbPushDailyRecommend.isChecked() && tbPushNewMatch.isChecked()
                                    && tbPushShortlisted.isChecked() && tbPushWhoViewed.isChecked()) {
                                tbPushAllonoff.setChecked(true);
                            } else {
                                tbPushAllonoff.setChecked(false);
                            }
                        }
                        // Copies the outcome into the shared HomeScreenActivity.profileInfo, which
                        // showSettingsPanel reads when the screen opens again. With the master on,
                        // all five flags become "1" without reading the children.
                        if (tbPushAllonoff.isChecked()) {
                            HomeScreenActivity.profileInfo.COOKIEINFO.NOTIFICATIONALL = "1";
                            HomeScreenActivity.profileInfo.COOKIEINFO.DAILY7NOTIFICATION = "1";
                            HomeScreenActivity.profileInfo.COOKIEINFO.NEWMATCHESNOTIFICATION = "1";
                            HomeScreenActivity.profileInfo.COOKIEINFO.VIEWEDNOTIFICATION = "1";
                            HomeScreenActivity.profileInfo.COOKIEINFO.SHORTLISTEDNOTIFICATION = "1";
                        } else {
                            HomeScreenActivity.profileInfo.COOKIEINFO.NOTIFICATIONALL = "0";
                            if (tbPushDailyRecommend.isChecked()) {
                                HomeScreenActivity.profileInfo.COOKIEINFO.DAILY7NOTIFICATION = "1";
                            } else {
                                HomeScreenActivity.profileInfo.COOKIEINFO.DAILY7NOTIFICATION = "0";
                            }
                            if (tbPushNewMatch.isChecked()) {
                                HomeScreenActivity.profileInfo.COOKIEINFO.NEWMATCHESNOTIFICATION = "1";
                            } else {
                                HomeScreenActivity.profileInfo.COOKIEINFO.NEWMATCHESNOTIFICATION = "0";
                            }
                            if (tbPushWhoViewed.isChecked()) {
                                HomeScreenActivity.profileInfo.COOKIEINFO.VIEWEDNOTIFICATION = "1";
                            } else {
                                HomeScreenActivity.profileInfo.COOKIEINFO.VIEWEDNOTIFICATION = "0";
                            }
                            if (tbPushShortlisted.isChecked()) {
                                HomeScreenActivity.profileInfo.COOKIEINFO.SHORTLISTEDNOTIFICATION = "1";
                            } else {
                                HomeScreenActivity.profileInfo.COOKIEINFO.SHORTLISTEDNOTIFICATION = "0";
                            }
                        }

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    // Runs even after an exception, so the non-cancelable dialog does not stay on
                    // screen.
                    if (progress != null && progress.isShowing()) {
                        progress.dismiss();
                    }
                }
                break;
        }
    }

    @Override
    public void onReceiveError(int requestCode, String errorMsg) {
        // Network failure: the notification progress dialog, and for logout the dialog opened
        // through CommonUtilities, are dismissed here. The switch stays in its toggled position.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        if (requestCode == 28) {
            CommonUtilities.getInstance().cancelProgressDialog(Settings.this);
        }
    }

    /**
     * The toolbar up arrow goes through onBackPressed, so both ways out close the screen the same
     * way.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling super, then applies transition 1.
        Settings.this.finish();
        CommonUtilities.getInstance().setTransition(this, 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the label follows Constants.PUBLISHSTATUS after returning from
        // another screen.
        updateActicvateTexview();
    }

    /**
     * Both "1" and "0" show the deactivate label, and null or any other value shows activate. With
     * "0", tapping still only shows the under-validation toast in onClick.
     */
    private void updateActicvateTexview() {

        if (Constants.PUBLISHSTATUS != null && (Constants.PUBLISHSTATUS.equalsIgnoreCase("1") || Constants.PUBLISHSTATUS.equalsIgnoreCase("0"))) {
            tv_activate_deactivate.setText(R.string.ln_Deactivate);
        } else {
            tv_activate_deactivate.setText(R.string.ln_Activate);
        }


    }

}
