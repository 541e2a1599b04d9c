/*
 * Dismisses the dialog it was built with on any view click; only the dialog argument is kept.
 */
package app.payment.ui;

import android.app.Dialog;
import android.view.View;

import com.brinora.ui.activities.RegistrationPayment;

public class DialogDismissListener implements View.OnClickListener {
    /*==============initializing object=========================*/
    public final Dialog dialog;

    //============constructor============================
    public DialogDismissListener(RegistrationPayment registrationPayment, Dialog dialog) {
        this.dialog = dialog;

    }

    //dismiss dialog
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
