package com.brinora.data.model;

/** The server's reply to a view-phone-number request. */
public class PhoneDetailModel extends CommonParser {
    public String FRAUDALERT;
    public PHONEDETAIL PHONEDETAIL;

    public static class PHONEDETAIL {
        public String COUNTRYCODE;
        public String CONTACTNUM;
    }
}
