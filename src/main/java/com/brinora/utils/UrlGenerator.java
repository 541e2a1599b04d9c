package com.brinora.utils;

import android.content.Context;
import android.preference.PreferenceManager;

import com.brinora.CommunityApplication;
import com.nepalimatrimony.R;

/**
 * Where the app's requests go. The server's address is the setting "server_url" (default preferences),
 * else the string resource server_url; the request codes name the paths on it.
 */
public class UrlGenerator {
    public static final String SERVER_URL_SETTING = "server_url";

    /** The server's base URL; every key (0, 1000, 20051) is served by the same server. */
    public static String getRetrofitBaseUrl(int key) {
        Context context = CommunityApplication.getContext();
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(SERVER_URL_SETTING, context.getString(R.string.server_url));
    }

    public static String getRetrofitRequestUrlForPost(int requestCode) {
        switch (requestCode) {
            case 1:
                return "login";
            case 7:
                return "forgotpassword";
            // member profile (issue 6)
            case 6:
                return "viewprofile";
            case 11:
                return "shortlist";
            case 2025:
                return "requestdetail";
            case 13:
                return "sendinterest";
            case 300:
                return "phonenumber";
            case 301:
                return "horoscope";
            case 305:
                return "sendreminder";
            case 306:
                return "acceptinterest";
            case 307:
                return "declineinterest";
            case 308:
                return "readmessage";
            case 34:
                return "ignore";
            case 35:
                return "block";
            case 36:
                return "markasviewed";
            case 37:
                return "photorequest";
            case 2052:
                return "editprofile";
            default:
                throw new IllegalArgumentException("No server path for request code " + requestCode);
        }
    }
}
