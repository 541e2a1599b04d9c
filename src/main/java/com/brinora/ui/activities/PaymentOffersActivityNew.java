package com.brinora.ui.activities;

/** The membership packages to pay for (extra "paymentPack"), opened by the payment pages, the assisted service page and the upgrade links; not part of this project yet. */
public class PaymentOffersActivityNew extends PaymentOffersActivity {
}
