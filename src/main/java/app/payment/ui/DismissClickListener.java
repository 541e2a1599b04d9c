/*
 * Dismisses the dialog whichever button index it receives; it holds no state of its own.
 */
package app.payment.ui;

import android.content.DialogInterface;

import com.brinora.ui.activities.DailymatchesMainActivity;

public class DismissClickListener implements DialogInterface.OnClickListener {

    //============constructor============================
    public DismissClickListener(DailymatchesMainActivity dailymatchesMainActivity) {

    }

    //cancel dialog
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

};
