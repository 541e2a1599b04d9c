package com.brinora.ui.activities;

/** The newer payment offers screen, opened from the Kotlin assisted service page and the upgrade links; its offers are not part of this project yet. */
public class PaymentOffersActivityNew extends PaymentOffersActivity {
}
