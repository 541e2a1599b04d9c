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
}
