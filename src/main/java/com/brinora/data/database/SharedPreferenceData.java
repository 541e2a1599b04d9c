/*
 * Reads and writes string values, through a lazily created singleton, in the app's main
 * preferences file and, for the quick tour, in a separate file. A missing key always reads as "".
 * The search screen's lists are stored as Gson JSON under fixed keys and read back as FilterItem
 * lists. Whether a search is applied is stored as "1" or "0". Writes use apply, so they are queued
 * for disk rather than finished when the method returns.
 */
package com.brinora.data.database;

import android.content.Context;

import com.brinora.CommunityApplication;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.utils.Constants;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.parse.FilterItem;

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

    /**
     * keys and values are paired by index, so values must be at least as long as keys or the loop
     * throws ArrayIndexOutOfBoundsException. All pairs are written in a single apply.
     */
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

    // search: whether a search was applied, and the search, refine, keyword and sort lists it was
    // applied with, kept as JSON so the search screen shows them again
    private static final String FILTER_DATA = "search_filter", REFINE_DATA = "search_refine", KEYWORD_DATA = "search_keyword",
            SORT_DATA = "search_sort", APPLY_FILTER = "search_applied", REFINE_CASTE = "search_refine_caste";

    public boolean getApplyFilterStatus(Context context) {
        // Anything other than "1", including a never-saved key read as "", means no search is
        // applied.
        return "1".equals(getDataInSharedPreferences(context, APPLY_FILTER));
    }

    public void saveApplyFilterStatus(Context context, boolean applied) {
        updateDataInSharedPreferences(context, APPLY_FILTER, applied ? "1" : "0");
    }

    /**
     * Removes the key from the main file only; the quick tour file is not touched.
     */
    public void removeSharedPref(Context context, String key) {
        context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    public ArrayList<FilterItem> getFilterData() {
        return readItems(FILTER_DATA);
    }

    public ArrayList<FilterItem> getRefineData() {
        return readItems(REFINE_DATA);
    }

    public ArrayList<FilterItem> getKeyWordData() {
        return readItems(KEYWORD_DATA);
    }

    public ArrayList<FilterItem> getSortData() {
        return readItems(SORT_DATA);
    }

    public void saveFilterArray(Context context, List<FilterItem> items) {
        // Replaces the whole saved list with its JSON. An empty list is saved as "[]" and reads
        // back as an empty list. Gson writes a null list as "null", which reads back as null.
        updateDataInSharedPreferences(context, FILTER_DATA, new Gson().toJson(items));
    }

    public void saveRefineArray(Context context, List<FilterItem> items) {
        updateDataInSharedPreferences(context, REFINE_DATA, new Gson().toJson(items));
    }

    public void saveKeywordArray(Context context, List<FilterItem> items) {
        updateDataInSharedPreferences(context, KEYWORD_DATA, new Gson().toJson(items));
    }

    public void saveSortArray(Context context, List<FilterItem> items) {
        updateDataInSharedPreferences(context, SORT_DATA, new Gson().toJson(items));
    }

    /** The castes chosen in the refine list. */
    public void saveRCaste(Context context, List<RefineSearchCheckBox_ModelClass> castes) {
        updateDataInSharedPreferences(context, REFINE_CASTE, new Gson().toJson(castes));
    }

    /**
     * Uses the application context, so callers need no context of their own. An unset key gives a
     * new empty list without any parsing.
     */
    private ArrayList<FilterItem> readItems(String key) {
        String json = getDataInSharedPreferences(CommunityApplication.getContext(), key);
        if (json.isEmpty()) {
            return new ArrayList<>();
        }
        // The TypeToken carries the generic element type, so Gson builds FilterItem objects rather
        // than generic maps.
        return new Gson().fromJson(json, new TypeToken<ArrayList<FilterItem>>() { }.getType());
    }
}
