/*
 * Builds an alert dialog that first shows a loading message and at once asks the server (request
 * 300) for the other member's phone number. The reply comes back through onReceiveResult, which
 * writes either the number or an error into the dialog's message. The Call button becomes usable
 * only once a number is known. number is the one piece of state shared by the show listener, the
 * reply handler and the button.
 */
package app.phonecall.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.PhoneDetailModel;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.nepalimatrimony.R;

import java.util.ArrayList;

import app.binding.network.listener.ResponseListener;
import retrofit2.Response;

/**
 * A paid member's call popup on a profile: fetches the other member's phone number ("oppositematriid",
 * request 300) and shows it with a button that dials it; the server's message when it can't be seen.
 */
public class PhoneCallPopup extends DialogFragment implements ResponseListener {
    /**
     * Used both as the request code passed to the enqueue call and as the key that builds the
     * request URL and its parameters.
     */
    private static final int REQ_PHONE_NO = 300;
    private AlertDialog dialog;
    /**
     * Null until a successful reply arrives. The Call button dials whatever is held here.
     */
    private String number;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no arguments, an empty bundle gives a title of "" and an empty other-member id.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        dialog = new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("Name", ""))
                .setMessage(R.string.phone_loading)
                .setPositiveButton(R.string.phone_call, (d, which) -> CommonUtilities.getInstance().callPhoneIntent(requireActivity(), number))
                .setNegativeButton(R.string.cancel, null)
                .create();
        // The reply can arrive before or after the dialog is shown. Checking number here covers
        // the case where it arrived first; otherwise onReceiveResult enables the button.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(number != null));
        ArrayList<String> values = new ArrayList<>();
        // The parameters go in this order: the member's own id, then the other member's id.
        values.add(Constants.MATRIID);
        values.add(args.getString("oppositematriid", ""));
        RetrofitConnect.getInstance().AddToEnqueue(
                RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000)).getPhoneno(
                        UrlGenerator.getRetrofitRequestUrlForPost(REQ_PHONE_NO),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(values, REQ_PHONE_NO)),
                this, REQ_PHONE_NO);
        return dialog;
    }

    @Override
    public void onReceiveResult(int requestCode, Response response) {
        PhoneDetailModel model = RetrofitConnect.getInstance().dataConvertor(response, PhoneDetailModel.class);
        if (model != null && "200".equals(model.RESPONSECODE) && model.PHONEDETAIL != null) {
            // For example, COUNTRYCODE "91" and CONTACTNUM "12345" give "+91 12345".
            number = "+" + model.PHONEDETAIL.COUNTRYCODE + " " + model.PHONEDETAIL.CONTACTNUM;
            dialog.setMessage(number);
            // Before the dialog is shown it has no button yet. In that case the show listener
            // enables it instead.
            if (dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
            }
        } else {
            // If the reply could not be converted, a generic error string is shown. Otherwise the
            // server's ERRORDESC is shown, and the Call button stays disabled.
            dialog.setMessage(model == null ? getString(R.string.vp_commom_error_600) : model.ERRORDESC);
        }
    }

    @Override
    public void onReceiveError(int requestCode, String error) {
        // A failed request shows the error text as the message, and the button stays as it was.
        dialog.setMessage(error);
    }
}
