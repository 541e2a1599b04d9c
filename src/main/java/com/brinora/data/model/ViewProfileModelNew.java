/*
 * Holds the parsed reply of a profile view: top-level flags, the viewed member's sections, partner
 * preferences, photo details, the latest exchange between the two members, similar matches and the
 * SMS allowance. Sections that may come either as an object of rows or as an empty value are typed
 * Object. Callers turn any such section row or value into text with fetchValue, which gives ""
 * rather than null for a missing value. The nested classes with typed fields hold the parts whose
 * keys are fixed.
 */
package com.brinora.data.model;

import java.util.ArrayList;
import java.util.Map;

/**
 * The server's reply to a view-profile request (code 6). A section is an object of rows, each row an
 * object {"1": label, "2": value}, or an empty value when the section is not there; hence the sections and
 * row values are typed Object and read through {@link #fetchValue(Object)}.
 */
public class ViewProfileModelNew extends CommonParser {
    public String REQUESTFLAG;
    public String MATCHPREFERENCECOUNT;
    /**
     * Typed Object, so it takes whatever value the reply holds; fetchValue gives its text.
     */
    public Object STRICTFLAG;
    public Object MEMBERFAMILYINFO;
    public Object MEMBERLIFESTYLEINFO;
    public MEMBERINFO MEMBERINFO;
    public MEMBERPARTNERINFO MEMBERPARTNERINFO;
    public MEMBERPHOTOINFO MEMBERPHOTOINFO;
    public LASTCONVERSATION LASTCONVERSATION;
    public SIMILARMATCHES SIMILARMATCHES;
    public SMSFLAG SMSFLAG;

    /** The text of a value: a row's value ("2"), a plain value as it is, nothing as "". */
    public static String fetchValue(Object value) {
        // A key the reply lacks leaves its field null, and that reads as empty text, so callers
        // can show or compare the result without a null check.
        if (value == null) {
            return "";
        }
        // A row object comes in as a Map, and only its value under key "2" is returned: {"1":
        // "Age", "2": "29"} gives "29", and a row without "2" gives "". The label under "1" is
        // left to the caller.
        if (value instanceof Map) {
            Object shown = ((Map<?, ?>) value).get("2");
            return shown == null ? "" : shown.toString();
        }
        // Anything else, such as a plain string or the empty value of an absent section, is
        // returned through toString, so "" stays "".
        return value.toString();
    }

    public static class MEMBERINFO {
        public Object BASICDETAILS;
        public Object BASICINFORMATION;
        public Object CONTACTDETAILS;
        public Object HABITS;
        public Object PROFESSIONALDETAIL;
        public Object PROFESSIONALINFO;
        public Object RELIGIOUSINFO;
        public Object RESIDENCE;
        public OPPOSITEMATRIID OPPOSITEMATRIID;
        public STATUS STATUS;
    }

    public static class OPPOSITEMATRIID {
        /**
         * Unlike the two String fields beside it, this is Object, so read it through fetchValue to
         * get its text whether it arrives as a row or as a plain value.
         */
        public Object MATRIID;
        public String MASKEDMATRIID;
        public String ISMASK;
    }

    /**
     * Each status is kept as the server's text, so compare values as strings; a key the reply
     * lacks leaves its field null.
     */
    public static class STATUS {
        public String BLOCKIGNORE;
        public String HOROSCOPE_FEATURE;
        public String HOROSCOPE_AVAILABLE;
        public String HOROSCOPE_PROTECTED;
        public String HOROSCOPEGRANTREQSENT;
        public String PRIVACY_HOROSCOPE_STATUS;
        public String INTERESTFLAGS;
        public String LAST_LOGIN;
        public String ONLINEFLAG;
        public String PAID_STATUS;
        public String PARENTCONTACT;
        public String PHONEGRANTREQSENT;
        public String PHONE_PROTECTED;
        public String PHONE_VERIFIED;
        public String PRIVACY_PHONE_STATUS;
        public String PHOTOGRANTREQSENT;
        public String PHOTO_SET_STATUS;
        public String PRIVACY_PHOTO_STATUS;
        public String PROTECT_PHOTO_SET_STATUS;
        public String PUBLISH;
        public String RMCODECOUNTRY;
        public String RMDIDNUMBER;
        public String RMNAME;
        public String SHORTLISTED_STATUS;
        public String SPECIAL_PRIV;
    }

    public static class MEMBERPARTNERINFO {
        public Object BASICDETAILS;
        public Object BASICINFOMATION;
        public Object HABITS;
        public Object PROFESSIONALINFO;
        public Object RELIGIOUSINFO;
        public Object RESIDENCE;
    }

    /**
     * The photo part carries its own RESPONSECODE, apart from the reply's, so check it before
     * using the paths.
     */
    public static class MEMBERPHOTOINFO {
        public String RESPONSECODE;
        public String PHOTOPATH;
        public String PHOTOREQUEST;
        public String THUMBBIG;
        public String THUMBMEDIUM;
        public String THUMBSMALL;
        public String TOTALCOUNT;
        public UNDERVALIDATION UNDERVALIDATION;
    }

    public static class UNDERVALIDATION {
        public String CROP450;
        public String PHOTOPATH_450;
    }

    /**
     * COMMUNICATIONCOUNT is kept as text; LASTCOMMUNICATION holds a single exchange, not a list.
     */
    public static class LASTCONVERSATION {
        public String RESPONSECODE;
        public String COMMUNICATIONCOUNT;
        public LASTCOMMUNICATION LASTCOMMUNICATION;
    }

    public static class LASTCOMMUNICATION {
        public String MSGID;
        public String MSG_TYPE;
        public String MSG_DET;
        public String MSGSENTREC;
        public String STATUS;
        public String INT_READ_STATUS;
        public String REQSENTREC;
        public String NOCOMMNHISTORY;
        public String MAIL_MESSAGE;
        public String REPLIED_MESSAGE;
        public String REQUESTID;
        public String DATE_SENT;
        public String DATE_RECEIVED;
        public String DATE_REPLIED;
        public String DATE_DECLINED;
        public String DECLINE_REASON;
    }

    /**
     * With no initial list, SIMILARPROFILES stays null when the reply has none, unlike the list
     * models that start empty, so check it before iterating.
     */
    public static class SIMILARMATCHES {
        public ArrayList<SIMILARPROFILE> SIMILARPROFILES;
    }

    public static class SIMILARPROFILE {
        public String MATRIID;
        public String MASKEDMATRIID;
        public String NAME;
        public String AGE;
        public String HEIGHT;
        public String NORMAL_PHOTO;
    }

    public static class SMSFLAG {
        public String SMSLEFT;
        public String STATUS;
    }

    /**
     * Each row value is typed Object like any section row, so read it through fetchValue.
     */
    public static class BASICDETAILS {
        public Object NAME;
        public Object GENDER;
        public Object AGE;
        public Object HEIGHT;
        public Object PROFILE_CREATED_BY;
    }

    public static class BASICINFORMATION {
        public Object ABOUT_MYSELF;
    }

    public static class RESIDENCE {
        public Object COUNTRY;
        public Object COUNTRYID;
        public Object RESIDING_STATE;
        public Object RESIDING_CITY;
    }

    public static class MEMBERFAMILYINFO {
        public String ABOUT_FAMILY;
    }

    public static class CONTACTDETAILS {
    }

    public static class HABITS {
    }

    public static class RELIGIOUSINFO {
    }

    public static class PROFESSIONALINFO {
    }

    public static class PARTNERBASICDETAILS {
    }

    /**
     * Typed Object like a row value and read the same way, through fetchValue.
     */
    public static class PARTNERBASICINFOMATION {
        public Object PARTNER_DESCRIPTION;
    }

    public static class PARTNERHABITS {
    }

    public static class PARTNERPROFESSIONALINFO {
    }

    public static class PARTNERRELIGIOUSINFO {
    }

    public static class PARTNERRESIDENCE {
    }
}
