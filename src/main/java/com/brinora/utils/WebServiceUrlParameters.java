package com.brinora.utils;

import com.brinora.BuildConfig;

import app.viewprofile.PaymentPromoFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Builds the form fields of a request from the caller's values, in the order each request code takes them. */
public class WebServiceUrlParameters {
    private static WebServiceUrlParameters instance;

    public static synchronized WebServiceUrlParameters getInstance() {
        if (instance == null) {
            instance = new WebServiceUrlParameters();
        }
        return instance;
    }

    public Map<String, String> getRetroFitParameters(List<String> values, int requestCode) {
        Map<String, String> params = new HashMap<>();
        params.put("APPVERSIONCODE", String.valueOf(BuildConfig.VERSION_CODE));
        params.put("OUTPUTTYPE", "2");
        switch (requestCode) {
            case 1:
                params.put("ID", values.get(0));
                params.put("PASSWORD", values.get(1));
                break;
            case 7:
                params.put("ID", values.get(0));
                break;
            case 9:
                params.put("ID", values.get(0));
                params.put("FEEDBACK", values.get(1));
                break;
            // conversation with one member: the caller's own id, then the other member's
            case 302: // send interest
                putAll(params, values, "MATRIID", "OPPMATRIID", "SENDTYPE", "INTERESTTYPE", "INTERESTOPTION", "MSGTYPE", "APPTYPE");
                break;
            case 305: // reminder on an interest
                putAll(params, values, "MATRIID", "OPPMATRIID", "MSGID", "MSGTYPE", "PUBLISH");
                break;
            case 20088:
                putAll(params, values, "MATRIID", "OPPMATRIID");
                break;
            case 25: // new message
            case 309: // reply
                putAll(params, values, "MATRIID", "OPPMATRIID", "MESSAGE", "MAILTYPE", "SENDTYPE", "MSGID");
                break;
            case 20: // delete: box R (received) or S (sent), details opp~msgid~status~msgtype
                putAll(params, values, "MATRIID", "COMMUNITYID", "MSGBOX", "MSGDETAILS");
                break;
            case 308: // mark read; MSGTYPE only for a message (1) or an interest (2)
                putAll(params, values, "MATRIID", "OPPMATRIID", "MSGID", "MSGTYPE");
                break;
            case CommonServiceCodes.REQUEST_ACTION: // action 1 grant, 2 revoke, 3 decline
                putAll(params, values, "MATRIID", "OPPMATRIID", "REQUESTFOR", "ACTION");
                break;
            case 26: // delete a photo: member, 1-based photo number (further values: the app's type flags)
            case 27: // set a photo as primary: member, 1-based photo number
                params.put("ID", values.get(0));
                params.put("PHOTONO", values.get(1));
                break;
            case 20122:
                params.put("ID", values.get(0));
                params.put("COUNTRYCODE", values.get(1));
                params.put("PRODUCTID", values.get(2));
                params.put("ADDONIDS", values.get(3));
                params.put("ADDONSELECTED", values.get(4));
                params.put("ORDERID", values.get(5));
                params.put("PAYMENTID", values.get(6));
                break;
            case 20130:
                params.put("ID", values.get(0));
                params.put("BRANDID", values.get(1));
                params.put("LEADSOURCE", values.get(2));
                break;
            // horoscope generation: the member, then the list's level and its parent keys, or the
            // birth details as JSON text (month, date, year, hours, mins, meridiem, country, state, city, chartStyle)
            case 2039: // countries
            case 2040: // states of COUNTRY
            case 2041: // cities of COUNTRY and STATE
                putAll(params, values, "MATRIID", "COMMUNITYID", "LEVEL", "COUNTRY", "STATE");
                break;
            case 2037: // the horoscope form and what the member chose last
                putAll(params, values, "MATRIID", "COMMUNITYID");
                break;
            case 2043:
                putAll(params, values, "MATRIID", "COMMUNITYID", "BIRTHDETAILS");
                break;
            // settings
            case 5: // the member's profile details
                putAll(params, values, "ID", "COUNTRYCODE");
                break;
            case 28: // logout
                putAll(params, values, "ID", "COMMUNITYID", "LOGOUTTYPE");
                break;
            case 38: // all notifications "yes" / "no"
                putAll(params, values, "ID", "STATUS");
                break;
            case 39: // one notification: a JSON object of switch name to "1" / "0"
                putAll(params, values, "ID", "NOTIFICATION");
                break;
            // member profile: the member, the other member, then what the request needs
            case 6: // view profile
            case 300: // the other member's phone number
            case 301: // the other member's horoscope
                params.put("ID", values.get(0));
                params.put("OPPID", values.get(1));
                break;
            case CommonServiceCodes.REQUEST_IGNORE: // ignore or block, or take the member off that list again
            case CommonServiceCodes.REQUEST_BLOCK:
            case CommonServiceCodes.REQUEST_PHOTO: // ask for a photo
                putAll(params, values, "ID", "OPPID", "ACTION");
                break;
            case 306: // accept an interest: the interest's id comes fourth
                putAll(params, values, "ID", "OPPID", "MSGTYPE", "MSGID");
                break;
            case 307: // decline an interest
                putAll(params, values, "ID", "OPPID", "MSGID");
                break;
            case 2025: // ask the other member to add a part of the profile
                putAll(params, values, "ID", "DETAIL", "COMMUNITYID", "OPPID");
                break;
            case 2047: // a new mobile number: JSON of PriMobileCountryCode, MatriId, PriMobileNo
                putAll(params, values, "ID", "GENDER", "COMMUNITYID", "PHONEDETAILS");
                break;
            case 20096: // send an SMS from the signed-in member: other member, "1" the default text, the text
                params.put("MATRIID", Constants.MATRIID);
                putAll(params, values, "OPPMATRIID", "DEFAULTSMS", "SMSCONTENT");
                break;
            case 20098: // SMS history: page, member, community, gender, Received or Send
                putAll(params, values, "PAGE", "MATRIID", "COMMUNITYID", "GENDER", "SMSTYPE");
                break;
            // account settings
            case 2051: // change password, for the signed-in member
                params.put("ID", Constants.MATRIID);
                putAll(params, values, "OLDPASSWORD", "NEWPASSWORD", "CONFIRMPASSWORD");
                break;
            case 20091: // "activate" with status 1, "deactivate" with status 2
                putAll(params, values, "MATRIID", "ACTION", "STATUS", "COMMUNITYID", "GENDER");
                break;
            case 552: // delete profile: the reasons and the password or OTP as JSON
                putAll(params, values, "COMMUNITYID", "ID", "DELETEDETAILS");
                break;
            case 20111: // call preference: option 0 reads it, any other saves that option
                putAll(params, values, "ID", "TYPE", "OPTION");
                break;
            case 2017: // the member rated the app
                putAll(params, values, "ID", "RATED", "APPTYPE");
                break;
            // the part of the member's own profile to edit (2053 about me to 2067 partner's habits); 2064 sends the mother tongue
            case 2053: case 2054: case 2055: case 2056: case 2057: case 2058: case 2059: case 2060:
            case 2061: case 2062: case 2063: case 2064: case 2065: case 2066: case 2067:
                params.put("ID", Constants.MATRIID);
                params.put("SECTION", String.valueOf(requestCode));
                putAll(params, values, "MOTHERTONGUE");
                break;
            // privacy settings: load; save one (SETTING 1 photo, 2 phone, 3 horoscope, 4 profile; OPTION 1 all, 2 only
            // access; for 4 a JSON of the alerts, then the photo status); members given access (TYPE 2 photo, 4 phone,
            // 6 horoscope); revoke one (ACTION 2)
            case 20069:
                putAll(params, values, "MATRIID");
                break;
            case 20070:
                putAll(params, values, "MATRIID", "SETTING", "OPTION", values.size() > 4 ? "ALERTS" : "PHOTOSTATUS", "PHOTOSTATUS");
                break;
            case 20071:
                putAll(params, values, "MATRIID", "GENDER", "PAGE", "PHOTOTYPE", "BOX", "TYPE", "SORT", "APPTYPE");
                break;
            case 20072:
                putAll(params, values, "MATRIID", "OPPMATRIID", "COMMUNITYID", "REQUESTFOR", "ACTION", "ACTIONNAME", "APPTYPE");
                break;
            // app notifications (FROM notification) or e-mail alerts: load, save (SETTINGS: a JSON of label -> flag)
            case 20113:
                putAll(params, values, "MATRIID", "PAIDSTATUS", "FROM", "FEATURESTAR", "RELIGION");
                break;
            case 20114:
                putAll(params, values, "MATRIID", "PAIDSTATUS", "FROM", "SETTINGS", "FEATURESTAR", "RELIGION");
                break;
            // who can see me: load; save (PREFERENCES: a JSON of each preference's chosen ids, "~"-separated)
            case 20116:
                putAll(params, values, "MATRIID");
                break;
            case 20118:
                putAll(params, values, "MATRIID", "PREFERENCES", "COMMUNITYID");
                break;
            case 16: // daily matches: action 1 interest, 3 skip, 11 a paid member's action; option and value only for paid members
                putAll(params, values, "MATRIID", "OPPMATRIID", "ACTIONSTATUS", "DAILYTYPE", "APPTYPE", "MAILOPTION", "MAILVALUE");
                break;
            // home dashboard: a card's shortlist; the communication lists (accepted 18, awaiting response
            // 20025, photo requests 17); who shortlisted (47) or viewed (46) the member and the matches (latest 50,
            // all 45), for the member whose encrypted id the dashboard set in Constants.ENCRYPTEDMATRIID
            case 303:
                putAll(params, values, "MATRIID", "OPPMATRIID", "TYPE");
                break;
            case 19:
                putAll(params, values, "MATRIID", "GENDER", "PAGENO", "MSGSTATUS", "MSGTYPE", "ORDERBY", "INTEREST");
                break;
            case 20025:
                putAll(params, values, "MATRIID", "GENDER", "PAGENO", "LIMIT", "MSGSTATUS", "MSGTYPE", "ORDERBY");
                break;
            case 2026:
                putAll(params, values, "MATRIID", "GENDER", "PAGENO", "MSGSTATUS", "BOX", "PHOTOSTATUS", "MSGTYPE", "ORDERBY");
                break;
            case 46:
            case 47:
                params.put("ENCID", Constants.ENCRYPTEDMATRIID);
                params.put("LISTTYPE", requestCode == 47 ? "shortlistedme" : "viewedme");
                putAll(params, values, "PAGENO");
                break;
            case 45:
            case 50:
                params.put("ENCID", Constants.ENCRYPTEDMATRIID);
                params.put("TIMESTAMP", Constants.TimeStamp);
                putAll(params, values, "PAGENO", "DAYS");
                break;
            // photos: the member's photos; their new order (file names, the profile photo first)
            case 23:
                putAll(params, values, "ID");
                break;
            case 24:
                putAll(params, values, "ID", "ORDER");
                break;
            // report abuse: the member, the member reported; to report, the abuse type and the comment
            case 20030:
            case 20031:
                putAll(params, values, "ID", "OPPMATRIID", "ABUSETYPE", "COMMENT");
                params.put("REPORTABUSE", requestCode == 20030 ? "prefill" : "report");
                break;
            // search: the search options ("true": prefilled from the partner preferences), a page of results
            // (criteria as JSON of option key -> chosen keys, or a keyword, or a saved search), saving and deleting a search
            case 15:
                putAll(params, values, "ID", "PREFILL");
                break;
            case 2031:
                putAll(params, values, "ID", "PAGE", "CRITERIA", "KEYWORD", "SAVEDSEARCHID");
                break;
            case 2032:
                putAll(params, values, "ID", "TITLE", "CRITERIA", "SCREEN");
                break;
            case 551:
                putAll(params, values, "ID", "SAVEDSEARCHID");
                break;
            // a page of the blocked or the ignored members
            case PaymentPromoFragment.BLOCKED_LIST:
            case PaymentPromoFragment.IGNORED_LIST:
                putAll(params, values, "ID", "PAGE");
                break;
            case 20125: // payment plans: the member, the pack (1 membership, 5 from the menu)
                putAll(params, values, "ID", "PACK");
                break;
            // contacts viewed: LISTTYPE PhoneViewedByMe or WhoViewedMyPhone
            case 20023:
                putAll(params, values, "MATRIID", "COMMUNITYID", "GENDER", "PAGENO", "LIMIT", "LISTTYPE");
                break;
            // chat lists: online members (2034), recent chats (2035)
            case 2034:
            case 2035:
                putAll(params, values, "MATRIID", "COMMUNITYID");
                break;
            default:
                throw new IllegalArgumentException("No parameters for request code " + requestCode);
        }
        return params;
    }

    /** Names the caller's values in order; a shorter list leaves the last names out. */
    private static void putAll(Map<String, String> params, List<String> values, String... names) {
        for (int i = 0; i < names.length && i < values.size(); i++) {
            params.put(names[i], values.get(i) == null ? "" : values.get(i));
        }
    }
}
