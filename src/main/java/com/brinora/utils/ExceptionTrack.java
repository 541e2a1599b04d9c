package com.brinora.utils;

import android.util.Log;

import retrofit2.Response;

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

    /** A reply to the request code that could not be read. */
    public void TrackResponseCatch(Throwable e, String requestCode, Response<?> response) {
        TrackLog(requestCode, e, response);
    }

    public void TrackLog(String requestCode, Throwable e, Response<?> response) {
        Log.e(TAG, "request " + requestCode + (response == null ? "" : " (HTTP " + response.code() + ")") + ": " + e.getMessage(), e);
    }

    public void TrackLog(String tag, int requestCode, Throwable e, Response<?> response) {
        TrackLog(tag + requestCode, e, response);
    }

    /** A reply to the request code that could not be handled. */
    public void responseLogs(String requestCode, Throwable e, Response<?> response) {
        TrackLog(requestCode, e, response);
    }

    public void TrackFailureStatus(String requestCode, Response<?> response) {
        Log.w(TAG, "request " + requestCode + " failed" + (response == null ? "" : " with HTTP " + response.code()));
    }

    /** An image that could not be loaded on a screen: the screen's name and the image's address. */
    public void TrackImageFailure(Throwable e, String screen, String url) {
        Log.e(TAG, screen + ": image " + url + " failed to load", e);
    }
}
