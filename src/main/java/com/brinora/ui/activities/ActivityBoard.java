package com.brinora.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brinora.helpers.TabsPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.brinora.utils.Constants;
import com.nepalimatrimony.R;

import java.util.ArrayList;

import app.listeners.BoardView;
import app.viewprofile.ContactListFragment;
import app.viewprofile.ViewedContactsFragment;

/**
 * Contacts viewed, as the menu opens it: tab 0 the members whose phone number the member viewed
 * (ContactListFragment), tab 1 the members who viewed the member's phone number (ViewedContactsFragment).
 * The extra "TabPosition" ("0" or "1") picks the tab it opens on.
 */
public class ActivityBoard extends AppCompatActivity implements BoardView {
    /** Set while the screen opens on the second tab; the second tab's list clears it once it loads. */
    public static boolean isSecondTab;
    public ViewPager pager;
    private ContactListFragment contactsViewed = new ContactListFragment(0);
    private ViewedContactsFragment viewedMyContact = new ViewedContactsFragment(1);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // after a recreation the pager shows the fragments the manager restored, so the tabs use those
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof ViewedContactsFragment) {
                viewedMyContact = (ViewedContactsFragment) restored;
                viewedMyContact.viewMode = 1;
            } else if (restored instanceof ContactListFragment) {
                contactsViewed = (ContactListFragment) restored;
            }
        }
        setContentView(R.layout.activityboard);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        isSecondTab = "1".equals(getIntent().getStringExtra("TabPosition"));
        // the tabs fill the shared list, which a profile screen may have dropped (set to null)
        if (Constants.alllistdata == null) {
            Constants.alllistdata = new ArrayList<>();
        }
        pager = findViewById(R.id.vpActivityBoard);
        String[] titles = {getString(R.string.contacts_viewed), getString(R.string.viewed_my_contact)};
        pager.setAdapter(new TabsPagerAdapter(getSupportFragmentManager(), titles, position -> position == 0 ? contactsViewed : viewedMyContact));
        pager.setCurrentItem(isSecondTab ? 1 : 0);
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(pager);
        // each list loads when its tab is shown
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    contactsViewed.loadData();
                } else {
                    viewedMyContact.loadProfiles();
                }
            }
        });
    }

    /** After a failure the shown tab's list is built again, which loads its first page. */
    @Override
    public void onRetry() {
        Fragment shown = pager.getCurrentItem() == 0 ? contactsViewed : viewedMyContact;
        // two transactions: a detach and attach in one leave the view as it is
        getSupportFragmentManager().beginTransaction().detach(shown).commitNow();
        getSupportFragmentManager().beginTransaction().attach(shown).commitNow();
    }
}
