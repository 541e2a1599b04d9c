package com.brinora.data.model;

import android.graphics.Bitmap;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * A page of members: the SMS history (20098), the members given access to one of the member's details (20071), or
 * the dashboard's communication lists (18, 20025, 17; 40 answers in the matches' form, SEARCHRES).
 */
public class CommunicationModel {
    public String RESPONSECODE = "";
    public String ERRORDESC = "";
    public String TOTALRESULTS = "0";
    public ArrayList<PROFILEDETAIL> PROFILEDETAILS = new ArrayList<>();
    public SearchResultsModel.SEARCHRES SEARCHRES;
    /** The dashboard's own cards that ask the member to complete the profile. */
    private ArrayList<PROFILEDETAIL> profileComplete = new ArrayList<>();

    public void setProfileComplete(ArrayList<PROFILEDETAIL> profileComplete) {
        this.profileComplete = profileComplete;
    }

    public ArrayList<PROFILEDETAIL> getProfileComplete() {
        return profileComplete;
    }

    /** Takes the members of a matches-form answer (SEARCHRES) as this page's members. */
    public void setMatchesResult() {
        if (SEARCHRES != null) {
            Gson gson = new Gson();
            PROFILEDETAILS = new ArrayList<>();
            for (SearchResultsModel.PROFILE profile : SEARCHRES.PROFILE) {
                PROFILEDETAILS.add(gson.fromJson(gson.toJson(profile), PROFILEDETAIL.class));
            }
        }
    }

    /** One member of the list, with what was exchanged. */
    public static class PROFILEDETAIL {
        public String MATRIID = "", MASKEDMATRIID = "", NAME = "", AGE = "", HEIGHT = "", CASTE = "", MARITALSTATUS = "",
                NOOFCHILDREN = "", CHILDRENLIVINGSSTATUS = "", EDUCATION = "", OCCUPATION = "", CITY = "", STATE = "",
                COUNTRY = "", PUBLISH = "", PROFILESTATUS = "", THUMBNAME = "", THUMBMEDIUM = "",
                PROFILESHORTLISTED = "", ONLINESTATUS = "", ISMASK = "0", PAIDSTATUS = "";
        /** The quick response card: the number of the member's photos, and the paid plan ("0" gold, "2" platinum, "9" premium, "5" diamond). */
        public String COUNT = "", PRIVILAGE = "";
        public COMMUNICATION COMMUNICATION = new COMMUNICATION();
        /** The dashboard's row that stands for the next page, still to load. */
        public boolean isLoadMore;
        /** A profile-completion card: what is missing, the action and its picture. */
        public String profileCompleteDesc, profileCompleteAction;
        public transient Bitmap imgBmp;
    }

    public static class COMMUNICATION {
        public String DATE = "", SMS_CONTENT = "", MSGID = "", STATUS = "";
        /** A waiting interest (MSG_TYPE 2) or message (1): its text, when it came, the member's count of waiting items, the reply date, read status. */
        public String MSG_TYPE = "", MSG_DET = "", RECEIVED_DATE = "", REC_PENDING = "", REP_DATE = "", INT_READ_STATUS = "", OPPOSITE_MATRIID = "";
    }
}
