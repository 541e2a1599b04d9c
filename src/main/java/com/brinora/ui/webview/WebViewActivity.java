/*
 * Shows one of several web pages chosen by intent extras, or runs a Razorpay UPI payment inside
 * the WebView. onCreate tests policyId first, then an "ssl_web_url" extra, then "from_razorpay",
 * and falls back to the privacy page, attaching the JavaScript bridges that page may call. A
 * successful payment ID goes to the server through requestPaytmChecksum; the reply reaches
 * onReceiveResult, which opens SuccessActivity with the package details or returns a message under
 * "razor_pay" to the caller. The Razorpay object must exist before the payment branch runs and
 * before onActivityResult forwards results to it, and transactionCancelled turns back into a plain
 * cancel for that flow.
 */
package com.brinora.ui.webview;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.Razorpayparser;
import com.brinora.ui.activities.PaymentOffersActivityNew;
import com.brinora.ui.activities.Splash;
import com.brinora.ui.activities.SuccessActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.google.gson.Gson;
import com.nepalimatrimony.R;
import com.razorpay.BaseRazorpay;
import com.razorpay.PaymentResultListener;
import com.razorpay.Razorpay;

import app.binding.network.listener.ResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class WebViewActivity extends AppCompatActivity implements ResponseListener
{
    /**
     * Created in onCreate only when "from_razorpay" is true; otherwise it stays null, which
     * onActivityResult checks.
     */
    public Razorpay razorpay;
    // The pages come from the app's server (the setting server_url), for the global and the community apps alike.
    public String mobileBaseUrl = UrlGenerator.getRetrofitBaseUrl(0);
    public String wwwBaseUrl = UrlGenerator.getRetrofitBaseUrl(0);
    /**
     * All three base fields hold the same value, so every page URL below starts from one server
     * root.
     */
    public String baseUrl = UrlGenerator.getRetrofitBaseUrl(0);
    /**
     * Field initializers run when the activity is constructed, before onCreate, so these URLs are
     * fixed per instance and never read the intent.
     */
    public String termsUrl = mobileBaseUrl + "cbsmob/registration/terms.php";
    public String privacyUrl = mobileBaseUrl + "cbsmob/registration/privacypolicy.php";
    public String paytmTermsUrl = baseUrl + "payment/mobile/paytmtermsconditions.php";
    public String paymentIntermediateUrl = mobileBaseUrl + "cbsmob/payment/paymentintermediate.php";
    public String safeMatrimonyUrl = wwwBaseUrl + "safematrimony/?from=android&apptype=" + Constants.APP_TYPE;
    /**
     * Uses a different base than the pages and serves only the verification request in
     * requestPaytmChecksum.
     */
    public ApiServices apiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000));

    /**
     * Set true when the payment flow starts, and nothing here sets it back to false, so back at
     * any point in that flow shows the cancel toast and finishes.
     */
    public boolean transactionCancelled=false;
    /**
     * Kept as a field so onDestroy can dismiss the dialog if the screen ends before any page
     * finishes, which avoids a leaked window.
     */
    private ProgressDialog pageLoadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_webview);

            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            actionBar.setTitle("Back");
            actionBar.setDisplayHomeAsUpEnabled(true);

            // Razorpay is built before the page choice because the payment branch below calls
            // setWebView on it; the flag is tested again there because policyId and ssl_web_url
            // take priority.
            if (getIntent().getBooleanExtra("from_razorpay", false)) {
                razorpay = new Razorpay(this);
                transactionCancelled = true;
            }
            WebView myWebView = (WebView) findViewById(R.id.webView);
            // Defaults to 0 when absent, which matches none of the ids, so the choice falls
            // through to the later checks.
            int policyId = getIntent().getIntExtra("policyId", 0);
            myWebView.getSettings().setJavaScriptEnabled(true);
            myWebView.getSettings().setDomStorageEnabled(true);

            final ProgressDialog dialog = ProgressDialog.show(WebViewActivity.this, "Loading", "Please wait for a moment...");
            pageLoadingDialog = dialog;
            if (policyId == 1) {
                myWebView.loadUrl(termsUrl);
            } else if (policyId == 3) {
                actionBar.setTitle("Paytm - Terms & Condition");
                myWebView.loadUrl(paytmTermsUrl);
            }
            else if (policyId == 4) {
                toolbar.setVisibility(View.GONE);
                myWebView.addJavascriptInterface(new RedirectBridge(), "pay_redirect");
                // Constants.MATRIID is appended as it stands, as the only query parameter.
                myWebView.loadUrl(paymentIntermediateUrl + "?MatriId=" + Constants.MATRIID);
            }
            else if (policyId == 5) {
                actionBar.setTitle(getString(R.string.ln_safematrimony));
                myWebView.addJavascriptInterface(new RedirectBridge(), "pay_redirect");
                // This page gets both bridges: "pay_redirect" to close or open the offers screen,
                // and "redirect" for dial and email.
                myWebView.addJavascriptInterface(new ContactBridge(), "redirect");
                myWebView.loadUrl(safeMatrimonyUrl);
            }
            else if (getIntent().getStringExtra("ssl_web_url") != null) {
                toolbar.setVisibility(View.GONE);
                // The page reports back by calling onWebPaymentClick.onResponse with "Close" or
                // "Auto_Login".
                myWebView.addJavascriptInterface(new AutoLoginBridge(), "onWebPaymentClick");
                myWebView.loadUrl(getIntent().getStringExtra("ssl_web_url"));
            }
            else if (getIntent().getBooleanExtra("from_razorpay", false)) {
                // No loadUrl here: the payment library takes over this WebView and drives what it
                // shows.
                razorpay.setWebView(myWebView);
            try {
                // Every value is read as a string extra; a missing extra makes put receive null,
                // which in org.json removes that key instead of storing it.
                final JSONObject paymentData = new JSONObject();
                paymentData.put("amount", getIntent().getStringExtra("amount"));
                paymentData.put("currency", getIntent().getStringExtra("currency"));
                paymentData.put("order_id", getIntent().getStringExtra("order_id"));
                paymentData.put("email", getIntent().getStringExtra("email"));
                paymentData.put("contact", getIntent().getStringExtra("phone"));
                paymentData.put("method", "upi");
                paymentData.put("_[flow]","intent");
                // Submission happens only after the fields validate; a validation error ends the
                // screen through failPayment with the generic message.
                razorpay.validateFields(paymentData, new BaseRazorpay.ValidationListener() {
                    @Override
                    public void onValidationSuccess() {
                        try{
                            razorpay.submit(paymentData,new PaymentResultListener() {
                                @Override
                                public void onPaymentSuccess(String razorpayPaymentID) {
                                    // The payment ID alone does not finish the flow: the server
                                    // verification reply decides between the success screen and an
                                    // error.
                                    requestPaytmChecksum(razorpayPaymentID);
                                }

                                @Override
                                public void onPaymentError(int i, String s) {
                                    try{
                                        Intent intent = new Intent();
                                    // Only error code 5 carries a readable reason: s is parsed
                                    // with Gson and error.description is returned under
                                    // "razor_pay". Any other code, or a parse failure such as s
                                    // not being JSON, ends with the generic message instead.
                                    if(i==5){
                                        Razorpayparser data=new Gson().fromJson(s,Razorpayparser.class);
                                        intent.putExtra("razor_pay",data.error.description);
                                        // -1 is Activity.RESULT_OK, so callers must tell failure
                                        // apart by the "razor_pay" extra.
                                        setResult(-1,intent);
                                        finish();
                                    }else {
                                        failPayment();
                                    }
                                    }catch (Exception e){
                                        failPayment();
                                    }
                                }
                            });
                        }catch (Exception e){
                            failPayment();
                        }
                    }

                    @Override
                    public void onValidationError(Map<String, String> error) {
                        failPayment();
                    }
                });


            }catch (Exception e){
                // A JSONException while building paymentData ends the screen with the generic
                // error.
                finishWithError();
                e.printStackTrace();
            }

            } else {
                // Fallback when nothing above matched, including a policyId of 2 or a missing one.
                myWebView.loadUrl(privacyUrl);
            }

            myWebView.setWebViewClient(new WebViewClient() {
                public void onPageFinished(WebView view, String url) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                // tel: opens the dialer and mailto: a mail app; hosts that are not own pages go to
                // ACTION_VIEW; only own pages load here. Returning true in every case stops
                // WebView from loading the URL itself.
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        startActivity(intent);
                    } else if (url.startsWith("mailto:")) {
                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                        startActivity(intent);
                    } else if (!isOwnPage(url)) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } else {
                        view.loadUrl(url);
                    }
                    return true;
                }
            });
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }

    }

    /** Links on the app's server, or on the site that this screen was opened with, stay here; any other site opens in the browser, away from the bridges. */
    private boolean isOwnPage(String url) {
        // A URI with no host part counts as an own page and stays in this WebView.
        String host = Uri.parse(url).getHost();
        return host == null || host.equals(Uri.parse(baseUrl).getHost())
                || host.equals(Uri.parse(String.valueOf(getIntent().getStringExtra("ssl_web_url"))).getHost());
    }

    private void failPayment(){
        finishWithError();
    }

    @Override
    protected void onDestroy() {
        // The dialog may already be gone after onPageFinished, hence the isShowing check before
        // dismissing.
        if (pageLoadingDialog != null && pageLoadingDialog.isShowing()) {
            pageLoadingDialog.dismiss();
        }
        super.onDestroy();
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                // Items other than home go to the default handling.
                return super.onOptionsItemSelected(item);
        }
    }

    // Handles the messages the payment page sends back
    public class AutoLoginBridge {
        public AutoLoginBridge() {
        }

        @JavascriptInterface
        public void onResponse(String triggerCode) {
            try {
                // Starts at the largest char value, which neither case uses, so unknown codes do
                // nothing.
                char action = 65535;
                // The hash only narrows the choice; each case also checks equals, because
                // different strings can share a hash. A null triggerCode throws and is only
                // printed.
                switch(triggerCode.hashCode()) {
                    case 65203672:
                        if (triggerCode.equals("Close")) {
                            action = 0;
                        }
                        break;
                    case 1917312217:
                        if (triggerCode.equals("Auto_Login")) {
                            action = 1;
                        }
                }

                switch(action) {
                    case 0:
                        WebViewActivity.this.finish();
                        break;
                    case 1:
                        // finish() only schedules the close, so starting Splash right after it
                        // still works.
                        WebViewActivity.this.finish();
                        WebViewActivity.this.startActivity(new Intent(WebViewActivity.this, Splash.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }



        }
    }

    public class RedirectBridge {
        public RedirectBridge() {
        }

        @JavascriptInterface
        public void redirect(String triggerCode) {
            // "1" in any case opens the offers screen with paymentPack 1; every call, whatever the
            // value, closes this screen.
            if (triggerCode.equalsIgnoreCase("1")) {
                WebViewActivity.this.startActivity((new Intent(WebViewActivity.this.getApplicationContext(), PaymentOffersActivityNew.class)).putExtra("paymentPack", 1));
            }
            WebViewActivity.this.finish();

        }
    }


    public class ContactBridge
    {
        @JavascriptInterface
        public void redirectDial(String matriId)
        {
            if (!TextUtils.isEmpty(matriId))
                CommonUtilities.getInstance().callPhoneIntent(WebViewActivity.this, matriId);
        }
        @JavascriptInterface
        public void redirectEmail(String matriId)
        {
            if (!TextUtils.isEmpty(matriId)) {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:" + matriId));
                startActivity(Intent.createChooser(emailIntent, "Send feedback"));
            }
        }
    }

    /**
     * Seven values are added in a fixed order: UserMatriId, Country_Code, product_id, add-on ids,
     * add-on flag, order_id and the payment ID.
     */
    private void requestPaytmChecksum(String response)
    {
        ArrayList<String> parameters = new ArrayList<>();
        ArrayList<String> addonsSelected = new ArrayList<>();
        // The "addonPacks" extra must be present, since a null list would throw at size() below.
        addonsSelected = getIntent().getStringArrayListExtra("addonPacks");
        parameters.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(WebViewActivity.this, "UserMatriId"));//userMatriId
        parameters.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(WebViewActivity.this, "Country_Code"));//country_code
        parameters.add(getIntent().getStringExtra("product_id"));//productId
        if (addonsSelected.size() > 0) {
            // For the list [12, 15], toString gives "[12, 15]" and removing the brackets leaves
            // "12, 15", with the space kept after each comma.
            String addonString = addonsSelected.toString();
            addonString = addonString.replace("[", "");
            addonString = addonString.replace("]", "");
            parameters.add(addonString);//addonId
        } else {
            parameters.add("");
        }
        // "1" when at least one add-on is selected, otherwise "0".
        parameters.add(addonsSelected.size() >= 1 ? "1" : "0");//If addons selected pass 1 or else pass 0
        parameters.add(getIntent().getStringExtra("order_id"));//orderId
        parameters.add(response);
        // This dialog is cancelled by onReceiveResult, onReceiveError or finishWithError.
        CommonUtilities.getInstance().showProgressDialog(WebViewActivity.this, "Loading");
        Call<String> serviceRequest = apiServices.verifyPayTMChecksum(
                UrlGenerator.getRetrofitRequestUrlForPost(20122),
                WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters,
                        20122));
        // The reply comes back to this activity's onReceiveResult or onReceiveError with request
        // code 20122.
        RetrofitConnect.getInstance().AddToEnqueue(serviceRequest, WebViewActivity.this, 20122);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(razorpay!=null) {
            // Every activity result is passed on while the payment object exists, so the library
            // sees results from apps it launched.
            razorpay.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onBackPressed()
    {
        // Order matters: the payment flow cancels at once, an ssl_web_url page asks through
        // paymentExitAlert before leaving, and any other page uses the default back.
        if(transactionCancelled){
            Toast.makeText(this,"Transaction Cancelled !",Toast.LENGTH_SHORT).show();
            finish();
        }else if(getIntent().getStringExtra("ssl_web_url")!=null) {
            CommonUtilities.getInstance().paymentExitAlert(this, "Transaction Exit", "Are you sure you want to exit the transaction?");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onReceiveError(int request_code, String error_message)
    {
        try {
            CommonUtilities.getInstance().cancelProgressDialog(WebViewActivity.this);
            CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.vp_commom_error_600), WebViewActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveResult(int request_code, Response response)
    {
        try {
            // When isPaymentPageEnable returns false, the reply is dropped and nothing below runs.
            if (CommonUtilities.getInstance().isPaymentPageEnable()) {
                String resData = (String) response.body();
                if (resData == null || resData.isEmpty()) {
                    CommonUtilities.getInstance().cancelProgressDialog(getApplicationContext());
                    CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.vp_commom_error_600), WebViewActivity.this);
                    return;
                }
                if(request_code == 20122){
                    JSONObject object = new JSONObject(resData);
                    HashMap<String, String> subscriptionData = new HashMap<>();
                    // Success needs RESPONSECODE "200" and ERRORDESC "Success", both compared
                    // without case; a missing key throws and goes to the catch.
                    if (object.getString("RESPONSECODE").equalsIgnoreCase("200") && object.getString("ERRORDESC").equalsIgnoreCase("Success")) {
                        JSONObject object_data = new JSONObject(resData);
                        // getString throws for any missing key, so even after a successful reply a
                        // single absent field sends everything to finishWithError.
                        subscriptionData.put("NAME", object_data.getString("NAME"));
                        subscriptionData.put("VALIDMONTHS", object_data.getString("VALIDMONTHS"));
                        subscriptionData.put("VALIDDAYS", object_data.getString("VALIDDAYS"));
                        subscriptionData.put("PHONECOUNT", object_data.getString("PHONECOUNT"));
                        subscriptionData.put("OFFERAVAILABLE", object_data.getString("OFFERAVAILABLE"));
                        subscriptionData.put("SMSCOUNT", object_data.getString("SMSCOUNT"));
                        subscriptionData.put("PROFILEHIGHLIGHTERDAYS", object_data.getString("PROFILEHIGHLIGHTERDAYS"));
                        subscriptionData.put("RATE", object_data.getString("RATE"));
                        subscriptionData.put("PRODUCT_ID", object_data.getString("PRODUCT_ID"));
                        subscriptionData.put("selected_CURRENCY", object_data.getString("SELECTED_CURRENCY"));
                        subscriptionData.put("OFFERRATE", object_data.getString("OFFERRATE"));
                        subscriptionData.put("RATEPERDAY", object_data.getString("RATEPERDAY"));
                        subscriptionData.put("PAYMENTASSISTANCE", object_data.getString("PAYMENTASSISTANCE"));
                        subscriptionData.put("HIGHERPACKENABLE", object_data.getString("HIGHERPACKENABLE"));
                        subscriptionData.put("OLDPRDPURCHASEAMOUNT", object_data.getString("OLDPRDPURCHASEAMOUNT"));
                        // ADDONSELECTPACKAGE is stored as JSON text, and the ADDON_AVAILABLE key
                        // is present in the map only when its value is "1".
                        if (object_data.getString("ADDON_AVAILABLE").equalsIgnoreCase("1")) {
                            subscriptionData.put("ADDONSELECTPACKAGE", object_data.getJSONObject("ADDONSELECTPACKAGE").toString());
                            subscriptionData.put("ADDON_AVAILABLE", "1");
                        }
                        subscriptionData.put("TOTAL_AMOUNT",object_data.getString("TOTAL_AMOUNT"));
                        subscriptionData.put("ACTIVATIONDISCOUNTENABLE", object_data.getString("ACTIVATIONDISCOUNTENABLE"));
                        subscriptionData.put("ACTIVATIONPACKAMOUNT", object_data.getString("ACTIVATIONPACKAMOUNT"));
                        subscriptionData.put("GSTCONTENT",object_data.getString("GSTCONTENT"));
                        Intent intent = new Intent(getApplicationContext(), SuccessActivity.class);
                        // HashMap is Serializable, so the whole map travels as one extra.
                        intent.putExtra("package", subscriptionData);
                        startActivity(intent);
                        finish();
                        CommonUtilities.getInstance().cancelProgressDialog(WebViewActivity.this);
                    }
                    else {
                        CommonUtilities.getInstance().cancelProgressDialog(WebViewActivity.this);
                        Intent intent=new Intent();
                        String errorMsg = getResources().getString(R.string.vp_commom_error_600);
                        try {
                            // optString gives "" for a missing key, so the generic message stays
                            // unless the server sent a non-empty ERRORDESC.
                            if (!TextUtils.isEmpty(object.optString("ERRORDESC")))
                                errorMsg = object.getString("ERRORDESC");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        intent.putExtra("razor_pay",errorMsg);
                        setResult(-1,intent);
                        finish();
                    }
                }
            }
        } catch (Exception e) {
            // The request code is logged as text together with the raw response.
            ExceptionTrack.getInstance().TrackLog(""+request_code,e,response);
            finishWithError();
            e.printStackTrace();
        }
    }

    /**
     * Shared exit for failPayment and the catch blocks: it cancels the progress dialog, returns
     * the generic message under "razor_pay" with result -1 and closes the screen.
     */
    public final void finishWithError() {
        CommonUtilities.getInstance().cancelProgressDialog(WebViewActivity.this);
        Intent intent=new Intent();
        intent.putExtra("razor_pay",getResources().getString(R.string.vp_commom_error_600));
        setResult(-1,intent);
        finish();
    }
}
