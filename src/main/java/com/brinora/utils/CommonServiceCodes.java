package com.brinora.utils;

import retrofit2.Response;
import java.util.ArrayList;
import com.brinora.data.model.CommonParser;
import com.brinora.data.api.RetrofitConnect;
import app.viewprofile.InterestActionDialog;
import app.binding.network.listener.ResponseListener;
import android.widget.Toast;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.LoginModel;
import com.brinora.ui.activities.HomeScreenActivity;
import com.nepalimatrimony.R;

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
                new String[]{loginModel.MATRIID, loginModel.COMMUNITYID, loginModel.GENDER, loginModel.NAME,
                        "1".equals(loginModel.PAIDSTATUS) ? "1" : "0"});
        CommonUtilities.getInstance().loadSharedPreferencesIntoConstants(activity);
        return 2;
    }

    public void callHomeMobileVerify(Context context, LoginModel loginModel) {
        context.startActivity(new Intent(context, HomeScreenActivity.class));
    }

    // Member profile (issue 6)

    private String photoRequestMatriId = "";
    private String photoRequestMessage = "";
    private String photoRequestName = "";

    /** Records an analytics event for a screen, locally. */
    public void commonFATrack(Context context, String action, String source, String screen) {
        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, screen, action, source, 0);
    }

    /**
     * Blocks, ignores or marks as viewed the member {@code matriId} (path {@code url}); on success shows
     * {@code successMessage} when {@code showToast}.
     */
    public void common_Ignore_Block_MarkasViewed(String action, String url, Context context, String matriId, int position,
                                                 int type, String successMessage, boolean showToast, String extra, String source) {
        ArrayList<String> values = new ArrayList<>();
        values.add(Constants.MATRIID);
        values.add(matriId);
        values.add(action);
        RetrofitConnect.getInstance().AddToEnqueue(
                RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0))
                        .getCommonAPI(url, WebServiceUrlParameters.getInstance().getRetroFitParameters(values, 34)),
                new ResponseListener() {
                    @Override
                    public void onReceiveResult(int requestCode, Response response) {
                        CommonParser result = parse(response);
                        if (result != null && "200".equals(result.RESPONSECODE)) {
                            if (showToast) {
                                CommonUtilities.getInstance().displayToastMessage(successMessage, context);
                            }
                        } else if (result != null) {
                            CommonUtilities.getInstance().displayToastMessage(result.ERRORDESC, context);
                        }
                    }

                    @Override
                    public void onReceiveError(int requestCode, String error) {
                        CommonUtilities.getInstance().displayToastMessage(error, context);
                    }
                }, 34);
    }

    /** Keeps the member, message and name that the next photo request or photo answer is about. */
    public void getRequiredDetailsForSendPhotoRequest(Context context, int type, String matriId, String message, String name) {
        photoRequestMatriId = matriId;
        photoRequestMessage = message;
        photoRequestName = name;
    }

    /** Asks the member kept by getRequiredDetailsForSendPhotoRequest to add a photo. */
    public void sendPhotoRequest(Context context) {
        sendPhotoActionRequest(context, 0, "", null, 0, "");
    }

    /** Sends a photo request (action 0) or answers one: 1 grants, 3 declines, for the kept member. */
    public void sendPhotoActionRequest(Context context, int action, String photoId, Object caller, int position, String extra) {
        ArrayList<String> values = new ArrayList<>();
        values.add(Constants.MATRIID);
        values.add(photoRequestMatriId);
        values.add(String.valueOf(action));
        RetrofitConnect.getInstance().AddToEnqueue(
                RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0))
                        .getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(37), WebServiceUrlParameters.getInstance().getRetroFitParameters(values, 37)),
                new ResponseListener() {
                    @Override
                    public void onReceiveResult(int requestCode, Response response) {
                        CommonParser result = parse(response);
                        CommonUtilities.getInstance().displayToastMessage(result == null ? "" : result.ERRORDESC, context);
                    }

                    @Override
                    public void onReceiveError(int requestCode, String error) {
                        CommonUtilities.getInstance().displayToastMessage(error, context);
                    }
                }, 37);
    }

    /** Opens the mail screen to write to {@code matriId}, with the name and photo shown there. */
    public void sendMailAutoFill(Context context, InterestActionDialog.ActionCallback callback, String matriId, String type,
                                 String action, String source, String msgId, String name, String photo) {
        InterestActionDialog.resultListener = callback;
        Intent intent = new Intent().setClassName(context, "com.brinora.ui.activities.CommunicationHistoryReplyMessage")
                .putExtra("oppMatriID", matriId).putExtra("oppName", name).putExtra("oppImage", photo)
                .putExtra("oppCommMsgId", msgId).putExtra("oppType", type);
        context.startActivity(intent);
    }

    /** The screen that edits the part of the own profile that {@code action} names. */
    public Intent CommonLanding(Context context, String action, String matriId) {
        return new Intent(context, com.brinora.ui.activities.EditProfileActivity.class).putExtra("action", action)
                .putExtra("matriId", matriId);
    }

    /** Asks the member, once, how the profile screen is. */
    public void surveyPopup(Context context) {
        SharedPreferenceData data = SharedPreferenceData.getInstance();
        if (!"1".equals(data.getDataInSharedPreferences(context, "survey_shown"))) {
            data.updateDataInSharedPreferences(context, "survey_shown", "1");
            Toast.makeText(context, R.string.survey_prompt, Toast.LENGTH_LONG).show();
        }
    }

    public void sendFATrack(Context context, String screen, String action, String label) {
        commonFATrack(context, action, label, screen);
    }

    public void sendFATrack(Context context, int screen, int action, int label) {
        sendFATrack(context, context.getString(screen), context.getString(action), context.getString(label));
    }

    /** A paid-only action's gate: {@code text} and a "Pay now" button that opens the membership offers. */
    public void showContexualPaymentPromo(Context context, String text, String photo, Object extra, String category,
                                          String action, String label) {
        commonFATrack(context, action, label, category);
        new androidx.appcompat.app.AlertDialog.Builder(context)
                .setMessage(text)
                .setPositiveButton(R.string.Pay_now, (dialog, which) ->
                        context.startActivity(new Intent(context, com.brinora.ui.activities.PaymentOffersActivityNew.class)))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** The profile's more-actions menu at {@code anchor}: block or ignore the member. */
    public void showContentPopUp(InterestActionDialog.ActionCallback callback, android.widget.TextView anchor, Context context,
                                 String matriId, String maskedMatriId, int position, int type, String source, String fromPage,
                                 String smsLeft, String smsStatus, boolean bottomVisible) {
        android.widget.PopupMenu menu = new android.widget.PopupMenu(context, anchor);
        menu.getMenu().add(0, 35, 0, R.string.action_block);
        menu.getMenu().add(0, 34, 1, R.string.action_ignore);
        menu.setOnMenuItemClickListener(item -> {
            boolean block = item.getItemId() == 35;
            common_Ignore_Block_MarkasViewed(block ? "block" : "ignore", UrlGenerator.getRetrofitRequestUrlForPost(item.getItemId()),
                    context, matriId, position, type, context.getString(block ? R.string.blocked_member : R.string.ignored_member,
                            maskedMatriId), true, "", source);
            return true;
        });
        menu.show();
    }

    private static CommonParser parse(Response response) {
        try {
            return RetrofitConnect.getInstance().dataConvertor(response, CommonParser.class);
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
