package com.brinora.data.model;

/** The signed-in member's own profile details, as the dashboard loads them (HomeScreenActivity.profileInfo). */
public class ProfileInfoModel extends CommonParser {
    public COOKIEINFO COOKIEINFO;
    public PROFILECOMPLETENESS PROFILECOMPLETENESS;

    public static class COOKIEINFO {
        public String NAME;
        public String MOTHERTONGUE;
        public String PHOTOTHUMBURL;
    }

    /** "1" for each part of the profile that the member has added. */
    public static class PROFILECOMPLETENESS {
        public String HOROSCOPE;
    }
}
