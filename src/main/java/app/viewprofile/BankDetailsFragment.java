/*
 * Shows bank transfer details for a payment, parsed from a JSON string passed in the fragment
 * arguments under "PaymentDetails". onCreateView picks one of two layouts, parses the JSON and
 * binds the TextViews in initViews, shows a progress dialog, then fills the views in
 * populateBankDetails. That order matters: populateBankDetails writes through the fields that
 * initViews assigns, and the dialog shown just before it is cancelled on every path through it. In
 * the global variant only the correspondent bank field is filled.
 */
package app.viewprofile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brinora.utils.CommonUtilities;
import com.brinora.utils.ExceptionTrack;
import com.nepalimatrimony.R;

import org.json.JSONObject;

/**
 * Holds the parsed JSON and the bound TextViews as fields so that initViews and
 * populateBankDetails can share them after onCreateView runs.
 */
public class BankDetailsFragment extends Fragment {
    public View rootView = null;
    public JSONObject paymentDetails = null;
    public TextView accountNameView, accountNumberView, typeView, currencyView, bankNameView, branchNameView,
            ifscCodeView, swiftCodeView, correspondentNameView, correspondentAccNoView, accountDetailsView, correspondentSwiftCodeView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {

            // The layout chosen here must match the branch populateBankDetails takes, since both
            // test the same flag.
            if (CommonUtilities.isGlobalMatrimony()) {
                rootView = inflater.inflate(R.layout.eefc_list_global, container, false);
            } else {
                rootView = inflater.inflate(R.layout.eefc_list, container, false);
            }

            // If the arguments or the JSON cannot be read, control jumps to the catch: the views
            // stay unbound, no dialog is shown and the empty inflated layout is still returned.
            paymentDetails = new JSONObject(getArguments().getString("PaymentDetails"));

            initViews();
            // The dialog is shown before populating and closed inside populateBankDetails, on
            // success and on failure alike.
            CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
            populateBankDetails();
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
        return rootView;
    }

    /**
     * Must run after rootView is inflated and before populateBankDetails, which writes through
     * these fields.
     */
    public final void initViews() {
        accountNameView = (TextView) rootView.findViewById(R.id.tvAccName);
        accountNumberView = (TextView) rootView.findViewById(R.id.tvAccNo);
        typeView = (TextView) rootView.findViewById(R.id.tvtype);
        currencyView = (TextView) rootView.findViewById(R.id.tvcurrency);
        bankNameView = (TextView) rootView.findViewById(R.id.tvbankname);
        branchNameView = (TextView) rootView.findViewById(R.id.tvbranchname);
        ifscCodeView = (TextView) rootView.findViewById(R.id.tvifsccode);
        swiftCodeView = (TextView) rootView.findViewById(R.id.tvSwiftCode);
        correspondentNameView = (TextView) rootView.findViewById(R.id.tvcorrespondentname);
        correspondentAccNoView = (TextView) rootView.findViewById(R.id.tvcorrespondentaccno);
        accountDetailsView = (TextView) rootView.findViewById(R.id.tvaccdetails);
        correspondentSwiftCodeView = (TextView) rootView.findViewById(R.id.tvcorrespondentbankswiftcode);
    }

    public final void populateBankDetails() {
        try {
            // getString throws when a key is missing, so fields set before the missing key keep
            // their text and later ones stay blank.
            if (CommonUtilities.isGlobalMatrimony()) {
                correspondentNameView.setText(paymentDetails.getString("CORRESPONDENTBANK"));
                CommonUtilities.getInstance().cancelProgressDialog(getActivity());
            } else {
                accountNameView.setText(paymentDetails.getString("ACCOUNTNAME"));
                accountNumberView.setText(paymentDetails.getString("ACCOUNTNUMBER"));
                typeView.setText(paymentDetails.getString("TYPE"));
                currencyView.setText(paymentDetails.getString("CURRENCY"));
                bankNameView.setText(paymentDetails.getString("BANKNAME"));
                branchNameView.setText(paymentDetails.getString("BRANCHNAME"));
                ifscCodeView.setText(paymentDetails.getString("IFSCCODE"));
                swiftCodeView.setText(paymentDetails.getString("SWIFTCODE"));
                correspondentNameView.setText(paymentDetails.getString("CORRESPONDENTBANK"));
                correspondentAccNoView.setText(paymentDetails.getString("CORRESPONDENTACCOUNTNUMBER"));
                accountDetailsView.setText(paymentDetails.getString("ADDITIONALACCOUNTDETAILS"));
                correspondentSwiftCodeView.setText(paymentDetails.getString("CORRESPONDENTBANKSSWIFTCODE"));
                CommonUtilities.getInstance().cancelProgressDialog(getActivity());
            }
        } catch (Exception e) {
            // Cancelling here keeps the progress dialog from staying on screen when a key is
            // missing or a view is null.
            CommonUtilities.getInstance().cancelProgressDialog(getActivity());
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }
}
