/*
 * Shows the branch screen with an up-arrow toolbar titled "Our Branches". It forwards activity
 * results to the fragment in R.id.fragment, but only when that fragment is a
 * BranchLocatorFragment.
 */
package com.brinora.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brinora.R;
import com.brinora.ui.fragments.BranchLocatorFragment;
import com.brinora.utils.CommonUtilities;

public class OurBranches extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All of the setup sits in one try, so if getSupportActionBar returns null the exception
        // is caught and the action bar lines are skipped.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_our_branches);
            CommonUtilities.getInstance().setTransition(this, 0);
            Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(mToolbar);
            ActionBar mActionBar = getSupportActionBar();
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setDisplayShowHomeEnabled(true);
            mActionBar.setTitle("Our Branches");
        }catch (Exception ex){
            ex.getMessage();
        }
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
        // Uses transition 1 on exit, pairing with 0 in onCreate.
        CommonUtilities.getInstance().setTransition(this, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards only when the fragment found is a BranchLocatorFragment; any other fragment, or
        // none, gets nothing beyond what the super call already did.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment) != null) {
            if (getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof BranchLocatorFragment) {
                BranchLocatorFragment mDetailViewPagerFragment = null;
                mDetailViewPagerFragment = (BranchLocatorFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
                if (mDetailViewPagerFragment != null) {
                    mDetailViewPagerFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }
}
