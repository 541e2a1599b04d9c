package com.brinora.ui.activities;

import android.os.Bundle;

import com.nepalimatrimony.R;

/** Managing the member's own photos, opened from the profile page; its content is not part of this project yet. */
public class ManagePhotosActivity extends BaseScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.edge_manage_photos);
    }
}
