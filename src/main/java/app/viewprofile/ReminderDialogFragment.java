package app.viewprofile;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.nepalimatrimony.R;

/**
 * Tells the member how a reminder went: "msgval" is "sendreminder" when it was sent, or
 * "sendreminderlessthan24hrs" when the last one is too recent; "membername" names the other member.
 */
public class ReminderDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        int message = "sendreminder".equals(args.getString("msgval")) ? R.string.reminder_sent : R.string.reminder_wait;
        return new AlertDialog.Builder(requireContext())
                .setMessage(getString(message, args.getString("membername", "")))
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
