package com.brinora.ui.activities;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.SearchResultsModel;
import com.brinora.utils.Constants;
import com.nepalimatrimony.R;

import app.viewprofile.ViewProfileFragment;

/**
 * A member's profile, one {@link ViewProfileFragment} per page: the members of the list it was opened from
 * (Constants.alllistdata), starting at the one in the "matriId" extra (or, from a list's card, at "selecteditem"), or that
 * member alone.
 */
public class ViewProfileActivity extends BaseScreenActivity {
    /** Set when a message was sent from a screen the profile opened, so the profile reloads. */
    public static boolean messageSent = false;
    /** Set when an interest was accepted, declined or sent elsewhere, so the profile reloads. */
    public static boolean refreshRequired = false;
    /** The screen the profile was opened from ("from" extra): "searchbyid", "communication", "DailyMatches", ... */
    public static String sourcePage = "";
    /** Which matches list the profile belongs to: "nearbymatches", "ExtendedMatches", "ExtendedLatestMatches". */
    public static String matchesSource;
    /** The label the profile's analytics events carry ("frompage" extra). */
    public static String fromPage = "";
    /** Opened from a quick-response card ("fromquick" extra). */
    public static boolean isQuickView;
    /** The action a push notification asks for; "frompush" once it is done. */
    public static String pushAction;
    public static String pushFlag;
    public static int communicationPosition;
    public static boolean isProfileActionDone;

    public ViewProfileFragment viewProfileFragment;
    public String responseTag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String matriId = getIntent().getStringExtra("matriId");
        sourcePage = getIntent().getStringExtra("from") == null ? "" : getIntent().getStringExtra("from");
        fromPage = getIntent().getStringExtra("frompage") == null ? "" : getIntent().getStringExtra("frompage");
        isQuickView = getIntent().getBooleanExtra("fromquick", false);
        // the profile screen shows the member's own profile with its edit entries
        Constants.isSelfProfile = Constants.MATRIID != null && Constants.MATRIID.equalsIgnoreCase(matriId);

        int start = 0;
        boolean inList = false;
        int selected = getIntent().getIntExtra("selecteditem", -1);
        if ("listorgrid".equals(sourcePage) && Constants.alllistdata != null && selected >= 0 && selected < Constants.alllistdata.size()) {
            // a list's card sends its place in Constants.alllistdata instead of the member's id
            start = selected;
            inList = true;
        } else if (Constants.alllistdata != null) {
            for (int i = 0; i < Constants.alllistdata.size(); i++) {
                if (Constants.alllistdata.get(i).MATRIID != null && Constants.alllistdata.get(i).MATRIID.equalsIgnoreCase(matriId)) {
                    start = i;
                    inList = true;
                    break;
                }
            }
        }
        final boolean fromList = inList;
        final ViewPager pager = new ViewPager(this);
        pager.setId(R.id.vp_profile_pager);
        setContentView(pager);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public int getCount() {
                return fromList ? Constants.alllistdata.size() : 1;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                ViewProfileFragment page = new ViewProfileFragment();
                SearchResultsModel.PROFILE member = fromList ? Constants.alllistdata.get(position) : null;
                if (member == null) {
                    member = new SearchResultsModel.PROFILE();
                    member.MATRIID = matriId;
                    member.NAME = getIntent().getStringExtra("UserName") == null ? "" : getIntent().getStringExtra("UserName");
                    if ("User_Name".equals(member.NAME)) {
                        // the menu's own-profile entries send the preference key the member's name is saved under
                        member.NAME = SharedPreferenceData.getInstance().getDataInSharedPreferences(ViewProfileActivity.this, "User_Name");
                    }
                }
                page.profile = member;
                page.oppositeMatriId = member.MATRIID;
                page.listPosition = position;
                page.viewPager = pager;
                return page;
            }
        });
        pager.setCurrentItem(start);
    }
}
