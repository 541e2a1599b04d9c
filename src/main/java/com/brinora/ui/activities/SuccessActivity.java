package com.brinora.ui.activities;

import android.os.Bundle;

import com.brinora.R;

/** The screen after a confirmed payment, opened by the payment page with the "package" bought; its content is not part of this project yet. */
public class SuccessActivity extends BaseScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.payment_success);
    }
}
