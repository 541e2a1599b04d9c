package com.brinora.ui.fragments;

import android.os.Bundle;

import com.brinora.ui.activities.BaseScreenActivity;
import com.nepalimatrimony.R;

/** Registration, opened from the login screen; its form is not part of this project yet. */
public class Registration_FirstPage_Home_FragmentActivity extends BaseScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.label_Register_Free);
    }
}
