package com.brinora.data.model;

import java.util.Map;

/**
 * The server's reply to a call preference request (20111): the choices by number (DONTCALL), the one the
 * member chose, and the title and text of the confirmation that "Never" asks for.
 */
public class CallPreferencesModel extends CommonParser {
    private String TITLE;
    private Map<Integer, String> DONTCALL;
    private Integer OPTIONSELECTED;
    private String CONFIRMTITLE;
    private String CONFIRMCONTENT;

    public String getTITLE() {
        return TITLE;
    }

    public Map<Integer, String> getDONTCALL() {
        return DONTCALL;
    }

    public Integer getOPTIONSELECTED() {
        return OPTIONSELECTED;
    }

    public String getCONFIRMTITLE() {
        return CONFIRMTITLE;
    }

    public String getCONFIRMCONTENT() {
        return CONFIRMCONTENT;
    }

    public String getRESPONSECODE() {
        return RESPONSECODE;
    }
}
