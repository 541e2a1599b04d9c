package com.brinora.data.model;

import java.util.ArrayList;

/** A page of members (request 20071: the members given access to one of the member's details). */
public class CommunicationModel {
    public String RESPONSECODE = "";
    public String ERRORDESC = "";
    public ArrayList<PROFILEDETAIL> PROFILEDETAILS = new ArrayList<>();

    public static class PROFILEDETAIL {
        public String MATRIID = "";
        public String NAME = "";
        public String THUMBMEDIUM = "";
    }
}
