/*
 * Hosts FeedbackFragment inside the R.id.loginfragment container of the main_login layout, and
 * gives the action bar a custom title view showing the feedback label. onCreate places the
 * fragment. onResume reloads shared preferences into Constants and reapplies the title view each
 * time the screen comes back.
 */
package com.brinora.ui.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brinora.R;
import com.brinora.helpers.CustomTextView;
import com.brinora.ui.fragments.FeedbackFragment;
import com.brinora.utils.CommonUtilities;

public class FeedbackMainActivity extends BaseScreenActivity {

    /**
     * Inflated once on the first onResume and reused afterwards, so later resumes only reset its
     * text and padding.
     */
    private View quickTourTitle = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_login);
        CommonUtilities.getInstance().setTransition(this, 0);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // Runs only on first creation; on recreation the restored FeedbackFragment is kept in
        // R.id.loginfragment.
        if (savedInstanceState == null)
            callCommonFragment(new FeedbackFragment());
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActionBar mActionBar = getSupportActionBar();
        // Refreshes the static Constants from shared preferences on every resume, not only at
        // creation.
        CommonUtilities.getInstance().loadSharedPreferencesIntoConstants(this);
        LayoutInflater mInflater = LayoutInflater.from(FeedbackMainActivity.this);
        if (quickTourTitle == null)
            quickTourTitle = mInflater.inflate(R.layout.manage_photos_title, null);
        ((CustomTextView) quickTourTitle.findViewById(R.id.title)).setText(this.getResources().getString(R.string.ln_feedback));
        quickTourTitle.findViewById(R.id.title).setPadding(30, 0, 0, 0);
        if (mActionBar != null) {
            // Replaces every display flag with DISPLAY_SHOW_CUSTOM, which also clears home-as-up,
            // so the next line has to set it again.
            mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setCustomView(quickTourTitle);
        }
    }

    private void callCommonFragment(Fragment mFragment) {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        // Pops the top back-stack entry, if one exists, then swaps in the new fragment without
        // adding the swap to the back stack.
        mFragmentManager.popBackStack();
        mFragmentTransaction.replace(R.id.loginfragment, mFragment);
        mFragmentTransaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
        CommonUtilities.getInstance().setTransition(this, 1);
    }
}
