package com.brinora.data.model;

/** One membership plan as the server lists it (request 20125). */
public class MemberShipDetails {
    public String PRODUCT_ID;
    public String NAME;
    public String VALIDDAYS;
    public String VALIDMONTHS;
    public String CURRENCY;
    public String RATE;
    public String YOUPAYRATE;
}
