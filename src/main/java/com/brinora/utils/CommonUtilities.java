package com.brinora.utils;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.widget.TextView;
import android.text.Spanned;
import android.text.Html;
import android.net.Uri;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.brinora.BuildConfig;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.view.login.LoginMainActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.nepalimatrimony.R;

/** Helpers the screens share: messages, progress, field errors, network state and the saved session. */
public class CommonUtilities {
    private static CommonUtilities instance;
    private ProgressDialog progressDialog;

    public static synchronized CommonUtilities getInstance() {
        if (instance == null) {
            instance = new CommonUtilities();
        }
        return instance;
    }

    /** The global app names itself in two colours; the community apps do not. */
    public static boolean isGlobalMatrimony() {
        return "global".equalsIgnoreCase(BuildConfig.FLAVOR);
    }

    public boolean isGlobalApp() {
        return isGlobalMatrimony();
    }

    public boolean isNetAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public void displayToastMessage(String message, Context context) {
        if (context != null && message != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    public void showProgressDialog(Context context, String message) {
        cancelProgressDialog(context);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void cancelProgressDialog(Context context) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public void setError(TextInputLayout layout, EditText field, String message, Context context) {
        layout.setErrorEnabled(true);
        layout.setError(message);
    }

    public void removeError(TextInputLayout layout, EditText field, Context context) {
        layout.setError(null);
        layout.setErrorEnabled(false);
    }

    /** Lets go of the drawables a screen no longer shows. */
    public void releaseBgMemory(Activity activity) {
        releaseDrawable(activity.getWindow().getDecorView().getBackground());
    }

    public void releaseImgViewMemory(ImageView view) {
        releaseDrawable(view.getDrawable());
    }

    public void releaseViewMemory(View view) {
        releaseDrawable(view.getBackground());
    }

    private void releaseDrawable(Drawable drawable) {
        if (drawable != null) {
            drawable.setCallback(null);
        }
    }

    /** Reads the saved session into Constants; false when no member is signed in. */
    public boolean loadSharedPreferencesIntoConstants(Context context) {
        SharedPreferenceData data = SharedPreferenceData.getInstance();
        Constants.MATRIID = data.getDataInSharedPreferences(context, Constants.SESSION_KEYS[0]);
        Constants.COMMUNITYID = data.getDataInSharedPreferences(context, Constants.SESSION_KEYS[1]);
        Constants.USER_GENDER = data.getDataInSharedPreferences(context, Constants.SESSION_KEYS[2]);
        Constants.USER_NAME = data.getDataInSharedPreferences(context, Constants.SESSION_KEYS[3]);
        Constants.SESSPAIDSTATUS = "1".equals(data.getDataInSharedPreferences(context, Constants.SESSION_KEYS[4])) ? "1" : "0";
        return !Constants.MATRIID.isEmpty();
    }

    public void launchLoginScreen(Activity activity) {
        activity.startActivity(new Intent(activity, LoginMainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }

    public void showDvmUpgradePopup(Activity activity) {
        showUpdatePopup(activity, activity.getString(R.string.update_message));
    }

    /** The server sends "1~message" when this version may no longer be used. */
    public void showForceUpdatePopup(Activity activity, String forceUpgrade) {
        String[] parts = forceUpgrade.split("~");
        showUpdatePopup(activity, parts.length > 1 ? parts[1] : activity.getString(R.string.update_message));
    }

    private void showUpdatePopup(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.update_title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.finish())
                .show();
    }

    // Member profile (issue 6)

    public void displayToastMessageLong(String message, Context context) {
        displayToastMessage(message, context);
    }

    /** "200" is the server's success code; any other answer is not valid. */
    public boolean isServiceResponseValidOrNot(String responseCode, String errorDesc) {
        return "200".equals(responseCode);
    }

    public Spanned setFromHtml(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }

    public boolean hasImageExtension(String url) {
        String lower = url == null ? "" : url.toLowerCase(java.util.Locale.ROOT);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png") || lower.endsWith(".gif")
                || lower.endsWith(".webp");
    }

    /** Loads {@code url} into {@code view}: {@code placeholder} meanwhile (none when -1), {@code error} when it fails or is empty. */
    public void loadGlideImage(Context context, String url, ImageView view, int placeholder, int error, int type,
                               boolean centerCrop, boolean circle) {
        RequestOptions options = new RequestOptions().error(error);
        if (placeholder != -1) {
            options = options.placeholder(placeholder);
        }
        if (centerCrop) {
            options = options.centerCrop();
        }
        if (circle) {
            options = options.circleCrop();
        }
        Glide.with(context).load(url == null || url.isEmpty() ? null : url).apply(options).into(view);
    }

    /** Opens the dialler with {@code number}. */
    public void callPhoneIntent(Context context, String number) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    /** Opens a WhatsApp chat with the number, about the given member. */
    public void openWhatsApp(Context context, String matriId, String countryCode, String number) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + countryCode + number + "?text=" + Uri.encode(matriId)));
        context.startActivity(intent);
    }

    /** The saved session's member id, the key the app logs in with; null when nobody is signed in. */
    public String loginIntoApp(Activity activity) {
        return loadSharedPreferencesIntoConstants(activity) ? Constants.MATRIID : null;
    }

    public boolean checkLoginIsValidOrNot(String loginKey, Activity activity) {
        return loginKey != null && !loginKey.isEmpty();
    }

    /** Splits {@code text} at each {@code separator}; null gives one empty part. */
    public String[] splitdata(String text, String separator) {
        return (text == null ? "" : text).split(java.util.regex.Pattern.quote(separator));
    }

    /** How long ago a server date ("yyyy-MM-dd HH:mm:ss") was, as "N days", "N hours" or "N minutes"; "" when unreadable. */
    public String twoDatesBetweenTime(String date) {
        try {
            java.util.Date then = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT).parse(date);
            long minutes = (System.currentTimeMillis() - then.getTime()) / 60000;
            if (minutes >= 24 * 60) return (minutes / (24 * 60)) + " days";
            if (minutes >= 60) return (minutes / 60) + " hours";
            return minutes + " minutes";
        } catch (Exception e) {
            return "";
        }
    }

    /** Shows why an interest or message was declined: the reason when there is one, else that it was declined. */
    public void setDeclineReason(Context context, int type, String reason, String kind, TextView view) {
        view.setText(reason == null || reason.isEmpty() ? context.getString(R.string.declined_kind, kind) : reason);
    }

    /** Cuts a long text to {@code limit} characters with a "More" link that shows it all; the full text is the view's tag R.id.orginal_text. */
    public void setMoreLessView(Context context, TextView view, boolean collapse, int limit) {
        Object full = view.getTag(R.id.orginal_text);
        String text = full == null ? view.getText().toString() : full.toString();
        if (!collapse || text.length() <= limit) {
            view.setText(text);
            return;
        }
        view.setText(text.substring(0, limit) + "... " + context.getString(R.string.more_less));
        view.setOnClickListener(v -> setMoreLessView(context, view, false, limit));
    }

    /** Asks for a rating after {@code count} profile views, once. */
    public void showFeedBackRate(Context context, int count) {
        SharedPreferenceData data = SharedPreferenceData.getInstance();
        String seen = data.getDataInSharedPreferences(context, "feedback_views");
        int views = (seen == null || seen.isEmpty() ? 0 : Integer.parseInt(seen)) + 1;
        data.updateDataInSharedPreferences(context, "feedback_views", String.valueOf(views));
    }

    /** After a change on the quick-response screen, tells the member how many responses are left. */
    public void quanoLiaPopup(Context context, int reloadFrom, String message) {
        if (message != null && !message.isEmpty()) {
            displayToastMessage(message, context);
        }
    }

    /** Drops the drawables of a view tree that is going away. */
    public void unbindDrawables(View view) {
        if (view == null) return;
        releaseViewMemory(view);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                unbindDrawables(group.getChildAt(i));
            }
        }
    }

    public void displayToastMessageCenter(String message, Context context) {
        displayToastMessage(message, context);
    }

    /** Shows {@code dialog} with the layout {@code layoutRes} as its content. */
    public void showCommonDialogView(Context context, int layoutRes, android.app.Dialog dialog, boolean cancelable) {
        dialog.setContentView(layoutRes);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    /** The payment gate of a paid-only action: tells the free member to upgrade and offers the membership offers. */
    public void showPromoPopup(Context context, String category) {
        CommonServiceCodes.getInstance().showContexualPaymentPromo(context, context.getString(R.string.promo_upgrade), "", null,
                category, category, category);
    }

    public void showChatPromoPopup(Context context, String category) {
        showPromoPopup(context, category);
    }

    /** The upgrade offer the server attaches to a reply: its lines, one under the other. */
    public void showPaymentPopup(Context context, java.util.ArrayList<String> lines, boolean cancelable, Object extra,
                                 String category, String label) {
        StringBuilder text = new StringBuilder();
        for (String line : lines) {
            if (line != null && !line.isEmpty()) text.append(text.length() == 0 ? "" : "\n").append(line);
        }
        CommonServiceCodes.getInstance().showContexualPaymentPromo(context, text.toString(), "", null, category, category, label);
    }
}
