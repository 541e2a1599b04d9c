/*
 * Validates an old, a new and a confirm password typed into three fields, then sends them in one
 * POST. onReceiveResult checks the server reply and closes the screen on success. The checks run
 * in a fixed order and stop at the first failure with a toast, so each tap shows at most one
 * message. The request URL is built from code 2049, while the parameter set and callback use 2051,
 * which is the only case onReceiveResult handles.
 */
package com.brinora.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommonParser;
import com.brinora.helpers.CustomButton;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.List;

import app.binding.network.listener.ResponseListener;
import retrofit2.Call;
import retrofit2.Response;

public class ChangePassword extends BaseScreenActivity implements View.OnClickListener , ResponseListener {

    private EditText Old_password ;
    private EditText New_password ;
    private EditText Confirm_password ;

    /**
     * Service bound to base-URL code 1000.
     */
    private ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000));
    /**
     * Handed to AddToEnqueue so that results return to this activity.
     */
    private ResponseListener mListener = this;
    private List<Call> mCallList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
          // A failure while inflating or finding views is only logged, and the rest of setup is
          // skipped.
          try {
              setContentView(R.layout.activity_change_password);

              CommonUtilities.getInstance().setTransition(this, 0);
              Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
              setSupportActionBar(mToolbar);

              androidx.appcompat.app.ActionBar mActionBar = getSupportActionBar();
              if (mActionBar != null) {
                  mActionBar.setDisplayHomeAsUpEnabled(true);
                  mActionBar.setDisplayShowHomeEnabled(true);
              }

              Old_password = (EditText) findViewById(R.id.old_pwd_txt);
              New_password = (EditText) findViewById(R.id.new_pwd_txt);
              Confirm_password = (EditText) findViewById(R.id.confirm_pwd_txt);

              CustomButton savePwdButton = (CustomButton) findViewById(R.id.savePwd);
              savePwdButton.setOnClickListener(this);

          }catch(Exception e){
              e.printStackTrace();
          }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        CommonUtilities.getInstance().setTransition(this, 1);
    }

    @Override
    public void onClick(View v) {
        // The checks run in this order: old empty, new empty, new equal to old, new under 6
        // characters after trimming, confirm empty, and confirm under 6 after trimming. Only after
        // all of them pass, and only for the save button, is new compared with confirm.
        try {
            String oldPwd = Old_password.getText().toString();
            String newPwd = New_password.getText().toString();
            String cfPwd = Confirm_password.getText().toString();
            if (oldPwd.isEmpty()) {
                Toast.makeText(getApplicationContext(), "Enter your old password", Toast.LENGTH_LONG).show();
            }else if (newPwd.isEmpty()) {
                Toast.makeText(getApplicationContext(), "Enter your new password", Toast.LENGTH_LONG).show();
            }else if (oldPwd.equals(newPwd)) {
                Toast.makeText(getApplicationContext(), "Old password and new password cannot be the same", Toast.LENGTH_LONG).show();
            }else if (newPwd.trim().length() < 6) {
                Toast.makeText(getApplicationContext(), "New Password must be a minimum of 6 characters", Toast.LENGTH_LONG).show();
            }else if (cfPwd.isEmpty()) {
                Toast.makeText(getApplicationContext(), "Reconfirm your new password", Toast.LENGTH_LONG).show();
            }else if (cfPwd.trim().length() < 6) {
                Toast.makeText(getApplicationContext(), "Confirm Password must be a minimum of 6 characters", Toast.LENGTH_LONG).show();
            }else if (v.getId() == R.id.savePwd) {
                if (newPwd.equals(cfPwd)){
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(this, getResources().getString(R.string.category_Change_Pwd),
                            getResources().getString(R.string.action_click), getResources().getString(R.string.label_ChangePwd_Save), 1);
                    GAAnalyticsOperations.getInstance().sendScreenData(getResources().getString(R.string.label_ChangePwd_Save),this);
                    // Sent as old, new, confirm, in that order.
                    ArrayList<String> parms = new ArrayList<>();
                    parms.add(oldPwd);
                    parms.add(newPwd);
                    parms.add(cfPwd);
                    int requestCode = 2051;
                    // The URL comes from code 2049, while the parameters and the callback code
                    // come from 2051.
                    Call<CommonParser> call = RetroApiCall.getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(2049),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(parms, requestCode));
                    mCallList.add(call);
                    RetrofitConnect.getInstance().AddToEnqueue(call, mListener, requestCode);

                    }else {
                     Toast.makeText(getApplicationContext(), "Password doesn't match", Toast.LENGTH_LONG).show();
                }
            }
        }catch (Exception e)
        {
            // Exceptions in the click handler are swallowed and show no message to the user.
            e.getMessage();
        }

    }

    @Override
    public void onReceiveResult(int requestCode, Response response) {

        switch (requestCode) {
            case 2051:
            try {
                // Conversion runs before the null check on response; if it throws, the catch below
                // shows the common error.
                CommonParser mRegisterResponseParser = RetrofitConnect.getInstance().dataConvertor(response,CommonParser.class);

                if (response != null ) {
                    // On a valid response a toast is shown and the screen finishes; otherwise the
                    // text in Constants.errorMessage is displayed.
                    if (CommonUtilities.getInstance().isServiceResponseValidOrNot(mRegisterResponseParser.RESPONSECODE, mRegisterResponseParser.ERRORDESC)) {

                        Toast.makeText(getApplicationContext(),"Your password changed successfully",Toast.LENGTH_LONG).show();
                        finish();

                    } else {
                        Toast.makeText(getApplicationContext(),Constants.errorMessage,Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(),getResources().getString(R.string.common_error_msg),Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(),getResources().getString(R.string.common_error_msg),Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onReceiveError(int requestCode, String ErrorMessage) {

    }

}
