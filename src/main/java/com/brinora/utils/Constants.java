package com.brinora.utils;

/** App-wide values: the signed-in member's session, device details and tracking fields. */
public class Constants {
    public static final String SHARED_PREFE_FILE_NAME = "CommunityMatrimony";
    /** The saved session: these keys of SharedPreferenceData hold MATRIID, COMMUNITYID, USER_GENDER, USER_NAME. */
    public static final String[] SESSION_KEYS = {"MatriId", "CommunityId", "Gender", "Name"};

    // the signed-in member, loaded from SharedPreferenceData at login and at start
    public static String MATRIID = "";
    public static String COMMUNITYID = "";
    public static String USER_GENDER = "";
    public static String USER_NAME = "";
    public static String LOGIN_COUNT = "";
    public static String PAYMENTDASHBANNER = "";

    public static String APP_TYPE;
    public static String PrefixAppName = "Matrimony";

    public static String osVersion = "";
    public static String deviceModel = "";

    public static String trkReferrer = "";
    public static String referrerpage = "";
    public static int scrollPosition = 0;

    /** The profiles of the listing last shown; a screen that leaves for home clears it. */
    public static java.util.ArrayList<?> alllistdata;
}
