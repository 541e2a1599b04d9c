package com.brinora.ui.activities;

import android.os.Bundle;

import com.nepalimatrimony.R;

/** The member's strict partner-preference filters, opened from the profile page; its content is not part of this project yet. */
public class StrictFilterActivity extends BaseScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.edge_strict_filter);
    }
}
