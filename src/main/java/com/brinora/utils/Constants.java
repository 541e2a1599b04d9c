package com.brinora.utils;

import com.brinora.data.model.SearchResultsModel;

import java.util.ArrayList;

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

    /** "1" when the signed-in member is a paid member; every member starts unpaid. */
    public static String SESSPAIDSTATUS = "0";
    /** The profiles of the list the member opened last (search, matches), shared by the screens it opens. */
    public static ArrayList<SearchResultsModel.PROFILE> alllistdata = new ArrayList<>();
    // own photos: SelfProfileGallery sets flagFromManage after a change, profile_photo to 0 when none is left
    public static int flagFromManage = 0;
    public static int profile_photo = 0;
    // privacy settings: the members given access to one of the member's details (PrivacyListing), and 1 when
    // the profile row edits "who can see me" (the settings' WCSMVALUE)
    public static ArrayList<com.brinora.data.model.CommunicationModel.PROFILEDETAIL> communicationList = new ArrayList<>();
    public static int WCSMVALUE = 0;
    public static int lastVisiItmPosListOrGrid = 0;
    // "who can see me": what an editor of caste, denomination, state or city needs of the row or the chosen country/state
    public static String castLabel = "";
    public static String denominationLabel = "";
    public static String serverCountryLiving = "";
    public static String serverState = "";
}
