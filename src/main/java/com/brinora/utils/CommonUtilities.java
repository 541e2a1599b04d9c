package com.brinora.utils;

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

    /** The screen change animation: 0 as a screen opens, 1 as it closes. */
    public void setTransition(Activity activity, int direction) {
        if (direction == 0) {
            activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
        } else {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
        }
    }
}
