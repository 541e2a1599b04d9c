package com.brinora.data.model;

import java.util.ArrayList;

/**
 * One option of the search screen as the server describes it (request 15): its label, its key (MAINKEY),
 * whether it goes to the search ("Filter") or the refine ("Refine") list, whether it is offered
 * (AVAILABILITY "1"), the values chosen now, and the choices the member may pick from.
 */
public class MainObjects_ModelClass {
    public String LABEL = "";
    public String MAINKEY = "";
    public String MODEL = "";
    public String AVAILABILITY = "0";
    public ArrayList<RefineSearch_StateClass> selected = new ArrayList<>();
    public ArrayList<RefineSearchCheckBox_ModelClass> choices = new ArrayList<>();
    public PaymentSearchPromo promo = new PaymentSearchPromo();

    /** The payment offer that the server may show with the search options (option SEARCHPROMO). */
    public static class PaymentSearchPromo {
        public String IMAGEURL = "";
        public String BUTTONNAME = "";
        public String PAYMENTREDIRECTION = "";
        public String TITLE = "";
        public String SHOWPROMO = "0";

        public String getIMAGEURL() {
            return IMAGEURL;
        }

        public String getBUTTONNAME() {
            return BUTTONNAME;
        }

        public String getPAYMENTREDIRECTION() {
            return PAYMENTREDIRECTION;
        }

        public String getTITLE() {
            return TITLE;
        }

        public String getShowPromo() {
            return SHOWPROMO;
        }
    }

    public String getLable() {
        return LABEL;
    }

    public String getMainKey() {
        return MAINKEY;
    }

    public String getModel() {
        return MODEL;
    }

    public String getAvailability() {
        return AVAILABILITY;
    }

    public ArrayList<RefineSearch_StateClass> getRefineSearch_StateClasses() {
        return selected;
    }

    public PaymentSearchPromo getpaymentSearchPromo() {
        return promo;
    }
}
