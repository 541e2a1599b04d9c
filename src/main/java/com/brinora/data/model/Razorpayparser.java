package com.brinora.data.model;

/** The error that the payment gateway reports when a payment is not made: {"error": {"description": ...}}. */
public class Razorpayparser {
    public Error error;

    public static class Error {
        public String description;
    }
}
