/*
 * Collects free-text feedback and posts it with the member ID as request code 9, replacing itself
 * with FeedbackSuccessFragment once the server accepts it. Both the submit button and the
 * connection-timeout view call sendFeedBack, which checks the text and the network, shows a
 * progress dialog and enqueues the Retrofit call with this fragment as listener. RetrofitConnect
 * then calls onReceiveResult or onReceiveError, which use the Activity saved in onAttach. A 626
 * response code takes a re-login path that restarts FeedbackMainActivity instead of showing an
 * error.
 */
package com.brinora.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.binding.network.listener.ResponseListener;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommonParser;
import com.brinora.helpers.CustomButton;
import com.brinora.ui.activities.FeedbackMainActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

@SuppressLint("NewApi")
public class FeedbackFragment extends Fragment implements View.OnClickListener, ResponseListener {

    private View rootView;
    private RelativeLayout connection_timeout_id;
    private FragmentTransaction mFragmentTransaction;
    private FragmentManager mFragmentManager;
    private EditText feedbackDes;
    private Activity context;
    private CustomButton feedback_submit;
    /**
     * Built once in the constructor from base URL code 1000; every request of this fragment goes
     * through it.
     */
    private ApiServices RetroApiCall;
    private ResponseListener mListener;
    /**
     * Collects each Call that sendFeedBack enqueues; nothing in this class removes entries.
     */
    private List<Call> mCallList;

    public FeedbackFragment() {
        rootView = null;
        mFragmentManager = null;

        RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000));
        mListener = this;
        mCallList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            // Inflated only on the first call and then kept, so a recreated view reuses it with
            // any text already typed; attachToRoot is false because the fragment manager adds the
            // view to the container itself.
            rootView = inflater.inflate(R.layout.feedback, container, false);
        }
        // Runs on every onCreateView, not only after inflation, so the timeout view is hidden
        // again and both listeners are rebound each time.
        initializeView(rootView);

        return rootView;
    }

    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
        // Stored for the callbacks, toasts and analytics; onAttach runs before onCreateView, so
        // clicks find it set.
        context = act;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        context.onTrimMemory(20);
        System.gc();
    }

    private void initializeView(View view) {
        connection_timeout_id = (RelativeLayout) view
                .findViewById(R.id.connection_timeout_id);
        connection_timeout_id.setVisibility(View.GONE);

        feedbackDes = (EditText) view.findViewById(R.id.feedbackdesc);
        feedback_submit = (CustomButton) view.findViewById(R.id.feedbacksubmit);

        feedback_submit.setOnClickListener(this);
        connection_timeout_id.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.connection_timeout_id:
                // Tapping the timeout view retries the send without the analytics that a submit
                // tap records.
                sendFeedBack();
                break;
            case R.id.feedbacksubmit:
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,context.getResources().getString(R.string.category_Feedback),
                        context.getResources().getString(R.string.action_click),
                        context.getResources().getString(R.string.label_Feedback),
                        1L);
                GAAnalyticsOperations.getInstance().sendScreenData(getResources().getString(R.string.label_Feedback), getActivity());
                sendFeedBack();
                break;
        }
    }

    /**
     * Swaps this fragment for the given one in the R.id.loginfragment container;
     * executePendingTransactions applies the commit at once rather than on a later main-loop pass.
     * When the fragment is detached getActivity is null and nothing happens, so a late response
     * leaves the screen as it is.
     */
    private void removeFragment(Fragment removingFragment) {
        if (getActivity() != null) {
            mFragmentManager = getActivity().getSupportFragmentManager();
            mFragmentTransaction = mFragmentManager.beginTransaction();
            mFragmentTransaction.remove(this);
            mFragmentTransaction.replace(R.id.loginfragment, removingFragment);
            mFragmentTransaction.commit();
            mFragmentManager.executePendingTransactions();
        }
    }

    private void sendFeedBack() {
        // Whitespace-only input counts as empty, yet the text sent below is not trimmed: "  hi "
        // passes this check and is sent with its spaces.
        if (feedbackDes.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "Please enter feedback", Toast.LENGTH_LONG).show();
            return;
        }
        if (CommonUtilities.getInstance().isNetAvailable(context)) {
            CommonUtilities.getInstance().showProgressDialog(getActivity(), "Sending...");
            // The request list holds the member ID constant first and then the raw feedback text.
            ArrayList<String> nameValuePairs = new ArrayList<String>();
            nameValuePairs.add(Constants.MATRIID);
            nameValuePairs.add(feedbackDes.getText().toString());

            // Code 9 selects both the URL and the parameter layout, and the same 9 given to
            // AddToEnqueue returns as serviceCode for onReceiveResult to match.
            Call<CommonParser> commonParserCall = RetroApiCall.getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(9), WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValuePairs, 9));
            mCallList.add(commonParserCall);
            RetrofitConnect.getInstance().AddToEnqueue(commonParserCall, mListener, 9);
        } else {

            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
        }
    }

    /**
     * Handles service code 9 only. A body that passes isServiceResponseValidOrNot leads to the
     * success screen, RESPONSECODE "626" tries a re-login, and any other code shows ERRORDESC;
     * exceptions are printed and swallowed, and the finally block dismisses the progress dialog on
     * every path.
     */
    @Override
    public void onReceiveResult(int serviceCode, Response response) {
        switch (serviceCode) {
            case 9:
                try {
                    CommonParser feed = RetrofitConnect.getInstance().dataConvertor(response, CommonParser.class);
                    if (feed != null) {

                        if (CommonUtilities.getInstance().isServiceResponseValidOrNot(feed.RESPONSECODE, feed.ERRORDESC)) {
                            removeFragment(new FeedbackSuccessFragment());
                        } else if (feed.RESPONSECODE.equalsIgnoreCase("626")) {
                            if (CommonUtilities.getInstance().isNetAvailable(context)) {

                                CommonUtilities.getInstance().showProgressDialog(context, context.getResources().getString(R.string.loading_msg));
                                // A null flag from loginIntoApp skips the restart; otherwise
                                // checkLoginIsValidOrNot decides it.
                                String logInFlag = CommonUtilities.getInstance().loginIntoApp(context);
                                if(logInFlag!=null)
                                {
                                    if (CommonUtilities.getInstance().checkLoginIsValidOrNot(logInFlag, context)) {
                        /*Relogin with instance*/
                                        Intent i = new Intent(context, FeedbackMainActivity.class);
                                        // The host activity is finished and a fresh
                                        // FeedbackMainActivity started, so the user lands on the
                                        // feedback screen again after the re-login.
                                        context.finish();

                                        startActivity(i);
                                    }
                                    CommonUtilities.getInstance().cancelProgressDialog(context);
                                }
                            }
                        } else {
                            Toast.makeText(context, feed.ERRORDESC, Toast.LENGTH_LONG).show();
                        }
                        CommonUtilities.getInstance().cancelProgressDialog(context);
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.common_error_msg), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    CommonUtilities.getInstance().cancelProgressDialog(context);
                }
                break;


        }
    }

    @Override
    public void onReceiveError(int serviceCode, String errorMsg) {
        // Ignores serviceCode and errorMsg and shows the generic error for any transport failure.
        CommonUtilities.getInstance().cancelProgressDialog(context);
        Toast.makeText(context, context.getResources().getString(R.string.common_error_msg), Toast.LENGTH_LONG).show();
    }
}
