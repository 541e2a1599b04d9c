package app.viewprofile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.nepalimatrimony.R;

/**
 * Tells the member what became of a reminder (argument msgval: "sendreminder" sent, or
 * "sendreminderlessthan24hrs" too soon after the last one) to membername. Written minimally for the
 * conversation screen; the profile screens use it too.
 */
public class ReminderDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        String name = args.getString("membername", "");
        String message = "sendreminderlessthan24hrs".equalsIgnoreCase(args.getString("msgval"))
                ? getString(R.string.reminder_within_24hrs, name)
                : getString(R.string.reminder_sent, name);
        return new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
