package com.brinora.data.model;

/** The server's answer to saved "who can see me" preferences (request 20118). */
public class WCSM_SUBMIT_MODEL {
    private String RESPONSECODE = "";
    private String ERRORDESC = "";

    public String getRESPONSECODE() { return RESPONSECODE; }
    public String getERRORDESC() { return ERRORDESC; }
}
