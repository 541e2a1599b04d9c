// Stand-in for the Razorpay Android Custom SDK (com.razorpay:customui, which Maven Central does not serve). It is a
// billing service, so this stand-in takes no payment: it checks the payment fields that the app hands it, and reports
// every payment submitted as not made, with the reason as an error description.
package com.razorpay;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Razorpay extends BaseRazorpay {
    /** The error code whose response carries {"error": {"description": ...}}. */
    public static final int PAYMENT_ERROR = 5;
    private static final String[] REQUIRED_FIELDS = {"amount", "currency", "order_id", "email", "contact", "method"};

    private final Activity activity;
    private WebView webView;

    public Razorpay(Activity activity) {
        this.activity = activity;
    }

    /** The page in which the gateway would show its payment steps. */
    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public void validateFields(JSONObject payment, ValidationListener listener) {
        for (String field : REQUIRED_FIELDS) {
            if (payment.optString(field).isEmpty()) {
                Map<String, String> error = new HashMap<>();
                error.put("field", field);
                error.put("description", field + " is required");
                listener.onValidationError(error);
                return;
            }
        }
        listener.onValidationSuccess();
    }

    public void submit(JSONObject payment, PaymentResultListener listener) throws JSONException {
        JSONObject error = new JSONObject().put("description", "No payment was taken: this build has no payment gateway.");
        listener.onPaymentError(PAYMENT_ERROR, new JSONObject().put("error", error).toString());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
