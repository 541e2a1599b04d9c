/*
 * Confirms the daily swipe alert: it closes the dialog, saves "DailySwipeAlert" as "1" in shared
 * preferences, then swipes the top card right through the activity's swipe view.
 */
package app.payment.ui;

import android.content.DialogInterface;

import com.brinora.data.database.SharedPreferenceData;
import com.brinora.ui.activities.DailymatchesMainActivity;

public class SwipeAlertConfirmListener implements DialogInterface.OnClickListener {

    /*==============initializing object=========================*/
    public final DailymatchesMainActivity activity;

    //============constructor============================
    public SwipeAlertConfirmListener(DailymatchesMainActivity activity) {
        this.activity = activity;
    }

    //dismiss dialog, remember the alert was shown and continue with the top card
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        SharedPreferenceData.getInstance().updateDataInSharedPreferences(activity, "DailySwipeAlert", "1");
        // activity.swipeView must already hold a top card, since the swipe goes through its top
        // card listener.
        activity.swipeView.getTopCardListener().selectRight();
    }
}
