package app.viewprofile;

import android.content.DialogInterface;

/** "Yes" of the reset question: the search options go back to the member's partner preferences. */
public class ResetPreferenceConfirmListener implements DialogInterface.OnClickListener {
    private final SearchRefineFragment fragment;

    public ResetPreferenceConfirmListener(SearchRefineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SearchRefineFragment.resetSearch(fragment);
        dialog.dismiss();
    }
}
