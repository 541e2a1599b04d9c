/*
 * Runs the account settings screen, which binds its layout to a SettingsViewModel and registers
 * itself as that model's Observer, so every event reaches update as either a clicked View or a
 * parsed CommonParser response. Most clicks open another screen and send a tracking event, while
 * the logout row enqueues a request and shows a progress dialog. The CommonParser branch of update
 * then handles the reply and closes that dialog. onResume sets the activate/deactivate label from
 * the static Constants.PUBLISHSTATUS each time the screen returns to the foreground.
 */
package com.brinora.view.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.databinding.MvvmActivitySettingsBinding;

import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommonParser;
import com.brinora.ui.activities.CommonListingActivity;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.utils.BaseActivity;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.brinora.view.deleteaccount.DeleteAccount;
import com.brinora.viewmodel.settings.SettingsViewModel;
import com.nepalimatrimony.R;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import retrofit2.Call;

/**
 * <p>
 * Settings Activity and it's features
 * {@link SettingsViewModel}
 */
public class SettingsActivity extends BaseActivity implements Observer {
    public MvvmActivitySettingsBinding binding;
    /**
     * Created when the activity is constructed, before onCreate, so it already exists when it is
     * handed to the binding and gets this activity as its observer.
     */
    public SettingsViewModel viewModel=new SettingsViewModel();
    /**
     *
     * @param savedInstanceState saved paramters of this activity
     */
    @Override

    public void onCreate ( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.mvvm_activity_settings);
        binding.setViewModel(viewModel);
        // From here on, update receives both click events and response objects from the same
        // model, and tells them apart only by the runtime type of data.
        viewModel.addObserver(this);
        setToolbarTitle(getResources().getString(R.string.ln_accounts_settings));
        CommonUtilities.getInstance().overrideFonts(this, getWindow().getDecorView().getRootView());
    }
    @Override
    public void onResume() {
        super.onResume();
        // A status of "1" or "0", compared case-insensitively, shows the Deactivate label. A null
        // status or any other value shows Activate.
        if(Constants.PUBLISHSTATUS!=null&&(Constants.PUBLISHSTATUS.equalsIgnoreCase("1")||(Constants.PUBLISHSTATUS.equalsIgnoreCase("0")))) {
            binding.tvActivateDeactivate.setText(R.string.ln_Deactivate);
        }else{
            binding.tvActivateDeactivate.setText(R.string.ln_Activate);
        }
    }

    /**
     *
     * @param observable Observable class
     * @param data subscribed data
     */

    @Override
    public void update ( Observable observable, Object data ) {
      if(data instanceof View){
            View view = (View) data;
            switch(view.getId()){
                case R.id.changePwdLayout:
                    startActivity(new Intent(getApplicationContext(),ChangePassword.class));
                    CommonServiceCodes.getInstance().sendFATrack(this, R.string.category_account,R.string.action_changepwd,R.string.action_changepwd);
                    break;
                case R.id.logoutLayout: {
                    // logout request (service 28): matri id, community id and "2"
                    ArrayList<String> list = new ArrayList<>();
                    // The list is assigned to the model before it is filled, so list and
                    // viewModel.requestParams are one object. The adds through either reference
                    // build a single list in order MATRIID, COMMUNITYID, "2".
                    viewModel.requestParams = list;
                    list.add(Constants.MATRIID);
                    viewModel.requestParams.add(Constants.COMMUNITYID);
                    viewModel.requestParams.add("2");
                    Call<CommonParser> commonAPI = viewModel.apiService.getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(28),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(viewModel.requestParams, 28));
                    // The reply goes to the model's responseListener, not to this activity.
                    RetrofitConnect.getInstance().AddToEnqueue(commonAPI, viewModel.responseListener, 28);
                    // This dialog stays up until the CommonParser branch of update cancels it.
                    CommonUtilities.getInstance().showProgressDialog(SettingsActivity.this, getResources().getString(R.string.logout));
                    CommonServiceCodes.getInstance().sendFATrack(this, R.string.category_account,R.string.action_logout,R.string.action_logout);
                    break;
                }
                case R.id.deleteProfileLayout:
                    startActivity(new Intent(getApplicationContext(), DeleteAccount.class));
                    CommonServiceCodes.getInstance().sendFATrack(this, R.string.category_account,R.string.action_delete,R.string.action_delete);
                    break;
                case R.id.blockedProfileLayout:
                    startActivity(new Intent(getApplicationContext(), CommonListingActivity.class).putExtra("from",getResources().getString(R.string.blockedProfiles)));
                    CommonServiceCodes.getInstance().sendFATrack(this, R.string.category_account,R.string.action_blockedlist,R.string.action_blockedlist);
                    break;
                case R.id.tvIgnoredProfile:
                    startActivity(new Intent(getApplicationContext(),CommonListingActivity.class).putExtra("from",getResources().getString(R.string.ignoredProfiles)));
                    CommonServiceCodes.getInstance().sendFATrack(this, R.string.category_account,R.string.action_ignored,R.string.action_ignored);
                    break;

                // The outcome depends on the status. A null status opens nothing but still sends
                // the tracking event below. "0" only shows the under-validation toast. Any other
                // value opens ActivateAccount and passes the label's current text as "from", so it
                // gets whichever of Activate or Deactivate onResume last set.
                case R.id.tv_activate_deactivate:
                    if(Constants.PUBLISHSTATUS!=null) {
                        if (Constants.PUBLISHSTATUS.equalsIgnoreCase("0")) {
                            CommonUtilities.getInstance().displayToastMessage(getString(R.string.under_validation_msg), getApplicationContext());
                        } else {
                            startActivity(new Intent(getApplicationContext(), ActivateAccount.class).putExtra("from", binding.tvActivateDeactivate.getText().toString()));
                        }
                    }
                    CommonServiceCodes.getInstance().sendFATrack(this, R.string.category_account,R.string.action_deactivate,R.string.action_deactivate);
                    break;
                case R.id.tvcallPref:
                    startActivity(new Intent(getApplicationContext(),CallPreference.class).putExtra("from",getResources().getString(R.string.ignoredProfiles)));
                    CommonServiceCodes.getInstance().sendFATrack(this, R.string.category_account,R.string.action_callpref,R.string.action_callpref);
                    break;
            }

        }else if(data instanceof CommonParser){
           CommonParser parser = (CommonParser) data;
           // Only an exact "200" counts as success, and it is passed on to onAccountDelete with
           // the value 1.
           if (parser.RESPONSECODE.equals("200")) {
               CommonServiceCodes.getInstance().onAccountDelete(this, 1);
            } else {
               CommonUtilities.getInstance().displayToastMessage("" + getResources().getString(R.string.common_error_msg), this);
               // Every failure first shows the generic error toast. Only "626" also tries a fresh
               // login, and a null login result is ignored.
               if (parser.RESPONSECODE.equalsIgnoreCase("626")) {
                    String isLoggedIn = CommonUtilities.getInstance().loginIntoApp(this);
                    if (isLoggedIn != null) {
                        loggedIn(isLoggedIn);
                    }
               }
            }
            // Runs after both the success and the failure paths, so the logout dialog is closed
            // either way.
            CommonUtilities.getInstance().cancelProgressDialog(SettingsActivity.this);
        }
    }
    /**
     * Reacts only to a response that checkLoginIsValidOrNot accepts. It then finishes this screen
     * before opening HomeScreenActivity, while an invalid response leaves the settings screen as
     * it is.
     */
    private void loggedIn(String loginResponse) {
        if (CommonUtilities.getInstance().checkLoginIsValidOrNot(loginResponse, this)) {
            finish();
            startActivity(new Intent(getApplicationContext(), HomeScreenActivity.class));
        }
    }
}
