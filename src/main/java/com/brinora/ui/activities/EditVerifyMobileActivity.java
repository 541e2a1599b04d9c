package com.brinora.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

/** Verification of a changed mobile number (an edge): shows the number that the code is sent to. */
public class EditVerifyMobileActivity extends BaseScreenActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView number = new TextView(this);
        number.setText(getIntent().getStringExtra("changedmobileno"));
        setContentView(number);
    }
}
