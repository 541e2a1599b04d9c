// Stand-in for part of the Razorpay Android Custom SDK (com.razorpay:customui, which Maven Central does not serve): see Razorpay.
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String razorpayPaymentID);

    void onPaymentError(int code, String response);
}
