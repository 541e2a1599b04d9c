/*
 * Closes the fragment's saved searches dialog when the close button is tapped. If the fragment
 * holds no dialog, the tap does nothing.
 */
package app.viewprofile;

import android.view.View;

/** The close button of the saved searches dialog. */
public class SavedSearchDialogCloseListener implements View.OnClickListener {
    private final SearchRefineFragment fragment;

    public SavedSearchDialogCloseListener(SearchRefineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.savedSearchDialog != null) {
            fragment.savedSearchDialog.dismiss();
        }
    }
}
