/*
 * Shows the history of interactions between the signed-in member and one other profile. onCreate
 * reads the other profile's details from intent extras, fills a custom action-bar header, binds a
 * RecyclerView adapter to historyItems and starts loadCommunicationHistory. That method enqueues a
 * Retrofit call under request code 20088, and onReceiveResult refills historyItems in place and
 * notifies the adapter. Every call is kept in calls so onDestroy can cancel it.
 * adapter.dataChanged, which onActivityResult can set, decides whether back navigation returns
 * RESULT_OK to the caller.
 */
package com.brinora.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommunicationHistoryModel;
import com.brinora.helpers.CustomTextView;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.nepalimatrimony.R;

import app.parse.SpacingDecoration;
import app.obtavel.CommunicationHistoryAdapter;

import app.binding.network.listener.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Displays the History of interaction between opponent and user
 */
public class CommunicationHistory extends BaseScreenActivity implements ResponseListener, View.OnClickListener {
    /**
     * The adapter receives historyItems at construction. onReceiveResult clears and refills that
     * same list so notifyDataSetChanged shows the new rows.
     */
    public CommunicationHistoryAdapter adapter;
    public String oppMatriId, maskedOppMatriId, oppName, oppImage, oppPublish, oppPhoneProtected;
    public RecyclerView recyclerView;
    public ProgressBar loadingBar = null;
    public RelativeLayout connectionTimeoutLayout = null;
    public CustomTextView connectionTimeoutText;
    public ImageView profileImage;
    public CustomTextView profileUsername, matriIdText;
    /**
     * Passed to RetrofitConnect with each call, so results come back through onReceiveResult on
     * this activity.
     */
    public ResponseListener resultCallback = this;
    /**
     * Each enqueued call, including every retry, is appended here and held until onDestroy cancels
     * and clears them.
     */
    public List<Call> calls = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    /**
     * Built once at field initialisation from the base URL that UrlGenerator returns for code
     * 1000.
     */
    public ApiServices apiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000));
    public CommunicationHistoryModel historyResponse;
    public ArrayList<CommunicationHistoryModel.DATAS> historyItems = new ArrayList<>();
    /**
     * Rebuilt on every load, holding the member's own ID first and the other profile's ID second.
     */
    public ArrayList<String> requestParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_communication_history);
            // The header views are found through this inflated group rather than findViewById,
            // because they live in the action bar's custom view.
            ViewGroup viewGroup = (ViewGroup) getLayoutInflater().inflate(R.layout.communication_history_custom_actionbar, null);


            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (null != actionBar) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeButtonEnabled(true);
                // The default title is hidden so only the custom header with photo, name and ID
                // appears.
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setDisplayShowCustomEnabled(true);
                actionBar.setCustomView(viewGroup);
            }
            profileImage = viewGroup.findViewById(R.id.ivProfileImg);
            profileUsername = viewGroup.findViewById(R.id.tvProfileUsername);
            matriIdText = viewGroup.findViewById(R.id.tvMatriid);
            recyclerView = findViewById(R.id.recyclerview);
            loadingBar = findViewById(R.id.loading);
            connectionTimeoutLayout = findViewById(R.id.connection_timeout_id);
            connectionTimeoutText = findViewById(R.id.connection_timeout);

            oppMatriId = getIntent().getStringExtra("oppMatriID");
            maskedOppMatriId = getIntent().getStringExtra("maskedOppMatriID");
            oppName = getIntent().getStringExtra("oppName");
            oppImage = getIntent().getStringExtra("oppImage");
            oppPublish = getIntent().getStringExtra("oppPublish");
            oppPhoneProtected = getIntent().getStringExtra("oppPhoneProtected");

            // A USER_GENDER of "1" loads the photo with the female placeholder, and "2" uses the
            // male one. For any other value no image load is called and the view keeps its layout
            // default.
            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                CommonUtilities.getInstance().loadGlideImage(getApplicationContext(), oppImage, profileImage, R.drawable.add_photo_female, R.drawable.add_photo_female, 1, true, true);
            } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                CommonUtilities.getInstance().loadGlideImage(getApplicationContext(), oppImage, profileImage, R.drawable.add_photo_male, R.drawable.add_photo_male, 1, true, true);
            }

            profileUsername.setText(oppName);
            matriIdText.setText(maskedOppMatriId);

            // use a linear layout manager
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.addItemDecoration(new SpacingDecoration(30));
            recyclerView.setLayoutManager(layoutManager);

            // The adapter gets the other profile's details and the fragment manager along with the
            // shared list, and it must exist before the first load returns.
            adapter = new CommunicationHistoryAdapter(this, oppMatriId, maskedOppMatriId, oppName, oppImage, oppPublish, oppPhoneProtected, historyItems, getSupportFragmentManager());
            recyclerView.setAdapter(adapter);

            loadCommunicationHistory();

            // The timeout banner doubles as a retry button, which onClick handles.
            connectionTimeoutLayout.setOnClickListener(this);
            // Tapping the header opens the other profile in ViewProfileActivity with "from" set to
            // "searchbyid".
            viewGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent in = new Intent(getApplicationContext(), ViewProfileActivity.class);
                    in.putExtra("matriId", oppMatriId);
                    in.putExtra("maskedMatriId", maskedOppMatriId);
                    in.putExtra("from", "searchbyid");
                    startActivity(in);
                }
            });
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 110, 113 and 114 reload the history only on RESULT_OK. Code 109 marks the
        // adapter as changed whatever the result, so a later back press reports RESULT_OK.
        if (requestCode == 110 || requestCode == 113 || requestCode == 114) {
            if (resultCode == Activity.RESULT_OK) {
                loadCommunicationHistory();
            }
        } else if (requestCode == 109) {
            adapter.dataChanged = true;
        }
    }

    @SuppressWarnings("unchecked")
    public final void loadCommunicationHistory() {
        try {
            // When offline, only a toast is shown, no call is made and the loading bar is not
            // touched.
            if (CommonUtilities.getInstance().isNetAvailable(CommunicationHistory.this)) {
                loadingBar.setVisibility(View.VISIBLE);
                requestParams = new ArrayList<>();
                requestParams.add(Constants.MATRIID);
                requestParams.add(oppMatriId);
                // The same code 20088 builds the URL and parameters, tags the enqueue, and selects
                // the branch in onReceiveResult.
                Call<CommunicationHistoryModel> callApiService = apiServices.getCommunicationHistory(UrlGenerator.getRetrofitRequestUrlForPost(20088), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 20088));
                calls.add(callApiService);
                RetrofitConnect.getInstance().AddToEnqueue(callApiService, resultCallback, 20088);
            } else {
                CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.network_msg), CommunicationHistory.this);
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @Override
    public void onBackPressed() {
        // When anything changed, the original intent is returned with RESULT_OK. Otherwise the
        // activity finishes without setting a result, which leaves Android's default
        // RESULT_CANCELED.
        if (adapter.dataChanged) {
            Intent intent = getIntent();
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.connection_timeout_id) {
            // The banner is hidden before retrying and shown again with a toast if the device is
            // still offline.
            connectionTimeoutLayout.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(CommunicationHistory.this)) {
                loadCommunicationHistory();
            } else {
                connectionTimeoutLayout.setVisibility(View.VISIBLE);
                CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.network_msg), CommunicationHistory.this);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every recorded call is cancelled before the list and the shown history are cleared.
        for (Call call : calls) {
            call.cancel();
        }
        calls.clear();
        historyItems.clear();
    }

    /**
     * @param response    Result of request as a Model class
     * @param requestCode Request code indicating the service from which the response is received.
     */
    @Override
    public void onReceiveResult(final int requestCode, final Response response) {
        // Only request code 20088 is handled, and any other code is ignored.
        switch (requestCode) {
            case 20088:
                try {
                    loadingBar.setVisibility(View.GONE);
                    historyResponse = RetrofitConnect.getInstance().dataConvertor(response, CommunicationHistoryModel.class);
                    // A "200" code replaces the shown items with the response's DATAS. Any other
                    // code shows a generic error toast and leaves the current list as it is. A
                    // null DATAS makes addAll throw, which falls into the catch below.
                    if (historyResponse.RESPONSECODE.equalsIgnoreCase("200")) {
                        if (historyItems != null) {
                            historyItems.clear();
                        } else {
                            historyItems = new ArrayList<>();
                        }
                        historyItems.addAll(historyResponse.DATAS);
                        adapter.notifyDataSetChanged();
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(getString(R.string.vp_commom_error_600), getApplicationContext());
                    }
                } catch (Exception exception) {
                    // A failed conversion or missing response code lands here. The retry banner
                    // appears only when no history items are shown, with
                    // offline and no-data cases getting different texts.
                    if (historyItems == null || historyItems.size() <= 0) {
                        connectionTimeoutLayout.setVisibility(View.VISIBLE);
                        if (!CommonUtilities.getInstance().isNetAvailable(CommunicationHistory.this)) {
                            connectionTimeoutText.setText(getResources().getString(R.string.network_msg) + " - " + "tap to retry");
                        } else {
                            connectionTimeoutText.setText(getResources().getString(R.string.nodatafound_search));
                        }
                    }
                    ExceptionTrack.getInstance().TrackResponseCatch(exception, "" + requestCode, response);
                }
        }
    }

    /**
     * @param requestCode Request code indicating the service from which the response is received.
     * @param reason      Represents error message.
     */
    @Override
    public void onReceiveError(int requestCode, String reason) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home arrow goes through onBackPressed, so the result sent to the caller
            // matches the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
