package com.brinora.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.CommonParser;
import com.brinora.data.model.LoginModel;
import com.brinora.ui.activities.HomeScreenActivity;
import com.nepalimatrimony.R;

import java.util.Arrays;

import app.binding.network.listener.ResponseListener;
import retrofit2.Call;
import retrofit2.Response;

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

    /**
     * Tells the server that the signed-in member wants to hear about a paid service ("get in touch" /
     * "I am interested"): brandId names the service, leadSource the page it was asked from. The screen
     * thanks the member at once; a failure is only logged.
     */
    public void getBrandServiceInterest(String brandId, String leadSource, Context context) {
        int request = 20130;
        Call<CommonParser> call = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(request))
                .getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(request), WebServiceUrlParameters.getInstance()
                        .getRetroFitParameters(Arrays.asList(Constants.MATRIID, brandId, leadSource), request));
        RetrofitConnect.getInstance().AddToEnqueue(call, new ResponseListener() {
            @Override
            public void onReceiveResult(int requestCode, Response response) {
                CommonParser result = RetrofitConnect.getInstance().dataConvertor(response, CommonParser.class);
                if (!"200".equals(result.RESPONSECODE)) {
                    Log.w("BrandServiceInterest", result.ERRORDESC);
                }
            }

            @Override
            public void onReceiveError(int requestCode, String error) {
                Log.w("BrandServiceInterest", error);
            }
        }, request);
    }
}
