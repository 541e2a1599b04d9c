package com.brinora.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nepalimatrimony.R;

import java.util.HashMap;

/** Asks for Android permissions and hands the answer, permission by permission, to the caller. */
public class PermissionsHelper {
    private static PermissionsHelper instance;

    /** Each permission asked for, and whether it is granted now. */
    public interface PermissionCallback {
        void onResponseReceived(HashMap<String, Boolean> results);
    }

    public static synchronized PermissionsHelper getInstance() {
        if (instance == null) {
            instance = new PermissionsHelper();
        }
        return instance;
    }

    /** Answers at once when every permission is granted already; else asks the member first. */
    public void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        HashMap<String, Boolean> results = results(activity, permissions);
        if (!results.containsValue(false) || !(activity instanceof FragmentActivity)) {
            callback.onResponseReceived(results);
            return;
        }
        Request request = new Request();
        request.permissions = permissions;
        request.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(request, null).commit();
    }

    public boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Tells the member that the refused permissions are needed, with a way to the app's settings to allow them. */
    public void showPermissionSettings(Activity activity, HashMap<String, Boolean> results) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.permission_settings_msg)
                .setPositiveButton(R.string.permission_settings, (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null))))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private HashMap<String, Boolean> results(Context context, String[] permissions) {
        HashMap<String, Boolean> results = new HashMap<>();
        for (String permission : permissions) {
            results.put(permission, isPermissionGranted(context, permission));
        }
        return results;
    }

    /** A fragment without a view that asks for the permissions and passes the answer on. */
    public static class Request extends Fragment {
        String[] permissions;
        PermissionCallback callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) { // recreated without its caller: nobody to answer
                getParentFragmentManager().beginTransaction().remove(this).commit();
            } else {
                requestPermissions(permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] asked, @NonNull int[] grants) {
            getParentFragmentManager().beginTransaction().remove(this).commit();
            callback.onResponseReceived(getInstance().results(requireContext(), permissions));
        }
    }
}
