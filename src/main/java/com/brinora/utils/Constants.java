package com.brinora.utils;

/** App-wide values: the signed-in member's session, device details and tracking fields. */
public class Constants {
    public static final String SHARED_PREFE_FILE_NAME = "CommunityMatrimony";
    /** The saved session: these keys of SharedPreferenceData hold MATRIID, COMMUNITYID, USER_GENDER, USER_NAME, SESSPAIDSTATUS. */
    public static final String[] SESSION_KEYS = {"MatriId", "CommunityId", "Gender", "Name", "PaidStatus"};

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

    // Member profile (issue 6): paid status of the session, the list the open profiles come from, and
    // what the profile screen tells the lists behind it
    public static String SESSPAIDSTATUS = "0";
    public static String PUBLISHSTATUS = "";
    public static java.util.ArrayList<com.brinora.data.model.SearchResultsModel.PROFILE> alllistdata;
    public static java.util.ArrayList<com.brinora.data.model.SearchResultsModel.PROFILE> communicationList;
    public static java.util.ArrayList<com.brinora.data.model.SearchResultsModel.PROFILE> blockedIgnoredProfilesFromViewProfile = new java.util.ArrayList<>();
    public static com.brinora.data.model.EditprofileModel epModel;
    public static android.app.Activity ChatScreenActivity;
    public static android.app.Activity home;
    public static int ChatStatus = 0;
    public static boolean ADDON_SEPERATE = false;
    public static boolean DeepLinkAvailable = false;
    public static boolean isFromDeepLinking = false;
    public static boolean isSelfProfile = false;
    public static boolean isSingleProfile = false;
    public static boolean isCommunicationHappen = false;
    public static boolean isInboxActionDone = false;
    public static boolean isSendintHapp = false;
    public static boolean isSendmessageHapp = false;
    public static boolean isShortlistHapp = false;
    public static int selected_list_item_position = 0;
    public static int lastVisiItmPosListOrGrid = 0;
    public static app.obtavel.SessionFlags searchProfileAdapter;
    public static String selectedTabName = "";
    public static String regCountryKey = "";
    public static String trkModule = "";
    public static String trkUniqId = "";
}
