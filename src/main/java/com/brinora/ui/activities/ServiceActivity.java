/*
 * Hosts the personalised-services tabs: a ViewPager filled by ServicesPagerAdapter and a TabLayout
 * linked to it, under a title taken from a string resource. The pager is kept in a static field so
 * that ServicesKnowmore can switch its page before finishing. Leaving this screen clears the
 * CommonBrandsFragment.EliteInterest flag that ServicesKnowmore can set.
 */
package com.brinora.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.brinora.R;
import com.brinora.ui.adapter.ServicesPagerAdapter;
import com.brinora.ui.fragments.CommonBrandsFragment;
import com.brinora.utils.CommonUtilities;
import com.google.android.material.tabs.TabLayout;

public class ServiceActivity extends BaseScreenActivity {
    /**
     * Static so that other activities can reach it. It points at the pager from the most recent
     * onCreate and stays null until this activity has been created in the process.
     */
    public static ViewPager pager;
    private TabLayout tabs;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try{
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_service);
            CommonUtilities.getInstance().setTransition(this, 0);
            Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setTitle(getApplicationContext().getResources().getString(R.string.ln_personalized_MM));
            }
            pager = (ViewPager)findViewById(R.id.viewPager);
            pager.setAdapter(new ServicesPagerAdapter(getSupportFragmentManager(),2));
            tabs = (TabLayout)findViewById(R.id.pagertabs);
            // Linking the tabs to the pager gives them the adapter's page titles. The listener
            // added below also moves the pager to the index of a tapped tab.
            tabs.setupWithViewPager(pager);
            CommonUtilities.getInstance().setTabLayoutFill(getApplicationContext(), tabs);
            tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    pager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }catch (Exception e){
            e.getMessage();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Resets the shared flag, which ServicesKnowmore sets to true from page 0, before
        // finishing.
        CommonBrandsFragment.EliteInterest=false;
        finish();
        CommonUtilities.getInstance().setTransition(this, 1);
    }
}
