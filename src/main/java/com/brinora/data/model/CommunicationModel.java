package com.brinora.data.model;

import java.util.ArrayList;

/** A page of members: the SMS history (20098), or the members given access to one of the member's details (20071). */
public class CommunicationModel {
    public String RESPONSECODE = "";
    public String ERRORDESC = "";
    public ArrayList<PROFILEDETAIL> PROFILEDETAILS = new ArrayList<>();

    /** One member of the list, with what was exchanged. */
    public static class PROFILEDETAIL {
        public String MATRIID = "", MASKEDMATRIID = "", NAME = "", AGE = "", HEIGHT = "", CASTE = "", MARITALSTATUS = "",
                NOOFCHILDREN = "", CHILDRENLIVINGSSTATUS = "", EDUCATION = "", OCCUPATION = "", CITY = "", STATE = "",
                COUNTRY = "", PUBLISH = "", PROFILESTATUS = "", THUMBNAME = "", THUMBMEDIUM = "", PROFILESHORTLISTED = "";
        public COMMUNICATION COMMUNICATION = new COMMUNICATION();
    }

    public static class COMMUNICATION {
        public String DATE = "", SMS_CONTENT = "";
    }
}
