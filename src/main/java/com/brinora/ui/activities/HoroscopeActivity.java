package com.brinora.ui.activities;

import android.os.Bundle;

import com.nepalimatrimony.R;

/** A member's horoscope, opened from the profile page; its content is not part of this project yet. */
public class HoroscopeActivity extends BaseScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.edge_horoscope);
    }
}
