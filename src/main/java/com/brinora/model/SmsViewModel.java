/*
 * Holds the bound state for an SMS compose screen: the characters left out of 155, the message
 * body and an available mobile count. Each setter raises its own property-change id so bound views
 * refresh, and a send hands the current body to the SmsListener.
 */
package com.brinora.model;

import androidx.databinding.BaseObservable;

import com.brinora.ui.listeners.SmsListener;

public class SmsViewModel extends BaseObservable {

    public String smsCountLeft = "155 ";
    public String smsContent;
    public String availMobCunt;
    private String defContent = "";
    private SmsListener smsListener;

    public SmsViewModel(SmsListener smsListener) {
        this.smsListener = smsListener;
    }

    public void onSendSMSClick() {
        notifyPropertyChanged(5);
        smsListener.getSMS(smsContent);
    }

    public void onSMSTextChanged(CharSequence s) {
        if (s != null && s.length() > 0) {
            // For example, 10 typed characters give "145 "; past 155 the count goes negative, so
            // 160 characters give "-5 ".
            smsCountLeft = String.valueOf(155 - s.length()) + " ";
        } else {
            smsCountLeft = "155 ";
        }
        notifyPropertyChanged(4);
    }

    public void setDefaultSMS(String messageBody) {
        smsContent=messageBody;
        defContent = messageBody;
        notifyPropertyChanged(5);
    }

    public String getDefContent() {
        return defContent;
    }

    public void getAvailMobNoCunt(String availMobCunt) {
        this.availMobCunt = availMobCunt;
        notifyPropertyChanged(3);
    }
}
