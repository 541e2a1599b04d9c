package com.brinora.utils;

import com.brinora.data.database.DatabaseConnectionHelper;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.util.Base64;

import androidx.fragment.app.FragmentManager;

import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.CommonParser;
import com.brinora.data.model.EI_PM_OperationModel;
import com.brinora.data.model.LoginModel;
import com.brinora.data.model.ViewProfileModelNew;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.ui.activities.SendSMSActivity;
import com.nepalimatrimony.R;

import app.listener.ProfileActionListener;
import app.viewprofile.InterestActionDialog;
import app.viewprofile.ViewProfileFragment;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import app.binding.network.listener.ResponseListener;
import retrofit2.Call;
import retrofit2.Response;

/** Steps that several screens take the same way: login checks, the way home and login tracking. */
public class CommonServiceCodes {
    private static CommonServiceCodes instance;

    public static synchronized CommonServiceCodes getInstance() {
        if (instance == null) {
            instance = new CommonServiceCodes();
        }
        return instance;
    }

    /** Records a step of the login and registration flow in the device log. */
    public void callLoginTrackAPI(String page, String module, String target, String matriId, String name,
                                  String email, String mobile, String error, String extra) {
        Log.i("LoginTrack", page + " > " + module + " > " + target + (error == null || error.isEmpty() ? "" : " (" + error + ")"));
    }

    /**
     * 1 when the server refused the login (errorMessage is then shown); 2 when it accepted it, and the
     * member's session is saved and loaded.
     */
    public int checkNormalLoginValidity(Activity activity, String errorMessage, int from, LoginModel loginModel) {
        if (!errorMessage.equalsIgnoreCase(activity.getString(R.string.error_success))) {
            return 1;
        }
        SharedPreferenceData.getInstance().SaveDataInSharedPreferences(activity, Constants.SESSION_KEYS,
                new String[]{loginModel.MATRIID, loginModel.COMMUNITYID, loginModel.GENDER, loginModel.NAME});
        // the account screens read these: the profile's publish status and the digest of the password that deleting it asks for
        SharedPreferenceData.getInstance().updateDataInSharedPreferences(activity, "publish_status", loginModel.PUBLISH);
        SharedPreferenceData.getInstance().updateDataInSharedPreferences(activity, "paid_status", "1".equals(loginModel.PAIDSTATUS) ? "1" : "0");
        // the horoscope screen reads its upload limit here
        SharedPreferenceData.getInstance().updateDataInSharedPreferences(activity, "HOROSCOPE_PHOTO_MAX", loginModel.HOROSCOPE_PHOTO_MAX);
        if (loginModel.ACCOUNTDETAILS != null && !loginModel.ACCOUNTDETAILS.ACCOUNTDETAIL.isEmpty()) {
            SharedPreferenceData.getInstance().updateDataInSharedPreferences(activity, "UserPassword",
                    passwordDigest(loginModel.MATRIID, loginModel.ACCOUNTDETAILS.ACCOUNTDETAIL.get(0).PASSWORD));
        }
        CommonUtilities.getInstance().loadSharedPreferencesIntoConstants(activity);
        return 2;
    }

    /** What the device keeps of a member's password: its SHA-256 salted with the member's id, never the password itself. */
    public static String passwordDigest(String matriId, String password) {
        try {
            return Base64.encodeToString(MessageDigest.getInstance("SHA-256")
                    .digest((matriId + ":" + password).getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public void callHomeMobileVerify(Context context, LoginModel loginModel) {
        context.startActivity(new Intent(context, HomeScreenActivity.class));
    }

    // ---- conversation with one member (CommunicationHistoryAdapter) ----

    private String requestOppMatriId = "", requestFor = "", requestOppName = "";

    /** Records an app event (category, action, label) locally, as the analytics helpers do. */
    public void commonFATrack(Context context, String category, String action, String label) {
        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, category, action, label, 1);
    }

    /** Records an app event named by string resources (category, action, label). */
    public void sendFATrack(Context context, int category, int action, int label) {
        commonFATrack(context, context.getString(category), context.getString(action), context.getString(label));
    }

    public void sendFATrack(Context context, String category, String action, String label) {
        commonFATrack(context, category, action, label);
    }

    /** What a request (REQUESTFOR) asks for: 1, 2 a photo; 3, 4 the phone number; 5, 6 the horoscope; else the profile. */
    public String getRequestName(Context context, String requestFor) {
        switch (requestFor == null ? "" : requestFor) {
            case "1": case "2": return context.getString(R.string.request_name_photo);
            case "3": case "4": return context.getString(R.string.request_name_phone);
            case "5": case "6": return context.getString(R.string.request_name_horoscope);
            default: return context.getString(R.string.request_name_profile);
        }
    }

    /** Remembers whose request the next sendPhotoActionRequest answers. */
    public void getRequiredDetailsForSendPhotoRequest(Context context, int from, String oppMatriId, String requestFor, String oppName) {
        this.requestOppMatriId = oppMatriId;
        this.requestFor = requestFor;
        this.requestOppName = oppName;
    }

    /**
     * Grants (action 1), revokes (2) or declines (3) the remembered member's request; the server's JSON
     * answer goes to listener.onJsonResult(json, action, position).
     */
    public void sendPhotoActionRequest(Context context, int action, String requestCode, ProfileActionListener listener, int position, String id) {
        java.util.ArrayList<String> params = new java.util.ArrayList<>();
        params.add(Constants.MATRIID);
        params.add(requestOppMatriId);
        params.add(requestCode);
        params.add(String.valueOf(action));
        retrofit2.Call<String> call = com.brinora.data.api.RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000))
                .getStringData(UrlGenerator.getRetrofitRequestUrlForPost(REQUEST_ACTION), WebServiceUrlParameters.getInstance().getRetroFitParameters(params, REQUEST_ACTION));
        com.brinora.data.api.RetrofitConnect.getInstance().AddToEnqueue(call, new app.binding.network.listener.ResponseListener() {
            @Override
            public void onReceiveResult(int requestType, retrofit2.Response response) {
                listener.onJsonResult(String.valueOf(response.body()), action, position);
            }

            @Override
            public void onReceiveError(int requestType, String error) {
                CommonUtilities.getInstance().displayToastMessage(context.getString(R.string.network_msg), context);
            }
        }, REQUEST_ACTION);
    }

    /** The request code of sendPhotoActionRequest (grant, revoke or decline a member's request). */
    public static final int REQUEST_ACTION = 310;

    /** Opens the interest dialog to accept the member's interest (msgId). */
    public void showIntrestAcceptDialog(Context context, FragmentManager fm, String source, InterestActionDialog.ActionCallback callback, int position,
                                        String oppMatriId, String oppName, String msgId, String photo, boolean quick, View view) {
        // the interest is accepted first (306); the callback hears ACCEPTED for its row once the server has recorded it
        cardRequest(context, new InterestActionDialog.ActionCallback() {
            @Override
            public void returnData(int requestCode, int row) {
                if (requestCode == ACCEPTED) {
                    showInterestDialog(fm, callback, interestArgs("vp_acceptinterest_free", source, oppMatriId, oppName, photo, msgId, position));
                    callback.returnData(ACCEPTED, row);
                }
            }

            @Override
            public void slideUpAnimation(boolean show, boolean animate) {
            }
        }, position, REQUEST_ACCEPT, REQUEST_ACCEPT, ACCEPTED, () -> { }, Constants.MATRIID, oppMatriId, "2", msgId);
    }

    /** The request code of accepting an interest, and what the accept dialog's callback hears once it is accepted. */
    public static final int REQUEST_ACCEPT = 306, ACCEPTED = 306;

    /** Opens the interest dialog to decline the member's interest or message (msgType 2 or 1). */
    public void showIntrestDeclineDialog(Context context, FragmentManager fm, String source, InterestActionDialog.ActionCallback callback, String oppMatriId,
                                         String oppName, String photo, String msgType, String msgId, String declineText, int position, String tracking,
                                         boolean quick, View view, String extra) {
        Bundle args = interestArgs("paid_decline_message", source, oppMatriId, oppName, photo, msgId, position);
        args.putString("msgtype", msgType);
        showInterestDialog(fm, callback, args);
    }

    /** The request code of a new message, and what a mail step's callback hears once the message is sent. */
    public static final int REQUEST_NEW_MESSAGE = 25, MESSAGE_SENT = 905, NOTHING_SENT = 401;

    /**
     * A paid member's mail step: a message to the member, filled from the mail type, which the member may change and
     * sends as a new message (25, as the conversation screens send one). Once it is sent the caller's callback hears
     * MESSAGE_SENT and a daily matches screen waiting for the step (setDailyMessageListner) hears MESSAGE_SENT with the
     * message; when nothing was sent, that screen hears NOTHING_SENT.
     */
    public void sendMailAutoFill(Context context, InterestActionDialog.ActionCallback callback, String oppMatriId, String mailType, String operation,
                                 String source, String msgId, String oppName, String photo) {
        dailyMessageListener = null; // a screen that waits registers itself after this call
        android.widget.EditText message = new android.widget.EditText(context);
        message.setText(context.getString("communi_happened_once_mailscreen".equals(mailType) ? R.string.mail_text_reply
                : "d7message".equals(mailType) ? R.string.mail_text_daily : R.string.mail_text_interest, oppName));
        new AlertDialog.Builder(context).setTitle(context.getString(R.string.mail_title, oppName)).setView(message)
                .setPositiveButton(R.string.mail_send, (dialog, which) -> sendMail(context, callback, oppMatriId, message.getText().toString()))
                .setNegativeButton(R.string.cancel, (dialog, which) -> mailStepDone(NOTHING_SENT, ""))
                .setOnCancelListener(dialog -> mailStepDone(NOTHING_SENT, "")).show();
    }

    private void sendMail(Context context, InterestActionDialog.ActionCallback callback, String oppMatriId, String message) {
        java.util.List<String> values = Arrays.asList(Constants.MATRIID, oppMatriId, message, "New", "single", "0");
        RetrofitConnect.getInstance().AddToEnqueue(RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0))
                .doSendInterest(UrlGenerator.getRetrofitRequestUrlForPost(REQUEST_NEW_MESSAGE), WebServiceUrlParameters.getInstance()
                        .getRetroFitParameters(values, REQUEST_NEW_MESSAGE)), new ResponseListener() {
            @Override
            public void onReceiveResult(int requestCode, Response response) {
                EI_PM_OperationModel result = RetrofitConnect.getInstance().dataConvertor(response, EI_PM_OperationModel.class);
                if (result != null && "200".equals(result.RESPONSECODE)) {
                    CommonUtilities.getInstance().displayToastMessage(context.getString(R.string.mail_sent), context);
                    if (callback != null) callback.returnData(MESSAGE_SENT, 0);
                    mailStepDone(MESSAGE_SENT, message);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(result == null ? context.getString(R.string.vp_commom_error_600) : result.ERRORDESC, context);
                    mailStepDone(NOTHING_SENT, "");
                }
            }

            @Override
            public void onReceiveError(int requestCode, String error) {
                CommonUtilities.getInstance().displayToastMessage(context.getString(R.string.network_msg), context);
                mailStepDone(NOTHING_SENT, "");
            }
        }, REQUEST_NEW_MESSAGE);
    }

    /** The mail step is over: the profile page takes taps again and a waiting daily matches screen is told. */
    private void mailStepDone(int flag, String message) {
        ViewProfileFragment.isRequestInProgress = false;
        app.core.ui.callbacks.DailyMatchesCallback listener = dailyMessageListener;
        dailyMessageListener = null;
        if (listener != null) listener.onInterestResult(flag, message);
    }

    /** The daily matches screen waiting for the result of a paid member's mail step. */
    public app.core.ui.callbacks.DailyMatchesCallback dailyMessageListener;

    public void setDailyMessageListner(app.core.ui.callbacks.DailyMatchesCallback listener) {
        dailyMessageListener = listener;
    }

    private static Bundle interestArgs(String operation, String source, String oppMatriId, String oppName, String photo, String msgId, int position) {
        Bundle args = new Bundle();
        args.putString("shortlistoperation", operation);
        args.putString("shortlistmatriid", oppMatriId);
        args.putString("membername", oppName);
        args.putString("memberphoto", photo);
        args.putString("msgids", msgId);
        args.putString("from", source);
        args.putInt("position", position);
        return args;
    }

    private static void showInterestDialog(FragmentManager fm, InterestActionDialog.ActionCallback callback, Bundle args) {
        InterestActionDialog dialog = new InterestActionDialog();
        dialog.setCallback(callback);
        dialog.setArguments(args);
        dialog.show(fm, args.getString("shortlistoperation"));
    }

    /** A free member meets the offer to become a paid member before contacting someone directly. */
    public void showContexualPaymentPromo(Context context, String message, String photo, Bitmap image, String category, String action, String label) {
        commonFATrack(context, category, action, label);
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    /** The screen where the member adds what another member requested (edit profile for the profile's parts). */
    public Intent CommonLanding(Context context, String callFor, String oppMatriId) {
        return new Intent(context, com.brinora.ui.activities.EditProfileActivity.class).putExtra("requestFor", callFor).putExtra("oppMatriId", oppMatriId);
    }

    /**
     * Tells the server that the signed-in member wants to hear about a paid service ("get in touch" /
     * "I am interested"): brandId names the service, leadSource the page it was asked from. The screen
     * thanks the member at once; a failure is only logged.
     */
    public void getBrandServiceInterest(String brandId, String leadSource, Context context) {
        int request = 20130;
        Call<CommonParser> call = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(request))
                .getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(request), WebServiceUrlParameters.getInstance()
                        .getRetroFitParameters(Arrays.asList(Constants.MATRIID, brandId, leadSource), request));
        RetrofitConnect.getInstance().AddToEnqueue(call, new ResponseListener() {
            @Override
            public void onReceiveResult(int requestCode, Response response) {
                CommonParser result = RetrofitConnect.getInstance().dataConvertor(response, CommonParser.class);
                if (!"200".equals(result.RESPONSECODE)) {
                    Log.w("BrandServiceInterest", result.ERRORDESC);
                }
            }

            @Override
            public void onReceiveError(int requestCode, String error) {
                Log.w("BrandServiceInterest", error);
            }
        }, request);
    }

    // ---- settings ----

    /**
     * After a logout (from 1) or a deleted profile (from 2) the server has ended the member's session:
     * the saved session, login details and loaded profile are cleared and the login screen opens.
     */
    public void onAccountDelete(Activity activity, int from) {
        SharedPreferenceData.getInstance().SaveDataInSharedPreferences(activity, Constants.SESSION_KEYS,
                new String[Constants.SESSION_KEYS.length]);
        DatabaseConnectionHelper helper = new DatabaseConnectionHelper(activity);
        helper.delete(true);
        helper.close();
        HomeScreenActivity.profileInfo = null;
        CommonUtilities.getInstance().loadSharedPreferencesIntoConstants(activity);
        CommonUtilities.getInstance().launchLoginScreen(activity);
    }

    /** Tells the member that the SMS went out, with the server's words. */
    public void smsSuccessPopup(Activity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    /** The member has no SMS left to send (912): suggests a mail to the member instead. */
    public void showSendMailSuggestPopup(Activity activity, String oppImage, String oppMatriId, String oppName) {
        new AlertDialog.Builder(activity).setMessage(activity.getString(R.string.sms_send_mail_suggest, oppName))
                .setPositiveButton(android.R.string.ok, null).show();
    }

    // ---- member profile ----

    /** The request codes of ignore (34) and block (35), and of asking a member for a photo (37). */
    public static final int REQUEST_IGNORE = 34, REQUEST_BLOCK = 35, REQUEST_PHOTO = 37;

    /**
     * Blocks or ignores (action "block" / "ignore", at path url) the member matriId, or takes them off that list
     * again; on success shows successMessage when showToast.
     */
    public void common_Ignore_Block_MarkasViewed(String action, String url, Context context, String matriId, int position,
                                                 int type, String successMessage, boolean showToast, String extra, String source) {
        java.util.ArrayList<String> values = new java.util.ArrayList<>();
        values.add(Constants.MATRIID);
        values.add(matriId);
        values.add(action);
        RetrofitConnect.getInstance().AddToEnqueue(RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0))
                .getCommonAPI(url, WebServiceUrlParameters.getInstance().getRetroFitParameters(values, REQUEST_IGNORE)), new ResponseListener() {
            @Override
            public void onReceiveResult(int requestCode, Response response) {
                CommonParser result = RetrofitConnect.getInstance().dataConvertor(response, CommonParser.class);
                if ("200".equals(result.RESPONSECODE)) {
                    if (showToast) CommonUtilities.getInstance().displayToastMessage(successMessage, context);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(result.ERRORDESC, context);
                }
            }

            @Override
            public void onReceiveError(int requestCode, String error) {
                CommonUtilities.getInstance().displayToastMessage(context.getString(R.string.network_msg), context);
            }
        }, REQUEST_IGNORE);
    }

    /** Asks the member remembered by getRequiredDetailsForSendPhotoRequest to add a photo; the server's words are shown. */
    public void sendPhotoRequest(Context context) {
        java.util.ArrayList<String> values = new java.util.ArrayList<>();
        values.add(Constants.MATRIID);
        values.add(requestOppMatriId);
        RetrofitConnect.getInstance().AddToEnqueue(RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0))
                .getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(REQUEST_PHOTO), WebServiceUrlParameters.getInstance().getRetroFitParameters(values, REQUEST_PHOTO)), new ResponseListener() {
            @Override
            public void onReceiveResult(int requestCode, Response response) {
                CommonParser result = RetrofitConnect.getInstance().dataConvertor(response, CommonParser.class);
                CommonUtilities.getInstance().displayToastMessage(result.ERRORDESC, context);
            }

            @Override
            public void onReceiveError(int requestCode, String error) {
                CommonUtilities.getInstance().displayToastMessage(context.getString(R.string.network_msg), context);
            }
        }, REQUEST_PHOTO);
    }

    /** The request code of the send-SMS screen that the profile's menu opens; the profile page hears its sentStatus. */
    public static final int REQUEST_SEND_SMS = 222;

    /**
     * The more-actions menu of a member (at anchor): block or ignore the member, or, on the profile page, take them
     * off that list again (its BLOCKIGNORE: "1" blocked, "2" ignored); send an SMS as the profile's SMS values say
     * (smsStatus "1" one already sent, else while smsLeft is above 0); on a list's card (source other than the
     * profile page's "VP" / "nearby_vp"), view the member's profile.
     */
    public void showContentPopUp(InterestActionDialog.ActionCallback callback, View anchor, Context context,
                                 String matriId, String maskedMatriId, int position, int type, String source, String fromPage,
                                 String smsLeft, String smsStatus, boolean bottomVisible) {
        android.widget.PopupMenu menu = new android.widget.PopupMenu(context, anchor);
        if (!"VP".equals(source) && !"nearby_vp".equals(source)) {
            menu.getMenu().add(0, 0, 0, R.string.label_View_Profile);
        }
        ViewProfileFragment page = callback instanceof ViewProfileFragment ? (ViewProfileFragment) callback : null;
        String state = page != null && page.profileModel != null ? page.profileModel.MEMBERINFO.STATUS.BLOCKIGNORE : "0";
        menu.getMenu().add(0, REQUEST_BLOCK, 1, "1".equals(state) ? R.string.action_unblock : R.string.action_block);
        if (!"1".equals(state)) {
            menu.getMenu().add(0, REQUEST_IGNORE, 2, "2".equals(state) ? R.string.action_unignore : R.string.action_ignore);
        }
        if (page != null && "1".equals(smsStatus)) {
            menu.getMenu().add(0, REQUEST_SEND_SMS, 3, R.string.sms_label).setEnabled(false);
        } else if (page != null && smsLeft != null && smsLeft.matches("\\d+") && Integer.parseInt(smsLeft) > 0) {
            menu.getMenu().add(0, REQUEST_SEND_SMS, 3, R.string.sms_send);
        }
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 0) {
                profileImageListOrGrid(context, position, source, fromPage);
                return true;
            }
            if (item.getItemId() == REQUEST_SEND_SMS) {
                page.startActivityForResult(new Intent(context, SendSMSActivity.class).putExtra("oppMatriId", matriId)
                        .putExtra("maskedOppMatriID", maskedMatriId).putExtra("oppName", ViewProfileModelNew.fetchValue(page.extraData))
                        .putExtra("oppImage", page.memberPhotoUrl).putExtra("defaultMSG", context.getString(R.string.sms_default_text))
                        .putExtra("available", smsLeft).putExtra("selectedPos", String.valueOf(position)), REQUEST_SEND_SMS);
                return true;
            }
            boolean block = item.getItemId() == REQUEST_BLOCK;
            boolean off = "1".equals(state) || (!block && "2".equals(state));
            common_Ignore_Block_MarkasViewed((off ? "un" : "") + (block ? "block" : "ignore"), UrlGenerator.getRetrofitRequestUrlForPost(item.getItemId()),
                    context, matriId, position, type, context.getString(block ? (off ? R.string.unblocked_member : R.string.blocked_member)
                            : (off ? R.string.unignored_member : R.string.ignored_member), maskedMatriId), true, "", source);
            return true;
        });
        menu.show();
    }

    /** Asks the member, once, how the profile screen is. */
    public void surveyPopup(Context context) {
        SharedPreferenceData data = SharedPreferenceData.getInstance();
        if (!"1".equals(data.getDataInSharedPreferences(context, "survey_shown"))) {
            data.updateDataInSharedPreferences(context, "survey_shown", "1");
            android.widget.Toast.makeText(context, R.string.survey_prompt, android.widget.Toast.LENGTH_LONG).show();
        }
    }

    /** Tells the member that a feature cannot be used now (chat under maintenance or off); force closes the screen. */
    public void showAppUpgradeAlert(Context context, String message, boolean force) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, force && context instanceof Activity
                ? (dialog, which) -> ((Activity) context).finish() : null).show();
    }

    /** The request codes of a card's shortlist and interest, as the profile screen sends them. */
    public static final int REQUEST_SHORTLIST = 11;

    public static final int REQUEST_SEND_INTEREST = 13;

    /** What a card's callback hears: shortlisted; interest sent (the adapter then shows InterestActionDialog). */
    public static final int SHORTLISTED = 11;

    public static final int INTEREST_SENT = 3001;

    /**
     * Shortlists the member of the card at position (request 11, fields of 303); the card's list marks the member
     * shortlisted and its callback hears SHORTLISTED.
     */
    public void shortlistListOrGrid(View view, String from, InterestActionDialog.ActionCallback callback, Context context, int position,
                                    String operation, String oppMatriId, String category) {
        Constants.selected_list_item_position = position;
        // the card's list is the one its adapter reloads from: the communication cards' ("new_home") or the matches'
        Runnable shortlisted = "new_home".equals(from) ? () -> Constants.communicationList.get(position).PROFILESHORTLISTED = "Y"
                : () -> Constants.alllistdata.get(position).PROFILESHORTLISTED = "Y";
        cardRequest(context, callback, position, REQUEST_SHORTLIST, 303, SHORTLISTED, shortlisted, Constants.MATRIID, oppMatriId, "favourite");
    }

    /** Sends an interest to the member of the card at position (request 13, fields of 302); the callback hears INTEREST_SENT. */
    public void sendinterestListOrGrid(View view, String from, Context context, int position, String oppImage, String category, String oppMatriId,
                                       InterestActionDialog.ActionCallback callback, String gaCategory, String gaAction, String gaLabel,
                                       String extra1, String extra2) {
        Constants.selected_list_item_position = position;
        cardRequest(context, callback, position, REQUEST_SEND_INTEREST, 302, INTEREST_SENT, () -> { },
                Constants.MATRIID, oppMatriId, "single", "2", "1", "2", Constants.APP_TYPE);
        commonFATrack(context, gaCategory, gaAction, gaLabel);
    }

    private void cardRequest(Context context, InterestActionDialog.ActionCallback callback, int position, int requestCode, int fields,
                             int done, Runnable onDone, String... values) {
        RetrofitConnect.getInstance().AddToEnqueue(RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0))
                .getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(requestCode),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(Arrays.asList(values), fields)), new ResponseListener() {
            @Override
            public void onReceiveResult(int requestType, Response response) {
                CommonParser result = RetrofitConnect.getInstance().dataConvertor(response, CommonParser.class);
                if ("200".equals(result.RESPONSECODE)) {
                    onDone.run();
                    callback.returnData(done, position);
                } else {
                    callback.returnData(0, position);
                    CommonUtilities.getInstance().displayToastMessage(result.ERRORDESC, context);
                }
            }

            @Override
            public void onReceiveError(int requestType, String error) {
                callback.returnData(0, position);
                CommonUtilities.getInstance().displayToastMessage(context.getString(R.string.network_msg), context);
            }
        }, requestCode);
    }

    /** A card's photo: opens the member's profile, the card's list in Constants.alllistdata. */
    public void profileImageListOrGrid(Context context, int position, String from, String category) {
        context.startActivity(new Intent(context, com.brinora.ui.activities.ViewProfileActivity.class)
                .putExtra("selecteditem", position).putExtra("from", "listorgrid").putExtra("fromDashboardPage", category));
    }

    /**
     * Fresh search options came from the server: the rows' values kept from the last search are cleared (each
     * row shows the server's values again), and no applied search is restored from storage.
     */
    public void resetFilterRefineData(Activity activity) {
        Constants.fromAge = Constants.toAge = Constants.fromHeight = Constants.toHeight = "";
        Constants.fromIncome = Constants.toIncome = "";
        Constants.fromIncomeSpinnerPos = Constants.toIncomeSpinnerPos = 0;
        Constants.serverFromHeight = Constants.serverToHeight = Constants.serverReligion = Constants.serverCity = "";
        Constants.serverCountryLiving = Constants.serverState = Constants.serverDenomination = "";
        Constants.dosham = "";
        Constants.serverDosham = "0";
        SharedPreferenceData.getInstance().saveApplyFilterStatus(activity, false);
    }

    /** A marketing engagement event (the payment page's dwell), recorded in the device log; nothing is sent. */
    public void GamoogaApiCall(Context context, String event) {
        android.util.Log.i("Gamooga", "event " + event + " " + Constants.MATRIID);
    }

    /**
     * The quick response: loads the first page of the interests and messages that wait for the member's answer
     * (20025) and, when there is one, shows them in QuickResponseDialog.
     */
    public void callQuickResponse(Activity activity, FragmentManager fm, boolean showAll, boolean showProgress) {
        java.util.List<String> values = Arrays.asList(Constants.MATRIID, Constants.USER_GENDER, "1", String.valueOf(Constants.QR_LIMIT),
                "RMPENDING", "1,2", "Date_Received DESC", "1");
        RetrofitConnect.getInstance().AddToEnqueue(RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0))
                .getCommunicationProfiles(UrlGenerator.getRetrofitRequestUrlForPost(20025),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(new java.util.ArrayList<>(values), 20025)), new ResponseListener() {
            @Override
            public void onReceiveResult(int requestCode, Response response) {
                com.brinora.data.model.CommunicationModel model = RetrofitConnect.getInstance().dataConvertor(response, com.brinora.data.model.CommunicationModel.class);
                if (model != null && "200".equals(model.RESPONSECODE) && !model.PROFILEDETAILS.isEmpty()) {
                    new app.viewprofile.QuickResponseDialog(Integer.parseInt(model.TOTALRESULTS), model.PROFILEDETAILS, showAll)
                            .show(fm, "quick_response");
                } else {
                    CommonUtilities.getInstance().displayToastMessage(activity.getString(R.string.quick_response_none), activity);
                }
            }

            @Override
            public void onReceiveError(int requestCode, String error) {
                CommonUtilities.getInstance().displayToastMessage(activity.getString(R.string.network_msg), activity);
            }
        }, 20025);
    }

    public void callQuickResponse(Activity activity, FragmentManager fm, boolean showAll, boolean showProgress, boolean fromList) {
        callQuickResponse(activity, fm, showAll, showProgress);
    }

    /** "View & Reply" on a message waiting for an answer: the conversation with the member, where the reply is written. */
    public void showViewRespondDialog(Context context, FragmentManager fm, String source, InterestActionDialog.ActionCallback callback, String msgType,
                                      String oppMatriId, String oppName, String photo, String replyDate, String msgId, String message,
                                      String readStatus, int position, boolean showAll, View view) {
        context.startActivity(new Intent(context, com.brinora.ui.activities.CommunicationHistory.class).putExtra("oppMatriID", oppMatriId)
                .putExtra("maskedOppMatriID", oppMatriId).putExtra("oppName", oppName).putExtra("oppImage", photo));
    }

    /**
     * Takes a received interest or message of a member who is no longer available out of the member's list (request 20,
     * the values MATRIID, COMMUNITYID, box, "opp~msgid~status~msgtype,"); InterestActionDialog's listener hears it for position.
     */
    public void deleteProfileApi(java.util.ArrayList<String> values, Activity activity, int position) {
        RetrofitConnect.getInstance().AddToEnqueue(RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0))
                .getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(20), WebServiceUrlParameters.getInstance().getRetroFitParameters(values, 20)), new ResponseListener() {
            @Override
            public void onReceiveResult(int requestCode, Response response) {
                CommonParser result = RetrofitConnect.getInstance().dataConvertor(response, CommonParser.class);
                if ("200".equals(result.RESPONSECODE) && InterestActionDialog.resultListener != null) {
                    InterestActionDialog.resultListener.returnData(20, position);
                } else if (!"200".equals(result.RESPONSECODE)) {
                    CommonUtilities.getInstance().displayToastMessage(result.ERRORDESC, activity);
                }
            }

            @Override
            public void onReceiveError(int requestCode, String error) {
                CommonUtilities.getInstance().displayToastMessage(activity.getString(R.string.network_msg), activity);
            }
        }, 20);
    }

    // ---- the menu drawer ----

    /** Saves how many members' phone numbers the member has viewed ("total_phone_viewed"), which the phone popups show. */
    public void getPhoneCount(Context context) {
        java.util.List<String> values = Arrays.asList(Constants.MATRIID, Constants.COMMUNITYID, Constants.USER_GENDER, "1", "1", "PhoneViewedByMe");
        RetrofitConnect.getInstance().AddToEnqueue(RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0))
                .getCommunicationProfiles(UrlGenerator.getRetrofitRequestUrlForPost(20023),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(new java.util.ArrayList<>(values), 20023)), new ResponseListener() {
            @Override
            public void onReceiveResult(int requestCode, Response response) {
                com.brinora.data.model.CommunicationModel model = RetrofitConnect.getInstance().dataConvertor(response, com.brinora.data.model.CommunicationModel.class);
                if ("200".equals(model.RESPONSECODE)) {
                    SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "total_phone_viewed", model.TOTALRESULTS);
                }
            }

            @Override
            public void onReceiveError(int requestCode, String error) {
                Log.w("PhoneCount", error);
            }
        }, 20023);
    }

    /** Records a step towards the payment page (from where, which entry, what it showed) in the device log. */
    public void callPaymentTrackAPI(String referrer, String module, String target, String label, String extra1, String extra2,
                                    String extra3, String extra4) {
        Log.i("PaymentTrack", referrer + " > " + module + " > " + target + (label == null || label.isEmpty() ? "" : " (" + label + ")"));
    }
}
