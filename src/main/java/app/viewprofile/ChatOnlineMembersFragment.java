/*
 * Shows which profiles are online, grouped under preferred matches, shortlisted profiles and, for
 * some users, already contacted members, in an expandable list with a search box. While the
 * fragment is resumed, a Timer fetches the list straight away and then every 60 seconds, using
 * request code 2034. Each tick is posted to a Handler, so the fetch and its views run on that
 * Handler's thread. A successful response clears the shared headers, headerMap and current* state,
 * rebuilds the groups through addMember, and keeps a snapshot for search. The response may instead
 * hold a payment promotion, shown as a popup or as a banner card that replaces the list. onPause
 * stops the timer and cancels any call still in flight.
 */
package app.viewprofile;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.ChildDetailInfo;
import com.brinora.data.model.HeaderInfo;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomTextView;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.ui.activities.PaymentOffersActivityNew;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.nepalimatrimony.R;

import app.obtavel.ChatMembersAdapter;

import app.binding.network.listener.ResponseListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as the SearchView query and close listener and as the ResponseListener that RetrofitConnect
 * calls back with the result or error of request 2034.
 */
public class ChatOnlineMembersFragment extends Fragment implements android.widget.SearchView.OnQueryTextListener, SearchView.OnCloseListener, ResponseListener {

    /**
     * Set once a result has been drawn or the promo banner shown, and cleared again on a new view
     * or a failed response. While it is true, later refreshes skip the progress bar, the promo
     * popup and the group expansion.
     */
    public boolean promoShown = false;
    public Timer refreshTimer;
    public Activity activity = null;
    /**
     * A no-argument Handler is bound to the Looper of the thread that builds the fragment, so
     * posted timer ticks run there and not on the Timer thread.
     */
    public final Handler handler = new Handler();
    public TimerTask refreshTask;
    public HeaderInfo currentHeader = null;
    public ChildDetailInfo currentChild = null;
    public CardView paymentPromoCard;
    public CustomTextView expiryDaysText;
    public ImageView promoImage;
    public CustomButton activateButton;
    public ChatMembersAdapter adapter = null;
    public ProgressBar progressBar = null;
    public LinearLayout membersLayout = null;
    public RelativeLayout connectionTimeoutLayout = null;
    /**
     * The request parameters: the member id and then the community id. The list is built on the
     * first fetch and reused by every later one.
     */
    public ArrayList<String> memberIds = null;
    public LinearLayout progressLayout;
    public ArrayList<ChildDetailInfo> currentMembers = null;
    public ExpandableListView membersListView = null;
    public final ArrayList<HeaderInfo> headers = new ArrayList<>();
    /**
     * Groups keyed by display name with any "(0)" removed. Being a LinkedHashMap, it keeps the
     * order in which groups were first added.
     */
    public final LinkedHashMap<String, HeaderInfo> headerMap = new LinkedHashMap<>();
    // http Parameters
    public ApiServices apiServices;
    /**
     * Passed to RetrofitConnect so that results come back to onReceiveResult and onReceiveError of
     * this instance.
     */
    public ResponseListener responseListener = this;
    /**
     * Calls that can still be cancelled. fetchOnlineMembers clears it before adding a new call, so
     * it holds at most the latest request.
     */
    public List<Call> pendingCalls;
    public Call<String> request;
    public CustomTextView connectionTimeoutText;

    public ChatOnlineMembersFragment() {
        // The API client is created with base URL index 0, and every fetch from this fragment goes
        // through it.
        apiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
        pendingCalls = new ArrayList<>();
    }

    public final ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v,
                                    int groupPosition, int childPosition, long id) {
            // Records the tapped group and member from the group and child positions. Returning
            // false leaves the click unhandled, so the list's default handling still runs.
            currentHeader = headers.get(groupPosition);
            currentChild = currentHeader.getMemberList().get(childPosition);
            return false;
        }
    };

    @Override
    public void onAttach(Activity a) {
        super.onAttach(a);
        // The activity is kept for the adapter, Glide, the popup, dialogs and analytics, all of
        // which need a context outside the view tree.
        this.activity = a;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        try {
            rootView = inflater.inflate(R.layout.chat_online_members, container, false);
            // Reset on every new view, so a recreated view expands its groups and can show the
            // promo popup again.
            promoShown = false;
            SearchView mySearchView = (SearchView) rootView.findViewById(R.id.etMatriSearch);
            connectionTimeoutLayout = rootView.findViewById(R.id.connection_timeout_id);
            connectionTimeoutText = rootView.findViewById(R.id.connection_timeout);
            membersListView = rootView.findViewById(R.id.myList);
            progressBar = rootView.findViewById(R.id.pbOnlineMembers);
            membersLayout = rootView.findViewById(R.id.layOnlineMembers);
            paymentPromoCard = rootView.findViewById(R.id.payment_pomo);
            expiryDaysText = rootView.findViewById(R.id.tvExpiryDays);
            promoImage = rootView.findViewById(R.id.ivPromoImage);
            activateButton = rootView.findViewById(R.id.btnActivate);
            progressLayout = rootView.findViewById(R.id.llProgressLayout);
            // The adapter gets the headers list that onReceiveResult fills. notifyDataSetChanged
            // is then called after each rebuild or search.
            adapter = new ChatMembersAdapter(activity, headers);
            membersListView.setAdapter(adapter);
            connectionTimeoutLayout.setVisibility(View.GONE);
            final SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
            mySearchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            mySearchView.setIconifiedByDefault(false);
            mySearchView.setOnQueryTextListener(this);
            mySearchView.setOnCloseListener(this);
            // The list stays invisible until the first successful result makes membersLayout
            // visible.
            membersLayout.setVisibility(View.INVISIBLE);
            membersListView.setOnChildClickListener(childClickListener);

            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            // Places the group expand indicator near the right edge, between width minus 50dp and
            // width minus 10dp. For example, on a 1080 px wide screen at density 3, that is 930 to
            // 1050 px.
            membersListView.setIndicatorBoundsRelative(width - dpToPx(50), width - dpToPx(10));
            // Tapping the timeout panel retries. It restarts the timer, which fetches at once,
            // when a network is available. Otherwise it shows the panel again with a toast.
            connectionTimeoutLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    connectionTimeoutLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                        startRefreshTimer();
                    } else {
                        connectionTimeoutLayout.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.INVISIBLE);
                        CommonUtilities.getInstance().displayToastMessage(getActivity().getResources().getString(R.string.network_msg), getActivity());
                    }
                }
            });

        } catch (Exception ignored) {
            ignored.getMessage();
        }
        return rootView;
    }

    @Override
    public boolean onClose() {
        // Returning false lets the SearchView run its own close handling.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting does nothing more, because filtering already happens on every text change in
        // onQueryTextChange.
        return false;
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // A UUID without hyphens is 32 hex characters. The first 10 become the tracking id for
            // this visit.
            Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
            // The referrer is only moved when the module is not already chat. Repeated resumes
            // inside chat therefore keep the earlier referrer instead of setting it to chat.
            if (!Constants.trkModule.equalsIgnoreCase(getResources().getString(R.string.trkchat))) {
                Constants.trkReferrer = Constants.trkModule;
                Constants.trkModule = getResources().getString(R.string.trkchat);
            }
            // With no network, no timer is started and the timeout panel invites a retry. Only
            // Resources.NotFoundException is caught here.
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                startRefreshTimer();
            } else {
                connectionTimeoutLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                CommonUtilities.getInstance().displayToastMessage(getActivity().getResources().getString(R.string.network_msg), getActivity());
            }
        } catch (Resources.NotFoundException ignored) {
            ignored.getMessage();
        }
    }

    /**
     * Synchronized so that two callers, such as onResume and the retry tap, cannot leave two
     * timers running.
     */
    public final synchronized void startRefreshTimer() {
        // Stops any running timer and task first. A cancelled Timer cannot be scheduled again,
        // which is why a new one is always created below.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
        }
        if (refreshTask != null) {
            refreshTask.cancel();
        }
        refreshTimer = new Timer();
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                // The task only posts to the handler, so fetchOnlineMembers and its view changes
                // run on the handler's thread.
                handler.post(new Runnable() {
                    public void run() {
                        try {
                            fetchOnlineMembers(ChatOnlineMembersFragment.this);

                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                });
            }
        };
        // Runs with a delay of 0 and a period of 60 * 1000 ms: one fetch now, then one every
        // minute until onPause or the next restart.
        refreshTimer.scheduleAtFixedRate(refreshTask, 0, 60 * 1000);
    }

    /**
     * Static, and it works on the given fragment. It builds request 2034 from memberIds, cancels
     * the older call, tracks the new one, and enqueues it so the reply reaches onReceiveResult.
     */
    public static void fetchOnlineMembers(ChatOnlineMembersFragment chatOnlineMembersFragment) {
        try {
            // The member id is read from preferences only while Constants.MATRIID is null. The
            // community id is read again on every call.
            Constants.MATRIID = Constants.MATRIID != null ? Constants.MATRIID : SharedPreferenceData.getInstance().getDataInSharedPreferences(chatOnlineMembersFragment.getActivity(), "UserMatriId");
            Constants.COMMUNITYID = SharedPreferenceData.getInstance().getDataInSharedPreferences(chatOnlineMembersFragment.getActivity(), "Community_Id");
            // Built only once, so later fetches reuse the ids taken on the first fetch.
            if (chatOnlineMembersFragment.memberIds == null) {
                chatOnlineMembersFragment.memberIds = new ArrayList<>();
                chatOnlineMembersFragment.memberIds.add(Constants.MATRIID);
                chatOnlineMembersFragment.memberIds.add(Constants.COMMUNITYID);
            }
            // The spinner is shown only until the first result has been drawn, so background
            // refreshes stay silent.
            if (!chatOnlineMembersFragment.promoShown) {
                chatOnlineMembersFragment.progressBar.setVisibility(View.VISIBLE);
            }
            chatOnlineMembersFragment.request = chatOnlineMembersFragment.apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2034),
                    WebServiceUrlParameters.getInstance().getRetroFitParameters(chatOnlineMembersFragment.memberIds, 2034));
            // The older call is cancelled before the new one is added, so a slow earlier reply
            // cannot overwrite fresher data.
            chatOnlineMembersFragment.cancelPendingCalls();
            chatOnlineMembersFragment.pendingCalls.add(chatOnlineMembersFragment.request);
            RetrofitConnect.getInstance().AddToEnqueue(chatOnlineMembersFragment.request, chatOnlineMembersFragment.responseListener, 2034);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
        }
        if (refreshTask != null) {
            refreshTask.cancel();
        }
        cancelPendingCalls();
    }

    /**
     * After cancelling, the list is emptied so that cancelled calls are not cancelled again later.
     */
    private void cancelPendingCalls() {
        for (Call call : pendingCalls) {
            call.cancel();
        }
        pendingCalls.clear();
    }

    @Override
    public boolean onQueryTextChange(String query) {
        ChatMembersAdapter membersAdapter = adapter;
        try {
            // Matching ignores case. For example, "Ab" becomes "ab" and matches a user name of
            // "Abhi" or an id containing "AB".
            String lowerQuery = query.toLowerCase();
            // Keep a copy of the unfiltered groups before the first filter pass
            if (membersAdapter.filteredHeaders.isEmpty()) {
                membersAdapter.filteredHeaders.addAll(membersAdapter.headers);
            }
            membersAdapter.headers.clear();
            if (lowerQuery.isEmpty()) {
                membersAdapter.headers.addAll(membersAdapter.groupList);
            } else {
                // Each group is filtered from the copy in filteredHeaders, not from headers, which
                // was just cleared.
                for (HeaderInfo header : membersAdapter.filteredHeaders) {
                    membersAdapter.childList = header.getMemberList();
                    membersAdapter.filteredChildList = new ArrayList<>();
                    for (ChildDetailInfo child : membersAdapter.childList) {
                        // A member is kept when its id or its user name contains the query.
                        if (!child.getMatriid().toLowerCase().contains(lowerQuery)
                                && !child.getUserName().toLowerCase().contains(lowerQuery)) {
                            continue;
                        }
                        membersAdapter.filteredChildList.add(child);
                    }
                    // Groups with no matches are dropped, so a search can show fewer groups than
                    // the full list.
                    if (membersAdapter.filteredChildList.size() > 0) {
                        // A new HeaderInfo keeps the name and child count and carries only the
                        // matches, so the group objects in the snapshot keep their members.
                        HeaderInfo filteredHeader = new HeaderInfo(header.getName(), header.getchildCount(), membersAdapter.filteredChildList);
                        membersAdapter.headers.add(filteredHeader);
                    }
                }
            }
            membersAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
        // Returning false lets the SearchView carry on with its default behaviour for text
        // changes.
        return false;
    }

    @Override
    public void onReceiveError(int requestCode, String errorCode) {
        // Only error code "1" is handled, and only while the fragment is attached, since
        // getResources needs an attached fragment.
        if (errorCode.equalsIgnoreCase("1") && isAdded()) {
            if (progressBar != null && progressBar.isShown())
                progressBar.setVisibility(View.GONE);
            connectionTimeoutLayout.setVisibility(View.VISIBLE);
            CommonUtilities.getInstance().cancelProgressDialog(activity);

            // The timeout text gets the network message with " - tap to retry" appended, which
            // points the user at the retry click set up in onCreateView.
            connectionTimeoutText.setText(getResources().getString(R.string.network_msg) + " - " + "tap to retry");
        }
    }

    @Override
    public void onReceiveResult(int requestCode, Response response) {
        switch (requestCode) {
            case 2034:

                try {
                    String postdata = (String) response.body();
                    JSONObject jsonObject = CommonUtilities.getInstance().convertToJsonObject(postdata);
                    // A body that does not convert to JSON is ignored and leaves the current list
                    // as it is.
                    if (jsonObject == null) {
                        break;
                    }
                    // Any RESPONSECODE other than "200" shows the timeout panel and hides both the
                    // list spinner and the promo card.
                    if (!jsonObject.getString("RESPONSECODE").equalsIgnoreCase("200")) {
                        promoShown = false;
                        connectionTimeoutLayout.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.INVISIBLE);
                        paymentPromoCard.setVisibility(View.GONE);
                        return;
                    }
                    // All shared build state is reset before the groups are rebuilt, so addMember
                    // starts from empty lists and an empty map.
                    if (currentHeader != null) {
                        currentHeader = null;
                    }
                    if (currentChild != null) {
                        currentChild = null;
                    }
                    if (headers != null) {
                        headers.clear();
                    }
                    if (currentMembers != null) {
                        currentMembers.clear();
                    }
                    if (headerMap != null) {
                        headerMap.clear();
                    }

                    // Both objects are read before the promo check, so a reply without them is
                    // handled as a JSONException even when a promo is present.
                    JSONObject onlineUsersInfo = jsonObject.getJSONObject("ONLINEUSERSINFO");
                    JSONObject onlineUsers = onlineUsersInfo.getJSONObject("ONLINEUSERS");
                    // The promo is used only when SHOWPROMO is "1". VARIATION "1" shows a popup
                    // and then the list. VARIATION "2" replaces the list with a banner.
                    if (jsonObject.has("BUDDYLISTPROMO")) {
                        JSONObject buddyListPromo = jsonObject.getJSONObject("BUDDYLISTPROMO");
                        if (buddyListPromo.getString("SHOWPROMO").equals("1")) {
                            if (buddyListPromo.getString("VARIATION").equals("1")) {
                                // The popup values are passed in a fixed order: image URL, button
                                // name, redirection, title, show flag.
                                if (!promoShown) {
                                    ArrayList<String> values = new ArrayList<>();
                                    values.add(buddyListPromo.getString("IMAGEURL"));
                                    values.add(buddyListPromo.getString("BUTTONNAME"));
                                    values.add(buddyListPromo.getString("PAYMENTREDIRECTION"));
                                    values.add(buddyListPromo.getString("TITLE"));
                                    values.add(buddyListPromo.getString("SHOWPROMO"));
                                    CommonUtilities.getInstance().showPaymentPopup(activity, values,
                                            false, null, activity.getResources().getString(R.string.action_chat_online_member), "");
                                }
                            } else if (buddyListPromo.getString("VARIATION").equals("2")) {
                                // The banner path returns before any group is built. After
                                // promoShown is set, later refreshes keep the card without
                                // rebuilding it.
                                progressBar.setVisibility(View.GONE);
                                membersLayout.setVisibility(View.GONE);
                                paymentPromoCard.setVisibility(View.VISIBLE);
                                if (!promoShown) {
                                    showPromoBanner(buddyListPromo);
                                }
                                promoShown = true;
                                return;
                            }
                        }
                    }
                    String name;
                    // Each count tells how many numbered entries to read. For example, a count of
                    // 2 reads the keys "0" and "1" under PREFERREDMATCHES.
                    int totalPreferredCount = Integer.parseInt(onlineUsersInfo.getString("PREFERREDMATCHESCOUNT"));
                    if (totalPreferredCount != 0) {
                        for (int index = 0; index < totalPreferredCount; index++) {
                            JSONObject prefferedObject = null;
                            prefferedObject = onlineUsers.getJSONObject("PREFERREDMATCHES").getJSONObject("" + index);

                            name = "Prefered Matching Profiles";
                            addMemberFromJson(name, prefferedObject);
                        }
                    } else {
                        // An empty group is still listed. Its name ends in "(0)", and it gets one
                        // placeholder member whose fields are all empty.
                        name = "Prefered Matching Profiles" + " (" + totalPreferredCount + ")";
                        addMember(name, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
                    }
                    int totCount = 0;
                    {
                        int totalShortlistedCount = Integer.parseInt(onlineUsersInfo.getString("SHORTLISTEDMEMBERSCOUNT"));
                        if (totalShortlistedCount != 0) {
                            for (int i = 0; i < totalShortlistedCount; i++) {
                                JSONObject shortlistedObject = onlineUsers.getJSONObject("SHORTLISTEDMEMBERS").getJSONObject("" + i);

                                name = "Shortlisted Profiles";
                                addMemberFromJson(name, shortlistedObject);
                            }
                        } else {
                            name = "Shortlisted Profiles" + " (" + totalShortlistedCount + ")";
                            addMember(name, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
                        }
                    }
                    // The contacted group is built only when ISDVM is empty or "0". Otherwise the
                    // list has two groups.
                    if (HomeScreenActivity.profileInfo.COOKIEINFO.ISDVM.equals("") || HomeScreenActivity.profileInfo.COOKIEINFO.ISDVM.equals("0")) {
                        totCount = Integer.parseInt(onlineUsersInfo.getString("CONTACTEDMEMBERSCOUNT"));
                        if (totCount != 0) {
                            for (int i = 0; i < totCount; i++) {
                                JSONObject contactedObject = onlineUsers.getJSONObject("CONTACTEDMEMBERS").getJSONObject("" + i);
                                name = "Already Contacted Members";
                                addMemberFromJson(name, contactedObject);
                            }
                        } else {
                            name = "Already Contacted Members" + " (" + totCount + ")";
                            addMember(name, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
                        }
                    }
                    // The adapter is refreshed only after every group has been added, so one
                    // notify covers the whole rebuild.
                    adapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.GONE);
                    membersLayout.setVisibility(View.VISIBLE);
                    paymentPromoCard.setVisibility(View.GONE);
                    // On the first draw, every group is expanded, then groups 1 and 2 are
                    // collapsed. Groups keep the order in which they were added, so only the first
                    // group stays open.
                    if (!promoShown) {
                        int count = this.adapter.getGroupCount();
                        for (int position = 0; position < count; position++) {
                            membersListView.expandGroup(position);
                        }
                        membersListView.collapseGroup(1);
                        membersListView.collapseGroup(2);
                        promoShown = true;
                    }
                    // Snapshot of the full list, restored when the search query is cleared
                    adapter.groupList = new ArrayList<>();
                    adapter.groupList.addAll(headers);
                    // Clearing filteredHeaders makes the next keystroke copy the new data again
                    // instead of filtering the old groups.
                    adapter.filteredHeaders.clear();
                } catch (JSONException e) {
                    ExceptionTrack.getInstance().TrackResponseCatch(e, requestCode + "", response);
                    promoShown = false;
                    connectionTimeoutLayout.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    /**
     * Fills the banner card from the promo JSON: button text and icon, image, click target and
     * title. Any exception is swallowed and leaves the card partly filled.
     */
    public final void showPromoBanner(final JSONObject buddyListPromo) {
        try {
            // A blank button name leaves the button's current text in place.
            if (buddyListPromo.getString("BUTTONNAME").trim().length() != 0) {
                activateButton.setText(CommonUtilities.getInstance().setFromHtml(buddyListPromo.getString("BUTTONNAME")));
            }
            if (buddyListPromo.getString("PAYMENTREDIRECTION").trim().length() != 0) {
                // Redirection "1" adds the unlock icon, and the same value picks the payment pack
                // when the button is clicked.
                if (buddyListPromo.getString("PAYMENTREDIRECTION").trim().equalsIgnoreCase("1")) {
                    activateButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.unlock, 0, 0, 0);
                }
            }
            // A progress layout covers the image until Glide reports either success or failure.
            progressLayout.setVisibility(View.VISIBLE);
            RequestBuilder<Drawable> promoRequest = Glide.with(activity).load(buddyListPromo.getString("IMAGEURL"));
            // Both callbacks hide the progress and show the image view. Returning false lets Glide
            // still set the loaded image or the no_image error drawable.
            promoRequest.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    progressLayout.setVisibility(View.GONE);
                    promoImage.setVisibility(View.VISIBLE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    progressLayout.setVisibility(View.GONE);
                    promoImage.setVisibility(View.VISIBLE);
                    return false;
                }
            });
            promoRequest.apply(new RequestOptions().centerCrop().error(R.drawable.no_image)).into(promoImage);
            // Each click sends an analytics event and then opens the payment offers screen.
            activateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(activity, activity.getResources().getString(R.string.category_Dvm_promotion),
                                activity.getResources().getString(R.string.action_chat_online_member),
                                activity.getResources().getString(R.string.label_after_expiry), 1L);
                        // The redirection value is read again at click time. "1" opens pack 5 with
                        // isFromMenu, and any other value opens pack 1.
                        if (buddyListPromo.getString("PAYMENTREDIRECTION").trim().equalsIgnoreCase("1")) {
                            startActivity(new Intent(activity, PaymentOffersActivityNew.class).putExtra("paymentPack", 5).putExtra("isFromMenu", true));
                        } else {
                            startActivity(new Intent(activity, PaymentOffersActivityNew.class).putExtra("paymentPack", 1));
                        }
                    } catch (JSONException e) {
                        ExceptionTrack.getInstance().TrackLog(e);
                    }
                }
            });

            // A blank title hides the expiry text. Otherwise the title is shown as HTML.
            if (buddyListPromo.getString("TITLE").trim().length() == 0) {
                expiryDaysText.setVisibility(View.GONE);
            } else {
                expiryDaysText.setVisibility(View.VISIBLE);
                expiryDaysText.setText(CommonUtilities.getInstance().setFromHtml(buddyListPromo.getString("TITLE")));
            }
        } catch (Exception ignored) {
            ignored.getMessage();
        }
    }

    /**
     * Adds one member under a named group. The group is created on first use and keyed by its name
     * with "(0)" removed. currentHeader, currentMembers and currentChild are left pointing at the
     * latest member.
     */
    public final void addMember(String name, String matriid, String age, String userName, String onlineStatus, String gender, String photoThumbSmall, String photoThumbNormal, String heightFtCm, String heightFt, String heightCm, String religion, String denomination, String caste, String mothertongue, String country, String residingState, String educationcategory, String occupation, String paidStatus, String groupId, String profileStatus) {
        // The lookup uses the name as given, while the map is keyed by the stripped name. For
        // "Prefered Matching Profiles (0)", the stripped key is "Prefered Matching Profiles " with
        // its trailing space.
        currentHeader = headerMap.get(name);
        if (currentHeader == null) {
            currentHeader = new HeaderInfo(name.replace("(0)", ""));
            currentHeader.setName(name.replace("(0)", ""));
            headerMap.put(name.replace("(0)", ""), currentHeader);
            headers.add(currentHeader);
            // A name containing "(0)" marks the group as having child count "0". Any other name
            // gets "1".
            if (name.contains("(0)")) {
                currentHeader.setchildCount("0");
            } else {
                currentHeader.setchildCount("1");
            }
        }
        // The member list of the stored group is reused, so children added here show up in the
        // group held by headers.
        currentMembers = currentHeader.getMemberList();
        if (name.contains("(0)")) {
            // currentHeader becomes a fresh HeaderInfo that shares the member list and uses the
            // full name. The object in headers and headerMap keeps the stripped name.
            currentHeader = new HeaderInfo(name, "0", currentMembers);
        } else {
            currentHeader = new HeaderInfo(name, "1", currentMembers);
        }
        currentChild = new ChildDetailInfo(matriid, age, userName, onlineStatus, gender, photoThumbSmall, photoThumbNormal, heightFtCm, heightFt, heightCm, religion, denomination, caste, mothertongue, country, residingState, educationcategory, occupation, paidStatus, groupId, profileStatus);
        // The child goes into the shared list, so the stored group sees it without being replaced.
        currentMembers.add(currentChild);
        currentHeader.setMemberList(currentMembers);
    }

    /**
     * Converts dp to whole pixels using the screen density.
     */
    public final int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 50dp at density
        // 1.5 gives 75.5, which becomes 75.
        return (int) (dp * density + 0.5f);
    }

    /**
     * Maps one member's JSON object to addMember's arguments. The gender comes from key "M", and
     * profile status is always "0".
     */
    public final void addMemberFromJson(String header, JSONObject queue) {
        try {
            // If any key is missing, getString throws. The exception is swallowed, so that member
            // is skipped and the rest of the group is still built.
            addMember(
                    header,
                    queue.getString("MATRIID"),
                    queue.getString("AGE"),
                    queue.getString("NAME"),
                    queue.getString("ONLINESTATUS"),
                    queue.getString("M"),
                    queue.getString("PHOTOTHUMBSMALL"),
                    queue.getString("PHOTOTHUMBNORMAL"),
                    queue.getString("HEIGHTINFTCM"),
                    queue.getString("HEIGHTINFT"),
                    queue.getString("HEIGHTINCM"),
                    queue.getString("RELIGION"),
                    queue.getString("DENOMINATION"),
                    queue.getString("CASTE"),
                    queue.getString("MOTHERTONGUE"),
                    queue.getString("COUNTRY"),
                    queue.getString("RESIDINGSTATE"),
                    queue.getString("EDUCATIONCATEGORY"),
                    queue.getString("OCCUPATION"),
                    queue.getString("PAIDSTATUS"),
                    queue.getString("GROUPID"),
                    "0" //profileStatus
            );
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
