package com.brinora.ui.activities;

import android.os.Bundle;

import com.nepalimatrimony.R;

/** Editing the member's own profile, opened from the profile page's edit links; its content is not part of this project yet. */
public class EditProfileActivity extends BaseScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.edge_edit_profile);
    }
}
