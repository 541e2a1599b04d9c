package com.brinora.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.brinora.data.model.ProfileInfoModel;
import com.brinora.utils.Constants;
import com.nepalimatrimony.R;

/** The home screen, where login leads: for now it greets the signed-in member. */
public class HomeScreenActivity extends BaseScreenActivity {
    /** The signed-in member's own profile, once the dashboard has loaded it; null until then. */
    public static ProfileInfoModel profileInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView welcome = new TextView(this);
        welcome.setText(getString(R.string.home_welcome, Constants.USER_NAME, Constants.MATRIID));
        setContentView(welcome);
    }
}
