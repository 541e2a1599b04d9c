package com.brinora.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.LoginModel;
import com.brinora.ui.activities.HomeScreenActivity;
import com.nepalimatrimony.R;

/** Steps that several screens take the same way: login checks, the way home and login tracking. */
public class CommonServiceCodes {
    private static CommonServiceCodes instance;

    public static synchronized CommonServiceCodes getInstance() {
        if (instance == null) {
            instance = new CommonServiceCodes();
        }
        return instance;
    }

    /** Records a step of the login and registration flow in the device log. */
    public void callLoginTrackAPI(String page, String module, String target, String matriId, String name,
                                  String email, String mobile, String error, String extra) {
        Log.i("LoginTrack", page + " > " + module + " > " + target + (error == null || error.isEmpty() ? "" : " (" + error + ")"));
    }

    /**
     * 1 when the server refused the login (errorMessage is then shown); 2 when it accepted it, and the
     * member's session is saved and loaded.
     */
    public int checkNormalLoginValidity(Activity activity, String errorMessage, int from, LoginModel loginModel) {
        if (!errorMessage.equalsIgnoreCase(activity.getString(R.string.error_success))) {
            return 1;
        }
        SharedPreferenceData.getInstance().SaveDataInSharedPreferences(activity, Constants.SESSION_KEYS,
                new String[]{loginModel.MATRIID, loginModel.COMMUNITYID, loginModel.GENDER, loginModel.NAME});
        CommonUtilities.getInstance().loadSharedPreferencesIntoConstants(activity);
        return 2;
    }

    public void callHomeMobileVerify(Context context, LoginModel loginModel) {
        context.startActivity(new Intent(context, HomeScreenActivity.class));
    }
}
