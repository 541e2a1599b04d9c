/*
 * Builds an alert for the operation given in the arguments. The message comes from messageFor,
 * filled in with the member's name. A decline needs confirming: it sends request 307 and, once the
 * server answers "200", reports code 903 with the caller's row position to the static
 * resultListener. A failed answer or network error shows a toast, but only while the dialog still
 * has a context.
 */
package app.viewprofile;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.EI_PM_OperationModel;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.nepalimatrimony.R;

import java.util.ArrayList;

import app.binding.network.listener.ResponseListener;
import retrofit2.Response;

/**
 * Tells the member how an action on a profile went (shortlisted, interest sent, accepted, ...): the
 * operation comes in the arguments as "shortlistoperation", the other member's name as
 * "shortlistmatriidname". For "paid_decline_message" it asks first, then declines the interest
 * ("msgids") of "shortlistmatriid" and tells the screen with returnData(903, position) ("position", the caller's row).
 */
public class InterestActionDialog extends DialogFragment implements ResponseListener {
    /**
     * Picks both the post URL and the parameter set of the decline request.
     */
    private static final int REQ_DECLINE_INTEREST = 307;
    /** Told that the interest was declined. */
    private static final int DECLINED = 903;

    /** The screen told of what the member does next; callers set it directly or through setCallback. */
    public static ActionCallback resultListener;

    /** What a screen that opens this dialog hears back. */
    public interface ActionCallback {
        void returnData(int requestCode, int position);

        void slideUpAnimation(boolean show, boolean animate);
    }

    /**
     * resultListener is static, so every instance shares it and each call replaces the last screen
     * set.
     */
    public void setCallback(ActionCallback callback) {
        resultListener = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing arguments become an empty bundle, so every lookup below falls to its default.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        // The name falls back to the member id, then to "".
        String name = args.getString("shortlistmatriidname", args.getString("shortlistmatriid", ""));
        String operation = args.getString("shortlistoperation", "");
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        // Only the decline confirmation has two buttons; every other operation gets a single OK.
        if ("paid_decline_message".equals(operation)) {
            return builder.setMessage(getString(R.string.ia_confirm_decline, name))
                    .setPositiveButton(R.string.ia_decline, (dialog, which) -> decline(args))
                    .setNegativeButton(R.string.cancel, null)
                    .create();
        }
        // The operation is never null here because getString returns the "" default, so the switch
        // in messageFor cannot fail on it.
        return builder.setMessage(getString(messageFor(operation), name))
                .setPositiveButton(R.string.ok, null)
                .create();
    }

    /**
     * Parameters in order: the signed-in member's id, the other member's id, then the interest ids
     * ("msgids"); a missing one is sent as "".
     */
    private void decline(Bundle args) {
        ArrayList<String> values = new ArrayList<>();
        values.add(Constants.MATRIID);
        values.add(args.getString("shortlistmatriid", ""));
        values.add(args.getString("msgids", ""));
        // The answer comes back to this dialog's onReceiveResult under code 307.
        RetrofitConnect.getInstance().AddToEnqueue(
                RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0)).doSendInterest(
                        UrlGenerator.getRetrofitRequestUrlForPost(REQ_DECLINE_INTEREST),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(values, REQ_DECLINE_INTEREST)),
                this, REQ_DECLINE_INTEREST);
    }

    @Override
    public void onReceiveResult(int requestCode, Response response) {
        EI_PM_OperationModel model = RetrofitConnect.getInstance().dataConvertor(response, EI_PM_OperationModel.class);
        // Success is only a non-null model whose RESPONSECODE is exactly "200".
        if (model != null && "200".equals(model.RESPONSECODE)) {
            if (resultListener != null) {
                // The row comes from the "position" argument, and is 0 when there are no
                // arguments.
                resultListener.returnData(DECLINED, getArguments() == null ? 0 : getArguments().getInt("position"));
            }
        } else if (getContext() != null) {
            // An answer that cannot be converted shows the generic error text; otherwise the
            // server's ERRORDESC is shown.
            CommonUtilities.getInstance().displayToastMessage(model == null ? getString(R.string.vp_commom_error_600) : model.ERRORDESC, getContext());
        }
    }

    @Override
    public void onReceiveError(int requestCode, String error) {
        if (getContext() != null) {
            CommonUtilities.getInstance().displayToastMessage(error, getContext());
        }
    }

    /**
     * Maps an operation name to its message string. "sendinterest" and "sendanothermsg" share one
     * text, and any unknown name, including "", gets the generic respond text.
     */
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
            case "changemind":
                return R.string.ia_declineinterest;
            case "ReqProtectedHoro":
                return R.string.ia_reqprotectedhoro;
            default:
                return R.string.ia_respond;
        }
    }
}
