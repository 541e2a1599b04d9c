package app.viewprofile;

import android.content.DialogInterface;

/** A row of the saved searches dialog: runs that saved search. */
public class SavedSearchDialogClickListener implements DialogInterface.OnClickListener {
    private final SearchRefineFragment fragment;

    public SavedSearchDialogClickListener(SearchRefineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int position) {
        SavedSearchItemClickListener.runSavedSearch(fragment, position);
        dialog.dismiss();
    }
}
