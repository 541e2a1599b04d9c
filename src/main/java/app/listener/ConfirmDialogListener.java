package app.listener;

import android.content.DialogInterface;

/** The two answers of a yes/no confirm dialog (CommunicationDialogFragment); position is the caller's. */
public interface ConfirmDialogListener {
    void onYesClicked(DialogInterface dialog, int position);

    void onNoClicked(DialogInterface dialog, int position);
}
