package com.brinora.utils;

import com.brinora.BuildConfig;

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
            // horoscope generation (issue 15): the member, then the list's level and its parent keys, or the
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
