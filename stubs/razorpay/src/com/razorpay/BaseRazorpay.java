// Stand-in for part of the Razorpay Android Custom SDK (com.razorpay:customui, which Maven Central does not serve): see Razorpay.
package com.razorpay;

import java.util.Map;

public class BaseRazorpay {

    /** Told whether the payment fields are complete before a payment is submitted. */
    public interface ValidationListener {
        void onValidationSuccess();

        void onValidationError(Map<String, String> error);
    }
}
