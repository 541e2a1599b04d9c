/*
 * Hosts a profile-listing screen whose title, analytics screen and hosted fragment depend on the
 * "from" intent extra. onCreate sets up the toolbar and picks the title. It sets
 * PaymentPromoFragment.listingMode and resets Constants.alllistdata, then puts either a
 * SearchRefineFragment tagged "filter_refine" or a PaymentPromoFragment tagged "matches_fragment"
 * into frame_filter_refine. The toolbar navigation icon and the system back key both go through
 * handleBackNavigation. That method checks searchMoreEnabled, which onSearchMore sets, and the
 * refine fragment's drawer before it leaves the screen. The activity shares static state with
 * SearchRefineFragment.keywordSearchActive and Constants, and onResume reloads the matches
 * fragment when the shared list was emptied while the screen was paused.
 */
package com.brinora.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.FirebaseAnalyticsOperation;
import com.nepalimatrimony.R;

import app.viewprofile.PaymentPromoFragment;
import app.viewprofile.SaveSearchDialog;
import app.viewprofile.SearchRefineFragment;

import app.binding.listeners.SearchActionListener;

import java.util.ArrayList;

public class CommonListingActivity extends BaseScreenActivity implements SearchActionListener, View.OnClickListener {

    /**
     * Set true at the end of onCreate and false in onPause. Because onResume reloads only when
     * this is false, the first resume after creation never triggers a reload.
     */
    public boolean isActive = false;
    /**
     * Static, so the value read from the latest intent stays visible to later instances and other
     * classes until another onCreate overwrites it.
     */
    public static boolean checkSavedSearch = false;
    public TextView saveSearchText = null;
    public RelativeLayout filterRefineLayout;
    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;
    public TextView connectionTimeoutText;
    public LinearLayout connectionTimeoutLayout;
    public ActionBar actionBar;
    /**
     * Set by onSearchMore and cleared when a back press cancels the edit search, which changes
     * what handleBackNavigation does.
     */
    public boolean searchMoreEnabled = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.common_listing_activity);
            // Paired with the setTransition call that passes 1 after finish() in
            // handleBackNavigation.
            CommonUtilities.getInstance().setTransition(CommonListingActivity.this, 0);
            //Used for setting Toolbar
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            // A zero inset places the title right next to the navigation icon rather than at the
            // default inset.
            toolbar.setContentInsetStartWithNavigation(0);
            setSupportActionBar(toolbar);
            actionBar = getSupportActionBar();
            connectionTimeoutLayout = findViewById(R.id.ll_connection_timeout);
            // The banner stays hidden until onNoProfilesFound shows it with the no-profiles text.
            connectionTimeoutLayout.setVisibility(View.GONE);
            connectionTimeoutText = findViewById(R.id.connection_timeout);
            saveSearchText = findViewById(R.id.tv_save_search);
            filterRefineLayout = findViewById(R.id.filterRefineRl);
            saveSearchText.setOnClickListener(this);
            Intent interestStatus = getIntent();
            final String from = interestStatus.getStringExtra("from");
            checkSavedSearch = getIntent().getBooleanExtra("checkSavedSearch", false);
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeButtonEnabled(true);
                // The toolbar arrow uses the same handler as the system back key, so drawer and
                // edit-search handling apply to both.
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handleBackNavigation();
                    }
                });
                // For searched profiles the save-search link is shown only for a fresh,
                // non-keyword search. In the keyword branch its visibility is left as the layout
                // sets it, and only the analytics screen differs.
                if (from.equalsIgnoreCase(getResources().getString(R.string.searchedProfiles))) {
                    actionBar.setTitle("Search Results");
                    /**
                     * Check whether opened through Saved Search results or not.
                     */
                    if (!checkSavedSearch && !SearchRefineFragment.keywordSearchActive) {
                        saveSearchText.setVisibility(View.VISIBLE);
                        FirebaseAnalyticsOperation.Companion.getFireBaseInstance().sendScreenData(this, getResources().getString(R.string.screen_searchresults));
                    } else if (SearchRefineFragment.keywordSearchActive) {
                        FirebaseAnalyticsOperation.Companion.getFireBaseInstance().sendScreenData(this, getResources().getString(R.string.screen_keysearchresults));
                    } else {
                        saveSearchText.setVisibility(View.GONE);
                    }
                } else if (from.equalsIgnoreCase(getResources().getString(R.string.blockedProfiles))) {
                    actionBar.setTitle("Blocked Profiles");
                    FirebaseAnalyticsOperation.Companion.getFireBaseInstance().sendScreenData(this, getResources().getString(R.string.screen_blocked));
                } else if (from.equalsIgnoreCase(getResources().getString(R.string.ignoredProfiles))) {
                    actionBar.setTitle("Ignored Profiles");
                    FirebaseAnalyticsOperation.Companion.getFireBaseInstance().sendScreenData(this, getResources().getString(R.string.screen_ignored));
                } else {
                    // the dashboard's lists: who shortlisted or viewed the member, the latest or all matches
                    actionBar.setTitle(from);
                }
            }
            // A non-empty PaymentPromoFragment.searchText selects mode 16, while null or ""
            // selects mode 0. This is decided before any fragment is created here.
            if (PaymentPromoFragment.searchText != null && PaymentPromoFragment.searchText.length() != 0) {
                PaymentPromoFragment.listingMode = 16;
            } else {
                PaymentPromoFragment.listingMode = 0;
            }
            isActive = true;
            Constants.selectedTabName = from;


            // Starts each listing with a fresh empty list. onResume treats an empty list after a
            // pause as cleared data and reloads.
            Constants.alllistdata = new ArrayList<>();

            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            // The fragment tags chosen here are the ones handleBackNavigation, onClick and
            // onResume look up later. A fresh search hosts the refine fragment, a saved search
            // hosts the search-mode matches fragment, and every other source hosts
            // PaymentPromoFragment(0, null).
            if (from.equalsIgnoreCase(getResources().getString(R.string.searchedProfiles))) {
                if (!checkSavedSearch) {
                    if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equalsIgnoreCase("searchagain")) {
                        // This path uses add while the others use replace. Both
                        // SearchRefineFragment constructions receive this activity as their
                        // listener.
                        fragmentTransaction.add(R.id.frame_filter_refine, new SearchRefineFragment("profile_search", getIntent().getStringExtra("type"), this), "filter_refine");
                    } else {
                        fragmentTransaction.add(R.id.frame_filter_refine, new SearchRefineFragment("profile_search", getIntent().getStringExtra("type"), this), "filter_refine");
                    }
                } else {
                    final PaymentPromoFragment searchResultsFragment = new PaymentPromoFragment("search", this);
                    fragmentTransaction.replace(R.id.frame_filter_refine, searchResultsFragment, "matches_fragment");
                }
                fragmentTransaction.commit();
            } else {
                PaymentPromoFragment paymentPromoFragment = new PaymentPromoFragment(0, null);
                fragmentTransaction.replace(R.id.frame_filter_refine, paymentPromoFragment, "matches_fragment");
                fragmentTransaction.commit();

            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            /* To reload collections data if data is cleared */
            if (!isActive && Constants.alllistdata != null && Constants.alllistdata.size() <= 0) {
                isActive = true;
                PaymentPromoFragment matchesFragment = (PaymentPromoFragment) getSupportFragmentManager().findFragmentByTag("matches_fragment");
                // The cast and lookup rely on the "matches_fragment" tag, so on the refine-only
                // path no reload happens.
                if (null != matchesFragment && matchesFragment.isVisible()) {
                    matchesFragment.reloadProfiles();
                }
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @Override
    public void onBackPressed() {
        handleBackNavigation();
    }

    /*
     * if the right panel is opened close that panel, else leave this screen
     */
    public final void handleBackNavigation() {
        try {
            SearchRefineFragment filterFragment = (SearchRefineFragment) getSupportFragmentManager().findFragmentByTag("filter_refine");
            if (searchMoreEnabled && filterFragment != null && filterFragment.isVisible() && filterFragment.isDrawerOpen()) {
                filterFragment.closeDrawer();
            } else if(searchMoreEnabled && filterFragment != null && filterFragment.isVisible()  && !filterFragment.isDrawerOpen()){
                filterFragment.cancelEditSearch();
                searchMoreEnabled = false;
            } else if(filterFragment != null && filterFragment.isVisible() && filterFragment.isDrawerOpen()){
                filterFragment.closeDrawer();
            } else {
                // The shared static flags are reset before finishing so the next listing screen
                // does not inherit keyword-search or refine-click state.
                Constants.flagForRefineLayoutClick = 0;
                SearchRefineFragment.keywordSearchActive = false;
                finish();
                CommonUtilities.getInstance().setTransition(CommonListingActivity.this, 1);
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * These listener callbacks are deliberately empty because this screen does not react to them.
     */
    @Override
    public void onPanelStateChanged(String from, int position) {

    }

    @Override
    public void attachTouchBlocker() {

    }

    @Override
    public void onDialogDismissed() {

    }

    @Override
    public void onSearchInitiated() {

    }

    @Override
    public void onSearchMore(String flag) {
        try {
            // Only this exact flag, compared case-insensitively, enables search-more mode. Any
            // other flag leaves the screen unchanged.
            if (flag.equalsIgnoreCase("prfile_search_more")) {
                searchMoreEnabled = true;
                try {
                    // Sets the refine layout's params to the full display height in pixels and to
                    // match-parent width.
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int height = displayMetrics.heightPixels;
                    ViewGroup.LayoutParams params = filterRefineLayout.getLayoutParams();
                    params.height = height;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                } catch (Exception e) {
                    ExceptionTrack.getInstance().TrackLog(e);
                }
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @Override
    public void onSearchResultsCount(String count) {
        // A count of "25" gives the small HTML title "Search Results (25)". This assumes the
        // action bar was found in onCreate.
        actionBar.setTitle(CommonUtilities.getInstance().setFromHtml("<small>"+"Search Results"+" (" + count + ")" + "</small>"));
    }

    @Override
    public void onNoProfilesFound() {
        // Reuses the connection-timeout banner to show the no-profiles-match-filter message.
        connectionTimeoutLayout.setVisibility(View.VISIBLE);
        connectionTimeoutText.setText(getResources().getString(R.string.noprof_meet_filter));
    }

    @Override
    public void onClick(View v) {
        // Saving works only while the refine fragment is visible. The dialog takes that fragment's
        // saved-search listener and screen type, logs an analytics event, and is shown through the
        // fragment's activity with an empty tag.
        if(v.getId() == R.id.tv_save_search){
            SearchRefineFragment filterFragment = (SearchRefineFragment) getSupportFragmentManager().findFragmentByTag("filter_refine");
            if (filterFragment != null && filterFragment.isVisible()) {
                SaveSearchDialog saveSearchDialog = new SaveSearchDialog(filterFragment.savedSearchListener, filterFragment.screenType);
                CommonServiceCodes.getInstance().sendFATrack(filterFragment.getActivity(), R.string.screen_searchresults, R.string.action_savesearch,R.string.screen_searchresults);
                if (null != filterFragment.getActivity()) {
                    saveSearchDialog.show(filterFragment.getActivity().getSupportFragmentManager(), "");
                }
            }
        }
    }
}
