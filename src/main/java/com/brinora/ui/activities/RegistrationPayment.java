package com.brinora.ui.activities;

import android.os.Bundle;

import com.nepalimatrimony.R;

/** An edge: the payment page after registration's photo step, when payment pages are on (NoPhotoActivity); not part of this project yet. */
public class RegistrationPayment extends BaseScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.registration_payment_title);
    }
}
