package com.brinora.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.view.login.LoginMainActivity;

/** The launcher: opens home when a member's session is saved, else the login screen. */
public class Splash extends AppCompatActivity {
    /** The member a notification opened the app for; profile screens compare against it. */
    public static String pushMatriId = "";
    /** The app's preferences file, and its editor. */
    public static SharedPreferences x;
    public static SharedPreferences.Editor y;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x = getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, Context.MODE_PRIVATE);
        y = x.edit();
        boolean signedIn = CommonUtilities.getInstance().loadSharedPreferencesIntoConstants(this);
        startActivity(new Intent(this, signedIn ? HomeScreenActivity.class : LoginMainActivity.class));
        finish();
    }
}
