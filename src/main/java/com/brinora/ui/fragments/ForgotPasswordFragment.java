/*
 * Lets a user request a password reset by entering a member ID or e-mail, which is posted as
 * request code 7 and answered with a toast. onClick drives both paths: the back link records a
 * login-track event and opens LoginMainActivity, while submit checks the field, logs analytics,
 * shows a progress dialog and enqueues the call with this fragment as ApiRequestListener.
 * onReceiveResult maps the RESPONSECODE through Validations.pageValidation and dismisses the
 * dialog in its finally block. The Activity saved in onAttach serves onCreateView, the click
 * handler and the callback.
 */
package com.brinora.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.brinora.R;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommonParser;
import com.brinora.helpers.FadeScrollView;
import com.brinora.helpers.Validations;
import com.brinora.view.login.LoginMainActivity;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

@SuppressLint("NewApi")
public class ForgotPasswordFragment extends Fragment implements View.OnClickListener, ApiRequestListener {

    private View rootView;
    private EditText matriIdEmail;
    /**
     * Rebuilt on every submit, holding only the entered text.
     */
    private ArrayList<String> forgotNameValues;
    private FadeScrollView scrollView;
    private Activity context;
    /**
     * Built once in the constructor from base URL code 1000.
     */
    private ApiServices RetroApiCall;
    private ApiRequestListener mListener;
    /**
     * Collects each enqueued Call; nothing in this class removes entries.
     */
    private List<Call> mCallList;

    public ForgotPasswordFragment() {
        rootView = null;
        RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000));
        mListener = this;
        mCallList = new ArrayList<>();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.forgotpassword, container, false);
        }
        initializeView(rootView);

        // Applied on every onCreateView: the keyboard starts hidden and the window pans instead of
        // resizing when it opens; onResume, which runs later, still opens it explicitly when the
        // field is empty.
        context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        scrollView = (FadeScrollView) rootView.findViewById(R.id.scroll);
        // Turns scrolling off on the custom scroll view for this form.
        scrollView.setEnableScrolling(false);
        return rootView;
    }

    private void initializeView(View v) {

        matriIdEmail = (EditText) v.findViewById(R.id.matriid_from_forgot_layout);
        v.findViewById(R.id.submit_btn_from_forgot_layout).setOnClickListener(this);
        v.findViewById(R.id.backtologin).setOnClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Only an empty field triggers the focus, the keyboard and the screen-data event, so
        // returning to a filled form sends no screen hit.
        if (matriIdEmail.getText().toString().isEmpty()) {
            showSoftKeyboard(matriIdEmail);
            GAAnalyticsOperations.getInstance().sendScreenData(getResources().getString(R.string.Forgot_ScreenData), context);
        }
    }

    private void showSoftKeyboard(View view) {

        final InputMethodManager imm = (InputMethodManager) getActivity().
                getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Focus is requested first because showSoftInput acts on the view that currently holds
        // input focus.
        view.requestFocus();
        imm.showSoftInput(view, 0);
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.backtologin:


                // Records the move from the forgot-password page back to the login page, with the
                // remaining six fields left empty.
                CommonServiceCodes.getInstance().callLoginTrackAPI(getResources().getString(R.string.LoginPage),
                        getResources().getString(R.string.ForgotPassword),
                        getResources().getString(R.string.LoginPage),
                        "", "","", "", "", "");
                Intent backToLogin = new Intent(context, LoginMainActivity.class);
                // The login activity is started on top; the current activity is not finished here.
                startActivity(backToLogin);
                break;

            case R.id.submit_btn_from_forgot_layout:
                // Only a truly empty field is rejected; a value of spaces passes and is sent
                // unchanged.
                if (matriIdEmail.getText().toString().isEmpty() || matriIdEmail.getText().toString() == null) {
                    CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.emptyemailid), getActivity());

                    // Same tracking call as the back link, but with ForgotPassword as the
                    // destination and the empty-field message in the eighth argument.
                    CommonServiceCodes.getInstance().callLoginTrackAPI(getResources().getString(R.string.LoginPage),
                            getResources().getString(R.string.ForgotPassword),
                            getResources().getString(R.string.ForgotPassword),
                            "", "","", "", context.getResources().getString(R.string.emptyemailid), "");

                } else {
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,
                                context.getResources().getString(R.string.login),
                                context.getResources().getString(R.string.action_click),
                                context.getResources().getString(R.string.label_Forgot_Password),
                                1L);
                        GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.label_Forgot_Password), context);
                        CommonUtilities.getInstance().showProgressDialog(context, context.getResources().getString(R.string.progressmsg));
                        forgotNameValues = new ArrayList<String>();

                        // The list has a single entry, the raw text, which code 7 maps to the
                        // request parameters.
                        forgotNameValues.add(matriIdEmail.getText().toString());

                        Call<CommonParser> forgotPasswordCall = RetroApiCall.getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(7),
                                WebServiceUrlParameters.getInstance().getRetroFitParameters(forgotNameValues, 7));
                        mCallList.add(forgotPasswordCall);
                        // The 7 passed here returns as serviceCode in onReceiveResult, which
                        // handles only that code.
                        RetrofitConnect.getInstance().AddToEnqueue(forgotPasswordCall, mListener, 7);
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceiveResult(int serviceCode, Response response) {
        switch (serviceCode) {
            case 7:
                 try {
                    // A null response shows nothing, but the finally block still dismisses the
                    // dialog.
                    if (response != null) {
                        CommonParser forgotResParser = RetrofitConnect.getInstance().dataConvertor(response, CommonParser.class);
                        // The string from pageValidation decides the toast: "Success" in any
                        // letter case shows the fixed reset hint, and any other value is itself
                        // shown to the user.
                        String valid = Validations.pageValidation(forgotResParser.RESPONSECODE);
                        if (valid.equalsIgnoreCase("Success")) {
                            CommonUtilities.getInstance().displayToastMessage("Check your registered E-mail to reset password", getActivity());
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(valid, getActivity());
                        }
                    }

                } catch (Exception e) {
                    // Any failure while converting or reading the response, such as a null parser
                    // from dataConvertor, ends with a generic retry toast.
                    e.printStackTrace();
                    CommonUtilities.getInstance().displayToastMessage("Unable to process your request. Please try again.", getActivity());
                } finally {
                    CommonUtilities.getInstance().cancelProgressDialog(context);
                }
                break;

        }
    }

    @Override
    public void onReceiveError(int serviceCode, String errorMsg) {
    }
}
