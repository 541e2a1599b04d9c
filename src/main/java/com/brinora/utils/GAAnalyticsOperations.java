/*
 * A lazily created single instance logs screen names and events, including the event's numeric
 * value, at info level under one tag; the Context parameters of both methods are not read.
 */
package com.brinora.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/** Screen and event tracking, recorded in the device log; nothing is sent over the network. */
public class GAAnalyticsOperations {
    private static final String TAG = "GAAnalytics";
    private static GAAnalyticsOperations instance;

    /**
     * Synchronized so that first calls from several threads still create just one instance.
     */
    public static synchronized GAAnalyticsOperations getInstance() {
        if (instance == null) {
            instance = new GAAnalyticsOperations();
        }
        return instance;
    }

    public void sendAnalyticsEvent(Context context, String category, String action, String label, long value) {
        Log.i(TAG, "event " + category + " / " + action + " / " + label + " = " + value);
    }

    public void sendScreenData(String screenName, Context context) {
        Log.i(TAG, "screen " + screenName);
    }
}
