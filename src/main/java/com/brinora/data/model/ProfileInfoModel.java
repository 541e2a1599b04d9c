package com.brinora.data.model;

/** The signed-in member's own profile details, as the dashboard loads them (HomeScreenActivity.profileInfo). */
public class ProfileInfoModel extends CommonParser {
    public COOKIEINFO COOKIEINFO;

    public static class COOKIEINFO {
        // push notification switches, "1" on and "0" off: all, daily matches, new matches, shortlisted me, viewed me
        public String NOTIFICATIONALL;
        public String DAILY7NOTIFICATION;
        public String NEWMATCHESNOTIFICATION;
        public String SHORTLISTEDNOTIFICATION;
        public String VIEWEDNOTIFICATION;
    }
}
