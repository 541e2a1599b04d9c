/*
 * Builds a three-part dashboard: a top strip of communication profiles, a middle card with two
 * action counts and a bottom list of matches. setProfileCountDetails reads counts from the login
 * reply and HomeScreenActivity's static profile info, and onActivityCreated picks the first case
 * with a positive count. callTopSection then walks the cases upward in the background until one
 * yields rows; its onPostExecute installs a matching banner adapter, refreshes the middle card and
 * starts callBottomSection. Scrolling the strip pages it through inboxListScroll. Static Constants
 * fields carry the case priority, both lists and the completion flags, and a retry banner or a
 * profile reload (request code 5) restarts the chain.
 */
package com.brinora.ui.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.ArrayMap;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommunicationModel;
import com.brinora.data.model.LoginModel;
import com.brinora.data.model.ProfileInfoModel;
import com.brinora.data.model.SearchResultsModel;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomTextView;
import app.parse.SpacingDecoration;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.ui.adapter.BottomRecyclerAdapter;
import com.brinora.ui.adapter.CommunicationBannerAdapter;
import app.binding.network.listener.ResponseListener;
import com.brinora.ui.listeners.DashBaordListenr;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.io.FileNotFoundException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.http.conn.ConnectTimeoutException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * NAME 		:  Dashboard
 * DESCRIPTION 	: It shows the user details related by Loggedin User.
 */
@SuppressLint("ValidFragment")
public class DashboardFragment extends Fragment implements View.OnClickListener, ResponseListener, DashBaordListenr {

    private AppCompatTextView txtDashTopTitle;
    /**
     * Context handed to onAttach. It is used for network checks in callTopSection's finally block
     * and for reading the shared preferences file when photo-request parameters are built, so
     * those paths need the fragment to have been attached.
     */
    private Context mContext;
    /**
     * Receives navigation requests as cardClicked choices. It is set in onAttach when the context
     * implements DashListener and again in onCreate by a cast of the activity, and each use checks
     * it for null first.
     */
    private DashListener mDashListener;
    /**
     * Hidden while a profile reload or top refresh is in flight, and made visible again in the
     * finally blocks of both loading tasks and of onReceiveResult.
     */
    private NestedScrollView mScrollContainer;
    /**
     * Shown by the onPreExecute of both loading tasks and hidden in their finally blocks;
     * tabToRetry hides it only if it is currently shown.
     */
    private ProgressBar mProgress;

    //Dash Top Related
    private CommunicationBannerAdapter topAdapter;
    /**
     * Orientation starts horizontal. callBottomSection may switch it to vertical when only the top
     * strip has content, and the adapter is told the orientation after each change.
     */
    private LinearLayoutManager topLayoutManager;
    private RecyclerView topRecycler;
    /**
     * Holds only the page most recently fetched for the top strip. The rows actually bound to the
     * adapter accumulate in the static Constants.communicationList, which may end with a load-more
     * placeholder.
     */
    private ArrayList<CommunicationModel.PROFILEDETAIL> communicationList = new ArrayList<>();

    //Dash Bottom Related
    private BottomRecyclerAdapter bottomAdapter;
    private LinearLayoutManager bottomLayoutManager;
    private RecyclerView bottomRecycler;
    /**
     * Retry banner. tabToRetry makes it visible, and a tap on it, handled in onClick, hides it and
     * reloads either the profile or the top section.
     */
    private RelativeLayout connection_timeout_id = null;
    private AppCompatTextView tvDashBottomViewAll;
    // page count for pagination
    private int acceptedPageCount = 0, inboxpageCount = 0, photoReqPageCount = 0, whoViewedPageCount = 0, shortlistPageCount;
    /**
     * Rebuilt from scratch by each constructed*Params method and read right afterwards by the same
     * callCase branch, so each network branch sends the map it has just built.
     */
    private Map<String, String> inboxParametersMap;
    private ArrayList<String> inboxparamsValues;
    /**
     * While isLoadmore is true, inboxListScroll starts no further page. It is set true when a page
     * request starts or when every result is already listed, and set false only when a load-more
     * placeholder row is appended or a paging request comes back null. isOfflineToastShown limits
     * the offline toast to one per offline spell and resets once the network is back.
     */
    private boolean isLoadmore = true, isQuickResponseLoad = false, isOfflineToastShown = false;
    /**
     * Receives the text after the first "~" in an error response code from the matches request;
     * for example "ExceptionBlock~timeout" gives "timeout". A code with no second part leaves it
     * as before, or empty when it was still null.
     */
    private String exception = null;
    /**
     * Last matches reply handled by callBottomSection, replaced by an empty model when the reply
     * is null so that the response-code checks can run.
     */
    private SearchResultsModel matchesModel;
    /**
     * Snapshot clone of the bottom list, taken after each successful matches load. callTopSection
     * restores it into the bottom adapter when it does not fetch the bottom list again, so
     * clearing or replacing Constants.alllistdata elsewhere does not empty this copy.
     */
    private ArrayList<SearchResultsModel.PROFILE> tempListData;
    /**
     * onActivityCreated and onResume act only while this pager is on page 0.
     */
    private ViewPager pager;
    private CustomTextView connection_timeout;

    /**
     * Counters start at 1 so that every case looks available until setProfileCountDetails
     * overwrites them from the profile info. Without that info they keep their last values, apart
     * from profCompletion, which is recomputed from the completion flags.
     */
    private int intAcceptrec = 1, msgReadRec = 1, msgunReadRec = 1, pendingReq = 1, reqRecPhoto = 1, shortlisted = 1, whoViewed = 1, profCompletion = 1;

    /**
     * callCase assigns strTopTitle the title of the case that returned rows, and other methods
     * compare it against the top_titleCase strings to choose adapters and middle-card actions.
     * strBottomTitle becomes "Latest Matches" or "All Matches", and the view-all click checks it
     * for "Latest". The s* fields keep the completion values last read by
     * saveProfileCompleteflags.
     */
    private String strTopTitle = "", strBottomTitle = "", sPhoto = "", sHoroscope = "", sStar = "", sPP = "";

    /**
     * These exact texts are shown as the top title and are also compared with equalsIgnoreCase in
     * callTopSection, updatemiddleSec and onResume, so editing one changes which adapter and which
     * middle-card branch is picked.
     */
    private String top_titleCase0 = "Accepted Matches",
            top_titleCase1 = "Profile(s) awaiting Response",
            top_titleCase2 = "Photo Requests Received",
            top_titleCase3 = "Complete Your Profile",
            top_titleCase4 = "Members Shortlisted You",
            top_titleCase5 = "Members Viewed Your Profile";

    /**
     * topsecAsyncTask is shared by the first top load and by every pagination load, and a null
     * value tells onResume that no top load is running. Both references are nulled when their task
     * posts and are cancelled in onDestroy.
     */
    private AsyncTask topsecAsyncTask = null, bottomAsynctask = null;

    private AppCompatTextView mDashBottomTitle, mDashBottomViewAll;
    /**
     * Both sections start hidden in init and become visible only once their adapters hold rows.
     */
    private View dashTop, dashBottom;
    private CustomButton mTxtAction1, mTxtAction2;
    private CustomTextView mTxtCount1, mTxtCount2, mTxtVal1, mTxtVal2;
    /**
     * Login reply passed in at construction; setProfileCountDetails reads its completion flags
     * once and then drops the reference.
     */
    private LoginModel loginModel;
    /**
     * Middle card with the two action counts. updatemiddleSec hides it when both counts are zero,
     * and both loading tasks read its visibility to decide later layout steps.
     */
    private CardView midLayCard;

    /**
     * Retrofit service built once per fragment from the base URL with index 0; the top, bottom and
     * profile requests all go through it.
     */
    private ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    /**
     * Passed to RetrofitConnect.AddToEnqueue so that the outcome of the profile request comes back
     * through this fragment's ResponseListener methods.
     */
    private ResponseListener mListener = DashboardFragment.this;
    /**
     * Collects each profile call that refreshDashAdapter enqueues.
     */
    private List<Call> mCallList = new ArrayList<Call>();

    /**
     * Constructor Declaration
     */
    public DashboardFragment(ViewPager pager, LoginModel loginModel) {
        // The pager and login reply arrive through the constructor instead of an argument Bundle,
        // which is what the ValidFragment lint suppression on the class covers.
        this.pager = pager;
        this.loginModel = loginModel;
    }

    @Override
    public void onDestroy() {
        // cancel(true) interrupts a running background fetch. A cancelled AsyncTask calls
        // onCancelled instead of onPostExecute, so the view updates in those tasks do not run
        // after destruction.
        super.onDestroy();

        if (topsecAsyncTask != null) {
            topsecAsyncTask.cancel(true);
            topsecAsyncTask = null;
        }
        if (bottomAsynctask != null) {
            bottomAsynctask.cancel(true);
            bottomAsynctask = null;
        }
    }

    /**
     * @param pos Position of view pager fragment
     * @return a new dashboard fragment for the given pager and login details
     */

    public static DashboardFragment newInstance(int pos, ViewPager pager, LoginModel loginModel) {
        DashboardFragment frag = new DashboardFragment(pager, loginModel);
        return frag;
    }

    /**
     * Sets the view pager hosting this fragment
     */

    public void setPager(ViewPager pager) {
        // Replaces the pager whose current item gates loading in onActivityCreated and onResume.
        this.pager = pager;
    }

    /**
     * Inflates the dashboard layout and initialises its views
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout containing a title and body text.
        View mView = inflater.inflate(R.layout.dash_frag, container, false);
        // Set up the user interface for this Fragment
        this.init(mView);
        return mView;
    }

    /**
     * @param savedInstanceState

     * Called when the fragment's activity has been created and this fragment's view hierarchy instantiated.
     */

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Nothing loads here unless the pager is showing page 0.
        if (pager != null && pager.getCurrentItem() == 0) {
            try {
                // Without the member's profile (its load failed) the counters are unknown: the retry loads it first.
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()) && HomeScreenActivity.profileInfo != null) {

                    // Picks the first case whose counter is positive, in the order accepted,
                    // awaiting, photo requests, profile completion, shortlisted, viewed; for
                    // example intAcceptrec 0 and pendingReq 3 give casePriority 1. If every
                    // counter is 0, the previous Constants.casePriority is kept.
                    if (this.intAcceptrec > 0) {
                        Constants.casePriority = 0;
                    } else if (this.pendingReq > 0) {
                        Constants.casePriority = 1;
                    } else if (this.reqRecPhoto > 0) {
                        Constants.casePriority = 2;
                    } else if (this.profCompletion > 0) {
                        Constants.casePriority = 3;
                    } else if (this.shortlisted > 0) {
                        Constants.casePriority = 4;
                    } else if (this.whoViewed > 0) {
                        Constants.casePriority = 5;
                    }
                    // bottomCase 0 lets the top load go on to fetch the bottom list, latest
                    // matches first.
                    if (!isQuickResponseLoad) {
                        callTopSection(Constants.casePriority, 0);
                    }
                } else {
                    // Runs when the device is offline or the profile info is still null: the retry
                    // banner is shown instead of loading.
                    tabToRetry();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @param rootView This method used to initialise all the values
     *                 The View inflated for the fragment's UI.
     */

    private void init(View rootView) {
        // Runs from onCreateView, before onActivityCreated, so the views, both adapters and the
        // counters from setProfileCountDetails are ready when the first case is chosen. Both
        // adapters are bound to the static Constants lists, which later loads fill in place.
        try {
            dashTop = rootView.findViewById(R.id.dashTop);
            dashBottom = rootView.findViewById(R.id.dashBottom);

            mProgress = (ProgressBar) rootView.findViewById(R.id.progress);
            mScrollContainer = (NestedScrollView) rootView.findViewById(R.id.scrollContainer);
            dashTop.setVisibility(View.GONE);
            dashBottom.setVisibility(View.GONE);

            topRecycler = (RecyclerView) dashTop.findViewById(R.id.recyclerview);
            bottomRecycler = (RecyclerView) dashBottom.findViewById(R.id.dashRecycler);

            midLayCard = (CardView) rootView.findViewById(R.id.cardView);

            txtDashTopTitle = (AppCompatTextView) dashTop.findViewById(R.id.txtDashTopTitle);

            mDashBottomTitle = (AppCompatTextView) dashBottom.findViewById(R.id.txtDashTitle);
            mDashBottomViewAll = (AppCompatTextView) dashBottom.findViewById(R.id.txtDashViewAll);
            tvDashBottomViewAll = (AppCompatTextView) dashBottom.findViewById(R.id.tvDashBottomViewAll);
            connection_timeout_id = (RelativeLayout) rootView.findViewById(R.id.connection_timeout_id);
            connection_timeout = (CustomTextView) rootView.findViewById(R.id.connection_timeout);

            //top scroll
            topRecycler.setNestedScrollingEnabled(false);
            //bottom Scroll
            bottomRecycler.setNestedScrollingEnabled(false);

            //Linear Layout Manager Initialization
            topLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            bottomLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

            // Constants.communicationList is static and outlives the fragment, so it is emptied
            // before being bound to the starting INBOX adapter. callTopSection later replaces this
            // adapter with one that matches the case that returned rows.
            Constants.communicationList.clear();
            topRecycler.setLayoutManager(topLayoutManager);
            topAdapter = new CommunicationBannerAdapter(mDashListener, getActivity(), "INBOX", "RMUNREAD", 1, getString(R.string.category_dashboard));
            if (getActivity() != null) {
                topAdapter.setFM(getActivity().getSupportFragmentManager());
            }
            topAdapter.setCasePriority(Constants.casePriority);
            topAdapter.setOrientaion(topLayoutManager.getOrientation());
            topAdapter.setList(Constants.communicationList);
            topAdapter.setListener(DashboardFragment.this);
            topRecycler.setAdapter(topAdapter);

            //Allocating inner screen bottom data list
            Constants.alllistdata = new ArrayList<>();
            //Intialise the adapter here
            bottomAdapter = new BottomRecyclerAdapter(getActivity(), "LM");
            // Constants.alllistdata was just replaced with a new empty list, so the bottom adapter
            // starts empty and callBottomSection fills that same list object later.
            bottomRecycler.setLayoutManager(bottomLayoutManager);
            bottomRecycler.addItemDecoration(new SpacingDecoration(30));
            bottomAdapter.setList(Constants.alllistdata);
            bottomRecycler.setAdapter(bottomAdapter);

            mTxtCount1 = (CustomTextView) rootView.findViewById(R.id.mtxtCount1);
            mTxtCount2 = (CustomTextView) rootView.findViewById(R.id.mtxtCount2);

            mTxtVal1 = (CustomTextView) rootView.findViewById(R.id.mtxtVal1);
            mTxtVal2 = (CustomTextView) rootView.findViewById(R.id.mtxtVal2);

            mTxtAction1 = (CustomButton) rootView.findViewById(R.id.mTxtAction1);
            mTxtAction2 = (CustomButton) rootView.findViewById(R.id.mTxtAction2);

            // Set Listener
            mTxtAction1.setOnClickListener(DashboardFragment.this);
            mTxtAction2.setOnClickListener(DashboardFragment.this);
            mDashBottomViewAll.setOnClickListener(this);
            tvDashBottomViewAll.setOnClickListener(this);
            // All five click targets route to onClick, which tells them apart by view id.
            connection_timeout_id.setOnClickListener(this);

            // The counters must be set before onActivityCreated picks a case, and this is the
            // first point where the views exist.
            setProfileCountDetails();

            // The anonymous listener keeps the latest scroll figures in its own fields and asks
            // inboxListScroll whether the strip is near its end.
            topRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

                // Total scrolled item
                int totalItemCount, visibleItemCount, firstVisibleItem;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Asking the parent not to intercept touches keeps horizontal drags inside the
                    // strip instead of letting a scrolling parent take them.
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    try {
                        LinearLayoutManager linManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        visibleItemCount = recyclerView.getChildCount();
                        totalItemCount = linManager.getItemCount();
                        firstVisibleItem = linManager.findFirstVisibleItemPosition();
                        // visibleItemCount is the number of attached child views, which can
                        // include rows that are only partly visible.
                        inboxListScroll(recyclerView, firstVisibleItem, visibleItemCount, totalItemCount);
                        recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // This method Update Middle Action Fields

    public void updatemiddleSec() {
        // Chooses the two actions for the middle card so that they avoid the case already shown in
        // the top strip, then fills in the counts, labels and button texts. For example, with the
        // accepted list on top, pendingReq 2, shortlisted 0 and whoViewed 4, slot 1 shows 2
        // awaiting and slot 2 shows 4 viewed. It acts only while the fragment is attached, because
        // it reads string resources.
        try {
            if (isAdded()) {
                int actionCnt1 = 0, actionCnt2 = 0;
                String actionVal1 = "", actionVal2 = "", actionDesc1 = "", actionDesc2 = "";
                // Accepted list on top: awaiting takes slot 1 when there are pending replies, and
                // slot 2 goes to shortlisted when that count is positive, otherwise to viewed.
                if ((intAcceptrec > 0 && strTopTitle.equalsIgnoreCase(top_titleCase0))) {
                    if (pendingReq > 0) {
                        actionCnt1 = pendingReq;
                        actionVal1 = getString(R.string.dash_sec2_awaiting);
                        actionDesc1 = getString(R.string.dash_sec2_respond);

                        // compare update to highest matched cnt
                        if (shortlisted > 0) {
                            actionCnt2 = shortlisted;
                            // The verb resource switches to the singular one when the count is
                            // exactly 1, and to the plural one for 0 or more than 1.
                            actionVal2 = ((shortlisted == 1) ? getString(R.string.dash_sec2_mem_has) : getString(R.string.dash_sec2_mem_hav)) + " " + getString(R.string.dash_sec2_shortlisted);
                            actionDesc2 = getString(R.string.dash_sec2_viewall);
                        } else {
                            actionCnt2 = whoViewed;
                            actionVal2 = ((whoViewed == 1) ? getString(R.string.dash_sec2_mem_has) : getString(R.string.dash_sec2_mem_hav)) + " " + getString(R.string.dash_sec2_viewed);
                            actionDesc2 = getString(R.string.dash_sec2_viewall);
                        }

                    } else {
                        actionCnt1 = shortlisted;
                        actionVal1 = ((shortlisted == 1) ? getString(R.string.dash_sec2_mem_has) : getString(R.string.dash_sec2_mem_hav)) + " " + getString(R.string.dash_sec2_shortlisted);
                        actionDesc1 = getString(R.string.dash_sec2_viewall);

                        actionCnt2 = whoViewed;
                        actionVal2 = ((whoViewed == 1) ? getString(R.string.dash_sec2_mem_has) : getString(R.string.dash_sec2_mem_hav)) + " " + getString(R.string.dash_sec2_viewed);
                        actionDesc2 = getString(R.string.dash_sec2_viewall);
                    }
                } else if ((shortlisted > 0 || whoViewed > 0) && !strTopTitle.equalsIgnoreCase(top_titleCase1)) {
                    // Shortlisted on top gives slot 1 awaiting and slot 2 viewed; viewed on top
                    // gives slot 1 awaiting and slot 2 shortlisted; any other title gives
                    // shortlisted and viewed.
                    if (strTopTitle.equalsIgnoreCase(top_titleCase4)) {
                        actionCnt1 = pendingReq;
                        actionVal1 = getString(R.string.dash_sec2_awaiting);
                        actionDesc1 = getString(R.string.dash_sec2_respond);

                        actionCnt2 = whoViewed;
                        actionVal2 = ((whoViewed == 1) ? getString(R.string.dash_sec2_mem_has) : getString(R.string.dash_sec2_mem_hav)) + " " + getString(R.string.dash_sec2_viewed);
                        actionDesc2 = getString(R.string.dash_sec2_viewall);
                    } else if (strTopTitle.equalsIgnoreCase(top_titleCase5)) {
                        actionCnt1 = pendingReq;
                        actionVal1 = getString(R.string.dash_sec2_awaiting);
                        actionDesc1 = getString(R.string.dash_sec2_respond);

                        actionCnt2 = shortlisted;
                        actionVal2 = ((shortlisted == 1) ? getString(R.string.dash_sec2_mem_has) : getString(R.string.dash_sec2_mem_hav)) + " " + getString(R.string.dash_sec2_shortlisted);
                        actionDesc2 = getString(R.string.dash_sec2_viewall);
                    } else {
                        actionCnt1 = shortlisted;
                        actionVal1 = ((shortlisted == 1) ? getString(R.string.dash_sec2_mem_has) : getString(R.string.dash_sec2_mem_hav)) + " " + getString(R.string.dash_sec2_shortlisted);
                        actionDesc1 = getString(R.string.dash_sec2_viewall);

                        actionCnt2 = whoViewed;
                        actionVal2 = ((whoViewed == 1) ? getString(R.string.dash_sec2_mem_has) : getString(R.string.dash_sec2_mem_hav)) + " " + getString(R.string.dash_sec2_viewed);
                        actionDesc2 = getString(R.string.dash_sec2_viewall);
                    }
                } else {
                    // Default pair. It is also reached when shortlisted and whoViewed are both 0,
                    // in which case the card is hidden below.
                    actionCnt1 = shortlisted;
                    actionVal1 = ((shortlisted == 1) ? getString(R.string.dash_sec2_mem_has) : getString(R.string.dash_sec2_mem_hav)) + " " + getString(R.string.dash_sec2_shortlisted);
                    actionDesc1 = getString(R.string.dash_sec2_viewall);

                    actionCnt2 = whoViewed;
                    actionVal2 = ((whoViewed == 1) ? getString(R.string.dash_sec2_mem_has) : getString(R.string.dash_sec2_mem_hav)) + " " + getString(R.string.dash_sec2_viewed);
                    actionDesc2 = getString(R.string.dash_sec2_viewall);
                }
                // A zero count gets the grey button background, and onClick ignores taps on a slot
                // whose count text is 0.
                if(actionCnt1 == 0) {
                    mTxtAction1.setBackgroundResource(R.drawable.round_btn_gray_services);
                }else {
                    mTxtAction1.setBackgroundResource(R.drawable.rounded_btn_services);
                }
                if(actionCnt2 == 0) {
                    mTxtAction2.setBackgroundResource(R.drawable.round_btn_gray_services);
                }else {
                    mTxtAction2.setBackgroundResource(R.drawable.rounded_btn_services);
                }
                // The card shows when either count is positive; a zero slot still shows its 0 with
                // a grey button.
                if (actionCnt1 > 0 || actionCnt2 > 0) {
                    // With a count of 0 or 1, a description that contains the dash_sec2_view text
                    // is replaced by exactly that text.
                    if (actionCnt1 <= 1 && actionDesc1.contains(getString(R.string.dash_sec2_view))) {
                        actionDesc1 = getString(R.string.dash_sec2_view);
                    }
                    if (actionCnt2 <= 1 && actionDesc2.contains(getString(R.string.dash_sec2_view))) {
                        actionDesc2 = getString(R.string.dash_sec2_view);
                    }

                    midLayCard.setVisibility(View.VISIBLE);
                    mTxtCount1.setText(String.valueOf(actionCnt1));
                    mTxtCount2.setText(String.valueOf(actionCnt2));

                    mTxtVal1.setText(String.valueOf(actionVal1));
                    mTxtVal2.setText(String.valueOf(actionVal2));

                    mTxtAction1.setText(String.valueOf(actionDesc1));
                    mTxtAction2.setText(String.valueOf(actionDesc2));
                } else
                    midLayCard.setVisibility(View.GONE);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    // Counts the profile sections that are still incomplete
    private int checkProfile() {
        // Returns how many of the four completion flags are still 0, from 0 to 4. For example,
        // photo and star missing give 2, which becomes profCompletion and enables case 3.
        int incompleteCount = 0;
        try {
            if (Constants.profile_photo == 0)
                incompleteCount++;
            if (Constants.profile_horoscope == 0)
                incompleteCount++;
            if (Constants.profile_star == 0)
                incompleteCount++;
            if (Constants.profile_pp == 0)
                incompleteCount++;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return incompleteCount;
    }

    // This method call Top Section
    private void callTopSection(final int casePriority, final int bottomCase) {
        // Loads the top strip in the background and then drives the rest of the screen;
        // casePriority is the first case to try. bottomCase 0 fetches the bottom list afterwards.
        // bottomCase -1 keeps the bottom list by restoring tempListData, and fetches only if that
        // leaves it empty. The task is stored in topsecAsyncTask so that onDestroy can cancel it.
        topsecAsyncTask = new AsyncTask<String, Void, CommunicationModel>() {

            // Task-level result. It is reset before each case, so a case that is skipped or
            // offline yields an empty model.
            CommunicationModel communication = new CommunicationModel();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // bringToFront draws the progress bar above the scroll container while rows are
                // cleared and reloaded.
                mProgress.setVisibility(View.VISIBLE);
                mProgress.bringToFront();
            }

            @Override
            protected CommunicationModel doInBackground(String... params) {
                // Tries cases from casePriority up to 5, stops at the first with rows, and writes
                // each tried case into Constants.casePriority. For example, starting at 1 with
                // pendingReq 0 and reqRecPhoto 4, case 1 returns empty and the loop stops at 2 if
                // that fetch has rows. If no case has rows while the fragment stays attached,
                // Constants.casePriority ends at 5.
                try {
                    // Walk the cases from the given priority until one returns profiles
                    for (int i = casePriority; i <= 5; i++) {
                        if (isAdded()) {
                            Constants.casePriority = i;
                            communication = new CommunicationModel();
                            // While offline, the empty model stays and the loop moves on to the
                            // next case.
                            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                                communication = callCase(i, 1);
                            }
                            // Case 3 is built locally and has no server response code, so 200 is
                            // set for it to pass the code check in onPostExecute.
                            if (i == 3) {
                                communication.RESPONSECODE = "200";
                                communication.ERRORDESC = "success";
                            }
                            // A null body from fetchResponse does not stop the loop; the next case
                            // is tried.
                            if (communication != null && communication.PROFILEDETAILS.size() > 0) {
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The returned model comes from the last case tried, whether or not it had rows.
                return communication;
            }

            @Override
            protected void onPostExecute(CommunicationModel mResult) {
                super.onPostExecute(mResult);

                // The task has already finished here; nulling the field tells onResume and later
                // loads that no top load is pending.
                if (topsecAsyncTask != null) {
                    topsecAsyncTask.cancel(true);
                }
                topsecAsyncTask = null;
                if (isAdded()) {
                    try {
                        // Both lists are emptied and the adapter is notified before refilling, so
                        // rows from an earlier case are not shown alongside the new ones.
                        if (communicationList != null && Constants.communicationList != null) {
                            communicationList.clear();
                            Constants.communicationList.clear();
                            if (topAdapter != null) {
                                topAdapter.notifyDataSetChanged();
                            }

                            // communicationList keeps just this reply's rows; they are copied into
                            // the bound static list only on a 200 reply.
                            communicationList.addAll(mResult.PROFILEDETAILS);
                            if (mResult.RESPONSECODE.equalsIgnoreCase("200") && communicationList != null && communicationList.size() > 0) {
                                txtDashTopTitle.setText("" + strTopTitle);
                                Constants.communicationList.addAll(communicationList);
                                // A load-more placeholder row is appended only when more than 5
                                // rows arrived and the server total is higher. For example, 10
                                // rows with TOTALRESULTS 25 give 11 entries and clear isLoadmore
                                // so that scrolling can fetch page 2, while 5 rows with a total of
                                // 25 get no placeholder and paging stays off.
                                if (Constants.communicationList.size() > 5 && Constants.communicationList.size() < Integer.parseInt(mResult.TOTALRESULTS)) {
                                    isLoadmore = false;
                                    CommunicationModel.PROFILEDETAIL item = new CommunicationModel.PROFILEDETAIL();
                                    item.isLoadMore = true;
                                    Constants.communicationList.add(item);
                                } else {
                                    isLoadmore = true;
                                }

                                if (getActivity() != null && isAdded()) {
                                    // Detach the old adapter
                                    if (topRecycler != null) {
                                        // The old adapter is detached before a new one is created
                                        // for the title that callCase set.
                                        topRecycler.setAdapter(null);
                                    }
                                    //Update adapter based on topTitle
                                    if (strTopTitle.equalsIgnoreCase(top_titleCase0)) {
                                        // Each title maps to one adapter kind; if strTopTitle
                                        // matches none of them, the previous adapter object is
                                        // reused with the new list.
                                        topAdapter = new CommunicationBannerAdapter(mDashListener, getActivity(), "SENTBOX", "SMACCEPTED", 1, getString(R.string.category_dashboard));
                                    } else if (strTopTitle.equalsIgnoreCase(top_titleCase1)) {
                                        topAdapter = new CommunicationBannerAdapter(mDashListener, getActivity(), "INBOX", "RMUNREAD", 1, getString(R.string.category_dashboard));
                                    } else if (strTopTitle.equalsIgnoreCase(top_titleCase2)) {
                                        topAdapter = new CommunicationBannerAdapter(mDashListener, getActivity(), "ReceivedPhotoRequest", "4all", 1, getString(R.string.category_dashboard));
                                    } else if (strTopTitle.equalsIgnoreCase(top_titleCase3)) {
                                        topAdapter = new CommunicationBannerAdapter(mDashListener, getActivity(), Constants.PROFILE_COMPLETION, "", 1, getString(R.string.category_dashboard));
                                    } else if (strTopTitle.equalsIgnoreCase(top_titleCase4)) {
                                        topAdapter = new CommunicationBannerAdapter(mDashListener, getActivity(), "ws", "", 1, getString(R.string.category_dashboard));
                                    } else if (strTopTitle.equalsIgnoreCase(top_titleCase5)) {
                                        topAdapter = new CommunicationBannerAdapter(mDashListener, getActivity(), "wv", "", 1, getString(R.string.category_dashboard));
                                    }
                                    // The new adapter receives the fragment manager, list, parsed
                                    // server total, orientation and case, and after being
                                    // attached, its title and click listener. A TOTALRESULTS that
                                    // does not parse lands in the catch below, and the finally
                                    // block still runs.
                                    topAdapter.setFM(getActivity().getSupportFragmentManager());
                                    topAdapter.setList(Constants.communicationList);
                                    topAdapter.setTotalCount(Integer.parseInt(mResult.TOTALRESULTS));
                                    topAdapter.setOrientaion(topLayoutManager.getOrientation());
                                    topAdapter.setCasePriority(Constants.casePriority);
                                    topRecycler.setAdapter(topAdapter);
                                    topAdapter.getTitle(strTopTitle);
                                    topAdapter.setListener(DashboardFragment.this);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {

                        // Runs whatever happened above, so the screen leaves the loading state
                        // even when the reply failed.
                        mScrollContainer.setVisibility(View.VISIBLE);
                        mProgress.setVisibility(View.GONE);
                        if (bottomCase == -1) {
                            mScrollContainer.setVisibility(View.VISIBLE);
                            mProgress.setVisibility(View.GONE);
                        }
                        if (topAdapter != null && topAdapter.getItemCount() > 0) {
                            // When the strip shows shortlisted or viewed members with at most one
                            // row and the middle card is hidden, cardClicked(5) is called under
                            // the all-matches analytics label instead. The card's visibility here
                            // still reflects the previous updatemiddleSec call, which runs only
                            // further down.
                            if ((strTopTitle.equalsIgnoreCase(top_titleCase4) || strTopTitle.equalsIgnoreCase(top_titleCase5))
                                    && Constants.communicationList.size() <= 1
                                    && (midLayCard.getVisibility() == View.GONE)) {
                                if (CommonUtilities.getInstance().isNetAvailable(mContext)) {
                                    if (mDashListener != null) {
                                        // Clear memory
                                        Constants.alllistdata.clear();
                                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getString(R.string.category_dashboard),
                                                getString(R.string.action_click),
                                                getString(R.string.category_All_Matches), 1L);
                                        mDashListener.cardClicked(5);
                                        // Returning from inside finally skips the middle-card
                                        // update and the bottom load for this pass.
                                        return;
                                    }
                                } else
                                    CommonUtilities.getInstance().displayToastMessage(getString(R.string.network_msg), getActivity());
                            }
                            // Update Middle Section
                            dashTop.setVisibility(View.VISIBLE);
                            // The middle card is updated only after strTopTitle is known, since it
                            // avoids repeating the top case.
                            DashboardFragment.this.updatemiddleSec();

                            // When online and bottomCase is not -1, matches are fetched. Otherwise
                            // the snapshot in tempListData is put back, and a fetch runs only if
                            // that leaves the bottom adapter empty, using case 0 when bottomCase
                            // was -1.
                            if (CommonUtilities.getInstance().isNetAvailable(getActivity()) && bottomCase != -1) {
                                callBottomSection(bottomCase);
                            } else {

                                if (bottomAdapter != null) {
                                    // update list
                                    bottomAdapter.setList(tempListData);
                                    bottomAdapter.notifyDataSetChanged();
                                    if (bottomAdapter.getItemCount() <= 0) {
                                        callBottomSection(bottomCase == -1 ? 0 : bottomCase);
                                    }
                                }
                            }
                        } else {
                            // The top strip ended with no rows. Online, cardClicked(5) is called
                            // and the all-matches click is logged; offline, the retry banner is
                            // shown.
                            if (CommonUtilities.getInstance().isNetAvailable(mContext)) {
                                if (mDashListener != null) {
                                    // Clear memory
                                    Constants.alllistdata.clear();
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getString(R.string.category_dashboard),
                                            getString(R.string.action_click),
                                            getString(R.string.category_All_Matches), 1L);
                                    mDashListener.cardClicked(5);
                                }
                            } else {
                                tabToRetry();
                            }
                        }

                    }
                }
            }

        }.execute();
    }

    // This Method get WebServiceCall
    private CommunicationModel callCase(int cntIndx, int possition) {
        // Fetches one page for the given case, returns its model, and sets strTopTitle when the
        // page has rows. Network cases call Retrofit's blocking execute through fetchResponse, so
        // this must run off the main thread, as both callers do from doInBackground. possition -1
        // means the page after the case's current counter; any other value is used as the page
        // number, and callTopSection passes 1. A case whose counter is 0, or a detached fragment,
        // yields an empty model.
        CommunicationModel mResponse = new CommunicationModel();
        ArrayList<CommunicationModel.PROFILEDETAIL> proList = new ArrayList<>();

        switch (cntIndx) {
            case 0:
                // The accepted case is also skipped when Constants.SESSPAIDSTATUS equals "1", so
                // callTopSection moves on to case 1 for those sessions.
                if (isAdded() && this.intAcceptrec > 0 && !Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                    //RM Accepted
                    Constants.trkReferrer = Constants.trkModule;
                    Constants.trkModule = getString(R.string.RMACCEPTED);
                    // The previous module becomes the referrer, and the unique id is the first 10
                    // characters of a random UUID with its dashes removed, which cuts 32 hex
                    // digits down to 10.
                    Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
                    // Example: acceptedPageCount 1 with possition -1 fetches page 2, while
                    // possition 1 resets it to page 1.
                    if (possition == -1)
                        this.acceptedPageCount = this.acceptedPageCount + 1;
                    else
                        this.acceptedPageCount = possition;

                    // Building the parameters resets the other cases' page counters to 0, so
                    // switching cases restarts their paging.
                    constructedAcceptedParams(this.acceptedPageCount);
                    Call<CommunicationModel> mService = RetroApiCall.getCommunicationProfiles(UrlGenerator.getRetrofitRequestUrlForPost(18), inboxParametersMap);
                    mResponse = fetchResponse(mService);

                    // A null body is tolerated here and returned as null to the caller.
                    if (mResponse != null && mResponse.PROFILEDETAILS.size() > 0) {
                        strTopTitle = "" + top_titleCase0;
                    }
                }
                break;
            case 1:
                // RM Pending
                if (isAdded() && this.pendingReq > 0) {
                    Constants.trkReferrer = Constants.trkModule;
                    Constants.trkModule = getString(R.string.RMUNREAD);
                    Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
                    if (possition == -1)
                        this.inboxpageCount = this.inboxpageCount + 1;
                    else
                        this.inboxpageCount = possition;

                    constructedAwaitingResParams(this.inboxpageCount);
                    Call<CommunicationModel> mAwaitingresService = RetroApiCall.getCommunicationProfiles(UrlGenerator.getRetrofitRequestUrlForPost(20025), inboxParametersMap);
                    mResponse = fetchResponse(mAwaitingresService);

                    if (mResponse != null && mResponse.PROFILEDETAILS.size() > 0) {
                        strTopTitle = "" + top_titleCase1;
                    }
                }
                break;
            case 2:
                //Request Photo Received
                if (isAdded() && this.reqRecPhoto > 0) {
                    Constants.trkReferrer = Constants.trkModule;
                    Constants.trkModule = getString(R.string.RMUNREAD);
                    Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
                    if (possition == -1)
                        this.photoReqPageCount = this.photoReqPageCount + 1;
                    else
                        this.photoReqPageCount = possition;

                    constructedPhotoReqParams(this.photoReqPageCount);
                    Call<CommunicationModel> mPhotoReqService = RetroApiCall.getCommunicationProfiles(UrlGenerator.getRetrofitRequestUrlForPost(17), inboxParametersMap);
                    mResponse = fetchResponse(mPhotoReqService);
                    if (mResponse != null && mResponse.PROFILEDETAILS.size() > 0) {
                        strTopTitle = "" + top_titleCase2;
                    }
                }
                break;
            case 3:
                // Profile Completion
                if (isAdded() && this.profCompletion > 0) {
                    // Case 3 needs no request: it builds one card for each completion flag that is
                    // still 0, in the order photo, horoscope, star, pp, each with its description,
                    // action text and decoded icon.
                    if (Constants.profile_photo == 0) {
                        CommunicationModel.PROFILEDETAIL profileDetail = new CommunicationModel.PROFILEDETAIL();
                        profileDetail.profileCompleteDesc = getString(R.string.profile_photo_desc);
                        profileDetail.profileCompleteAction = getString(R.string.profile_photo_action);
                        profileDetail.imgBmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_home_addphoto);
                        proList.add(profileDetail);
                    }
                    if (Constants.profile_horoscope == 0) {
                        CommunicationModel.PROFILEDETAIL profileDetail = new CommunicationModel.PROFILEDETAIL();
                        profileDetail.profileCompleteDesc = getString(R.string.profile_horoscope_desc);
                        profileDetail.profileCompleteAction = getString(R.string.profile_horoscope_action);
                        profileDetail.imgBmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_home_horoscope);
                        proList.add(profileDetail);
                    }
                    if (Constants.profile_star == 0) {
                        CommunicationModel.PROFILEDETAIL profileDetail = new CommunicationModel.PROFILEDETAIL();
                        profileDetail.profileCompleteDesc = getString(R.string.profile_star_desc);
                        profileDetail.profileCompleteAction = getString(R.string.profile_star_action);
                        profileDetail.imgBmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_home_star);
                        proList.add(profileDetail);
                    }
                    if (Constants.profile_pp == 0) {
                        CommunicationModel.PROFILEDETAIL profileDetail = new CommunicationModel.PROFILEDETAIL();
                        profileDetail.profileCompleteDesc = getString(R.string.profile_pp_desc);
                        profileDetail.profileCompleteAction = getString(R.string.profile_pp_action);
                        profileDetail.imgBmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_home_pp);
                        proList.add(profileDetail);
                    }
                    // The list passes through setProfileComplete and getProfileComplete before
                    // becoming PROFILEDETAILS.
                    mResponse.setProfileComplete(proList);
                    mResponse.PROFILEDETAILS = mResponse.getProfileComplete();
                }
                // This check sits outside the guard, so when profCompletion is 0 it reads the
                // fields of the freshly built empty model.
                if (mResponse.PROFILEDETAILS.size() > 0) {
                    strTopTitle = "" + top_titleCase3;
                }
                break;
            case 4:
                // Who Shortlisted Me
                if (isAdded() && this.shortlisted > 0) {
                    Constants.trkReferrer = Constants.trkModule;
                    Constants.trkModule = getString(R.string.RMUNREAD);
                    Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);

                    // Cases 4 and 5 refresh Constants.ENCRYPTEDMATRIID from the stored UserMatriId
                    // and clear Constants.TimeStamp before the request; callBottomSection sets the
                    // same static values.
                    Constants.ENCRYPTEDMATRIID = CommonUtilities.getInstance().getEncryptMatriId(SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(),
                            "UserMatriId"));
                    Constants.TimeStamp = "";

                    if (possition == -1) {
                        this.shortlistPageCount = this.shortlistPageCount + 1;
                    } else {
                        this.shortlistPageCount = possition;
                    }
                    constructedShortlistParams(this.shortlistPageCount);
                    Call<CommunicationModel> mShortlistService = RetroApiCall.getCommunicationProfiles(UrlGenerator.getRetrofitRequestUrlForPost(40), inboxParametersMap);
                    mResponse = fetchResponse(mShortlistService);
                    // Unlike cases 0 to 2, a null body is replaced with an empty model so that
                    // setMatchesResult and the size check can run.
                    if (mResponse == null) {
                        mResponse = new CommunicationModel();
                    }
                    // setMatchesResult runs before the size check, so the check reads whatever it
                    // leaves in PROFILEDETAILS.
                    mResponse.setMatchesResult();
                    if (mResponse.PROFILEDETAILS.size() > 0) {
                        strTopTitle = "" + top_titleCase4;
                    }
                }
                break;
            case 5:
                //Who Viewed Me
                if (isAdded() && this.whoViewed > 0) {
                    Constants.trkReferrer = Constants.trkModule;
                    Constants.trkModule = getString(R.string.RMUNREAD);
                    Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
                    Constants.ENCRYPTEDMATRIID = CommonUtilities.getInstance().getEncryptMatriId(SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(),
                            "UserMatriId"));
                    Constants.TimeStamp = "";

                    if (possition == -1)
                        this.whoViewedPageCount = this.whoViewedPageCount + 1;
                    else
                        this.whoViewedPageCount = possition;

                    constructedwhoViewedParams(this.whoViewedPageCount);
                    // Shortlisted and viewed use the same request URL index and differ only in the
                    // parameter set built just above.
                    Call<CommunicationModel> mwhoViewedService = RetroApiCall.getCommunicationProfiles(UrlGenerator.getRetrofitRequestUrlForPost(40), inboxParametersMap);
                    mResponse = fetchResponse(mwhoViewedService);
                    if (mResponse == null) {
                        mResponse = new CommunicationModel();
                    }
                    mResponse.setMatchesResult();

                    if (mResponse.PROFILEDETAILS.size() > 0) {
                        strTopTitle = "" + top_titleCase5;
                    }
                }
                break;
        }
        return mResponse;
    }

    // This Method get WebService Response Call
    private CommunicationModel fetchResponse(Call<CommunicationModel> mService) {
        // Starts from an empty model, so a thrown exception or a detached fragment yields an empty
        // model, while a completed call with no body returns null.
        CommunicationModel mResponse = new CommunicationModel();

        // Retrofit's execute blocks the calling thread. ConnectException extends SocketException,
        // so its catch must stay ahead of SocketException's. Each catch logs the trace and sends
        // an API-error analytics event labelled with the exception's name.
        try {
            if (mService != null) {
                if (isAdded()) {
                    mResponse = mService.execute().body();
                }
            }
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getString(R.string.category_API_Service_Error),
                    getString(R.string.action_impression), "FileNotFoundException", 1L);
        } catch (UnknownHostException e1) {
            e1.printStackTrace();
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getString(R.string.category_API_Service_Error),
                    getString(R.string.action_impression), "UnknownHostException", 1L);
        } catch (ConnectTimeoutException e) {
            e.printStackTrace();
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getString(R.string.category_API_Service_Error),
                    getString(R.string.action_impression), "ConnectTimeoutException", 1L);
        } catch (ConnectException e) {
            e.printStackTrace();
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getString(R.string.category_API_Service_Error),
                    getString(R.string.action_impression), "ConnectException", 1L);
        } catch (SocketException e) {
            e.printStackTrace();
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getString(R.string.category_API_Service_Error),
                    getString(R.string.action_impression), "SocketException", 1L);
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getString(R.string.category_API_Service_Error),
                    getString(R.string.action_impression), "SocketTimeoutException", 1L);
        } catch (Exception e) {
            e.printStackTrace();
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getString(R.string.category_API_Service_Error),
                    getString(R.string.action_impression), "Unhandled Exception", 1L);
        }
        return mResponse;
    }

    /**
     * Fetches the bottom matches list in the background. flag 0 asks for latest matches and falls
     * back to all matches when that reports no results; flag 1 asks for all matches directly. On
     * success, the list replaces the contents of Constants.alllistdata, a snapshot goes to
     * tempListData, and a fresh adapter of kind "LM" or "ALL" is attached. The finally block then
     * sets section visibility and refreshes the middle card.
     */
    private void callBottomSection(final int flag) {
        bottomAsynctask = new AsyncTask<String, Void, SearchResultsModel>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mProgress.setVisibility(View.VISIBLE);
            }

            @Override
            protected SearchResultsModel doInBackground(String... params) {
                // Starts from an empty model, so a request that never runs still returns a
                // non-null result.
                SearchResultsModel resModel = new SearchResultsModel();
                try {
                    ArrayList<String> profParam = new ArrayList<>();
                    Map<String, String> matchesParams = new ArrayMap<>();
                    profParam.add("1");
                    // These values are set before the parameters are built; a successful reply
                    // later stores its search time in Constants.TimeStamp.
                    Constants.ENCRYPTEDMATRIID = CommonUtilities.getInstance().getEncryptMatriId(SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(),
                            "UserMatriId"));
                    Constants.TimeStamp = "";

                    // profParam starts with "1". flag 0 adds "30" and builds with parameter set
                    // 50, and both branches then add resultperpage 20 and Dashboard 1.
                    if (flag == 0) {
                        // Latest matches first, all matches as fallback
                        profParam.add("30");
                        matchesParams = WebServiceUrlParameters.getInstance().getRetroFitParameters(profParam, 50);
                        matchesParams.put("resultperpage", "20");
                        matchesParams.put("Dashboard", "1");
                        Call<SearchResultsModel> mService = RetroApiCall.getMatches(UrlGenerator.getRetrofitRequestUrlForPost(4), matchesParams);
                        if (mService != null) {
                            if (isAdded()) {
                                resModel = mService.execute().body();
                            }
                        }
                        // Latest matches count as found only when TOTALRESULTS is present,
                        // non-empty and above 0; the method then returns early with the title
                        // "Latest Matches".
                        if (resModel != null && resModel.TOTALRESULTS != null
                                && resModel.TOTALRESULTS.length() != 0 && Integer.parseInt(resModel.TOTALRESULTS) > 0) {
                            strBottomTitle = "Latest Matches";
                            return resModel;
                        }
                        // With no latest matches, the list is rebuilt with just "1" under
                        // parameter set 45, the same request that flag 1 makes.
                        profParam.clear();

                        profParam.add("1");
                        matchesParams = WebServiceUrlParameters.getInstance().getRetroFitParameters(profParam, 45);

                        matchesParams.put("resultperpage", "20");
                        matchesParams.put("Dashboard", "1");
                    } else if (flag == 1) {
                        matchesParams = WebServiceUrlParameters.getInstance().getRetroFitParameters(profParam, 45);
                        matchesParams.put("resultperpage", "20");
                        matchesParams.put("Dashboard", "1");
                    }
                    // Second request, for all matches; it uses the same URL index as the
                    // latest-matches request.
                    Call<SearchResultsModel> mService = RetroApiCall.getMatches(UrlGenerator.getRetrofitRequestUrlForPost(4), matchesParams);
                    if (mService != null) {
                        if (isAdded()) {
                            resModel = mService.execute().body();
                        }
                    }
                    // The title changes to "All Matches" only when results came back; otherwise
                    // strBottomTitle keeps its earlier value. A TOTALRESULTS that does not parse
                    // lands in the catch, and the reply is still returned.
                    if (resModel != null && Integer.parseInt(resModel.TOTALRESULTS) > 0) {
                        strBottomTitle = "All Matches";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return resModel;
            }

            @Override
            protected void onPostExecute(SearchResultsModel mResult) {
                super.onPostExecute(mResult);

                // As in the top task, the finished task reference is dropped so that a new bottom
                // load can be tracked.
                if (bottomAsynctask != null) {
                    bottomAsynctask.cancel(true);
                }
                bottomAsynctask = null;
                if (isAdded()) {
                    try {
                        matchesModel = mResult;
                        if (matchesModel == null) {
                            matchesModel = new SearchResultsModel();
                        }
                        String matchesResponse = matchesModel.RESPONSECODE;

                        // An empty code, or one containing "ExceptionBlock", is treated as a
                        // failure: the part after "~" is kept in exception, and the bottom list is
                        // left unchanged.
                        if (matchesResponse != null && (matchesResponse.isEmpty() || matchesResponse.contains("ExceptionBlock"))) {
                            try {
                                String[] str = matchesResponse.split("~");
                                if (str != null && str.length > 1) {
                                    exception = str[1];
                                }
                                if (exception == null) {
                                    exception = "";
                                }
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        } else if (matchesResponse != null && !matchesResponse.isEmpty()) {
                            try {
                                // Rows are taken only when the code is 200, TOTALRESULTS is above
                                // 0 and ERRORDESC equals "Success" ignoring case; any other 200
                                // reply leaves the old bottom list in place.
                                if (matchesModel.RESPONSECODE.equalsIgnoreCase("200")) {
                                    if (matchesModel.TOTALRESULTS != null
                                            && Integer.parseInt(matchesModel.TOTALRESULTS) > 0
                                            && matchesModel.RESPONSECODE.equalsIgnoreCase("200")
                                            && matchesModel.ERRORDESC.equalsIgnoreCase("Success")) {
                                        // A non-empty search time from the reply is kept in
                                        // Constants.TimeStamp.
                                        if (!matchesModel.SRCHTIME.isEmpty()) {
                                            Constants.TimeStamp = matchesModel.SRCHTIME;
                                        }
                                        if (Constants.alllistdata != null) {
                                            Constants.alllistdata.clear();
                                        }
                                        Constants.alllistdata.addAll(matchesModel.SEARCHRES.PROFILE);
                                        // The clone is a separate list, so clearing or replacing
                                        // Constants.alllistdata later leaves tempListData intact
                                        // for callTopSection to restore.
                                        tempListData = (ArrayList<SearchResultsModel.PROFILE>) Constants.alllistdata.clone();
                                        // Detach the old adapter
                                        if (bottomRecycler != null) {
                                            bottomRecycler.setAdapter(null);
                                        }
                                        // The adapter kind follows strBottomTitle: "ALL" for all
                                        // matches, "LM" otherwise.
                                        if (strBottomTitle.equalsIgnoreCase("All Matches")) {
                                            bottomAdapter = new BottomRecyclerAdapter(getActivity(), "ALL");
                                        } else {
                                            bottomAdapter = new BottomRecyclerAdapter(getActivity(), "LM");
                                        }
                                        bottomAdapter.setList(Constants.alllistdata);
                                        bottomRecycler.setAdapter(bottomAdapter);
                                    }
                                } else if (matchesModel.RESPONSECODE.equalsIgnoreCase("626")) {
                                    // Session expired: log in again and restart the home screen
                                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                                        mScrollContainer.setVisibility(View.GONE);
                                        mProgress.setVisibility(View.VISIBLE);
                                        // Code 626 triggers a fresh login while online. When the
                                        // login reply checks out, the current activity is finished
                                        // and HomeScreenActivity is started anew, replacing this
                                        // screen.
                                        String response = CommonUtilities.getInstance().loginIntoApp(getActivity());
                                        if (response != null && CommonUtilities.getInstance().checkLoginIsValidOrNot(response, getActivity())) {
                                            Intent i = new Intent(getActivity(), HomeScreenActivity.class);
                                            getActivity().finish();
                                            startActivity(i);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The bottom title and visibility are set whatever the outcome; the
                        // section shows only if its adapter holds rows.
                        mScrollContainer.setVisibility(View.VISIBLE);
                        mProgress.setVisibility(View.GONE);

                        mDashBottomTitle.setText("" + strBottomTitle);
                        if (bottomAdapter != null && bottomAdapter.getItemCount() > 0) {
                            dashBottom.setVisibility(View.VISIBLE);
                        } else {
                            dashBottom.setVisibility(View.GONE);
                        }
                        // Update Middle Section
                        DashboardFragment.this.updatemiddleSec();

                        // The middle card was refreshed just above. When neither the middle card
                        // nor the bottom list is visible and the top strip holds more than one
                        // row, the strip is re-laid out, vertical unless the bottom adapter has
                        // rows, and its adapter is rebound with the new orientation.
                        if (midLayCard.getVisibility() == View.GONE && dashBottom.getVisibility() == View.GONE
                                && topAdapter != null && topAdapter.getItemCount() > 1) {
                            if (bottomAdapter != null && bottomAdapter.getItemCount() > 0) {
                                topLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                            } else {
                                topLayoutManager.setOrientation(RecyclerView.VERTICAL);
                            }
                            topRecycler.setLayoutManager(topLayoutManager);
                            topAdapter.setOrientaion(topLayoutManager.getOrientation());
                            topAdapter.setList(Constants.communicationList);
                            topAdapter.notifyDataSetChanged();
                        }

                        if (isAdded()) {
                            // The view-all link gets a right-arrow icon, padded by the margin_five
                            // dimension, while the fragment is attached.
                            mDashBottomViewAll.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.margin_five));
                            mDashBottomViewAll.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.refine_right_arrow_gray), null);
                        }
                    }
                }
                // These two lines run even when the fragment is no longer attached.
                mScrollContainer.setVisibility(View.VISIBLE);
                mProgress.setVisibility(View.GONE);
            }

        }.execute();
    }

    // This Method handle for Pagination scroll
    public void inboxListScroll(View view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads the next page for Constants.casePriority when the strip nears its end. vItem
        // counts rows from the first visible one to the end, and a load starts only when vItem is
        // 5 or fewer, isLoadmore is false, and the scroll position and item count pass the check
        // below. For example, with 12 rows and row 9 first visible, vItem is 3 and a load starts;
        // with row 2 first visible it is 10 and the method returns.
        try {
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                isOfflineToastShown = false;
                int mThres = 5;
                int vItem = Constants.communicationList.size() - firstVisibleItem;
                if (vItem < 5) {
                    mThres = vItem;
                }
                if (((firstVisibleItem + visibleItemCount) >= mThres) && totalItemCount != 0) {
                    if (vItem > mThres || isLoadmore) {
                        return;
                    }
                    // Set before the request starts, so further scroll events cannot start a
                    // second load for the same page.
                    isLoadmore = true;

                    topsecAsyncTask = new AsyncTask<String, Void, CommunicationModel>() {

                        CommunicationModel communication = new CommunicationModel();

                        @Override
                        protected CommunicationModel doInBackground(String... params) {

                            try {
                                if (isAdded()) {
                                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                                        // possition -1 advances the case's page counter before the
                                        // request.
                                        communication = callCase(Constants.casePriority, -1);
                                    }

                                    // Case 3 gets a 200 code, as in callTopSection; cases 4 and 5
                                    // return their model whether or not it has rows.
                                    if (Constants.casePriority == 3) {
                                        communication.RESPONSECODE = "200";
                                        communication.ERRORDESC = "success";
                                    } else if (Constants.casePriority == 4 || Constants.casePriority == 5) {
                                        return communication;
                                    }
                                    if (communication != null) {
                                        if (communication.PROFILEDETAILS.size() > 0) {
                                            return communication;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getString(R.string.category_API_Service_Error),
                                        getString(R.string.action_impression), "Unhandled Exception", 1L);
                            }

                            return communication;
                        }

                        @Override
                        protected void onPostExecute(CommunicationModel mResponse) {
                            if (isAdded()) {
                                try {
                                    if (mResponse == null) {
                                        topsecAsyncTask = null;
                                        // Step back to the page that failed, so the next scroll near the end asks for it again.
                                        if (Constants.casePriority == 0) {
                                            acceptedPageCount--;
                                        } else if (Constants.casePriority == 1) {
                                            inboxpageCount--;
                                        } else if (Constants.casePriority == 2) {
                                            photoReqPageCount--;
                                        }
                                        isLoadmore = false;
                                    }
                                    if (mResponse != null) {
                                        if (topsecAsyncTask != null) {
                                            topsecAsyncTask.cancel(true);
                                        }
                                        topsecAsyncTask = null;

                                        // communicationList is replaced by this page's rows before
                                        // they are appended.
                                        communicationList.clear();
                                        for (CommunicationModel.PROFILEDETAIL profileObj : mResponse.PROFILEDETAILS) {
                                            communicationList.add(profileObj);
                                        }
                                        // Drop the load-more placeholder before appending the next page
                                        Constants.communicationList.remove(Constants.communicationList.size() - 1);
                                        // The placeholder is dropped even when the page is empty
                                        // or the code is not 200. In that case nothing is
                                        // appended, isLoadmore stays true from the start of the
                                        // load, and paging stops.
                                        if (mResponse.RESPONSECODE.equalsIgnoreCase("200") && communicationList != null && communicationList.size() > 0) {
                                            Constants.communicationList.addAll(communicationList);

                                            // While the accumulated count is below the server
                                            // total, a new placeholder is appended and paging
                                            // reopens. For example, 20 rows against TOTALRESULTS
                                            // 25 get a placeholder, while 25 rows do not.
                                            if (mResponse.TOTALRESULTS != null && Constants.communicationList.size() < Integer.parseInt(mResponse.TOTALRESULTS)) {
                                                isLoadmore = false;
                                                CommunicationModel.PROFILEDETAIL item = new CommunicationModel.PROFILEDETAIL();
                                                item.isLoadMore = true;
                                                Constants.communicationList.add(item);
                                            } else {
                                                isLoadmore = true;
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    if (topAdapter != null) {
                                        topAdapter.setOrientaion(topLayoutManager.getOrientation());
                                        topAdapter.setList(Constants.communicationList);
                                        // The adapter is rebound in every case; the total falls
                                        // back to 0 when the reply or its TOTALRESULTS is missing.
                                        topAdapter.setTotalCount(Integer.parseInt(mResponse != null && mResponse.TOTALRESULTS != null ? mResponse.TOTALRESULTS : "0"));
                                        topAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }.execute();
                }
            } else if (!isOfflineToastShown) {
                // Offline scrolls show the network toast once; it can show again only after a
                // scroll made while online resets the flag.
                isOfflineToastShown = true;
                CommonUtilities.getInstance().displayToastMessage(getString(R.string.network_msg), getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // This Method Construct Accepted Params
    private void constructedAcceptedParams(int i) {
        // Builds the accepted-list request for page i: a positional list (id, gender, page, then
        // fixed filter and sort values) that WebServiceUrlParameters turns into named parameters
        // under set 19, plus Dashboard 1. It also zeroes the other four page counters, so only the
        // accepted list keeps its paging position.
        try {
            inboxpageCount = 0;
            photoReqPageCount = 0;
            shortlistPageCount = 0;
            whoViewedPageCount = 0;

            inboxparamsValues = new ArrayList<>();
            inboxParametersMap = new ArrayMap<>();

            inboxparamsValues.add(Constants.MATRIID);
            inboxparamsValues.add(Constants.USER_GENDER);
            inboxparamsValues.add(String.valueOf(i));
            inboxparamsValues.add("SMACCEPTED");
            inboxparamsValues.add("2");
            inboxparamsValues.add("Date_Replied DESC");
            inboxparamsValues.add("1");

            inboxParametersMap = WebServiceUrlParameters.getInstance().getRetroFitParameters(inboxparamsValues, 19);
            inboxParametersMap.put("Dashboard", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // This Method Construct Awaiting Response Params
    private void constructedAwaitingResParams(int i) {
        // Same pattern for the awaiting-reply list under set 20025; every counter except
        // inboxpageCount is zeroed.
        try {
            acceptedPageCount = 0;
            photoReqPageCount = 0;
            shortlistPageCount = 0;
            whoViewedPageCount = 0;
            inboxparamsValues = new ArrayList<>();
            inboxParametersMap = new ArrayMap<>();
            inboxparamsValues.add(Constants.MATRIID);
            inboxparamsValues.add(Constants.USER_GENDER);
            inboxparamsValues.add(String.valueOf(i));
            inboxparamsValues.add("10");
            inboxparamsValues.add("RMPENDING");
            inboxparamsValues.add("1,2");
            inboxparamsValues.add("Date_Received DESC");

            inboxParametersMap = WebServiceUrlParameters.getInstance().getRetroFitParameters(inboxparamsValues, 20025);
            inboxParametersMap.put("Dashboard", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // This Method Construct Photo Request Params
    private void constructedPhotoReqParams(int i) {
        // Photo-request parameters under set 2026 take the id and gender from the shared
        // preferences file through mContext rather than from Constants, and then add MailBox 1 and
        // Dashboard 1. Every counter except photoReqPageCount is zeroed.
        try {
            acceptedPageCount = 0;
            inboxpageCount = 0;
            shortlistPageCount = 0;
            whoViewedPageCount = 0;
            inboxparamsValues = new ArrayList<>();
            inboxParametersMap = new ArrayMap<>();
            SharedPreferences prefs = mContext.getSharedPreferences(
                    Constants.SHARED_PREFE_FILE_NAME, Context.MODE_PRIVATE);
            inboxparamsValues.add(prefs.getString("UserMatriId", ""));
            inboxparamsValues.add(prefs.getString("Gender", ""));
            inboxparamsValues.add(String.valueOf(i));
            inboxparamsValues.add("RRPHOTO");
            inboxparamsValues.add("R");
            // The filter value depends on the member's photo flag: "2" with a photo, "1,2" without
            // one.
            if (Constants.profile_photo == 1) {
                inboxparamsValues.add("2");
            } else {
                inboxparamsValues.add("1,2");
            }
            inboxparamsValues.add("0");
            inboxparamsValues.add("RequestDate DESC");
            inboxParametersMap = WebServiceUrlParameters.getInstance().getRetroFitParameters(inboxparamsValues, 2026);
            inboxParametersMap.put("MailBox", "1");
            inboxParametersMap.put("Dashboard", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // This Method Shortlisted Params
    private void constructedShortlistParams(int i) {
        // The shortlisted and viewed requests send only the page number, under sets 47 and 46
        // respectively, and zero the other counters.
        try {
            acceptedPageCount = 0;
            inboxpageCount = 0;
            photoReqPageCount = 0;
            whoViewedPageCount = 0;
            inboxparamsValues = new ArrayList<>();
            inboxParametersMap = new ArrayMap<>();

            inboxparamsValues.add(String.valueOf(i));
            inboxParametersMap = WebServiceUrlParameters.getInstance().getRetroFitParameters(inboxparamsValues, 47);
            inboxParametersMap.put("Dashboard", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // This Method who viewed  Params
    private void constructedwhoViewedParams(int i) {
        try {
            acceptedPageCount = 0;
            inboxpageCount = 0;
            shortlistPageCount = 0;
            photoReqPageCount = 0;

            inboxparamsValues = new ArrayList<>();
            inboxParametersMap = new ArrayMap<>();

            inboxparamsValues.add(String.valueOf(i));
            inboxParametersMap = WebServiceUrlParameters.getInstance().getRetroFitParameters(inboxparamsValues, 46);
            inboxParametersMap.put("Dashboard", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param savedInstanceState
     * Called to do initial creation of a fragment
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance is retained across configuration changes, so counters, lists and task
        // references survive activity recreation, while onCreateView rebuilds the views. The
        // activity is cast to DashListener here, which throws ClassCastException if it does not
        // implement the interface. A screen-view analytics event is sent from here.
        super.onCreate(savedInstanceState);
        // Retain this Fragment across Activity Reconfigurations
        setRetainInstance(true);
        // The hosting activity receives card click callbacks
        mDashListener = (DashListener) getActivity();
        // Google Analytics Fragment Data Update
        GAAnalyticsOperations.getInstance().sendScreenData(getString(R.string.category_dashboard), getActivity());
    }

    /**
     * @param appCtx
     * Called when a Fragment is first attached to its Activity.
     */

    @Override
    public void onAttach(Context appCtx) {
        // Runs before onCreate. The listener is taken from the context only when it implements
        // DashListener, and the context is kept for later network checks and preference reads.
        super.onAttach(appCtx);
        if (appCtx instanceof DashListener) {
            mDashListener = (DashListener) appCtx;
        }
        this.mContext = appCtx;
    }

    /**
     * Refreshes the top section when the dashboard page is shown again.
     */

    @Override
    public void onResume() {
        // On page 0, recreates Constants.alllistdata if it was set to null, and when no top load
        // is running, redraws a shortlisted or viewed strip from its current list.
        super.onResume();
        if (pager != null && pager.getCurrentItem() == 0) {

            try {
                if (Constants.alllistdata == null) {
                    Constants.alllistdata = new ArrayList<>();
                }
                if (topsecAsyncTask == null) {
                    if (topAdapter != null && (strTopTitle.equalsIgnoreCase(top_titleCase4)
                            || strTopTitle.equalsIgnoreCase(top_titleCase5))) {
                        topAdapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The retry banner reloads the profile first when there is no profile info; otherwise
            // it reruns the top load from the current case with bottomCase 0. The action buttons
            // act only when their count text parses to more than 0, passing their label to
            // cardClick. Both view-all views send choice 3 when the bottom title contains
            // "Latest", otherwise choice 4.
            switch (v.getId()) {
                case R.id.connection_timeout_id:
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                        connection_timeout_id.setVisibility(View.GONE);
                        if (HomeScreenActivity.profileInfo == null) {
                            refreshDashAdapter();
                        } else {
                            callTopSection(Constants.casePriority, 0);
                        }
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(getString(R.string.network_msg), getActivity());
                    }
                    break;
                case R.id.mTxtAction1:
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                        if (mTxtCount1.getText() != null && !mTxtCount1.getText().toString().isEmpty() && Integer.parseInt(mTxtCount1.getText().toString()) > 0) {
                            cardClick(mTxtVal1.getText().toString());
                        }
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(getString(R.string.network_msg), getActivity());
                    }
                    break;
                case R.id.mTxtAction2:
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                        if (mTxtCount2.getText() != null && !mTxtCount2.getText().toString().isEmpty() && Integer.parseInt(mTxtCount2.getText().toString()) > 0) {
                            cardClick(mTxtVal2.getText().toString());
                        }
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(getString(R.string.network_msg), getActivity());
                    }
                    break;
                case R.id.txtDashViewAll:
                case R.id.tvDashBottomViewAll:
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                        if (strBottomTitle != null && strBottomTitle.contains("Latest")) {
                            if (mDashListener != null) {
                                // Clear memory
                                Constants.alllistdata = new ArrayList<>();
                                // Constants.alllistdata gets a new list before navigating, which
                                // leaves tempListData untouched for a later restore.
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(),
                                        getString(R.string.category_dashboard), getString(R.string.action_click), getString(R.string.category_Latest_Matches), 1L);

                                mDashListener.cardClicked(3);
                            }

                        } else if (mDashListener != null) {
                            // Clear memory
                            Constants.alllistdata = new ArrayList<>();
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(),
                                    getString(R.string.category_dashboard), getString(R.string.action_click), getString(R.string.category_All_Matches), 1L);

                            mDashListener.cardClicked(4);
                        }

                    } else {
                        CommonUtilities.getInstance().displayToastMessage(getString(R.string.network_msg), getActivity());
                    }
                    break;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    // on Click Card
    private void cardClick(String mCard) {
        // Routes by the label text the slot shows, checking awaiting, then shortlisted, then
        // viewed, and sends choice 0, 1 or 2 after logging the click.
        if (mCard != null) {
            try {
                if (mCard.contains(getString(R.string.dash_sec2_awaiting))) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(),
                            getString(R.string.category_dashboard), getString(R.string.action_click),
                            getString(R.string.category_dash_section2) + " - " + getString(R.string.mailbox), 1L);
                    if (mDashListener != null) {
                        mDashListener.cardClicked(0);
                    }

                } else if (mCard.contains(getString(R.string.dash_sec2_shortlisted))) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(),
                            getString(R.string.category_dashboard), getString(R.string.action_click),
                            getString(R.string.category_dash_section2) + " - " + getString(R.string.category_dash_whoshortlisted), 1L);
                    if (mDashListener != null) {
                        mDashListener.cardClicked(1);
                    }
                } else if (mCard.contains(getString(R.string.dash_sec2_viewed))) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(),
                            getString(R.string.category_dashboard), getString(R.string.action_click),
                            getString(R.string.category_dash_section2) + " - " + getString(R.string.category_dash_whoviewed), 1L);
                    if (mDashListener != null) {
                        mDashListener.cardClicked(2);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Listener click Response
    public void callDashTopAdapter() {
        // Reached through updateDashAdapter(0). For the profile-completion case, the profile is
        // reloaded first, since the completion flags come from it. Other cases recount from the
        // stored info and reload the top strip with bottomCase -1, which keeps the bottom list.
        try {
            mScrollContainer.setVisibility(View.GONE);
            mProgress.setVisibility(View.VISIBLE);
            if (Constants.casePriority == 3) {
                refreshDashAdapter();
            } else {
                setProfileCountDetails();
                callTopSection(Constants.casePriority, -1);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Reached through updateDashAdapter(3). It rebinds both adapters to the static lists and
     * reloads whatever is empty: both empty reloads the top with a bottom fetch, an empty top
     * alone reloads the top with bottomCase -1, and an empty bottom alone fetches matches with
     * flag 0. mContext is cast to HomeScreenActivity for its fragment manager.
     */
    public void refreshDashInnerAdapters() {
        try {
            if (topAdapter != null) {
                topAdapter.setFM(((HomeScreenActivity) mContext).getSupportFragmentManager());
                topAdapter.setCasePriority(Constants.casePriority);
                topAdapter.setOrientaion(topLayoutManager.getOrientation());
                topAdapter.setList(Constants.communicationList);
                topAdapter.notifyDataSetChanged();
            }
            if (bottomAdapter != null) {
                bottomAdapter.setList(Constants.alllistdata);
                bottomAdapter.notifyDataSetChanged();
            }
            if (topAdapter != null && topAdapter.getItemCount() <= 0) {
                if (bottomAdapter != null && bottomAdapter.getItemCount() <= 0) {
                    callTopSection(Constants.casePriority, 0);
                } else {
                    callTopSection(Constants.casePriority, -1);
                }
            } else if (bottomAdapter != null && bottomAdapter.getItemCount() <= 0) {
                callBottomSection(0);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    // Refresh Dash Adpter
    private void refreshDashAdapter() {
        // Requests the profile info asynchronously with request code 5, sending Constants.MATRIID
        // and the stored Country_Code under set 5. Its reply is handled by onReceiveResult under
        // that code, whose finally block shows the scroll container that is hidden here.
        try {
            mScrollContainer.setVisibility(View.GONE);
            mProgress.setVisibility(View.VISIBLE);
            if (isAdded()) {
                ArrayList<String> mProfileparamsValues = new ArrayList<>();
                mProfileparamsValues.add(Constants.MATRIID);
                mProfileparamsValues.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(), "Country_Code"));

                Call<ProfileInfoModel> mService = RetroApiCall.getProfileInfo(UrlGenerator.getRetrofitRequestUrlForPost(5), WebServiceUrlParameters.getInstance().getRetroFitParameters(mProfileparamsValues, 5));
                mCallList.add(mService);
                RetrofitConnect.getInstance().AddToEnqueue(mService, mListener, 5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // save to update complete flags
    private void saveProfileCompleteflags(Object paramObj) {
        // Copies the four completion values from a login or profile reply and sets each matching
        // Constants flag to 1 when its value parses above 0. Flags are not reset to 0 here, so "0"
        // or a blank value leaves a flag as it was. A value that does not parse stops the method
        // and skips the flags after it; for example, a bad horoscope value leaves star and pp
        // unchanged.
        try {
            if (paramObj instanceof LoginModel) {
                sPhoto = ((LoginModel) paramObj).PROFILECOMPLETENESS.PHOTO;
                sHoroscope = ((LoginModel) paramObj).PROFILECOMPLETENESS.HOROSCOPE;
                sStar = ((LoginModel) paramObj).PROFILECOMPLETENESS.STAR;
                sPP = ((LoginModel) paramObj).PROFILECOMPLETENESS.PP;
            } else if (paramObj instanceof ProfileInfoModel) {
                sPhoto = ((ProfileInfoModel) paramObj).PROFILECOMPLETENESS.PHOTO;
                sHoroscope = ((ProfileInfoModel) paramObj).PROFILECOMPLETENESS.HOROSCOPE;
                sStar = ((ProfileInfoModel) paramObj).PROFILECOMPLETENESS.STAR;
                sPP = ((ProfileInfoModel) paramObj).PROFILECOMPLETENESS.PP;
            }
            if (sPhoto != null && !sPhoto.isEmpty() && Integer.parseInt(sPhoto) > 0) {
                Constants.profile_photo = 1;
            }
            if (sHoroscope != null && !sHoroscope.isEmpty() && Integer.parseInt(sHoroscope) > 0) {
                Constants.profile_horoscope = 1;
            }
            if (sStar != null && !sStar.isEmpty() && Integer.parseInt(sStar) > 0) {
                Constants.profile_star = 1;
            }
            if (sPP != null && !sPP.isEmpty() && Integer.parseInt(sPP) > 0) {
                Constants.profile_pp = 1;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveResult(int requestCode, Response result) {
        // Only request code 5 is handled. The reply is stored as HomeScreenActivity.profileInfo,
        // and Constants.COMM_PENDING_COUNT becomes read plus unread messages; for example, "2" and
        // "" give 2.
        switch (requestCode) {
            case 5:
                try {
                    HomeScreenActivity.profileInfo = RetrofitConnect.getInstance().dataConvertor(result, ProfileInfoModel.class);
                    Constants.COMM_PENDING_COUNT = parseCount(HomeScreenActivity.profileInfo.COOKIEINFO.MESSAGEREADREC) +
                            parseCount(HomeScreenActivity.profileInfo.COOKIEINFO.MESSAGEUNREADREC);

                    if (isAdded()) {
                        // In the profile-completion case with cards still left, the counts are
                        // refreshed and the top strip reloads while keeping the bottom list.
                        // Otherwise the bottom section is hidden, and the top reload fetches it
                        // again with flag 0.
                        if (Constants.casePriority == 3 && profCompletion > 0) {
                            //Update value in top value
                            setProfileCountDetails();
                            callTopSection(Constants.casePriority, -1);
                        } else {
                            dashBottom.setVisibility(View.GONE);
                            setProfileCountDetails();
                            callTopSection(Constants.casePriority, 0);
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                } finally {
                    // Ends the loading state that refreshDashAdapter started, even if conversion
                    // or parsing failed.
                    mScrollContainer.setVisibility(View.VISIBLE);
                    mProgress.setVisibility(View.GONE);
                }
                break;
        }
    }

    /** A count of the profile reply; blank counts as 0. */
    static int parseCount(String value) {
        // Example: "7" gives 7, while null or "" gives 0; a non-numeric value throws
        // NumberFormatException.
        return value != null && !value.isEmpty() ? Integer.parseInt(value) : 0;
    }

    /**
     * Refreshes the completion flags and every counter, then recomputes profCompletion. Counts
     * that are missing or blank in the profile info become 0, and pendingReq is read plus unread;
     * for example, 2 and 3 give 5. Without profile info, the other counters keep their values. A
     * value that does not parse stops the method before profCompletion is recomputed.
     */
    public void setProfileCountDetails() {
        try {
            if (loginModel != null) {
                saveProfileCompleteflags(loginModel);
                // Nulling the login reply means its flags are applied once; later calls rely on
                // the profile info.
                loginModel = null;
            }

            if (HomeScreenActivity.profileInfo != null) {
                saveProfileCompleteflags(HomeScreenActivity.profileInfo);

                intAcceptrec = HomeScreenActivity.profileInfo.COOKIEINFO.INTACCEPTSENT != null &&
                        !HomeScreenActivity.profileInfo.COOKIEINFO.INTACCEPTSENT.isEmpty() ? Integer.parseInt(HomeScreenActivity.profileInfo.COOKIEINFO.INTACCEPTSENT) : 0;
                msgReadRec = HomeScreenActivity.profileInfo.COOKIEINFO.MESSAGEREADREC != null &&
                        !HomeScreenActivity.profileInfo.COOKIEINFO.MESSAGEREADREC.isEmpty() ?
                        Integer.parseInt(HomeScreenActivity.profileInfo.COOKIEINFO.MESSAGEREADREC) : 0;
                msgunReadRec = HomeScreenActivity.profileInfo.COOKIEINFO.MESSAGEUNREADREC != null &&
                        !HomeScreenActivity.profileInfo.COOKIEINFO.MESSAGEUNREADREC.isEmpty() ?
                        Integer.parseInt(HomeScreenActivity.profileInfo.COOKIEINFO.MESSAGEUNREADREC) : 0;
                pendingReq = msgReadRec + msgunReadRec;
                reqRecPhoto = HomeScreenActivity.profileInfo.COOKIEINFO.REQRECVPHOTOCNT != null &&
                        !HomeScreenActivity.profileInfo.COOKIEINFO.REQRECVPHOTOCNT.isEmpty() ?
                        Integer.parseInt(HomeScreenActivity.profileInfo.COOKIEINFO.REQRECVPHOTOCNT) : 0;
                shortlisted = HomeScreenActivity.profileInfo.COOKIEINFO.WHOSHORTLISTEDME != null &&
                        !HomeScreenActivity.profileInfo.COOKIEINFO.WHOSHORTLISTEDME.isEmpty() ?
                        Integer.parseInt(HomeScreenActivity.profileInfo.COOKIEINFO.WHOSHORTLISTEDME) : 0;
                whoViewed = HomeScreenActivity.profileInfo.COOKIEINFO.WHOVIEWEDME != null &&
                        !HomeScreenActivity.profileInfo.COOKIEINFO.WHOVIEWEDME.isEmpty() ?
                        Integer.parseInt(HomeScreenActivity.profileInfo.COOKIEINFO.WHOVIEWEDME) : 0;
            }
            // profile complete chkg
            profCompletion = checkProfile();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveError(int requestCode, String errorResponse) {
        // An error response of "1", or a failed profile load, shows the retry banner. Other errors
        // leave the screen as it is.
        if (requestCode == 5 || errorResponse != null && errorResponse.equalsIgnoreCase("1")) {
            if (isAdded()) {
                tabToRetry();
            }
        }
    }

    /**
     * Leaves the loading state and shows the retry banner with the network message followed by " -
     * tap to retry". It needs init to have found the banner views.
     */
    private void tabToRetry() {
        if (null != mProgress && mProgress.isShown())
            mProgress.setVisibility(View.GONE);
        connection_timeout_id.setVisibility(View.VISIBLE);
        CommonUtilities.getInstance().cancelProgressDialog(getActivity());
        connection_timeout.setText(getString(R.string.network_msg) + " - " + "tap to retry");
    }

    @Override
    public void updateDashAdapter(int flag) {
        // Flag 0 reloads the top section and flag 3 refreshes both adapters; other flags do
        // nothing.
        if (flag == 0) {
            callDashTopAdapter();
        } else if (flag == 3) {
            refreshDashInnerAdapters();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the scroll ends any fling, so no further onScrolled calls start page loads
        // while the fragment is paused.
        topRecycler.stopScroll();
    }

    /**
     * 	This interface handling Fragment click listeners
     */

    public interface DashListener {
        /**
         * Choice codes sent by this class: 0 awaiting, 1 shortlisted and 2 viewed from the middle
         * card; 3 and 4 from view-all, logged as latest and all matches; and 5 from callTopSection
         * when the top strip is empty or nearly so, logged under the all-matches label.
         */
        void cardClicked(int choice);
    }
}
