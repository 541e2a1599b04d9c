package com.brinora.data.model;

import java.util.ArrayList;

/** The member's recent chats (2035): the last message of each conversation, newest first, with the other member. */
public class MyChatModel {
    public String RESPONSECODE = "";
    public String ERRORDESC = "";
    public ArrayList<MESSAGE> MESSAGES = new ArrayList<>();

    public static class MESSAGE {
        /** "3" hides the other member's name. */
        public String ISMASK = "0", MESSAGE = "", DATESENT = "", UNREADMSGCOUNT = "0";
        public MEMBERINFO MEMBERINFO = new MEMBERINFO();
    }

    public static class MEMBERINFO {
        public String MATRIID = "", MASKEDMATRIID = "", NAME = "", GENDER = "", THUMBIMGS = "", PAIDSTATUS = "";
    }
}
