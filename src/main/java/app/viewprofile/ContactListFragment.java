/*
 * Shows a paged list of profiles for one of two list kinds chosen by listType, which sends either
 * "PhoneViewedByMe" or "WhoViewedMyPhone" to the server. After onCreateView binds the views,
 * onActivityCreated calls loadData, which resets paging and sends the first page under request
 * code 56. Scrolling to the end makes handleScroll post a LoadNextPageTask, which sends the
 * following page under code 57. onReceiveResult parses each reply into the shared
 * Constants.alllistdata and drives the shared Constants.searchProfileAdapter, while isLoading and
 * totalResults decide whether another page may be fetched. Failures, empty results and a broadcast
 * switch to a timeout or no-data layout, and a tap on the timeout layout asks the host's BoardView
 * to retry.
 */
package app.viewprofile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.SearchResultsModel;
import com.brinora.ui.activities.ActivityBoard;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.nepalimatrimony.R;

import app.listeners.BoardView;
import app.binding.network.listener.ResponseListener;
import app.obtavel.SessionFlags;
import app.parse.ListParser;
import app.parse.SpacingDecoration;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

@SuppressLint("ValidFragment")
public class  ContactListFragment extends Fragment implements View.OnClickListener, ResponseListener {

    /**
     * Host activity, stored in onAttach; used for resources, toasts, progress dialogs and
     * registering the broadcast receiver.
     */
    public Activity activity = null;
    public View rootView = null;

    /**
     * The host cast to BoardView in onAttach; onClick calls its onRetry.
     */
    public BoardView listener;

    /**
     * 1-based page to request: loadData resets it to 1, and LoadNextPageTask increments it before
     * building each next-page request, so the second request asks for page 2.
     */
    public int pageNumber = 1;

    public RecyclerView recyclerView = null;
    /**
     * Holds only the most recently parsed page, because each reply clears it first; the
     * accumulated rows live in Constants.alllistdata.
     */
    public ArrayList<SearchResultsModel.PROFILE> profiles = new ArrayList<>();
    /**
     * 1-based position of the first visible row shown in positionText, so a first visible index of
     * 0 shows 1.
     */
    public int scrollCount = 0;
    public TextView positionText = null;
    public LinearLayout positionLayout = null;
    public LinearLayout listLayout = null;
    public RelativeLayout connectionTimeoutLayout = null;
    /**
     * Form fields and URL for the next call, rewritten by buildRequest just before each enqueue.
     */
    public java.util.Map<String, String> requestParams = new ArrayMap<>();
    public String requestUrl = null;
    /**
     * Scroll-to-end guard: it is true while a request is in flight and also once the loaded rows
     * reach totalResults, and in both cases handleScroll posts no further page.
     */
    public boolean isLoading = false;
    public JSONObject responseJson = null;
    /**
     * Counts onCreateView calls of the current view. A first-page reply is parsed only when this is
     * exactly 1. onDestroyView, and onClick before asking the host to retry, reset it to 0.
     */
    public int loadCount = 0;
    public ProgressBar progressBar = null;
    public String viewType = "";
    /**
     * Set by the one-argument constructor; it picks the list name sent, the adapter view type, the
     * count toast and the no-data text.
     */
    public int listType = 0;
    /**
     * TOTALRESULTS of the first-page reply; compared with the size of Constants.alllistdata to
     * tell when every page is in.
     */
    public int totalResults = 0;

    public RecyclerView.LayoutManager layoutManager;

    public ApiServices apiService = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    /**
     * Receives replies for both request codes: 56 for the first page and 57 for each next page.
     */
    public ResponseListener resultCallback = this;

    public TextView connectionTimeoutText;

    /**
     * Every call sent by loadData or LoadNextPageTask is added here.
     */
    public List<Call> pendingCalls = new ArrayList<>();

    /**
     * Last visible adapter position reported by onScrolled; handleScroll copies it to
     * Constants.lastVisiItmPosListOrGrid, which loadData and next-page replies scroll back to.
     */
    public int lastVisiblePosition;

    /**
     * listType selects the list; a value other than 0 or 1 adds no list name in buildRequest and
     * builds no adapter in first-page replies.
     */
    @SuppressLint("ValidFragment")
    public ContactListFragment(int listType) {
        this.listType = listType;
    }

    /**
     * The framework uses this constructor when it recreates the fragment, and listType then stays
     * 0.
     */
    public ContactListFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Counts the call in loadCount, inflates R.layout.matches and binds the views; if either step
     * throws, the error is logged and whatever rootView already holds is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        try {
            loadCount++;
            rootView = inflater.inflate(R.layout.matches, container, false);
            bindViews(rootView);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view is a first one again, so its first page is shown.
        loadCount = 0;
    }

    /**
     * loadData runs here because the views it touches were bound in onCreateView, which the
     * fragment lifecycle calls earlier.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        loadData();
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Restarts from page 1 with an empty shared list, then acts only when the host pager shows
     * item 0 and ActivityBoard.isSecondTab is false. It attaches the scroll listener and either
     * sends the first-page request or, without network, shows the timeout layout with a toast. A
     * host that is not an ActivityBoard throws on the cast, and the outer catch logs it.
     */
    public final void loadData() {
        try {
            profiles.clear();
            totalResults = 0;
            pageNumber = 1;
            Constants.alllistdata.clear();
            profiles = new ArrayList<>();
            Constants.alllistdata = new ArrayList<>();
            if (((ActivityBoard) getActivity()).pager.getCurrentItem() == 0 && !ActivityBoard.isSecondTab) {
                // Shows the position bubble only while the list is moving, and passes every scroll
                // event to handleScroll.
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            positionLayout.setVisibility(View.GONE);
                        } else {
                            positionLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(ContactListFragment.this.recyclerView, dx, dy);
                        // The callback reads the fragment's own list rather than its parameter;
                        // the id check keeps lastVisiblePosition tied to that list.
                        if (ContactListFragment.this.recyclerView != null && ContactListFragment.this.recyclerView.getLayoutManager() != null) {
                            LinearLayoutManager mLayoutManager = (LinearLayoutManager) ContactListFragment.this.recyclerView.getLayoutManager();
                            if (recyclerView.getId() == ContactListFragment.this.recyclerView.getId()) {
                                lastVisiblePosition = mLayoutManager.findLastVisibleItemPosition();
                            }

                            // getChildCount is the number of rows attached on screen, so first
                            // visible plus child count equals the item count once the last row is
                            // visible.
                            handleScroll(mLayoutManager.findFirstVisibleItemPosition(), ContactListFragment.this.recyclerView.getChildCount(), mLayoutManager.getItemCount());

                        }
                    }
                });
                if (CommonUtilities.getInstance().isNetAvailable(activity)) {
                    positionLayout.setVisibility(View.GONE);
                    listLayout.setVisibility(View.GONE);
                    connectionTimeoutLayout.setVisibility(View.GONE);
                    // Page 1 is sent only while nothing is cached in the shared list.
                    if (Constants.alllistdata.size() == 0 && (loadCount == 1 || pageNumber == 1)) {
                        try {
                            buildRequest(pageNumber);
                            // isLoading is raised before the reply arrives, so reaching the end of
                            // the list meanwhile cannot post a second request.
                            isLoading = true;
                            progressBar.setVisibility(View.VISIBLE);
                            Call<String> call = apiService.getStringData(requestUrl, requestParams);
                            pendingCalls.add(call);
                            RetrofitConnect.getInstance().AddToEnqueue(call, resultCallback, 56);
                        } catch (Exception e) {
                            ExceptionTrack.getInstance().TrackLog(e);
                        }
                    }

                } else {
                    positionLayout.setVisibility(View.GONE);
                    listLayout.setVisibility(View.GONE);
                    // Without network the timeout layout shows its message and keeps its click
                    // listener, so a tap can retry later.
                    connectionTimeoutText.setText(activity.getResources().getString(R.string.connection_timeout));
                    connectionTimeoutLayout.setVisibility(View.VISIBLE);
                    CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.network_msg), activity);
                }
                // With rows already in the shared list, rebuilds the adapter for listType and
                // scrolls back to the saved position; a saved position of 0 needs no scroll.
                if (Constants.alllistdata.size() != 0) {
                    CommonUtilities.getInstance().showProgressDialog(activity, activity.getResources().getString(R.string.loading_msg));
                    if (listType == 0) {
                        viewType = "CV";
                    } else if (listType == 1) {
                        viewType = "VC";
                    }
                    Constants.searchProfileAdapter = new SessionFlags(activity, viewType);
                    recyclerView.setAdapter(Constants.searchProfileAdapter);
                    if (Constants.lastVisiItmPosListOrGrid != 0) {
                        recyclerView.getLayoutManager().scrollToPosition(Constants.lastVisiItmPosListOrGrid);
                    }
                    progressBar.setVisibility(View.GONE);
                    CommonUtilities.getInstance().cancelProgressDialog(activity);
                }
            }

        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }

    }

    /**
     * Updates the position bubble and saved position, then requests the next page when the last
     * row is visible. Example: first visible 15, 5 visible and 20 items gives 15 + 5 == 20, so
     * with isLoading false a LoadNextPageTask is posted. Without network, each scroll event shows
     * the network toast instead.
     */
    public final void handleScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        try {
            if (CommonUtilities.getInstance().isNetAvailable(activity)) {
                scrollCount = firstVisibleItem + 1;
                positionText.setVisibility(View.VISIBLE);
                positionText.setText(String.valueOf(scrollCount));
                if (recyclerView != null) {
                    Constants.lastVisiItmPosListOrGrid = lastVisiblePosition;
                }
                // Reached the end of the list: request the next page
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0 && !isLoading) {
                    // Posting runs the request on a later pass of the UI loop, after the scroll
                    // callback returns. The zero-count check above stops an empty list, where 0 +
                    // 0 == 0, from asking for pages.
                    if (recyclerView != null) {
                        recyclerView.post(new LoadNextPageTask(this));
                    }
                }
            } else {
                CommonUtilities.getInstance().displayToastMessage(activity.getResources().getString(R.string.network_msg), activity);
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Only sets the message text and leaves showing the layout to the callers. listType 0 picks
     * the _cv text and any other value picks the _vc text.
     */
    public final void showNoData() {
        if (listType == 0) {
            connectionTimeoutText.setText(activity.getResources().getString(R.string.nodatafound_desc_cv));
        } else {
            connectionTimeoutText.setText(activity.getResources().getString(R.string.nodatafound_desc_vc));
        }
    }

    /**
     * Builds ordered inputs: member id, community id, gender, the page as text, the literal 20,
     * and the list name for listType 0 or 1. The parameter map and the URL both come from id
     * 20023, and the results overwrite requestParams and requestUrl for the caller to send.
     */
    public final void buildRequest(int pageNumber) {
        ArrayList<String> inputList = new ArrayList<>();
        inputList.add(Constants.MATRIID);
        inputList.add(Constants.COMMUNITYID);
        inputList.add(Constants.USER_GENDER);
        inputList.add(pageNumber + "");
        inputList.add("20");
        if (listType == 0) {
            inputList.add("PhoneViewedByMe");
        } else if (listType == 1) {
            inputList.add("WhoViewedMyPhone");
        }
        requestParams = WebServiceUrlParameters.getInstance().getRetroFitParameters(inputList, 20023);
        requestUrl = UrlGenerator.getRetrofitRequestUrlForPost(20023);
    }

    /**
     * Drops the recycled row views so rows are bound afresh, then notifies the shared adapter when
     * one exists; errors are logged.
     */
    public void refreshList() {
        try {
            recyclerView.invalidate();
            recyclerView.getRecycledViewPool().clear();
            recyclerView.refreshDrawableState();
            if (Constants.searchProfileAdapter != null) {
                Constants.searchProfileAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Caches the views and sets up the list with a vertical LinearLayoutManager, the type the
     * scroll listener casts to. It also sets the retry click listener again, which the no-data
     * states remove.
     */
    public final void bindViews(View rootView) {
        progressBar =  rootView.findViewById(R.id.loading);
        positionText =  rootView.findViewById(R.id.listItemPosition);
        connectionTimeoutLayout =  rootView.findViewById(R.id.connection_timeout_id);
        connectionTimeoutLayout.setVisibility(View.GONE);
        connectionTimeoutLayout.setOnClickListener(this);
        connectionTimeoutText =  rootView.findViewById(R.id.connection_timeout);
        positionText =  rootView.findViewById(R.id.listItemPosition);
        positionLayout =  rootView.findViewById(R.id.latestMatches_lstpos_layout);
        listLayout =  rootView.findViewById(R.id.latestMatches_layout);
        recyclerView =  rootView.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.addItemDecoration(new SpacingDecoration(30));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        positionText.setVisibility(View.GONE);


    }

    /**
     * Requires the host to implement BoardView and throws ClassCastException otherwise, so a wrong
     * host fails on attach rather than on a retry tap.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        if (!(activity instanceof BoardView))
            throw new ClassCastException(activity.toString() + " must implemenet onScroll");
        listener = (BoardView) activity;
    }

    /**
     * A retry tap does anything only with network; without it, just a toast appears. The reload
     * itself is left to the host's onRetry.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.connection_timeout_id) {
            if (CommonUtilities.getInstance().isNetAvailable(activity)) {
                loadCount = 0;
                connectionTimeoutLayout.setVisibility(View.GONE);
                listLayout.setVisibility(View.VISIBLE);
                listener.onRetry();
            } else {
                CommonUtilities.getInstance().displayToastMessage((activity.getResources().getString(R.string.network_msg)), activity);
            }
        }
    }

    /**
     * On the "start.fragment.callShortlistNodataView" broadcast, switches to the no-data state and
     * removes the click listener so the message cannot start a retry. Views are null before
     * onCreateView, which is why a NullPointerException is caught here.
     */
    public BroadcastReceiver scrollReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                connectionTimeoutLayout.setOnClickListener(null);
                connectionTimeoutLayout.setVisibility(View.VISIBLE);
                showNoData();
                positionLayout.setVisibility(View.GONE);
                listLayout.setVisibility(View.GONE);
                positionText.setVisibility(View.GONE);
            } catch (NullPointerException e) {
                ExceptionTrack.getInstance().TrackLog(e);
            }
        }
    };

    /**
     * Registers scrollReceiver with the host; onDestroy unregisters it, and a failure either way
     * is logged.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            activity.registerReceiver(this.scrollReceiver, new IntentFilter("start.fragment.callShortlistNodataView"));
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }
    /**
     * Runs when the fragment itself is destroyed, not when only its view goes; unregistering a
     * receiver that is not registered throws, and that is logged.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            activity.unregisterReceiver(scrollReceiver);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }

    }

    /**
     * Dispatches on the request code: 56 replaces the list with the first page and 57 appends the
     * next page. The body is read as a String and may be null.
     */
    @Override
    public void onReceiveResult(int requestCode, Response response) {
        String responseData = (String) response.body();
        switch (requestCode) {

            // First page
            case 56:
                // Closes any progress dialog first, whatever the reply is.
                CommonUtilities.getInstance().cancelProgressDialog(activity);
                // A reply containing "ExceptionBlock" carries a code after the first "~". Each
                // known code picks its own message, others fall back to the timeout text, and
                // without network the tap-to-retry text is used. A reply with no "~" makes index 1
                // throw; the catch logs it and the layouts stay as they were.
                if (responseData != null && responseData.contains("ExceptionBlock")) {
                    String[] exceptionLoadMoreMatches = responseData.split("~");
                    try {
                        if (CommonUtilities.getInstance().isNetAvailable(activity)) {
                            if (exceptionLoadMoreMatches[1].equalsIgnoreCase("100")) {
                                Toast.makeText(activity, activity.getResources().getString(R.string.fileNotFoundException), Toast.LENGTH_SHORT).show();
                                connectionTimeoutText.setText(activity.getResources().getString(R.string.fileNotFoundException));
                            } else if (exceptionLoadMoreMatches[1].equalsIgnoreCase("101")) {
                                Toast.makeText(activity, activity.getResources().getString(R.string.unknowHostException), Toast.LENGTH_SHORT).show();
                                connectionTimeoutText.setText(activity.getResources().getString(R.string.unknowHostException));
                            } else if (exceptionLoadMoreMatches[1].equalsIgnoreCase("102")) {
                                Toast.makeText(activity, activity.getResources().getString(R.string.connectTimeOutException), Toast.LENGTH_SHORT).show();
                                connectionTimeoutText.setText(activity.getResources().getString(R.string.connectTimeOutException));
                            } else if (exceptionLoadMoreMatches[1].equalsIgnoreCase("104")) {
                                Toast.makeText(activity, activity.getResources().getString(R.string.socketException), Toast.LENGTH_SHORT).show();
                                connectionTimeoutText.setText(activity.getResources().getString(R.string.socketException));
                            } else if (exceptionLoadMoreMatches[1].equalsIgnoreCase("105")) {
                                Toast.makeText(activity, activity.getResources().getString(R.string.socketTimeoutException), Toast.LENGTH_SHORT).show();
                                connectionTimeoutText.setText(activity.getResources().getString(R.string.socketTimeoutException));
                            } else if (exceptionLoadMoreMatches[1].equalsIgnoreCase("103")) {
                                Toast.makeText(activity, activity.getResources().getString(R.string.connectException), Toast.LENGTH_SHORT).show();
                                connectionTimeoutText.setText(activity.getResources().getString(R.string.connectException));
                            } else {
                                Toast.makeText(activity, activity.getResources().getString(R.string.connection_timeout), Toast.LENGTH_SHORT).show();
                                connectionTimeoutText.setText(activity.getResources().getString(R.string.connection_timeout));
                            }
                        } else {
                            Toast.makeText(activity, activity.getResources().getString(R.string.connection_timeout_tap), Toast.LENGTH_SHORT).show();
                            connectionTimeoutText.setText(activity.getResources().getString(R.string.connection_timeout_tap));
                        }

                        // The error layout appears after any mapped message, with its retry tap
                        // still active.
                        connectionTimeoutLayout.setVisibility(View.VISIBLE);
                        positionLayout.setVisibility(View.GONE);
                        listLayout.setVisibility(View.GONE);
                    } catch (Exception e) {
                        ExceptionTrack.getInstance().TrackLog("", requestCode, e, response);
                    }
                } else if (responseData != null && !responseData.isEmpty()) {
                    // Clears the page holder and shows the list before parsing, so one reply never
                    // mixes with an earlier page.
                    profiles.clear();
                    positionLayout.setVisibility(View.VISIBLE);
                    listLayout.setVisibility(View.VISIBLE);
                    try {
                        if (loadCount == 1) {
                            responseJson = new JSONObject(responseData);
                            ListParser listParser = new ListParser(activity);
                            if (CommonUtilities.getInstance().isServiceResponseValidOrNot(responseJson.getString("RESPONSECODE"), responseJson.getString("ERRORDESC"))) {
                                // A non-numeric TOTALRESULTS throws here, before the inner try,
                                // and falls to the outer catch, which only logs it.
                                if (Integer.parseInt(responseJson.getString("TOTALRESULTS")) > 0) {
                                    try {
                                        totalResults = Integer.parseInt(responseJson.getString("TOTALRESULTS"));
                                    } catch (Exception e) {
                                        ExceptionTrack.getInstance().TrackLog(e);
                                        totalResults = 0;
                                    }
                                    if (listType == 0) {
                                        CommonUtilities.getInstance().displayToastMessage(totalResults + " Contact Viewed", activity);
                                    } else if (listType == 1) {
                                        CommonUtilities.getInstance().displayToastMessage(totalResults + " Viewed My Contact", activity);
                                    }
                                    // Rows are parsed only for RESPONSECODE 200 with ERRORDESC
                                    // Success, in any letter case. A valid response with other
                                    // values shows the count toast but builds no adapter.
                                    if (responseJson.getString("RESPONSECODE").equalsIgnoreCase("200") && responseJson.getString("ERRORDESC").equalsIgnoreCase("Success")) {
                                        if (responseJson.has("SRCHTIME")) {
                                            // SRCHTIME, when present, is kept in the shared
                                            // Constants.TimeStamp.
                                            Constants.TimeStamp = responseJson.getString("SRCHTIME");
                                        }
                                        // Parsed rows replace the shared list, so a first page
                                        // discards the rows of any earlier load.
                                        profiles = (ArrayList) listParser.parse(8, responseJson);
                                        Constants.alllistdata.clear();
                                        Constants.alllistdata.addAll(profiles);
                                        // Worked case: with totalResults 45 and 20 parsed rows, 20
                                        // < 45, so isLoading drops to false and scrolling may
                                        // fetch page 2. With 45 or more rows it stays true and
                                        // paging stops.
                                        if (Constants.alllistdata.size() >= totalResults) {
                                            isLoading = true;
                                        } else {
                                            isLoading = false;
                                        }
                                        if (listType == 0) {
                                            Constants.searchProfileAdapter = new SessionFlags(activity, "CV");
                                            recyclerView.setAdapter(Constants.searchProfileAdapter);
                                        } else if (listType == 1) {
                                            Constants.searchProfileAdapter = new SessionFlags(activity, "VC");
                                            recyclerView.setAdapter(Constants.searchProfileAdapter);

                                        }
                                        CommonUtilities.getInstance().cancelProgressDialog(activity);
                                    }
                                } else {
                                    // A TOTALRESULTS of 0 or less shows the no-data state with the
                                    // retry tap removed.
                                    connectionTimeoutLayout.setOnClickListener(null);
                                    connectionTimeoutLayout.setVisibility(View.VISIBLE);
                                    positionLayout.setVisibility(View.GONE);
                                    positionText.setVisibility(View.GONE);
                                    listLayout.setVisibility(View.GONE);
                                    showNoData();
                                }
                            } else {

                                // Session expired: log in again and restart from the home screen
                                if (responseJson.getString("RESPONSECODE").equalsIgnoreCase("626")) {
                                    // The re-login call runs inline and its result is checked
                                    // here. On a valid login the host is finished and
                                    // HomeScreenActivity is started; otherwise only the dialog
                                    // closes.
                                    if (CommonUtilities.getInstance().isNetAvailable(activity)) {
                                        CommonUtilities.getInstance().showProgressDialog(activity, activity.getResources().getString(R.string.loading_msg));
                                        String sessionResponce = CommonUtilities.getInstance().loginIntoApp(activity);
                                        if (sessionResponce != null) {
                                            if (CommonUtilities.getInstance().checkLoginIsValidOrNot(sessionResponce, activity)) {
                                                Intent intent = new Intent(activity, HomeScreenActivity.class);
                                                activity.finish();
                                                startActivity(intent);
                                                CommonUtilities.getInstance().cancelProgressDialog(activity);
                                            } else {
                                                CommonUtilities.getInstance().cancelProgressDialog(activity);
                                            }
                                        }
                                    }
                                } else {
                                    // Any other rejected response code shows the no-data text with
                                    // the retry tap removed.
                                    positionLayout.setVisibility(View.GONE);
                                    positionText.setVisibility(View.GONE);
                                    listLayout.setVisibility(View.GONE);
                                    connectionTimeoutLayout.setVisibility(View.VISIBLE);
                                    connectionTimeoutLayout.setOnClickListener(null);
                                    showNoData();
                                }
                            }
                        }
                    } catch (Exception e) {
                        ExceptionTrack.getInstance().TrackLog("", requestCode, e, response);
                    }
                } else {
                    if (responseData != null && responseData.contains("Exception")) {
                        Toast.makeText(activity, "Sorry time out", Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs after every first-page branch, because each failure inside them is caught
                // above.
                progressBar.setVisibility(View.GONE);
                break;


            // Next page
            case 57:
                // For a next page, the reply is appended to Constants.alllistdata instead of
                // replacing it.
                profiles.clear();
                try {
                    responseJson = new JSONObject(responseData);
                    ListParser listParser = new ListParser(activity);
                    if (CommonUtilities.getInstance().isServiceResponseValidOrNot(responseJson.getString("RESPONSECODE"), responseJson.getString("ERRORDESC"))) {
                        profiles = (ArrayList) listParser.parse(8, responseJson);
                        Constants.alllistdata.addAll(profiles);
                        // Either way the loading footer is turned off. For example, with
                        // totalResults 45, 40 rows after page 2 keeps isLoading false, while 45
                        // rows after page 3 sets it true and ends paging.
                        if (Constants.alllistdata.size() >= totalResults) {
                            isLoading = true;
                            Constants.searchProfileAdapter.isLoadingMore = false;
                            Constants.searchProfileAdapter.refreshFooter();
                        } else {
                            isLoading = false;
                            Constants.searchProfileAdapter.isLoadingMore = false;
                            Constants.searchProfileAdapter.refreshFooter();
                        }
                        if (listType == 0) {
                            viewType = "CV";
                        } else if (listType == 1) {
                            viewType = "VC";
                        }
                        Constants.searchProfileAdapter.notifyDataSetChanged();
                        // After the full refresh, returns to the position saved by handleScroll.
                        recyclerView.getLayoutManager().scrollToPosition(Constants.lastVisiItmPosListOrGrid);

                    } else if (responseJson.getString("RESPONSECODE").equalsIgnoreCase("626")) {
                        if (CommonUtilities.getInstance().isNetAvailable(activity)) {
                            CommonUtilities.getInstance().showProgressDialog(activity, activity.getResources().getString(R.string.loading_msg));
                            String sessionResponce = CommonUtilities.getInstance().loginIntoApp(activity);
                            if (sessionResponce != null) {
                                if (CommonUtilities.getInstance().checkLoginIsValidOrNot(sessionResponce, activity)) {
                                    Intent intent = new Intent(activity, HomeScreenActivity.class);
                                    activity.finish();
                                    startActivity(intent);
                                    CommonUtilities.getInstance().cancelProgressDialog(activity);
                                } else {
                                    CommonUtilities.getInstance().cancelProgressDialog(activity);
                                }
                            }
                        }
                    } else {
                        // Other rejected responses only remove the footer. isLoading keeps the
                        // true value set by LoadNextPageTask, so scrolling requests no further
                        // page.
                        Constants.searchProfileAdapter.isLoadingMore = false;
                        Constants.searchProfileAdapter.refreshFooter();
                        Constants.searchProfileAdapter.notifyDataSetChanged();
                    }


                } catch (NullPointerException | JSONException e) {
                    ExceptionTrack.getInstance().TrackLog("", requestCode, e, response);
                } catch (Exception e) {
                    ExceptionTrack.getInstance().TrackLog("", requestCode, e, response);
                }
                break;

        }

    }

    @Override
    public void onReceiveError(int requestCode, String error) {
        // A failed request ends like an "ExceptionBlock" reply: the progress stops, a next page's
        // loading row goes, and the tap-to-retry layout shows.
        try {
            CommonUtilities.getInstance().cancelProgressDialog(activity);
            progressBar.setVisibility(View.GONE);
            // isLoading is not changed here, so it keeps the true value set when the request was
            // sent and scrolling asks for no further page.
            if (requestCode == 57) {
                Constants.searchProfileAdapter.isLoadingMore = false;
                Constants.searchProfileAdapter.refreshFooter();
            }
            connectionTimeoutText.setText(activity.getResources().getString(R.string.connection_timeout_tap));
            connectionTimeoutLayout.setVisibility(View.VISIBLE);
            positionLayout.setVisibility(View.GONE);
            listLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }
}
