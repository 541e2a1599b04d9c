package com.brinora.ui.activities;

import android.os.Bundle;

import com.nepalimatrimony.R;

/** An edge: partner preferences, where registration goes after the photo step (NoPhotoActivity); not part of this project yet. */
public class RegisterPPActivity extends BaseScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.register_pp_title);
    }
}
