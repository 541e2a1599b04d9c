package com.brinora.data.model;

import java.util.ArrayList;

/** A page of members found by a search or listing; each PROFILE is one card of a list. */
public class SearchResultsModel extends CommonParser {
    public ArrayList<PROFILE> PROFILES = new ArrayList<>();
    // the dashboard's matches (request 4): the count of all results, the search's time and one page of them
    public String TOTALRESULTS;
    public String SRCHTIME = "";
    public SEARCHRES SEARCHRES = new SEARCHRES();

    public static class SEARCHRES {
        public ArrayList<PROFILE> PROFILE = new ArrayList<>();
    }
    /** A listing's page (from 1) and the number of members it holds in all. */
    public String PAGE = "1";
    public String TOTALCOUNT = "0";

    public static class PROFILE {
        public String MATRIID;
        public String MASKEDMATRIID;
        public String ISMASK;
        public String NAME;
        public String THUMBNAME;
        public String PHOTOSTATUS;
        public String PHOTOPROTECTED;
        public String PAIDSTATUS;
        public String ONLINEFLAG;
        public String PRIVILAGE;
        public String PROFILESHORTLISTED;
        public String MARKASVIEWED;
        public String MSGINT;
        public String MSGID;
        public String MSG_TYPE;
        public String MSGSENTREC = ""; // a list's card without a message between the two (search, matches) has none
        public String STATUS;
        public String INT_READ_STATUS;
        public String OPPOSITEMATRIID;
        // a dashboard card's details
        public String AGE = "", HEIGHT = "", CASTE = "", EDUCATION = "", OCCUPATION = "", CITY = "", STATE = "", COUNTRY = "",
                PROFILESTATUS = "", PROFILEHIGHLIGHTER = "", ONLINESTATUS = "";
    }
}
