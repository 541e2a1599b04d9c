package app.viewprofile;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.nepalimatrimony.R;

/**
 * Tells the member how an action on a profile went (shortlisted, interest sent, accepted, ...): the
 * operation comes in the arguments as "shortlistoperation", the other member's name as
 * "shortlistmatriidname".
 */
public class InterestActionDialog extends DialogFragment {
    /** The screen told of what the member does next; callers set it directly or through setCallback. */
    public static ActionCallback resultListener;

    /** What a screen that opens this dialog hears back. */
    public interface ActionCallback {
        void returnData(int requestCode, int position);

        void slideUpAnimation(boolean show, boolean animate);
    }

    public void setCallback(ActionCallback callback) {
        resultListener = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String name = args.getString("shortlistmatriidname", args.getString("shortlistmatriid", ""));
        return new AlertDialog.Builder(requireContext())
                .setMessage(getString(messageFor(args.getString("shortlistoperation", "")), name))
                .setPositiveButton(R.string.ok, null)
                .create();
    }

    static int messageFor(String operation) {
        switch (operation) {
            case "makeshortlist":
                return R.string.ia_makeshortlist;
            case "alreadymakeshortlisted":
                return R.string.ia_alreadymakeshortlisted;
            case "sendinterest":
            case "sendanothermsg":
                return R.string.ia_sendinterest;
            case "alreadyinterestsent":
                return R.string.ia_alreadyinterestsent;
            case "exceedsendinterestlimit":
                return R.string.ia_exceedsendinterestlimit;
            case "vp_acceptinterest_free":
                return R.string.ia_acceptinterest;
            case "paid_decline_message":
            case "changemind":
                return R.string.ia_declineinterest;
            case "ReqProtectedHoro":
                return R.string.ia_reqprotectedhoro;
            default:
                return R.string.ia_respond;
        }
    }
}
