package com.brinora.data.model;

import java.util.ArrayList;

/** The server's list of members one has exchanged with (the SMS history, 20098), one page of it. */
public class CommunicationModel {
    public String RESPONSECODE = "";
    public String ERRORDESC = "";
    public ArrayList<PROFILEDETAIL> PROFILEDETAILS = new ArrayList<>();

    /** One member of the list, with what was exchanged. */
    public static class PROFILEDETAIL {
        public String MATRIID = "", MASKEDMATRIID = "", NAME = "", AGE = "", HEIGHT = "", CASTE = "", MARITALSTATUS = "",
                NOOFCHILDREN = "", CHILDRENLIVINGSSTATUS = "", EDUCATION = "", OCCUPATION = "", CITY = "", STATE = "",
                COUNTRY = "", PUBLISH = "", PROFILESTATUS = "", THUMBNAME = "";
        public COMMUNICATION COMMUNICATION = new COMMUNICATION();
    }

    public static class COMMUNICATION {
        public String DATE = "", SMS_CONTENT = "";
    }
}
