package com.brinora.utils;

import android.graphics.Typeface;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import android.widget.Toast;

import com.brinora.BuildConfig;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.database.DatabaseConnectionHelper;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.LoginModel;
import com.brinora.view.login.LoginMainActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.nepalimatrimony.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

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
        Constants.SESSPAIDSTATUS = "1".equals(data.getDataInSharedPreferences(context, "paid_status")) ? "1" : "0";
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

    /** Screen change animation: 0 as a screen opens, 1 as it closes. */
    public void setTransition(Context context, int direction) {
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(direction == 0 ? android.R.anim.fade_in : 0,
                    direction == 0 ? 0 : android.R.anim.fade_out);
        }
    }

    /** True when the server's reply code says that the request was done; else its text is kept in Constants.errorMessage. */
    public boolean isServiceResponseValidOrNot(String responseCode, String errorDesc) {
        if (!"200".equals(responseCode)) {
            Constants.errorMessage = errorDesc;
        }
        return "200".equals(responseCode);
    }

    /**
     * Logs in again with the login details saved on this device (the server answers 626 when the
     * session is over); the server's reply as JSON, null when nothing is saved or the server can't be reached.
     */
    public String loginIntoApp(Context context) {
        DatabaseConnectionHelper helper = new DatabaseConnectionHelper(context);
        try (Cursor row = helper.getReadableDatabase().rawQuery("SELECT Matriid, Password FROM Login_Details", null)) {
            if (!row.moveToFirst()) {
                return null;
            }
            List<String> values = new ArrayList<>();
            values.add(row.getString(0));
            values.add(row.getString(1));
            // the callers wait on the main thread, where Android refuses network access, so the request runs on its own thread
            FutureTask<LoginModel> login = new FutureTask<>(() -> RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1))
                    .getLoginDetails(UrlGenerator.getRetrofitRequestUrlForPost(1),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(values, 1))
                    .execute().body());
            new Thread(login).start();
            LoginModel reply = login.get();
            return reply == null ? null : RetrofitConnect.getInstance().gsonMapper().toJson(reply);
        } catch (ExecutionException | InterruptedException e) {
            ExceptionTrack.getInstance().TrackLog(e);
            return null;
        } finally {
            helper.close();
        }
    }

    /** Saves and loads the session from loginIntoApp's reply; false when the server refused the login. */
    public boolean checkLoginIsValidOrNot(String loginReply, Context context) {
        LoginModel login = RetrofitConnect.getInstance().gsonMapper().fromJson(loginReply, LoginModel.class);
        if (login == null || !isServiceResponseValidOrNot(login.RESPONSECODE, login.ERRORDESC)) {
            return false;
        }
        SharedPreferenceData.getInstance().SaveDataInSharedPreferences(context, Constants.SESSION_KEYS,
                new String[]{login.MATRIID, login.COMMUNITYID, login.GENDER, login.NAME});
        return loadSharedPreferencesIntoConstants(context);
    }

    /** Lets go of the drawables of a screen's views, the view and all it holds, when the screen is done. */
    public void unbindDrawables(View view) {
        if (view == null) {
            return;
        }
        releaseDrawable(view.getBackground());
        if (view instanceof ImageView) {
            releaseDrawable(((ImageView) view).getDrawable());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Tabs share the bar's width. */
    public void setTabLayoutFill(Context context, TabLayout tabs) {
        tabs.setTabMode(TabLayout.MODE_FIXED);
        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    // ---- conversation with one member ----

    public void displayToastMessageLong(String message, Context context) {
        displayToastMessage(message, context);
    }

    /** A member's photo into view; placeholder or error 0 or less means none, shape 1 a circle. */
    public void loadGlideImage(Context context, String url, ImageView view, int placeholder, int error, int shape,
                               boolean skipMemoryCache, boolean diskCache) {
        RequestOptions options = new RequestOptions().skipMemoryCache(skipMemoryCache)
                .diskCacheStrategy(diskCache ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE);
        if (placeholder > 0) options = options.placeholder(placeholder);
        if (error > 0) options = options.error(error);
        if (shape == 1) options = options.circleCrop();
        Glide.with(context).load(url).apply(options).into(view);
    }

    /** The server's date ("yyyy-MM-dd HH:mm:ss") as the screens show it; style 1 is "16 Dec 2026". */
    public String dateFormat(String date, int style) {
        try {
            Date parsed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(date);
            return new SimpleDateFormat(style == 1 ? "dd MMM yyyy" : "dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(parsed);
        } catch (Exception e) {
            return date == null ? "" : date;
        }
    }

    /** The count of one kind of pending item (2: interests and messages awaiting an answer), kept for the app's badge. */
    public void setBadge(Context context, int type, int count) {
        SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "badge_" + type, String.valueOf(count));
    }

    /** Shows at most lines lines of a long text, ending in an ellipsis. */
    public void showViewMore(Context context, TextView view, int lines) {
        view.setMaxLines(lines);
        view.setEllipsize(android.text.TextUtils.TruncateAt.END);
    }

    /** The server's date ("yyyy-MM-dd HH:mm:ss") as a card shows it (style 1: "16 Dec 2026"), as dateFormat does. */
    public String convertDateTimeFormat(String date, int style) {
        return dateFormat(date, style);
    }

    /** The text of an HTML message, without its tags. */
    public String getHtmlTagRemover(String html) {
        return html == null ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }

    /**
     * Writes after the decliner's pronoun why an interest or message was declined: options 4 to 7 say
     * the profile does not match (the caller adds whose preferences), the others only that it was declined.
     */
    public void setDeclineReason(Context context, int from, String option, String what, TextView label) {
        boolean notMatching = "4".equals(option) || "5".equals(option) || "6".equals(option) || "7".equals(option);
        label.setText(context.getString(notMatching ? R.string.decline_reason_preferences : R.string.decline_reason_declined, what));
    }

    /** Opens the dialler with the number. */
    public void callPhoneIntent(Context activity, String number) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    /** Asks before leaving a payment page; yes closes it. */
    public void paymentExitAlert(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> activity.finish())
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    /** Whether the app handles the server's answers on its payment pages; it does. */
    public boolean isPaymentPageEnable() {
        return true;
    }

    // ---- horoscope generation ----

    /** Gives every text under {@code view} the app's font. */
    public void overrideFonts(Context context, View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                overrideFonts(context, group.getChildAt(i));
            }
        } else if (view instanceof TextView) {
            ((TextView) view).setTypeface(app.parse.TypefaceCache.INSTANCE.loadTypeface(context, "fonts/Montserrat-Light.otf"));
        }
    }

    /** A size in bytes as megabytes, e.g. "2097152" as "2". */
    public String convertBytesToMB(String bytes) {
        return new java.text.DecimalFormat("0.##").format(Double.parseDouble(bytes.trim()) / (1024 * 1024));
    }

    public Spanned setFromHtml(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }

    public boolean hasImageExtension(String url) {
        String lower = url == null ? "" : url.toLowerCase(java.util.Locale.ROOT);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png") || lower.endsWith(".gif")
                || lower.endsWith(".webp");
    }

    /** A server reply's JSON text as an object. */
    public org.json.JSONObject convertToJsonObject(String json) throws org.json.JSONException {
        return new org.json.JSONObject(json);
    }

    // ---- settings ----

    /** Shows the server's warning about a number that may not be used. */
    public void fraudAlert(Context context, String message) {
        new AlertDialog.Builder(context).setTitle(R.string.fraud_alert_title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** The parts of data between the separators. */
    public String[] splitdata(String data, String separator) {
        return data.split(java.util.regex.Pattern.quote(separator));
    }

    public void showNetworkErrorDialog(Context context) {
        new AlertDialog.Builder(context).setMessage(R.string.network_msg).setPositiveButton(android.R.string.ok, null).show();
    }

    /** The text without the separator (", ") that ends it. */
    public String removeLastComma(String text) {
        String trimmed = text.trim();
        return trimmed.endsWith(",") ? trimmed.substring(0, trimmed.length() - 1) : trimmed;
    }

    /**
     * Ends the view's text at visibleEnd with the link word (more or less) in the app's colour: a cut
     * text ends in "..." before it.
     */
    public void setMoreLessView(Context context, TextView view, String link, int visibleEnd) {
        CharSequence text = view.getText();
        String shown = text.subSequence(0, Math.min(visibleEnd, text.length())).toString();
        if (shown.length() < text.length()) {
            shown = shown.substring(0, Math.max(0, shown.length() - link.length() - 4)) + "...";
        }
        SpannableString span = new SpannableString(shown + " " + link);
        span.setSpan(new ForegroundColorSpan(context.getColor(R.color.colorPrimary)), shown.length() + 1, span.length(), 0);
        view.setText(span);
    }

    /** A toast in the middle of the screen. */
    public void displayToastMessageCenter(String message, Context context) {
        if (context != null && message != null) {
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
            toast.setGravity(android.view.Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /** Opens the app's page in the store app, else in the browser. */
    public void gotoPlaystore(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (android.content.ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /** Today as "yyyy-MM-dd". */
    public String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public void hideSoftKeyboard(Activity activity) {
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            ((android.view.inputmethod.InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    // ---- daily matches ----

    /**
     * The server's offer to a free member to upgrade: the promo's title and a button to the payment offers (or, when
     * the search screen's listener is given, to it).
     * The values come in the order image URL, button name, redirection, title, ..., show flag; the daily
     * batch's promo puts its variation in front.
     */
    public void showPaymentPopup(Context context, java.util.ArrayList<String> promo, boolean cancelable, Object listener,
                                 String action, String label) {
        int offset = promo.size() > 6 ? 1 : 0;
        String button = promo.get(1 + offset);
        boolean unlock = "1".equals(promo.get(2 + offset));
        new AlertDialog.Builder(context)
                .setMessage(setFromHtml(promo.get(3 + offset)))
                .setCancelable(cancelable)
                .setPositiveButton(button == null || button.trim().isEmpty() ? context.getString(R.string.label_Upgrade_Now) : button,
                        (dialog, which) -> {
                            if (listener instanceof app.viewprofile.SearchRefineFragment.PaymentPopupListener) {
                                // the search screen's host takes the member to the payment page itself
                                ((app.viewprofile.SearchRefineFragment.PaymentPopupListener) listener).onPaymentAction();
                            } else {
                                context.startActivity(new Intent(context, com.brinora.ui.activities.PaymentOffersActivityNew.class)
                                        .putExtra("paymentPack", unlock ? 5 : 1).putExtra("isFromMenu", unlock));
                            }
                        })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Shows the layout over the screen until its view viewId is tapped; then key is saved as "1" so it shows once. */
    public void showOverLay(Activity activity, int layout, int viewId, String key) {
        android.app.Dialog overlay = new android.app.Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        overlay.setContentView(layout);
        overlay.findViewById(viewId).setOnClickListener(v -> {
            SharedPreferenceData.getInstance().updateDataInSharedPreferences(activity, key, "1");
            overlay.dismiss();
        });
        overlay.show();
    }

    /** How many times a member does one thing before the rate popup asks (the daily matches screen counts more than 7). */
    private static final int RATE_AFTER = 7;

    /**
     * Asks the member to rate the app (the rate popup), never once the member has rated (Rate_Us_Enable, which the
     * rate popups keep). from names what the member did: 4 accepted an interest, 9 viewed a profile (each counted, under
     * the keys that the popup's Later resets), 11 acted on daily matches (counted by that screen); the popup shows once
     * the count passes RATE_AFTER, and the count starts again.
     */
    public void showFeedBackRate(Context activity, int from) {
        SharedPreferenceData data = SharedPreferenceData.getInstance();
        if ("1".equals(data.getDataInSharedPreferencesForQuickTour(activity, "Rate_Us_Enable"))) return;
        String key = from == 4 ? "RATE_EI_ACCPET_COUNT" : "RATE_VIEWPROFILE_COUNT";
        if (from == 11) {
            Constants.RATE_US_DAILY_COUNT = 0;
        } else {
            String counted = data.getDataInSharedPreferences(activity, key);
            int count = (counted.matches("\\d+") ? Integer.parseInt(counted) : 0) + 1;
            data.updateDataInSharedPreferences(activity, key, String.valueOf(count > RATE_AFTER ? 0 : count));
            if (count <= RATE_AFTER) return;
        }
        androidx.fragment.app.FragmentManager fm = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager();
        if (fm.findFragmentByTag("Rating") == null) new com.brinora.ui.activities.RatebarActivity().show(fm, "Rating");
    }

    /** The mobile network's operator name, for the request logs. */
    public String getSignalStrengthAndCarrier(Activity activity) {
        android.telephony.TelephonyManager telephony = (android.telephony.TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        return telephony == null ? "" : telephony.getNetworkOperatorName();
    }

    // ---- member profile ----

    /** A paid-only action's offer to upgrade. */
    public void showPromoPopup(Context context, String category) {
        CommonServiceCodes.getInstance().showContexualPaymentPromo(context, context.getString(R.string.promo_upgrade), "", null,
                category, category, category);
    }

    /** The server's word on a member that the "who can see me" settings hide; reloadFrom names the screen. */
    public void quanoLiaPopup(Context context, int reloadFrom, String message) {
        if (message != null && !message.isEmpty()) {
            displayToastMessage(message, context);
        }
    }

    public void showChatPromoPopup(Context context, String category) {
        showPromoPopup(context, category);
    }

    /** A long text cut at limit characters with the "More" link, which shows all of it (collapse false shows all now). */
    public void setMoreLessView(Context context, TextView view, boolean collapse, int limit) {
        CharSequence full = view.getText();
        if (!collapse || full.length() <= limit) return;
        setMoreLessView(context, view, context.getString(R.string.more_less), limit);
        view.setOnClickListener(v -> {
            view.setText(full);
            view.setOnClickListener(null);
        });
    }

    /** Whether a server date ("yyyy-MM-dd HH:mm:ss") was less than 24 hours ago: "lessthan24" or "greaterthan24"; "" when unreadable. */
    public String twoDatesBetweenTime(String date) {
        try {
            long minutes = (System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(date).getTime()) / 60000;
            return minutes < 24 * 60 ? "lessthan24" : "greaterthan24";
        } catch (Exception e) {
            return "";
        }
    }

    /** Opens a WhatsApp chat with the number (country code and number), about the member. */
    public void openWhatsApp(Context context, String matriId, String countryCode, String number) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + countryCode + number + "?text=" + Uri.encode(matriId))));
    }

    public void showCommonDialogView(Context context, int layoutRes, android.app.Dialog dialog, boolean cancelable) {
        dialog.setContentView(layoutRes);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    /** The member's id as the matches requests carry it: URL-safe Base64 of its UTF-8 bytes. */
    public String getEncryptMatriId(String matriId) {
        return android.util.Base64.encodeToString(String.valueOf(matriId).getBytes(java.nio.charset.StandardCharsets.UTF_8),
                android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP);
    }
    // photos
    /** The address a photo loads from: a full address as it is, a path on the app's server otherwise. */
    public String getimageUrl(String photo) {
        if (photo == null || photo.contains("://")) {
            return photo;
        }
        return UrlGenerator.getRetrofitBaseUrl(20051) + (photo.startsWith("/") ? photo.substring(1) : photo);
    }

    /** Tints the compound drawables of {@code view} with the colour resource {@code color}. */
    public void setTextViewDrawableColor(Context context, TextView view, int color) {
        for (Drawable drawable : view.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setTint(androidx.core.content.ContextCompat.getColor(context, color));
            }
        }
    }

    /** The names of a search criterion's choices for its row: the non-blank ones, joined by ", ". */
    public String addCommaSeparate(java.util.List<String> values) {
        StringBuilder text = new StringBuilder();
        for (String value : values) {
            if (value != null && !value.trim().isEmpty()) {
                text.append(text.length() == 0 ? "" : ", ").append(value.trim());
            }
        }
        return text.toString();
    }

    /** A criterion's chosen keys for the server: "0" (any) when none is chosen. */
    public String getAnyKey(String key) {
        return key == null || key.trim().isEmpty() || key.trim().equalsIgnoreCase("Any") ? "0" : key.trim();
    }

    /** A member id: the community's letters, then digits. */
    public boolean isValidMatriId(String matriId) {
        return matriId != null && matriId.trim().matches("[A-Za-z]+[0-9]+");
    }

    /** The server's message when it could not answer a request. */
    public void serviceException(Activity activity, String message) {
        displayToastMessage(message, activity);
    }

    public void showErrorDialog(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    /** Whether a screen of the given class is on top of one of the app's tasks. */
    public boolean isActivityRunning(Context context, Class<?> activityClass) {
        android.app.ActivityManager manager = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (android.app.ActivityManager.AppTask task : manager.getAppTasks()) {
            android.content.ComponentName top = task.getTaskInfo().topActivity;
            if (top != null && top.getClassName().equals(activityClass.getName())) {
                return true;
            }
        }
        return false;
    }

    /** Appends a link's text to a text being built, with the span that the link's tap runs. */
    public static void appendLink(android.text.SpannableStringBuilder text, String link, Object span) {
        int start = text.length();
        text.append(link);
        text.setSpan(span, start, text.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
