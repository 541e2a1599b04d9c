/*
 * Builds and shows a custom two-button confirmation dialog and forwards the user's choice, with a
 * caller-supplied position, to a ConfirmDialogListener. showCommunicationDialog stores the
 * listener and position in fields, creates the dialog, fills its texts and wires both buttons
 * straight to the listener. The DialogInterface onClick path reads those same fields, so it works
 * only after showCommunicationDialog has run. The fragment's own ConfirmDialogListener callbacks
 * do nothing.
 */
package app.payment.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomTextView;
import com.brinora.utils.ExceptionTrack;
import com.nepalimatrimony.R;

import app.listener.ConfirmDialogListener;

/**
 * Communication dialog fragment
 */
  public class CommunicationDialogFragment extends DialogFragment implements ConfirmDialogListener, DialogInterface.OnClickListener {
    public static CommunicationDialogFragment instance = null;
    /**
     * Set by showCommunicationDialog and null before that, so onClick(DialogInterface, int) must
     * not fire earlier.
     */
    public ConfirmDialogListener listener = null;
    public int positionType = 0;
    public Dialog dialog = null;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button code, such as the neutral button, is ignored.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                listener.onYesClicked(dialog, positionType);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                listener.onNoClicked(dialog, positionType);
                break;
        }
    }

    @Override
    public void onYesClicked(DialogInterface dialog, int position) {
    }

    @Override
    public void onNoClicked(DialogInterface dialog, int position) {
    }

    public void showCommunicationDialog(String dialogTitle, String dialogMessage, String positiveBtn, String negativeBtn, Context context, ConfirmDialogListener listener, int position) {
        try {
            this.listener = listener;
            this.positionType = position;
            dialog = new Dialog(context);
            // Window features must be requested before setContentView or the platform throws, so
            // this call has to stay ahead of the layout step.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialog.setContentView(R.layout.communiction_history_custom_dialog);
            // A null title throws here and lands in the catch below, so the dialog is never shown;
            // an empty title leaves the title view at its layout visibility.
            if (!dialogTitle.equals("")) {
                CustomTextView txtTitle = (CustomTextView) dialog.findViewById(R.id.txtCommTitle);
                txtTitle.setText(dialogTitle);
                txtTitle.setVisibility(View.VISIBLE);
            }
            CustomButton btnNegative = dialog.findViewById(R.id.btn_no);
            CustomButton btnPositive = dialog.findViewById(R.id.btn_yes);
            CustomTextView txtTitleName = dialog.findViewById(R.id.txtCommTitleName);
            txtTitleName.setText(dialogMessage);
            btnNegative.setText(negativeBtn);
            btnPositive.setText(positiveBtn);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
            // Pins this call's dialog for the button callbacks, since the dialog field is replaced
            // by each later call.
            final Dialog shownDialog = dialog;
            btnNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onNoClicked(shownDialog, position);
                }
            });
            btnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onYesClicked(shownDialog, position);
                }
            });
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

};
