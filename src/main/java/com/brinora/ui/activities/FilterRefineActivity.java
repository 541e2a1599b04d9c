/*
 * Hosts the refine-filter fragment and handles leaving it. onCreate places a SearchRefineFragment
 * and stores in the static filterFrom the source named by the "filterfrom" extra. The back key and
 * the toolbar up arrow first close the fragment's drawer if it is open. Otherwise they send an
 * analytics close event chosen by filterFrom, return RESULT_OK and finish.
 */
package com.brinora.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brinora.utils.CommonUtilities;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.GAAnalyticsOperations;
import com.nepalimatrimony.R;

import app.viewprofile.SearchRefineFragment;

public class FilterRefineActivity extends BaseScreenActivity {

    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;
    public SearchRefineFragment refineFragment;

    /**
     * Static, so the value outlives this activity instance and is overwritten by the next
     * onCreate. It is null when the intent has no "filterfrom" extra.
     */
    public static String filterFrom = "";

    /**
     * Only forwards to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try{
            super.onCreate(savedInstanceState);
            setContentView(R.layout.filter_refine_activity);
            CommonUtilities.getInstance().setTransition(this, 2);
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            // The fragment is built with the "filterRefine" argument and added under the
            // "filter_refine_fragment" tag.
            refineFragment = new SearchRefineFragment("filterRefine");
            fragmentTransaction.replace(R.id.filterFragment, refineFragment, "filter_refine_fragment");
            fragmentTransaction.commit();

            filterFrom = getIntent().getStringExtra("filterfrom");

        }catch (Exception e){
            ExceptionTrack.getInstance().TrackLog( e);
        }
    }

    @Override
    public void onBackPressed() {
        // With the drawer open, a back press only closes it; the next press leaves the screen.
        if(refineFragment.isDrawerOpen()) {
            refineFragment.closeDrawer();
        }else {
            // "filterLM", "filterALL" and "filterNearby" each send their own action with the same
            // close label and value 1. Any other source, or null, sends nothing.
            if(filterFrom != null && filterFrom.equalsIgnoreCase("filterLM")) {
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(this, getResources().getString(R.string.category_Filter_Refine),
                        getResources().getString(R.string.action_Filter_Refine_LatestMatchesList),
                        getResources().getString(R.string.label_Extended_Close), 1L);
            }else if(filterFrom != null && filterFrom.equalsIgnoreCase("filterALL")) {
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(this, getResources().getString(R.string.category_Filter_Refine),
                        getResources().getString(R.string.action_Filter_Refine_MatchesList),
                        getResources().getString(R.string.label_Extended_Close), 1L);
            }else if(filterFrom != null && filterFrom.equalsIgnoreCase("filterNearby")) {
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(this, getResources().getString(R.string.category_Filter_Refine),
                        getResources().getString(R.string.action_Filter_Refine_NaryByMatches),
                        getResources().getString(R.string.label_Extended_Close), 1L);
            }
            // Every exit through this method returns RESULT_OK with an empty intent.
            setResult(RESULT_OK, new Intent());
            finish();
            CommonUtilities.getInstance().setTransition(this, 3);
        }
    }

    /**
     * Returns true for every item, so items other than home are consumed without any action.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (refineFragment.isDrawerOpen()) {
                    refineFragment.closeDrawer();
                }else {
                    onBackPressed();
                }
                break;
        }
        return true;
    }
}
