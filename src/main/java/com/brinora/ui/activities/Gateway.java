package com.brinora.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.nepalimatrimony.R;

/**
 * Stand-in for the payment gateway's screen: payment is a billing service that is not part of this project. It shows
 * the plan (extras NAME, currency, amount, else the payment page's address, extra pageURL) and takes no payment: it answers every payment as not made
 * (RESULT_CANCELED), so the member stays unpaid.
 */
public class Gateway extends BaseScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gateway);
        setTitle(R.string.gateway_title);
        ((TextView) findViewById(R.id.tv_gateway_plan)).setText(getIntent().getStringExtra("NAME") == null ? getIntent().getStringExtra("pageURL")
                : getString(R.string.gateway_plan, getIntent().getStringExtra("NAME"), getIntent().getStringExtra("currency"), getIntent().getStringExtra("amount")));
        setResult(RESULT_CANCELED);
        findViewById(R.id.btn_gateway_close).setOnClickListener(v -> finish());
    }
}
