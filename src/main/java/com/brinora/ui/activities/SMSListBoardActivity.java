/*
 * Hosts a two-tab ViewPager of SMS history pages built by SmsPagerAdapter, with tab titles taken
 * from string resources. Selecting a tab expands the app bar and, when the current page is an
 * SmsHistoryFragment, asks a fragment to reload for the selected tab's position. onActivityResult
 * forwards results to the current page in the same way. The toolbar home button goes through
 * onBackPressed.
 */
package com.brinora.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.brinora.R;
import com.brinora.ui.fragments.NoInternetConnection;
import com.brinora.ui.interfaces.onScrollForActionBarShowOrHide;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.sms.ui.SmsHistoryFragment;
import app.sms.ui.SmsPagerAdapter;

/**
 * SMS Activity
 */

@SuppressWarnings("ALL")
public class SMSListBoardActivity extends BaseScreenActivity implements NoInternetConnection.noInternetConnection, onScrollForActionBarShowOrHide {
    /**
     * Kept as a field so the tab listener can expand it on every tab selection.
     */
    private AppBarLayout appBar;
    private SmsPagerAdapter adapter = null;
    /**
     * Held per instance of this screen.
     */
    private ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);     // Called Super
            setContentView(R.layout.activityboard);
            CommonUtilities.getInstance().setTransition(this, 0);
            Toolbar toolbar;
            appBar = (AppBarLayout) findViewById(R.id.appBar);
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
            setSupportActionBar(toolbar);
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(true);
                ab.setDisplayShowHomeEnabled(true);
                ab.setTitle("SMS Activity");
            }
            viewPager = (ViewPager) findViewById(R.id.vpActivityBoard);
            // ViewPager raises any limit below 1 to its default of 1, so the neighbouring page is
            // still kept alive.
            viewPager.setOffscreenPageLimit(0);

            // The titles go to the adapter in this order, so tab 0 uses who_sent_me_sms and tab 1
            // uses who_i_me_sms.
            final String[] TITLES = new String[]{getResources().getString(R.string.who_sent_me_sms), getResources().getString(R.string.who_i_me_sms)};
            adapter = new SmsPagerAdapter(getSupportFragmentManager(), viewPager, TITLES);
            viewPager.setAdapter(adapter);
            // setupWithViewPager creates the tabs from the adapter's titles. The extra page
            // listener added next keeps the tab indicator following swipes.
            tabLayout.setupWithViewPager(viewPager);
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Expanding on every selection makes a collapsed app bar reappear when the
                    // user switches tabs.
                    appBar.setExpanded(true);
                    if (viewPager.getAdapter() != null) {
                        // The tab position is only passed on when the current page is an
                        // SmsHistoryFragment. The fragment notified is the one at the selected
                        // tab's position.
                        if (viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem()) instanceof SmsHistoryFragment) {
                            SmsHistoryFragment abInterface = (SmsHistoryFragment) viewPager.getAdapter().instantiateItem(viewPager, tab.getPosition());
                            abInterface.reloadForType(tab.getPosition());
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tabLayout) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tabLayout) {
                }
            });
            // The screen view is reported once per onCreate.
            GAAnalyticsOperations.getInstance().sendScreenData(getResources().getString(R.string.sms_screen_smsactivity), this);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * No action is taken when the no-internet callback fires.
     */
    @Override
    public void mNoInternetConnection() {
    }

    /**
     * Overriding ActivityResult
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the current page's fragment when it is an SmsHistoryFragment. super is
        // called only when there is no adapter, so other page types get nothing here.
        if (viewPager.getAdapter() != null) {
            if (viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem()) instanceof SmsHistoryFragment) {
                SmsHistoryFragment abInterface = (SmsHistoryFragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem());
                abInterface.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Connection time-outs are also ignored here.
     */
    @Override
    public void onConnectionTimeOut() {
    }

    /**
     * ActionBar back button closes the activity
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow is handled the same way as the system back key.
            case android.R.id.home:

                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
