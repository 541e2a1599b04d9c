package com.brinora.data.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The server's reply to a payment-plans request (20125): the member's membership, the plans of the pack asked for and the ways to pay for them. */
public class PaymentPlansModel extends CommonParser {
    public String MEMBERSHIP;
    public String DAYSLEFT;
    public List<MemberShipDetails> PLANS;
    /** The ways to pay: PAYMENTOPTION (code), LABEL, DESCRIPTION. */
    public ArrayList<HashMap<String, String>> PAYMENTOPTIONS;
    /** The account to pay to by bank transfer. */
    public HashMap<String, String> PAYMENTDETAILS;
}
