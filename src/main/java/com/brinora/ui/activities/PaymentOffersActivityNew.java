package com.brinora.ui.activities;

import android.os.Bundle;

import com.nepalimatrimony.R;

/** The membership packages to pay for (extra "paymentPack"), opened by the payment pages; not part of this project yet. */
public class PaymentOffersActivityNew extends BaseScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.payment_offers);
    }
}
