package com.brinora.data.model;

/** The server's reply to a phone-number request: the number, and the saved parent's number. */
public class PhoneDetailModel extends CommonParser {
    public String FRAUDALERT;
    public PHONEDETAIL PHONEDETAIL;
    public CommonParser MEMBERFAMILYINFO;

    public static class PHONEDETAIL {
        public String COUNTRYCODE;
        public String CONTACTNUM;
    }
}
