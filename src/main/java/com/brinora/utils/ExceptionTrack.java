package com.brinora.utils;

import android.util.Log;

/** Records exceptions that the screens catch, in the device log. */
public class ExceptionTrack {
    private static final String TAG = "ExceptionTrack";
    private static ExceptionTrack instance;

    public static synchronized ExceptionTrack getInstance() {
        if (instance == null) {
            instance = new ExceptionTrack();
        }
        return instance;
    }

    public void TrackLog(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    public void TrackResponseCatch(Throwable e, String requestCode, retrofit2.Response response) {
        Log.e(TAG, "request " + requestCode + ": " + e.getMessage(), e);
    }

    public void TrackFailureStatus(String requestCode, retrofit2.Response response) {
        Log.w(TAG, "request " + requestCode + " failed" + (response == null ? "" : " with HTTP " + response.code()));
    }

    public void TrackImageFailure(Exception e, String screen, String matriId) {
        Log.w(TAG, screen + ": image of " + matriId + " not loaded", e);
    }
}
