package app.viewprofile;

import android.content.DialogInterface;

/** "No" of the delete-saved-search question: keeps the saved search. */
public class CancelDeleteSavedSearchListener implements DialogInterface.OnClickListener {
    public CancelDeleteSavedSearchListener(SearchRefineFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
