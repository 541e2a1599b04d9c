package com.brinora.data.model;

/** The member's call preference as the server sends it, with the text of the "Never" confirmation. */
public class CallPreferencesModel extends CommonParser {
    public String CONFIRMTITLE;
    public String CONFIRMCONTENT;

    public String getRESPONSECODE() {
        return RESPONSECODE;
    }

    public String getCONFIRMTITLE() {
        return CONFIRMTITLE;
    }

    public String getCONFIRMCONTENT() {
        return CONFIRMCONTENT;
    }
}
