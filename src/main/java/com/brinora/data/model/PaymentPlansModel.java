package com.brinora.data.model;

import java.util.List;

/** The server's reply to a payment-plans request (20125): the member's membership and the plans of the pack asked for. */
public class PaymentPlansModel extends CommonParser {
    public String MEMBERSHIP;
    public String DAYSLEFT;
    public List<MemberShipDetails> PLANS;
}
