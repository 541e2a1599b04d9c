package com.brinora.utils;

import com.brinora.data.model.CommunicationModel;
import com.brinora.data.model.SearchResultsModel;

import java.util.ArrayList;
import java.util.HashMap;

/** App-wide values: the signed-in member's session, device details and tracking fields. */
public class Constants {
    public static final String SHARED_PREFE_FILE_NAME = "CommunityMatrimony";
    /** The saved session: these keys of SharedPreferenceData hold MATRIID, COMMUNITYID, USER_GENDER, USER_NAME. */
    public static final String[] SESSION_KEYS = {"UserMatriId", "Community_Id", "Gender", "Name"};

    // the signed-in member, loaded from SharedPreferenceData at login and at start
    public static String MATRIID = "";
    public static String COMMUNITYID = "";
    public static String USER_GENDER = "";
    public static String USER_NAME = "";
    public static String LOGIN_COUNT = "";
    public static String PAYMENTDASHBANNER = "";

    // the community app of this build (flavour "nepali", community 2054), which the screens word their texts for
    public static String APP_TYPE = "2054";
    public static String PrefixAppName = "Matrimony";

    public static String osVersion = "";
    public static String deviceModel = "";

    public static String trkReferrer = "";
    public static String referrerpage = "";
    public static String trkModule = "";
    public static String trkUniqId = "";
    public static int scrollPosition = 0;

    /** "1" when the signed-in member is a paid member; every member starts unpaid. */
    public static String SESSPAIDSTATUS = "0";
    /** The profiles of the list the member opened last (search, matches), shared by the screens it opens. */
    public static ArrayList<SearchResultsModel.PROFILE> alllistdata = new ArrayList<>();
    // own photos: SelfProfileGallery sets flagFromManage after a change, profile_photo to 0 when none is left
    public static int flagFromManage = 0;
    public static int profile_photo = 0;

    // horoscope generation: the birth place and chart style picked in its right drawer, the
    // registration's member and community that its chart list falls back to, and the horoscope's state
    // (3 generated, 1 uploaded)
    public static String regCountry = "";
    public static String regCountryKey = "";
    public static String regState = "";
    public static String regStateKey = "";
    public static String regCity = "";
    public static String regCityKey = "";
    public static String horoChartStyleKey = "";
    public static String horoChartStyleValue = "";
    public static String memberID = "";
    public static String regCommunityKey = "";
    public static String HoroscopeStatus = "";
    public static String NETWORK_ERROR = "No internet connection. Please check your network.";
    /** The open home screen; null while none is (the dashboard that sets it is not built yet). */
    public static android.app.Activity home;
    // settings: the profile's publish status ("1" published, "0" under validation, "2" deactivated)
    public static String PUBLISHSTATUS = "";
    // edit mobile number: the number typed, and the dialling code chosen from the country list
    public static String editconsCountrycode = "";
    public static String editconsPhoneNumber = "";
    public static String regCountryCode = "";
    public static String phoneValidationCountryKey = "";
    /** The members of the SMS history page shown last (SmsHistoryFragment fills it, SmsListAdapter shows it). */
    public static ArrayList<CommunicationModel.PROFILEDETAIL> communicationList = new ArrayList<>();
    // account settings: the server's text for the last refused request, the profile's publish
    // status ("1" shown, "2" deactivated; saved as "publish_status") and the site's name on the account screens
    public static String errorMessage = "";
    public static String LOGIN_DOMAIN_NAME = "Matrimony";
    // privacy settings: the members given access to one of the member's details (PrivacyListing), and 1 when
    // the profile row edits "who can see me" (the settings' WCSMVALUE)
    public static int WCSMVALUE = 0;
    public static int lastVisiItmPosListOrGrid = 0;
    // "who can see me": what an editor of caste, denomination, state or city needs of the row or the chosen country/state
    public static String castLabel = "";
    public static String denominationLabel = "";
    public static String serverCountryLiving = "";
    public static String serverState = "";
    // daily matches: the open screen, and how many batches loaded successfully (the rate popup asks after 7)
    public static android.app.Activity DailyMatches;
    public static int RATE_US_DAILY_COUNT = 0;
    // the home tab to open ("All Matches" after the daily batch), and whether the payment page sells add-ons apart
    public static String selectedTabName = "";
    public static boolean ADDON_SEPERATE = false;
    // member profile: what the profile screen tells the lists behind it, and how it was opened
    public static java.util.ArrayList<com.brinora.data.model.SearchResultsModel.PROFILE> blockedIgnoredProfilesFromViewProfile = new java.util.ArrayList<>();
    public static com.brinora.data.model.EditprofileModel epModel;
    public static android.app.Activity ChatScreenActivity;
    public static int ChatStatus = 0;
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
    public static app.obtavel.SessionFlags searchProfileAdapter;
    // home dashboard: the top section's case (0 accepted .. 5 viewed me), the received interests not yet
    // answered, the profile's parts added (1) or missing (0), the encrypted id and search time sent with matches,
    // the tracking id of a request, the card acted on, chat's state (0 on, 1 under maintenance, 2 off) and what a
    // card's action changed
    public static int casePriority = 0;
    public static int COMM_PENDING_COUNT = 0;
    // quick response: profiles a page, pages loaded while the dialog is open and the most it loads
    public static int QR_LIMIT = 10, QR_HIT_COUNT = 1, QR_HIT_LIMIT = 3;
    public static int profile_horoscope = 0;
    public static int profile_star = 0;
    public static int profile_pp = 0;
    public static final String PROFILE_COMPLETION = "ProfileCompletion";
    public static String ENCRYPTEDMATRIID = "";
    public static String TimeStamp = "";
    public static int communicationPos = 0;
    public static boolean IS_DASH_REFRESH = false;
    public static String SEND_INTEREST_MESSAGE_ID = "";
    // photos: the add-photo screen after registration: 0 sends the member to set partner preferences next
    public static int HIDESETPPFLAG = 0;
    // search and refine: the criteria of the last search (criterion key -> chosen keys), the choices
    // that the refine rows show and send ("1" checked), and the values of the age, height and income rows of the
    // search and of the keyword search
    public static HashMap<String, String> filterRefineMap = new HashMap<>();
    public static int flagForRefineLayoutClick = 0;
    public static String commonRefineKey = "";
    public static String commonRefineValue = "";
    public static boolean isMatchesRefineApplied = false;
    public static boolean isLatestMatchesRefineApplied = false;
    public static int FEATUREHOROSCOPE = 1;
    public static String withPhotoCheckBox = "0";
    public static String withHoroscopeCheckBox = "0";
    public static String alreadiViewedCheckBox = "0";
    public static String alreadyContactedCheckBox = "0";
    public static String shortListedCheckBox = "0";
    public static String ignoredCheckBox = "0";
    public static String withPhotoCheckBoxKeySearch = "0";
    public static String withHoroscopeCheckBoxKeySearch = "0";
    public static String alreadiViewedCheckBoxKeySearch = "0";
    public static String alreadyContactedCheckBoxKeySearch = "0";
    public static String shortListedCheckBoxKeySearch = "0";
    public static String ignoredCheckBoxKeySearch = "0";
    public static String fromAge = "";
    public static String toAge = "";
    public static String fromHeight = "";
    public static String toHeight = "";
    public static String fromIncome = "";
    public static String toIncome = "";
    public static int fromIncomeSpinnerPos = 0;
    public static int toIncomeSpinnerPos = 0;
    public static String keySearchFromAge = "";
    public static String keySearchToAge = "";
    public static String keySearchFromHeight = "";
    public static String keySearchToHeight = "";
    public static String serverFromHeight = "";
    public static String serverToHeight = "";
    public static String serverFromHeightKeyword = "";
    public static String serverToHeightKeyword = "";
    public static String serverReligion = "";
    public static String serverDenomination = "";
    public static String serverCity = "";
    public static String countryLiving = "";
    public static String serverOrder = "0";
    public static String searchOrderByKey = "";
    public static String dosham = "";
    public static String serverDosham = "0";
    public static String serverDoshamKeyWordSearch = "0";
    public static String specifiedDoshamKeyVal = "";
    public static String drinkingHabitsKey = "";
    public static String smokingHabitsKey = "";
    public static String regOccupationKey = "";
    public static String partnerCitizenshipKey = "";
    // payment: the preference keys of the member's payments count and marketing tag, the address that
    // payment assistance mails go to
    public static final String NUMBEROFPAYMENTS = "NUMBEROFPAYMENTS";
    public static final String GAMOOGATAG = "GAMOOGATAG";
    public static String payment_assistance_no = "payments@example.com";
    /** The gateway's payment page for a plan (PaymentWebActivity, a billing stand-in, opens none). */
    public static String PAYMENT_SEC_PAGE = "payment/securepage";
    // the menu drawer: the preference naming the screen that last asked for a rating, and this build's version
    public static final String RATEUSPOPUPSCREEN = "RateUsPopupScreen";
    public static String AppVersion = com.brinora.BuildConfig.VERSION_NAME;
}
