package com.brinora.data.database;

import android.content.Context;

import com.brinora.utils.Constants;

/** The app's saved settings and the signed-in member's session, kept in one preferences file. */
public class SharedPreferenceData {
    private static SharedPreferenceData instance;
    private static final String QUICK_TOUR_FILE_NAME = "QuickTour";

    public static synchronized SharedPreferenceData getInstance() {
        if (instance == null) {
            instance = new SharedPreferenceData();
        }
        return instance;
    }

    public String getDataInSharedPreferences(Context context, String key) {
        return context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public void updateDataInSharedPreferences(Context context, String key, String value) {
        context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public void SaveDataInSharedPreferences(Context context, String[] keys, String[] values) {
        android.content.SharedPreferences.Editor editor =
                context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, Context.MODE_PRIVATE).edit();
        for (int i = 0; i < keys.length; i++) {
            editor.putString(keys[i], values[i]);
        }
        editor.apply();
    }

    /** Saves each key with the value at the same index. */
    public void updateMiltipleDataInSP(Context context, String[] keys, String[] values) {
        SaveDataInSharedPreferences(context, keys, values);
    }

    /** Values kept in a file of their own, apart from the session: whether the quick tour was seen. */
    public String getDataInSharedPreferencesForQuickTour(Context context, String key) {
        return context.getSharedPreferences(QUICK_TOUR_FILE_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public void updateDataInSharedPreferencesForQuickTour(Context context, String key, String value) {
        context.getSharedPreferences(QUICK_TOUR_FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
