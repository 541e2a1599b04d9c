package app.viewprofile;

import android.content.DialogInterface;

/** "No" of the reset question: the search options stay. */
public class ResetPreferenceCancelListener implements DialogInterface.OnClickListener {
    public ResetPreferenceCancelListener(SearchRefineFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
