package com.brinora.ui.activities;

import android.os.Bundle;

import com.nepalimatrimony.R;

/** The membership offers, opened from the profile page's upgrade links; its content is not part of this project yet. */
public class PaymentOffersActivityNew extends BaseScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.edge_payment_offers);
    }
}
