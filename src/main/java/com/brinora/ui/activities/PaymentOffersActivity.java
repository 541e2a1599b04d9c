package com.brinora.ui.activities;

/** The older name of the payment offers screen (the assisted service's Subscribe, the menu); the same screen as PaymentOffersActivityNew. */
public class PaymentOffersActivity extends PaymentOffersActivityNew {
}
