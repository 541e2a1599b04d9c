package com.brinora.ui.listeners;

/** What the SMS compose screen hears from its view model: the text to send, and a chosen position. */
public interface SmsListener {
    void getSMS(String smsData);

    void getitemclick(int val);
}
