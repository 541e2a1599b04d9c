package com.brinora.data.model;

/** The signed-in member's own profile details, as the home screen loads them (HomeScreenActivity.profileInfo). */
public class ProfileInfoModel extends CommonParser {
    public COOKIEINFO COOKIEINFO = new COOKIEINFO();
    public PROFILECOMPLETENESS PROFILECOMPLETENESS;

    public static class COOKIEINFO {
        /** "" or "0" unless the member's plan leaves out the chat's already-contacted group; the server does not send it. */
        public String ISDVM = "";
        public String NAME;
        public String MOTHERTONGUE;
        public String PHOTOTHUMBURL;
        // push notification switches, "1" on and "0" off: all, daily matches, new matches, shortlisted me, viewed me
        public String NOTIFICATIONALL;
        public String DAILY7NOTIFICATION;
        public String NEWMATCHESNOTIFICATION;
        public String SHORTLISTEDNOTIFICATION;
        public String VIEWEDNOTIFICATION;
        // the profile's parts that the privacy screens send
        public String FEATURESTAR = "";
        public String RELIGION = "";
        // the dashboard's counters: interests accepted, received interests read and unread, photo requests
        // received, members who shortlisted or viewed the member
        public String INTACCEPTSENT, MESSAGEREADREC, MESSAGEUNREADREC, REQRECVPHOTOCNT, WHOSHORTLISTEDME, WHOVIEWEDME;
        // photos: "2" while the member's trust badge rests on a photo
        public String PROFILEBADGESTATUS;
        // search: the member's saved searches, "id|date|title" each, joined by "~"; and the view/shortlist
        // promo flags the search screen reads
        public String SAVEDSEARCHINFO = "";
        public String WVMP_MASK;
        public String WSMP_MASK;
        // the menu drawer: the member's id, photos, state and membership (name, days left of a paid or free plan,
        // where its upgrade leads) and the filtered interests and messages received
        public String MATRIID, PHOTOCOUNT = "0", RESIDING_STATE = "", MEMBERSHIPNAME = "", VALIDDAYSLEFT = "0", FREEDAYSLEFT = "0",
                PAYMENTREDIRECTION = "", EICONTFILTERREC = "0", PMCONTFILTERREC = "0";
    }

    /** "1" for each part of the profile that the member has added. */
    public static class PROFILECOMPLETENESS {
        public String HOROSCOPE;
        public String PHOTO, STAR, PP;
    }

    /** The app's current build at the server (the menu offers an update when it differs), and the upgrade banner. */
    public String ANDROIDBUILDVERSION;
    public PAYMENTBANNERRESULT PAYMENTBANNERRESULT;

    public static class PAYMENTBANNERRESULT {
        public String SHOWUPGRADENOW, UPGRADECONTENT;
        public PAYMENTBANNER PAYMENTBANNER;
    }

    /** The offer the upgrade entry shows. */
    public static class PAYMENTBANNER {
        public String OFFERDESCRIPTION = "";
    }
}
