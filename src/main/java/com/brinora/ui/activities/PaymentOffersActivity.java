package com.brinora.ui.activities;

import android.os.Bundle;

import com.brinora.R;

/** The payment offers screen, opened from the assisted service's Subscribe; its offers are not part of this project yet. */
public class PaymentOffersActivity extends BaseScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.payment_offers);
    }
}
