package com.brinora.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.ProfileInfoModel;
import com.brinora.ui.fragments.DashboardFragment;
import com.brinora.ui.fragments.MenuFragment;
import com.brinora.utils.Constants;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.nepalimatrimony.R;

import java.util.ArrayList;

import app.binding.network.listener.ResponseListener;
import retrofit2.Response;

/**
 * The home screen, where login leads: it greets the signed-in member, loads the member's profile details
 * (request 5) and then shows the dashboard (DashboardFragment) in its pager; the menu (MenuFragment) is its left drawer.
 */
public class HomeScreenActivity extends BaseScreenActivity implements ResponseListener, DashboardFragment.DashListener,
        MenuFragment.MenuFragmentListener {
    /** The signed-in member's own profile, once the home screen has loaded it; null until then. */
    public static ProfileInfoModel profileInfo;
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_screen);
        ((TextView) findViewById(R.id.homeGreeting)).setText(getString(R.string.home_welcome, Constants.USER_NAME, Constants.MATRIID));
        pager = findViewById(R.id.homePager);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.left_drawer, new MenuFragment()).commit();
        }
        if (profileInfo == null) {
            // as the menu loads it: request 5 with the member and the country code
            ArrayList<String> paramValues = new ArrayList<>();
            paramValues.add(Constants.MATRIID);
            paramValues.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "Country_Code"));
            RetrofitConnect.getInstance().AddToEnqueue(RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0))
                    .getProfileInfo(UrlGenerator.getRetrofitRequestUrlForPost(5),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(paramValues, 5)), this, 5);
        } else {
            showDashboard();
        }
    }

    /** The dashboard reads its counters from profileInfo, so it comes once the profile has loaded (or failed to: then it offers its retry). */
    private void showDashboard() {
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return DashboardFragment.newInstance(position, pager, null);
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
    }

    @Override
    public void onReceiveResult(int requestCode, Response response) {
        ProfileInfoModel model = RetrofitConnect.getInstance().dataConvertor(response, ProfileInfoModel.class);
        if ("200".equals(model.RESPONSECODE)) {
            profileInfo = model;
        }
        showDashboard();
    }

    @Override
    public void onReceiveError(int requestCode, String errorMsg) {
        showDashboard();
    }

    /** The lists of the dashboard's shortcuts, by choice: who shortlisted me, who viewed me, latest matches, all matches. */
    private static final int[] LISTS = {R.string.whoShortlistedMe, R.string.whoViewedMe, R.string.latestMatches, R.string.allMatches, R.string.allMatches};

    /**
     * The dashboard's shortcuts: 0 the mail box, 1 who shortlisted me, 2 who viewed me, 3 latest matches, 4 and 5
     * all matches, each list in CommonListingActivity.
     */
    @Override
    public void cardClicked(int choice) {
        startActivity(choice == 0 ? new Intent(this, MailBox.class)
                : new Intent(this, CommonListingActivity.class).putExtra("from", getString(LISTS[choice - 1])));
    }

    /** The quick response dialog closed after the member answered: the dashboard loads its lists again. */
    public void onDismiss(Boolean dismissed) {
        showDashboard();
    }

    /** The menu's Matches entry: the drawer closes and the member's matches open. */
    @Override
    public void onMatchesTapped() {
        ((androidx.drawerlayout.widget.DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(androidx.core.view.GravityCompat.START, false);
        cardClicked(4);
    }
}
