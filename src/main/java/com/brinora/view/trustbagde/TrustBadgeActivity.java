package com.brinora.view.trustbagde;

import android.os.Bundle;
import android.widget.TextView;

import com.brinora.ui.activities.BaseScreenActivity;
import com.nepalimatrimony.R;

/** The member's trust badge: an edge here; the photo grid sends a member to it before the badge's photo is deleted. */
public class TrustBadgeActivity extends BaseScreenActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.trust_badge_title);
        setContentView(title);
    }
}
