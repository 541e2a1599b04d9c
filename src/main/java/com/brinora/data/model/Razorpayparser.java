package com.brinora.data.model;

/** The reply the Razorpay checkout hands back when a payment fails: its error and the reason shown to the member. */
public class Razorpayparser {
    public PaymentError error;

    public static class PaymentError {
        public String description;
    }
}
