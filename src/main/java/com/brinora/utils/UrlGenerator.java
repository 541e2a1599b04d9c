package com.brinora.utils;

import android.content.Context;
import android.preference.PreferenceManager;

import com.brinora.CommunityApplication;
import com.nepalimatrimony.R;

import app.viewprofile.PaymentPromoFragment;

/**
 * Where the app's requests go. The server's address is the setting "server_url" (default preferences),
 * else the string resource server_url; the request codes name the paths on it.
 */
public class UrlGenerator {
    public static final String SERVER_URL_SETTING = "server_url";

    /** The server's base URL; every key (0, 1000, 20051) is served by the same server. */
    public static String getRetrofitBaseUrl(int key) {
        Context context = CommunityApplication.getContext();
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(SERVER_URL_SETTING, context.getString(R.string.server_url));
    }

    public static String getRetrofitRequestUrlForPost(int requestCode) {
        switch (requestCode) {
            case 1:
                return "login";
            case 7:
                return "forgotpassword";
            case 9:
                return "feedback";
            // conversation with one member
            case 13:
                return "sendinterest";
            case 305:
                return "sendreminder";
            case 20088:
                return "communicationhistory";
            case 25:
            case 309:
                return "sendmessage";
            case 20:
                return "deleteconversation";
            case 308:
                return "markread";
            case CommonServiceCodes.REQUEST_ACTION:
                return "requestaction";
            case 26:
                return "deletephoto";
            case 27:
                return "setprimaryphoto";
            case 20122:
                return "verifypayment";
            case 20130:
                return "brandserviceinterest";
            // horoscope generation
            case 2038:
                return "horoscopeplaces";
            case 2043:
                return "horoscopeform";
            case 2044:
                return "generatehoroscope";
            case 2045:
                return "uploadhoroscope";
            // settings: profile details, logout, notification switches, mobile number
            case 5:
                return "profileinfo";
            case 28:
                return "logout";
            case 38:
                return "notificationall";
            case 39:
                return "notification";
            case 300:
                return "phonenumber";
            case 2047:
                return "savemobile";
            // SMS: send one, and the history of those received or sent
            case 20096:
                return "sendsms";
            case 20098:
                return "smshistory";
            // account settings
            case 2049:
                return "changepassword";
            case 20091:
                return "publishstatus";
            case 552:
                return "deleteprofile";
            case 20111:
                return "callpreference";
            case 2017:
                return "rateapp";
            // a part of the member's own profile, for its edit screen
            case 2052:
                return "editprofile";
            // privacy and communication settings: load and save (the save posts to the load's path), who has access, revoke
            case 20069:
                return "privacysettings";
            case 20071:
                return "privacyaccesslist";
            case 20072:
                return "requestaction";
            case 20113:
                return "communicationsettings";
            // who can see me: load, save
            case 20116:
                return "whocanseeme";
            case 20118:
                return "whocanseemesave";
            // member profile: view, shortlist, answer an interest, horoscope, requests, block, ignore, seen
            case 6:
                return "viewprofile";
            case 301:
                return "horoscope";
            case 306:
                return "acceptinterest";
            case 307:
                return "declineinterest";
            case 2025:
                return "requestdetail";
            case CommonServiceCodes.REQUEST_IGNORE:
                return "ignore";
            case CommonServiceCodes.REQUEST_BLOCK:
                return "block";
            case 36:
                return "markasviewed";
            case CommonServiceCodes.REQUEST_PHOTO:
                return "photorequest";
            // daily matches: today's batch, and the swipe on a card (sent with the same code)
            case 16:
                return "dailymatches";
            // home dashboard: profile info is 5; a card's shortlist, the communication lists, matches
            case 11:
                return "shortlist";
            case 18:
                return "acceptedprofiles";
            case 20025:
                return "awaitingprofiles";
            case 17:
                return "photorequestprofiles";
            case 40:
                return "whoshortlistedviewedme";
            case 4:
                return "matches";
            // photos: the member's photos, their new order
            case 23:
                return "memberphotos";
            case 24:
                return "reorderphotos";
            case 29:
                return "uploadphoto";
            // search: options, results, save and delete a search; block, ignore and their lists
            case 15:
                return "searchoptions";
            case 2031:
                return "search";
            case 2032:
                return "savesearch";
            case 551:
                return "deletesavedsearch";
            case PaymentPromoFragment.BLOCKED_LIST:
                return "blockedlist";
            case PaymentPromoFragment.IGNORED_LIST:
                return "ignoredlist";
            // payment: the membership plans of a pack and the member's membership
            case 20125:
                return "paymentplans";
            // contacts viewed: the members whose phone number the member viewed, or who viewed the member's
            case 20023:
                return "contactsviewed";
            // chat lists: online members, recent chats
            case 2034:
                return "onlinemembers";
            case 2035:
                return "mychats";
            default:
                throw new IllegalArgumentException("No server path for request code " + requestCode);
        }
    }
}
