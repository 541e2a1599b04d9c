package com.brinora.ui.activities;

import android.os.Bundle;

import com.nepalimatrimony.R;

/** The screen after a confirmed payment (extra "package": the subscription), opened by WebViewActivity; not part of this project yet. */
public class SuccessActivity extends BaseScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.payment_success);
    }
}
