/*
 * Lets the member change the primary mobile number and set a parent contact number. On create it
 * requests the stored number (request 300) and fills the country-code and number fields from the
 * reply. Tapping either country-code field opens a country list in a locked right-hand drawer, and
 * the choice comes back through onCountrySelected, where mParentFlag decides which field gets it.
 * Each submit button validates locally, then posts a JSON payload (2047 for the primary number,
 * 2068 for the parent number); onReceiveResult routes each reply by that same tag, and onDestroy
 * cancels every call kept in callList.
 */
package com.brinora.ui.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.PhoneDetailModel;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.Phonenumbervalidation;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.nepalimatrimony.R;

import app.viewprofile.ListFragment;

import app.binding.network.listener.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

@SuppressLint("SetJavaScriptEnabled")
public class EditMobileno extends BaseScreenActivity implements View.OnClickListener, ListFragment.CountryListener, ResponseListener {
    /**
     * Set to this activity in onCreate and passed to the dialog, toast and preference helpers; it
     * stays null until onCreate runs.
     */
    public Context context;
    public DrawerLayout drawerLayout = null;
    public FrameLayout rightSlidingFrame;
    public ImageView submitMobileButton;
    public EditText countryCodeEditText;
    /**
     * Holds the stored primary number in two parts: index 0 is the country code without its '+',
     * index 1 the number. The request-300 reply fills it, and both submit branches compare against
     * it to catch an unchanged or duplicate number.
     */
    public String[] phoneParts;
    public EditText mobileEditText;
    /**
     * Request parameters for loadPhoneNumber; a new list replaces it on each call.
     */
    public ArrayList<String> phoneParams = null;
    public ApiServices apiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    /**
     * Held as a field so every enqueued call reports back to this activity's onReceiveResult or
     * onReceiveError.
     */
    public ResponseListener responseListener = this;
    /**
     * Each enqueued call is added here so onDestroy can cancel it. Nothing removes entries when a
     * call completes, so the list grows with each submit until the activity is destroyed.
     */
    public List<Call> callList = new ArrayList<>();
    /**
     * True when the country list was opened for the primary number and false when it was opened
     * for the parent number. onCountrySelected reads it to pick the field that receives the chosen
     * code. It starts as true.
     */
    public boolean mParentFlag = true;
    public EditText parentContactEditText;
    public EditText parentCountryCodeEditText;

    /**
     * Handles the four clickable views by id: the two country-code fields open the country list,
     * and the two submit buttons validate and post. Each branch first checks connectivity and
     * shows the network error dialog instead when offline.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edt_countrycode_editText:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    // Sends the coming selection to the primary country-code field.
                    mParentFlag = true;
                    Bundle bundle = new Bundle();
                    // ListFragment receives the value 5 under the key read from the flag string
                    // resource.
                    bundle.putInt(getString(R.string.flag), 5);
                    // onCreate locks the drawer closed, so it opens only from code here;
                    // onCountrySelected closes it again.
                    drawerLayout.openDrawer(rightSlidingFrame, true);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    ListFragment listFragment = new ListFragment();
                    listFragment.setArguments(bundle);
                    fragmentTransaction.replace(R.id.editmobile_right_sliding_frameLayout, listFragment, null);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                } else
                    CommonUtilities.getInstance().showNetworkErrorDialog(context);
                break;
            case R.id.iv_submit_mobileno:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    // Constants.editconsCountrycode and editconsPhoneNumber are overwritten on
                    // every tap, before any check runs.
                    Constants.editconsCountrycode = this.countryCodeEditText.getText().toString();
                    Constants.editconsPhoneNumber = this.mobileEditText.getText().toString();
                    if (!Constants.editconsPhoneNumber.isEmpty() && !Constants.editconsCountrycode.isEmpty()) {
                        // Rejects a number that matches the stored one. With phoneParts {"977",
                        // "9812345678"}, fields holding "+977" and "9812345678" show this toast
                        // and send nothing. The comparison ignores case.
                        if (Constants.editconsCountrycode.equalsIgnoreCase("+" + phoneParts[0]) && Constants.editconsPhoneNumber.equalsIgnoreCase(phoneParts[1])) {
                            Toast.makeText(this, "Edit Mobile number and save", Toast.LENGTH_SHORT).show();
                        } else if (!Phonenumbervalidation.Companion.getInstance().checkPhonenumber(Constants.editconsCountrycode.replace("+", ""), Constants.editconsPhoneNumber, "")) {
                            Toast.makeText(this, R.string.phone_number_valid, Toast.LENGTH_SHORT).show();
                        } else {
                            String hhpMobileCountryCode = Constants.editconsCountrycode;
                            String hhpMOBILENO = Constants.editconsPhoneNumber;
                            // The dialog is dismissed in onReceiveResult's finally block or in
                            // onReceiveError.
                            CommonUtilities.getInstance().showProgressDialog(context, "Loading...");

                            JSONObject phoneNoObject = new JSONObject();
                            try {
                                phoneNoObject.put("PriMobileCountryCode", hhpMobileCountryCode);
                                phoneNoObject.put("MatriId", Constants.MATRIID);
                                // The non-empty check above guarantees one character for
                                // substring(0, 1). Only the first leading zero is dropped:
                                // "09812345678" is sent as "9812345678", while "0098..." is sent
                                // as "098...". Here the country code keeps its '+'.
                                if (hhpMOBILENO.substring(0, 1).equals("0")) {
                                    phoneNoObject.put("PriMobileNo", hhpMOBILENO.trim().substring(1));
                                } else {
                                    phoneNoObject.put("PriMobileNo", hhpMOBILENO);
                                }
                            } catch (JSONException e) {
                                ExceptionTrack.getInstance().TrackLog(e);
                            }
                            // Parameter order for request 2047: member id, gender from shared
                            // preferences, community id, then the JSON payload.
                            ArrayList<String> parms = new ArrayList<>();
                            parms.add(Constants.MATRIID);
                            parms.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "Gender").trim());
                            parms.add(Constants.COMMUNITYID);
                            parms.add(phoneNoObject.toString());
                            Call<PhoneDetailModel> call = apiServices.getOtpResendSavePhoneNo(UrlGenerator.getRetrofitRequestUrlForPost(2047), WebServiceUrlParameters.getInstance().getRetroFitParameters(parms, 2047));
                            callList.add(call);
                            // The reply comes back to onReceiveResult as case 2047.
                            RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2047);
                        }
                        return;
                    } else if (Constants.editconsCountrycode.isEmpty()) {
                        Toast.makeText(context, R.string.edit_country_code, Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        Toast.makeText(context, R.string.edit_mobile_number, Toast.LENGTH_LONG).show();
                        return;
                    }

                } else
                    CommonUtilities.getInstance().showNetworkErrorDialog(context);
                break;
            case R.id.edt_parent_countrycode:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    // Sends the coming selection to the parent country-code field and clears any
                    // parent number already typed.
                    mParentFlag = false;
                    parentContactEditText.setText("");
                    Bundle bundle = new Bundle();
                    bundle.putInt(getString(R.string.flag), 5);
                    drawerLayout.openDrawer(rightSlidingFrame, true);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    ListFragment listFragment = new ListFragment();
                    listFragment.setArguments(bundle);
                    fragmentTransaction.replace(R.id.editmobile_right_sliding_frameLayout, listFragment, null);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                } else
                    CommonUtilities.getInstance().showNetworkErrorDialog(context);
                break;

            case R.id.iv_submit_parentcontact:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    String parent_number = parentContactEditText.getText().toString().trim();
                    // The checks run in order, and the first one that fails shows its toast:
                    // empty, then too short or all zeros, then the same as the stored primary
                    // number, then the phone validator.
                    if (parent_number.isEmpty()) {
                        Toast.makeText(this, "Edit Mobile number and save", Toast.LENGTH_SHORT).show();
                    } else if (!parentContactEditText.getText().toString().isEmpty() && (parentContactEditText.getText().toString().length() < 6 || parent_number.matches("^[0]+$"))) {
                        Toast.makeText(context, R.string.mobile_number_valid, Toast.LENGTH_LONG).show();
                    } else if (parent_number.equalsIgnoreCase(phoneParts[1])) {
                        Toast.makeText(this, "Duplicate Mobile numbers should not be allowed", Toast.LENGTH_SHORT).show();
                    } else if (Phonenumbervalidation.Companion.getInstance().checkPhonenumber(parentCountryCodeEditText.getText().toString().replace("+", ""), parent_number, "")) {
                        try {
                            CommonUtilities.getInstance().showProgressDialog(context, "Loading...");
                            JSONObject phoneNoObject = new JSONObject();
                            try {
                                // The untrimmed field text is sent as the number. The country code
                                // goes without its '+', unlike the primary request, which keeps
                                // it.
                                phoneNoObject.put("SecondaryEncryptMobileNo", parentContactEditText.getText().toString());
                                phoneNoObject.put("SecondaryMobileCountryCode", parentCountryCodeEditText.getText().toString().replace("+", ""));

                            } catch (JSONException e) {
                                ExceptionTrack.getInstance().TrackLog(e);
                            }
                            // The payload comes first, followed by three empty strings.
                            ArrayList<String> mActionParams = new ArrayList<>();
                            mActionParams.add(phoneNoObject.toString());
                            mActionParams.add("");
                            mActionParams.add("");
                            mActionParams.add("");
                            // The URL and the response tag use 2068, while the parameter builder
                            // is given 20005.
                            Call<PhoneDetailModel> mLoginMobile = apiServices.getOtpResendSavePhoneNo(UrlGenerator.getRetrofitRequestUrlForPost(2068),
                                    WebServiceUrlParameters.getInstance().getRetroFitParameters(mActionParams, 20005));
                            callList.add(mLoginMobile);
                            RetrofitConnect.getInstance().AddToEnqueue(mLoginMobile, responseListener, 2068);
                            return;
                        } catch (Exception exception) {
                            ExceptionTrack.getInstance().TrackLog(exception);
                        }

                    } else {
                        Toast.makeText(this, R.string.phone_number_valid, Toast.LENGTH_SHORT).show();
                    }
                } else
                    CommonUtilities.getInstance().showNetworkErrorDialog(context);
        }
    }

    /**
     * Sets up the toolbar with an up arrow, finds the fields, starts the phone-number request and
     * wires the click listeners. Any exception during setup is logged rather than rethrown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            context = this;
            setContentView(R.layout.edit_phone_number);
            CommonUtilities.getInstance().setTransition(context, 0);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            // Loads saved preferences into Constants before loadPhoneNumber reads
            // Constants.MATRIID, USER_GENDER and PUBLISHSTATUS.
            CommonUtilities.getInstance().loadSharedPreferencesIntoConstants(this);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeButtonEnabled(true);
            }

            countryCodeEditText = findViewById(R.id.edt_countrycode_editText);
            this.mobileEditText = findViewById(R.id.edit_mobile_editText);
            parentCountryCodeEditText = findViewById(R.id.edt_parent_countrycode);
            parentContactEditText = findViewById(R.id.edit_parent_contactnumber);
            loadPhoneNumber();
            // A CallFrom extra of "2" moves focus to the parent contact field.
            String stringExtra = getIntent().getStringExtra("CallFrom");
            if (stringExtra.equalsIgnoreCase("2")) {
                parentContactEditText.requestFocus();
            }
            // phoneParts holds two nulls until the request-300 reply replaces it.
            phoneParts = new String[2];
            submitMobileButton = findViewById(R.id.iv_submit_mobileno);
            ImageView submitparentMobilebutton = findViewById(R.id.iv_submit_parentcontact);
            rightSlidingFrame = findViewById(R.id.editmobile_right_sliding_frameLayout);
            drawerLayout = findViewById(R.id.drawer_layout);
            // Locking the drawer closed stops the user from swiping it open; only onClick opens
            // it.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, rightSlidingFrame);
            drawerLayout.setFocusableInTouchMode(false);
            countryCodeEditText.setOnClickListener(this);
            parentCountryCodeEditText.setOnClickListener(this);
            submitMobileButton.setOnClickListener(this);
            submitparentMobilebutton.setOnClickListener(this);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Ignores the position, code and description it receives and copies Constants.regCountryCode
     * instead. It acts only while the drawer is open. The primary field changes only when that
     * code is non-empty, while the parent field is set even when it is empty.
     */
    @Override
    public void onCountrySelected(int position, String UniCode, String description) {
        if (drawerLayout.isDrawerOpen(rightSlidingFrame)) {
            drawerLayout.closeDrawer(rightSlidingFrame, true);
            if (mParentFlag == true && !Constants.regCountryCode.equals("")) {
                countryCodeEditText.setText(Constants.regCountryCode);
            } else if (!mParentFlag)
                parentCountryCodeEditText.setText(Constants.regCountryCode);

        }
    }


    /**
     * After the default back handling, finish() closes the activity even when that handling only
     * popped the country list. The exit transition is then applied.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        CommonUtilities.getInstance().setTransition(this, 1);
    }

    /**
     * The toolbar up arrow acts exactly like the back key; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()) {
            case android.R.id.home:
                //Go back
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Routes each reply by its request tag. Whatever happens, the finally block dismisses the
     * progress dialog.
     */
    @Override
    public void onReceiveResult(int responseFor, Response result) {
        try {
            switch (responseFor) {
                case 2047:
                    PhoneDetailModel phoneDetailsModel = null;
                    try {
                        phoneDetailsModel = RetrofitConnect.getInstance().dataConvertor(result, PhoneDetailModel.class);
                        // Code "200" opens the verification screen and "714" shows the fake-number
                        // message. Any other code shows the fraud alert when FRAUDALERT is
                        // non-empty, and ERRORDESC otherwise.
                        if (phoneDetailsModel.RESPONSECODE.equalsIgnoreCase("200")) {
                            Intent number = new Intent(EditMobileno.this, EditVerifyMobileActivity.class);
                            // Reads the field when the reply arrives, so it passes the typed text,
                            // including a leading zero that the request dropped.
                            number.putExtra("changedmobileno", mobileEditText.getText().toString());
                            startActivity(number);

                        } else if (phoneDetailsModel.RESPONSECODE.equalsIgnoreCase("714"))
                            Toast.makeText(context, getResources().getString(R.string.edit_fake_mobileno), Toast.LENGTH_SHORT).show();
                        else {
                            if (phoneDetailsModel.FRAUDALERT != null && phoneDetailsModel.FRAUDALERT.length() > 0) {
                                CommonUtilities.getInstance().fraudAlert(context, phoneDetailsModel.FRAUDALERT);
                            } else {
                                CommonUtilities.getInstance().displayToastMessage(phoneDetailsModel.ERRORDESC, context);
                            }
                        }
                    } catch (Exception exception) {
                        ExceptionTrack.getInstance().TrackResponseCatch(exception, "" + responseFor, result);
                    }
                    break;
                // Codes "200" and "658" both fill the fields from the parts of CONTACTNUM; any
                // other code clears both fields.
                case 300:

                    try {
                        PhoneDetailModel PhoneModel = RetrofitConnect.getInstance().dataConvertor(result, PhoneDetailModel.class);
                        if (PhoneModel.RESPONSECODE.equalsIgnoreCase("200")) {
                            // Replacing phoneParts here changes what later submits treat as the
                            // unchanged number and the duplicate to avoid.
                            phoneParts = CommonUtilities.getInstance().splitdata(PhoneModel.PHONEDETAIL.CONTACTNUM, "-");
                            Constants.phoneValidationCountryKey = PhoneModel.PHONEDETAIL.COUNTRYCODE;
                            countryCodeEditText.setText ("+" + phoneParts[0]);
                            mobileEditText.setText(phoneParts[1]);
                        }

                        else if (PhoneModel.RESPONSECODE.equalsIgnoreCase("658")) {
                            phoneParts = CommonUtilities.getInstance().splitdata(PhoneModel.PHONEDETAIL.CONTACTNUM, "-");

                            Constants.phoneValidationCountryKey = PhoneModel.PHONEDETAIL.COUNTRYCODE;

                            countryCodeEditText.setText("+" + phoneParts[0]);
                            mobileEditText.setText(phoneParts[1]);
                        } else {
                            countryCodeEditText.setText ("");
                            mobileEditText.setText("");
                        }
                    } catch (Exception catchException) {
                        ExceptionTrack.getInstance().TrackResponseCatch(catchException, "" + responseFor, result);
                    }
                    break;
                case 2068:
                    try {
                        PhoneDetailModel phoneModel = RetrofitConnect.getInstance().dataConvertor(result, PhoneDetailModel.class);
                        // Acts only when MEMBERFAMILYINFO is present. Code "200" saves
                        // ParentContactNumber as "1" and shows the success toast, "714" shows the
                        // fake-number message, and other codes show nothing.
                        if (phoneModel.MEMBERFAMILYINFO != null)
                            if (phoneModel.MEMBERFAMILYINFO.RESPONSECODE.equalsIgnoreCase("200")) {
                                SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "ParentContactNumber", "1");
                                Toast.makeText(context, getResources().getString(R.string.edit_parent_Contact_sucess), Toast.LENGTH_SHORT).show();
                            } else if (phoneModel.MEMBERFAMILYINFO.RESPONSECODE.equalsIgnoreCase("714"))
                                Toast.makeText(context, getResources().getString(R.string.edit_fake_mobileno), Toast.LENGTH_SHORT).show();

                    } catch (Exception exception) {
                        ExceptionTrack.getInstance().TrackResponseCatch(exception, "" + responseFor, result);
                    }
                    break;

                default:
                    break;

            }
        } catch (Exception exception) {
            ExceptionTrack.getInstance().TrackResponseCatch(exception, "" + responseFor, result);
        } finally {
            CommonUtilities.getInstance().cancelProgressDialog(context);
        }

    }


    /**
     * An error only dismisses the progress dialog; no message is shown.
     */
    @Override
    public void onReceiveError(int requestFor, String errorMessage) {
        CommonUtilities.getInstance().cancelProgressDialog(context);
    }

    @Override
    protected void onDestroy() {
        // Cancels each call tracked in callList, then empties the list before the superclass
        // teardown.
        for (Call call : callList) {
            call.cancel();
        }
        callList.clear();
        super.onDestroy();
    }

    // Requests the member's current phone details from the server
    public final void loadPhoneNumber() {
        try {
            CommonUtilities.getInstance().showProgressDialog(context, "Loading...");
            // A new list is built on each call. The member id goes in twice as the first two
            // parameters, followed by gender and publish status.
            phoneParams = new ArrayList<>();
            phoneParams.add(Constants.MATRIID);
            phoneParams.add(Constants.MATRIID);
            phoneParams.add(Constants.USER_GENDER);
            phoneParams.add(Constants.PUBLISHSTATUS);
            Call<PhoneDetailModel> mGetImagesFields = apiServices.getPhoneno(UrlGenerator.getRetrofitRequestUrlForPost(300),
                    WebServiceUrlParameters.getInstance().getRetroFitParameters(phoneParams, 300));
            callList.add(mGetImagesFields);
            // The reply comes back to onReceiveResult as case 300, which fills the number fields.
            RetrofitConnect.getInstance().AddToEnqueue(mGetImagesFields, responseListener, 300);
        } catch (Exception exception) {
            ExceptionTrack.getInstance().TrackLog(exception);
        }
    }
}
