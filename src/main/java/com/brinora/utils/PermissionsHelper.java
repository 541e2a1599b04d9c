/*
 * Each requestPermissions call first checks every permission and fills one result map, answering
 * synchronously when nothing needs asking. Otherwise it registers a one-off launcher with the
 * activity's result registry, launches the system prompt and, once the member answers, merges the
 * answers into the same map before calling back. showPermissionSettings is independent and only
 * opens this app's system settings page.
 */
package com.brinora.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.nepalimatrimony.R;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** Asks for runtime permissions and hands each one's answer to a callback; points the member at the app's settings. */
public class PermissionsHelper {
    private static PermissionsHelper instance;
    /**
     * Numbers each registration key, so two requests in flight get distinct keys and neither
     * replaces the other's launcher in the registry.
     */
    private final AtomicInteger requests = new AtomicInteger();

    public enum PermissionGrant { GRANTED, DENIED }

    public interface PermissionCallback {
        void onResponseReceived(HashMap<String, PermissionGrant> results);
    }

    public static synchronized PermissionsHelper getInstance() {
        if (instance == null) {
            instance = new PermissionsHelper();
        }
        return instance;
    }

    /** Answers at once when every permission is held; else asks the member through the screen and answers then. */
    public void requestPermissions(Context context, String[] permissions, PermissionCallback callback) {
        HashMap<String, PermissionGrant> results = new HashMap<>();
        boolean allGranted = true;
        for (String permission : permissions) {
            boolean granted = isPermissionGranted(context, permission);
            results.put(permission, granted ? PermissionGrant.GRANTED : PermissionGrant.DENIED);
            allGranted &= granted;
        }
        // Without a ComponentActivity there is no registry to ask through, so the caller gets the
        // current state, with missing permissions marked DENIED, e.g. CAMERA held and a location
        // permission not held yields one GRANTED and one DENIED.
        if (allGranted || !(context instanceof ComponentActivity)) {
            callback.onResponseReceived(results);
            return;
        }
        // A one-element array lets the callback reach the launcher that is being created, so it
        // can unregister itself.
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        // Registering without a lifecycle owner keeps the launcher until it is unregistered by
        // hand, which the callback does before anything else.
        launcher[0] = ((ComponentActivity) context).getActivityResultRegistry().register("permissions" + requests.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), answers -> {
                    launcher[0].unregister();
                    for (Map.Entry<String, Boolean> answer : answers.entrySet()) {
                        // Answers overwrite the pre-check entries; a permission absent from the
                        // answers keeps its pre-check value.
                        results.put(answer.getKey(), answer.getValue() ? PermissionGrant.GRANTED : PermissionGrant.DENIED);
                    }
                    callback.onResponseReceived(results);
                });
        launcher[0].launch(permissions);
    }

    public boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Tells the member that the refused permissions can be allowed in the app's settings, and opens them. */
    public void showPermissionSettings(Context context, HashMap<String, PermissionGrant> results) {
        // The settings intent names this app's package, so the system opens its details page,
        // where the member can allow the refused permissions.
        new AlertDialog.Builder(context)
                .setMessage(R.string.permission_settings_msg)
                .setPositiveButton(R.string.permission_settings, (dialog, which) -> context.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null))))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
