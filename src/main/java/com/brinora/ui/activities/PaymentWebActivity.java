package com.brinora.ui.activities;

/** Stand-in for the gateway's web payment page (extra pageURL), a billing service: the same stand-in as Gateway, it takes no payment. */
public class PaymentWebActivity extends Gateway {
}
