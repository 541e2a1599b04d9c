package com.brinora.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.ProfileInfoModel;
import com.brinora.utils.Constants;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.nepalimatrimony.R;

import java.util.ArrayList;

import app.binding.network.listener.ResponseListener;
import retrofit2.Response;

/** The home screen, where login leads: for now it greets the signed-in member and loads the member's profile details. */
public class HomeScreenActivity extends BaseScreenActivity implements ResponseListener {
    /** The signed-in member's own profile, once the home screen has loaded it; null until then. */
    public static ProfileInfoModel profileInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView welcome = new TextView(this);
        welcome.setText(getString(R.string.home_welcome, Constants.USER_NAME, Constants.MATRIID));
        setContentView(welcome);
        if (profileInfo == null) {
            // as the menu loads it: request 5 with the member and the country code
            ArrayList<String> paramValues = new ArrayList<>();
            paramValues.add(Constants.MATRIID);
            paramValues.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "Country_Code"));
            RetrofitConnect.getInstance().AddToEnqueue(RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0))
                    .getProfileInfo(UrlGenerator.getRetrofitRequestUrlForPost(5),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(paramValues, 5)), this, 5);
        }
    }

    @Override
    public void onReceiveResult(int requestCode, Response response) {
        ProfileInfoModel model = RetrofitConnect.getInstance().dataConvertor(response, ProfileInfoModel.class);
        if ("200".equals(model.RESPONSECODE)) {
            profileInfo = model;
        }
    }

    @Override
    public void onReceiveError(int requestCode, String errorMsg) {
    }
}
