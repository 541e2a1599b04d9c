/*
 * Shows a paged list of profiles in one of two modes: viewMode 0 sends "PhoneViewedByMe" with the
 * CV texts, and viewMode 1 sends "WhoViewedMyPhone" with the VC texts. onCreateView inflates the
 * layout and binds the views through initViews, and then onActivityCreated calls loadProfiles,
 * which resets paging and enqueues the first-page request under id 54. Scroll events reach
 * updatePosition, which posts a LoadMoreTask at the end of the list; replies for later pages
 * return under id 55. onReceiveResult parses replies into the shared Constants.alllistdata and
 * installs Constants.searchProfileAdapter, while onReceiveError and "ExceptionBlock" replies show
 * a tap-to-retry layout. A receiver, registered in onResume and unregistered in onDestroy,
 * switches the screen to its no-data state.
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

import app.obtavel.SessionFlags;
import app.listeners.BoardView;
import app.binding.network.listener.ResponseListener;
import app.parse.ListParser;
import app.parse.SpacingDecoration;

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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

@SuppressLint({"ValidFragment"})
public class ViewedContactsFragment extends Fragment implements View.OnClickListener, ResponseListener
{

    // Set in onAttach and used for resources, toasts, dialogs and receiver registration; it stays
    // null until the fragment is attached.
    public Activity activity = null;
    public View rootView = null;
    // loadProfiles resets this to 1 and hands it to prepareRequest for the first request.
    public int pageNumber = 1;
    // Holds the text after the first "~" of an "ExceptionBlock" reply; it selects the message
    // shown.
    public String errorCode = null;
    public RecyclerView recyclerView = null;
    // Holds only the most recently parsed page. The full list lives in Constants.alllistdata.
    public ArrayList<SearchResultsModel.PROFILE> profiles = new ArrayList();
    // Written by the scroll listener and copied into Constants.lastVisiItmPosListOrGrid by
    // updatePosition. That copy is where the list is scrolled back to after a reload or a new
    // page.
    public int lastVisiblePosition;
    // The one-based index of the first visible row, as shown in listPositionText.
    public int listPosition =0;
    public TextView listPositionText = null;
    public LinearLayout listPositionLayout = null;
    public LinearLayout latestMatchesLayout = null;
    public RelativeLayout connectionTimeoutLayout = null;
    // prepareRequest rebuilds this list in a fixed order for every request.
    public ArrayList<String> requestParams;
    // prepareRequest replaces this with the map that getRetroFitParameters returns, and that map
    // is sent with the call.
    public java.util.Map<String, String> retroParams = new androidx.collection.ArrayMap<>();
    public String requestUrl = null;
    // While this is true, updatePosition posts no next-page task. It is set true while the first
    // page is in flight and is then recalculated from the count of held profiles against
    // totalResults.
    public boolean allLoaded = false;
    public JSONObject responseJson = null;
    public ListParser responseParser = null;
    // Counts creations of the current view (onDestroyView resets it). First-page data is processed
    // only while this is 1.
    public int loadCount = 0;
    public ProgressBar progressBar = null;
    // Set to "CV" or "VC" from viewMode and passed to each new SessionFlags adapter; for any other
    // mode it stays empty.
    public String sortOrder = "";
    public BoardView hostListener;
    // Only 0 and 1 choose a request keyword and a sort code. Any other value leaves both out.
    public int viewMode = 0;
    public TextView connectionTimeoutText;
    // Taken from the first page's TOTALRESULTS; each later page is compared against it to decide
    // whether loading has finished.
    public int totalResults = 0;
    public ApiServices apiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    // Both first-page and next-page calls report to this fragment through onReceiveResult and
    // onReceiveError.
    public ResponseListener responseCallback = this;
    // Collects each first-page call that loadProfiles enqueues.
    public List<Call> pendingCalls = new ArrayList();
    // initViews creates it as a vertical LinearLayoutManager; the scroll listener and
    // scrollToPosition rely on that type.
    public RecyclerView.LayoutManager layoutManager;

    @SuppressLint({"ValidFragment"})
    public ViewedContactsFragment(int viewMode2)
    {
        this.viewMode=viewMode2;
    }
    // This constructor leaves viewMode at 0, which is the CV mode.
    public ViewedContactsFragment() {}


    // Listens for the "start.fragment.callShortlistNodataView" action and, when it arrives,
    // switches to the no-data state; views that do not exist yet raise a NullPointerException,
    // which is caught.
    public BroadcastReceiver noDataReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            try
            {
                // Removing the click listener stops the no-data panel from acting as a retry
                // button; only initViews sets the listener again, on the next view.
                connectionTimeoutLayout.setOnClickListener(null);
                connectionTimeoutLayout.setVisibility(View.VISIBLE);
                showNoDataText();
                listPositionLayout.setVisibility(View.GONE);
                latestMatchesLayout.setVisibility(View.GONE);
                listPositionText.setVisibility(View.GONE);
            } catch (NullPointerException e) {
                ExceptionTrack.getInstance().TrackLog(e);
            }
        }
    };

    // Resets the paging state and both lists, then does its work only while the host
    // ActivityBoard's pager shows item 1. A host of another type fails the cast, and the outer
    // catch logs it.
    public final void loadProfiles()
    {
        try
        {
            // The old lists are cleared before they are replaced, so any other holder of those
            // list objects also sees them empty.
            profiles.clear();
            totalResults = 0;
            pageNumber = 1;
            Constants.alllistdata.clear();
            profiles = new ArrayList();
            Constants.alllistdata = new ArrayList();
            if (((ActivityBoard) getActivity()).pager.getCurrentItem() == 1)
            {
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
                {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState)
                    {
                        super.onScrollStateChanged(recyclerView, newState);
                        // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the position badge shows
                        // only while the list is dragging or settling.
                        if (newState == 0)
                        {
                            listPositionLayout.setVisibility(View.GONE);
                        }
                        else
                        {
                            listPositionLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    @Override
                    public void onScrolled(RecyclerView rv, int dx, int dy)
                    {
                        try {
                            super.onScrolled(recyclerView, dx, dy);
                            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            int totalItemCount = layoutManager.getItemCount();
                            // lastVisiblePosition is updated only when the event comes from this
                            // fragment's list.
                            if (rv.getId() == recyclerView.getId()) {
                                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                                layoutManager.findFirstVisibleItemPosition();
                            }
                            // Passes the first visible index, the attached child count and the
                            // adapter item count. For example, 10 + 8 children against 18 items
                            // means the end of the list has been reached.
                            updatePosition(layoutManager.findFirstVisibleItemPosition(), recyclerView.getChildCount(), totalItemCount);
                        } catch (Exception e) {
                            ExceptionTrack.getInstance().TrackLog(e);
                        }
                    }
                });
                if (((ActivityBoard) getActivity()).isSecondTab && (getActivity() instanceof ActivityBoard))
                {
                    ((ActivityBoard) getActivity())
                            .isSecondTab = false;
                }
                // Without a network, no request is made; the timeout text and a toast are shown
                // instead.
                if (CommonUtilities.getInstance().isNetAvailable(activity))
                {
                    listPositionLayout.setVisibility(View.GONE);
                    latestMatchesLayout.setVisibility(View.GONE);
                    connectionTimeoutLayout.setVisibility(View.GONE);
                    // Right after the resets above, the list is empty and pageNumber is 1, so this
                    // request is made whenever the network check passes.
                    if (Constants.alllistdata.size() == 0 && (this.loadCount == 1 || this.pageNumber == 1))
                    {
                        try
                        {
                            // prepareRequest has to fill requestUrl and retroParams before the
                            // call is built from them.
                            prepareRequest(pageNumber);
                            // Setting this before the reply arrives keeps scrolling from posting a
                            // next-page task while the first page is in flight.
                            allLoaded = true;
                            progressBar.setVisibility(View.VISIBLE);
                            Call<String> stringCall = apiServices.getStringData(requestUrl, retroParams);
                            pendingCalls.add(stringCall);
                            // Id 54 sends the reply to the first-page branch of onReceiveResult.
                            RetrofitConnect.getInstance().AddToEnqueue(stringCall, responseCallback, 54);
                        } catch (Exception e) {
                            ExceptionTrack.getInstance().TrackLog(e);
                        }

                    }
                }
                else
                {
                    listPositionLayout.setVisibility(View.GONE);
                    latestMatchesLayout.setVisibility(View.GONE);
                    connectionTimeoutText.setText(activity.getResources().getString(R.string.connection_timeout));
                    connectionTimeoutLayout.setVisibility(View.VISIBLE);
                    CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.network_msg), activity);
                }

                // When profiles are already held, a new adapter is attached with the mode's sort
                // code, and the list returns to the saved position.
                if (Constants.alllistdata.size() != 0)
                {
                    CommonUtilities.getInstance().showProgressDialog(activity,activity.getResources().getString(R.string.loading_msg));
                    if (viewMode == 0)
                    {
                        sortOrder = "CV";
                    }
                    else if (viewMode == 1)
                    {
                        sortOrder = "VC";
                    }
                    Constants.searchProfileAdapter = new SessionFlags(activity, sortOrder);
                    recyclerView.setAdapter(Constants.searchProfileAdapter);
                    // Position 0 is skipped because a new list already starts there.
                    if (Constants.lastVisiItmPosListOrGrid != 0)
                    {
                        recyclerView.getLayoutManager().scrollToPosition(Constants.lastVisiItmPosListOrGrid );
                    }
                    progressBar.setVisibility(View.GONE);
                    CommonUtilities.getInstance().cancelProgressDialog(activity);
                }
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }
    // The first argument is the index of the first visible item; the badge shows it plus one, so
    // index 0 reads "1". Without a network, each scroll event only raises a toast.
    public void updatePosition(int currentPage, int visibleItemCount, int totalItemCount) {
        try
        {
            if (CommonUtilities.getInstance().isNetAvailable(activity))
            {
                listPosition = currentPage + 1;
                listPositionText.setVisibility(View.VISIBLE);
                listPositionText.setText(String.valueOf(listPosition));
                if (recyclerView != null)
                {
                    // Saved whenever the list exists, so that loadProfiles and the id-55 reply can
                    // scroll back to it.
                    Constants.lastVisiItmPosListOrGrid = lastVisiblePosition;
                }
                // Request the next page once the end of the list is reached
                if (currentPage + visibleItemCount == totalItemCount && totalItemCount != 0 && !allLoaded && recyclerView != null)
                {
                    // totalItemCount != 0 keeps an empty list from triggering a load. Posting
                    // defers the task until after the current scroll callback returns.
                    recyclerView.post(new LoadMoreTask(this));
                }
            }
            else
            {
                CommonUtilities.getInstance().displayToastMessage(activity.getResources().getString(R.string.network_msg), activity);
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    // Mode 0 shows the CV no-data text, and every other mode shows the VC text.
    public final void showNoDataText()
    {
        if (viewMode == 0)
        {
            this.connectionTimeoutText.setText(this.activity.getResources().getString(R.string.nodatafound_desc_cv));
        }
        else
        {
            this.connectionTimeoutText.setText(this.activity.getResources().getString(R.string.nodatafound_desc_vc));
        }
    }

    // Builds the request parameters in order: member id, community id, gender, the page number as
    // a string (2 becomes "2"), the fixed "20" and the mode keyword. Both the parameter map and
    // the URL come from code 20023.
    public final void prepareRequest(int pageNo)
    {
        this.requestParams = new ArrayList();
        this.requestParams.add(Constants.MATRIID);
        this.requestParams.add(Constants.COMMUNITYID);
        this.requestParams.add(Constants.USER_GENDER);
        this.requestParams.add(pageNo+"");
        this.requestParams.add("20");
        // For a mode other than 0 or 1, only the first five entries are sent.
        if (this.viewMode == 0)
        {
            this.requestParams.add("PhoneViewedByMe");
        }
        else if (this.viewMode == 1)
        {
            this.requestParams.add("WhoViewedMyPhone");
        }
        this.retroParams = WebServiceUrlParameters.getInstance().getRetroFitParameters(this.requestParams, 20023);
        this.requestUrl = UrlGenerator.getRetrofitRequestUrlForPost(20023);
    }
    // Clears the recycled view pool so that every row is rebound, then notifies the shared adapter
    // if it exists; any failure is only logged.
    public void refreshAdapter()
    {
        try
        {
            this.recyclerView.invalidate();
            this.recyclerView.getRecycledViewPool().clear();
            this.recyclerView.refreshDrawableState();
            if (Constants.searchProfileAdapter != null)
            {
                Constants.searchProfileAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }
    // Binds the view fields from the inflated root and sets up the list. Anything that reads these
    // fields needs this to have run first. An exception stops the remaining lookups and is only
    // logged.
    public final void initViews(View rootView)
    {
        try
        {
            this.progressBar = (ProgressBar) rootView.findViewById(R.id.loading);
            this.listPositionText = (TextView) rootView.findViewById(R.id.listItemPosition);
            this.connectionTimeoutLayout = (RelativeLayout) rootView.findViewById(R.id.connection_timeout_id);
            this.connectionTimeoutLayout.setVisibility(View.GONE);
            // Taps on the timeout panel go to onClick, which retries.
            this.connectionTimeoutLayout.setOnClickListener(this);
            this.connectionTimeoutText = (TextView) rootView.findViewById(R.id.connection_timeout);
            this.listPositionText = (TextView) rootView.findViewById(R.id.listItemPosition);
            this.listPositionLayout = (LinearLayout) rootView.findViewById(R.id.latestMatches_lstpos_layout);
            this.latestMatchesLayout = (LinearLayout) rootView.findViewById(R.id.latestMatches_layout);
            this.recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
            recyclerView.setHasFixedSize(true);
            // The layout is vertical and not reversed; the scroll listener's cast to
            // LinearLayoutManager depends on this type.
            layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            recyclerView.addItemDecoration(new SpacingDecoration(30));
            recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
            recyclerView.setLayoutManager(layoutManager);
            listPositionText.setVisibility(View.GONE);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        // loadProfiles runs after onCreateView, so the view fields are already bound when it reads
        // them.
        loadProfiles();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // The activity is stored before the type check, so it is set even when the check throws.
        this.activity = activity;
        if (activity instanceof BoardView)
        {
            this.hostListener = (BoardView) activity;
            return;
        }
        // Attaching to a host that is not a BoardView fails here with a ClassCastException.
        throw new ClassCastException(activity.toString() + " must implemenet onScroll");
    }

    @Override
    public void onClick(View v)
    {
        // Only the timeout panel is handled, and with a network the retry is left to the host's
        // onRetry.
        if (v.getId() == R.id.connection_timeout_id)
        {
            if (CommonUtilities.getInstance().isNetAvailable(activity))
            {
                // Until onCreateView runs again, loadCount stays 0, so a first-page reply that
                // arrives before then is not parsed.
                this.loadCount = 0;
                this.connectionTimeoutLayout.setVisibility(View.GONE);
                this.latestMatchesLayout.setVisibility(View.VISIBLE);
                this.hostListener.onRetry();
            }
            else
            {
                CommonUtilities.getInstance().displayToastMessage(activity.getResources().getString(R.string.network_msg), activity);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        try
        {
            // Incremented before inflating. After the reset in onDestroyView or onClick, the next
            // creation counts as 1 again.
            this.loadCount++;
            // The layout is inflated without being attached; the container supplies only the
            // layout parameters.
            this.rootView = inflater.inflate(R.layout.matches, container, false);
            initViews(this.rootView);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // The next view is a first one again, so its first page is shown.
        this.loadCount = 0;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        try
        {
            // Unregistering a receiver that was never registered throws an
            // IllegalArgumentException, which is caught and logged.
            this.activity.unregisterReceiver(this.noDataReceiver);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @Override
    public void onReceiveError(int requestType, String errorMessage)
    {
        // A failed request ends like an "ExceptionBlock" reply: the progress stops, a next page's
        // loading row goes, and the tap-to-retry layout shows.
        try
        {
            CommonUtilities.getInstance().cancelProgressDialog(this.activity);
            this.progressBar.setVisibility(View.GONE);
            // Only next-page requests (55) have a loading footer to clear; when the shared adapter
            // is null, the catch below logs the failure.
            if (requestType == 55)
            {
                Constants.searchProfileAdapter.isLoadingMore = false;
                Constants.searchProfileAdapter.refreshFooter();
            }
            this.connectionTimeoutText.setText(this.activity.getResources().getString(R.string.connection_timeout_tap));
            this.connectionTimeoutLayout.setVisibility(View.VISIBLE);
            this.listPositionLayout.setVisibility(View.GONE);
            this.latestMatchesLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    // Sends the reply by id: 54 is the first page and 55 is a next page. The body is read as a
    // String because the calls are made as Call<String>.
    @Override
    public void onReceiveResult(int id, Response response)
    {
        String res = null;
        res = (String) response.body();
        if (id == 54)
        {
            CommonUtilities.getInstance().cancelProgressDialog(activity);
            if (res != null && res.contains("ExceptionBlock"))
            {
                try
                {
                    // An "ExceptionBlock~102" reply gives the code "102", which shows the
                    // connect-timeout message. A reply without a "~" throws, and the response
                    // catch below tracks it.
                    this.errorCode = res.split("~")[1];
                    if (CommonUtilities.getInstance().isNetAvailable(this.activity))
                    {
                        // Codes 100 to 105 each have their own message, and any other code falls
                        // back to the general timeout text.
                        if (this.errorCode.equalsIgnoreCase("100"))
                        {
                            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.fileNotFoundException), Toast.LENGTH_SHORT).show();
                            this.connectionTimeoutText.setText(this.activity.getResources().getString(R.string.fileNotFoundException));
                        }
                        else if (this.errorCode.equalsIgnoreCase("101"))
                        {
                            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.unknowHostException), Toast.LENGTH_SHORT).show();
                            this.connectionTimeoutText.setText(this.activity.getResources().getString(R.string.unknowHostException));
                        }
                        else if (this.errorCode.equalsIgnoreCase("102"))
                        {
                            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.connectTimeOutException), Toast.LENGTH_SHORT).show();
                            this.connectionTimeoutText.setText(this.activity.getResources().getString(R.string.connectTimeOutException));
                        }
                        else if (this.errorCode.equalsIgnoreCase("104"))
                        {
                            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.socketException), Toast.LENGTH_SHORT).show();
                            this.connectionTimeoutText.setText(this.activity.getResources().getString(R.string.socketException));
                        }
                                       else if (this.errorCode.equalsIgnoreCase("105"))
                        {
                            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.socketTimeoutException), Toast.LENGTH_SHORT).show();
                            this.connectionTimeoutText.setText(this.activity.getResources().getString(R.string.socketTimeoutException));
                        }
                        else if (this.errorCode.equalsIgnoreCase("103"))
                        {
                            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.connectException), Toast.LENGTH_SHORT).show();
                            this.connectionTimeoutText.setText(this.activity.getResources().getString(R.string.connectException));
                        }
                        else
                        {
                            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.connection_timeout), Toast.LENGTH_SHORT).show();
                            this.connectionTimeoutText.setText(this.activity.getResources().getString(R.string.connection_timeout));
                        }
                    }
                    else
                    {
                        // Without a network, the tap-to-retry text is shown whatever the code was.
                        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.connection_timeout_tap), Toast.LENGTH_SHORT).show();
                        this.connectionTimeoutText.setText(this.activity.getResources().getString(R.string.connection_timeout_tap));
                    }
                    // Every "ExceptionBlock" path ends with the retry panel visible and the list
                    // layouts hidden.
                    this.connectionTimeoutLayout.setVisibility(View.VISIBLE);
                    this.listPositionLayout.setVisibility(View.GONE);
                    this.latestMatchesLayout.setVisibility(View.GONE);
                } catch (Exception e) {
                    ExceptionTrack.getInstance().TrackResponseCatch(e, "" + id, response);
                }
            }
            else if (res == null || res.isEmpty())
            {
                if (res != null && res.contains("Exception"))
                {
                    Toast.makeText(this.activity, "Sorry time out", 0).show();
                }
            }
            else
            {
                // A non-empty reply makes the list layouts visible before it is parsed.
                this.profiles.clear();
                this.listPositionLayout.setVisibility(View.VISIBLE);
                this.latestMatchesLayout.setVisibility(View.VISIBLE);
                try
                {
                    // Only the first creation of the current view parses the reply.
                    if (this.loadCount == 1)
                    {
                        this.responseJson = new JSONObject(res);
                        this.responseParser = new ListParser(this.activity);
                        if (
                           CommonUtilities.getInstance().isServiceResponseValidOrNot(this.responseJson.getString("RESPONSECODE"), this.responseJson.getString("ERRORDESC"))) {
                            // A TOTALRESULTS value that is not a number throws, and the response
                            // catch below tracks it; a count of 0 or less leads to the no-data
                            // state.
                            if (Integer.parseInt(this.responseJson.getString("TOTALRESULTS")) > 0) {
                                try {
                                    this.totalResults = Integer.parseInt(this.responseJson.getString("TOTALRESULTS"));
                                } catch (Exception e2) {
                                    ExceptionTrack.getInstance().TrackLog(e2);
                                    this.totalResults = 0;
                                }
                                if (this.viewMode == 0) {
                                    // For example, a total of 12 shows "12 Contact Viewed".
                                    CommonUtilities.getInstance().displayToastMessage(this.totalResults + " Contact Viewed", this.activity);
                                } else if (this.viewMode == 1) {
                                    CommonUtilities.getInstance().displayToastMessage(this.totalResults + " Viewed My Contact", this.activity);
                                }
                                // Beyond the validity check, the profiles are parsed and an
                                // adapter is built only when the code is "200" and the description
                                // is "Success", ignoring case.
                                if (this.responseJson.getString("RESPONSECODE").equalsIgnoreCase("200") && this.responseJson.getString("ERRORDESC").equalsIgnoreCase("Success")) {
                                    if (this.responseJson.has("SRCHTIME")) {
                                        Constants.TimeStamp = this.responseJson.getString("SRCHTIME");
                                    }
                                    this.profiles = (ArrayList) this.responseParser.parse(8, this.responseJson);

                                    // The first page replaces whatever the shared list held
                                    // before.
                                    Constants.alllistdata.clear();
                                    Constants.alllistdata.addAll(this.profiles);

                                    // Parsing 20 of 45 gives false, which lets scrolling request
                                    // more; 45 of 45 gives true.
                                    allLoaded = Constants.alllistdata.size() >= this.totalResults;

                                    // Each first-page reply installs a new shared adapter, using
                                    // the same sort codes as loadProfiles.
                                    if (this.viewMode == 0) {
                                        Constants.searchProfileAdapter = new SessionFlags(this.activity, "CV");
                                        this.recyclerView.setAdapter(Constants.searchProfileAdapter);
                                    } else if (this.viewMode == 1) {
                                        Constants.searchProfileAdapter = new SessionFlags(this.activity, "VC");
                                        this.recyclerView.setAdapter(Constants.searchProfileAdapter);
                                    }
                                    CommonUtilities.getInstance().cancelProgressDialog(this.activity);
                                }
                            } else {
                                // No results: the panel is shown without a click listener
                                // (visibility 0 is View.VISIBLE and 8 is View.GONE), so tapping it
                                // does not retry.
                                this.connectionTimeoutLayout.setOnClickListener(null);
                                this.connectionTimeoutLayout.setVisibility(0);
                                this.listPositionLayout.setVisibility(8);
                                this.listPositionText.setVisibility(8);
                                this.latestMatchesLayout.setVisibility(8);
                                showNoDataText();
                            }
                        } else if (this.responseJson.getString("RESPONSECODE").equalsIgnoreCase("626")) {
                            if (CommonUtilities.getInstance().isNetAvailable(this.activity)) {
                                CommonUtilities.getInstance().showProgressDialog(this.activity, this.activity.getResources().getString(R.string.loading_msg));
                                String str = CommonUtilities.getInstance().loginIntoApp(this.activity);
                                if (str != null) {
                                    if (CommonUtilities.getInstance().checkLoginIsValidOrNot(str, this.activity)) {
                                        Intent intent = new Intent(this.activity, HomeScreenActivity.class);
                                        this.activity.finish();
                                        startActivity(intent);
                                        CommonUtilities.getInstance().cancelProgressDialog(this.activity);
                                    } else {
                                        CommonUtilities.getInstance().cancelProgressDialog(this.activity);
                                    }
                                }
                            }
                        } else {
                            // Any other reply code leads to the same non-clickable no-data state.
                            this.listPositionLayout.setVisibility(8);
                            this.listPositionText.setVisibility(8);
                            this.latestMatchesLayout.setVisibility(8);
                            this.connectionTimeoutLayout.setVisibility(0);
                            this.connectionTimeoutLayout.setOnClickListener(null);
                            showNoDataText();
                        }
                    }
                } catch (Exception e3) {
                    ExceptionTrack.getInstance().TrackResponseCatch(e3, "" + id, response);
                }
            }
            // The progress bar is hidden after every id-54 reply, whichever branch ran.
            this.progressBar.setVisibility(View.GONE);
        }
        else if (id == 55) {
            // A next-page reply adds its parsed profiles to the shared list and then recomputes
            // allLoaded against the first page's totalResults.
            this.profiles.clear();
            try {
                this.responseJson = new JSONObject(res);
                ListParser listParser = new ListParser(this.activity);
                if (CommonUtilities.getInstance().isServiceResponseValidOrNot(
                        this.responseJson.getString("RESPONSECODE"), this.responseJson.getString("ERRORDESC"))) {
                    this.profiles = (ArrayList) listParser.parse(8, this.responseJson);
                    Constants.alllistdata.addAll(this.profiles);
                    // The loading footer is cleared in both cases; only allLoaded differs. For
                    // example, 40 of 45 leaves it false, so scrolling can post another page.
                    if (Constants.alllistdata.size() < this.totalResults) {
                        this.allLoaded = false;
                        Constants.searchProfileAdapter.isLoadingMore = false;
                        Constants.searchProfileAdapter.refreshFooter();
                    } else {
                        this.allLoaded = true;
                        Constants.searchProfileAdapter.isLoadingMore = false;
                        Constants.searchProfileAdapter.refreshFooter();
                    }
                    if (this.viewMode == 0) {
                        this.sortOrder = "CV";
                    } else if (this.viewMode == 1) {
                        this.sortOrder = "VC";
                    }
                    Constants.searchProfileAdapter.notifyDataSetChanged();
                    // After the adapter is refreshed, the list returns to the position
                    // updatePosition last saved.
                    this.recyclerView.getLayoutManager().scrollToPosition(Constants.lastVisiItmPosListOrGrid);
                } else if (this.responseJson.getString("RESPONSECODE").equalsIgnoreCase("626")) {
                    if (CommonUtilities.getInstance().isNetAvailable(this.activity)) {
                        CommonUtilities.getInstance().showProgressDialog(this.activity, this.activity.getResources().getString(R.string.loading_msg));
                        String str2 = CommonUtilities.getInstance().loginIntoApp(this.activity);
                        if (str2 != null) {
                            if (CommonUtilities.getInstance().checkLoginIsValidOrNot(str2, this.activity)) {
                                Intent intent2 = new Intent(this.activity, HomeScreenActivity.class);
                                this.activity.finish();
                                startActivity(intent2);
                                CommonUtilities.getInstance().cancelProgressDialog(this.activity);
                            } else {
                                CommonUtilities.getInstance().cancelProgressDialog(this.activity);
                            }
                        }
                    }
                } else {
                    // Any other reply code adds no profiles; only the footer is cleared and the
                    // adapter refreshed.
                    Constants.searchProfileAdapter.isLoadingMore = false;
                    Constants.searchProfileAdapter.refreshFooter();
                    Constants.searchProfileAdapter.notifyDataSetChanged();
                }
            } catch (NullPointerException e4) {
                ExceptionTrack.getInstance().TrackResponseCatch(e4, "" + id, response);
            } catch (Exception e5) {
                ExceptionTrack.getInstance().TrackResponseCatch(e5, "" + id, response);
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        try
        {
            // The receiver is registered on every resume and unregistered only in onDestroy, so it
            // keeps listening while the fragment is paused.
            this.activity.registerReceiver(this.noDataReceiver, new IntentFilter("start.fragment.callShortlistNodataView"));
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }
}
