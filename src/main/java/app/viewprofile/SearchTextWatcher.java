/*
 * Filters SelectionListFragment's list as the member types. Each change rebuilds the shown list
 * from a full list kept in allItems, writes it back to the fragment's items and sets a fresh
 * adapter on the list view. The watcher and the fragment share items, so the watcher tells its own
 * filtered list from newly loaded data by reference.
 */
package app.viewprofile;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.brinora.data.model.RefineSearchCheckBox_ModelClass;

import java.util.ArrayList;
import java.util.Locale;

import app.obtavel.CommonStatusAdapter;

/**
 * The search box of SelectionListFragment: as the member types, the list shows only the choices whose
 * names hold the text, or one "No result found" row.
 */
public class SearchTextWatcher implements TextWatcher {
    private final SelectionListFragment fragment;
    private final EditText searchEditText;
    private ArrayList<RefineSearchCheckBox_ModelClass> allItems;
    private ArrayList<RefineSearchCheckBox_ModelClass> shown;

    public SearchTextWatcher(SelectionListFragment fragment, EditText searchEditText) {
        this.fragment = fragment;
        this.searchEditText = searchEditText;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        if (fragment.items == null) return;
        // When items is still the list this watcher set last time, the full list stays as it is.
        // Any other list is new data and becomes the full list, so later keystrokes never filter
        // an already filtered list.
        if (fragment.items != shown) allItems = fragment.items; // a list loaded since the last search
        // Blank or all-space text matches every item, since contains("") is true.
        String typed = searchEditText.getText().toString().trim().toLowerCase(Locale.ROOT);
        shown = new ArrayList<>();
        for (RefineSearchCheckBox_ModelClass item : allItems) {
            if (item.getValue().toLowerCase(Locale.ROOT).contains(typed)) shown.add(item);
        }
        if (shown.isEmpty()) {
            RefineSearchCheckBox_ModelClass none = new RefineSearchCheckBox_ModelClass();
            none.value = "No result found";
            shown.add(none);
        }
        fragment.items = shown;
        fragment.adapter = new CommonStatusAdapter(fragment.context, shown);
        fragment.listView.setAdapter(fragment.adapter);
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable text) {
    }
}
