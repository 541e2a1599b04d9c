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
            // member profile (issue 6): the member, the other member, then what the request needs
            case 6:
            case 300:
            case 301:
                params.put("ID", values.get(0));
                params.put("OPPID", values.get(1));
                break;
            case 302:
                params.put("ID", values.get(0));
                params.put("OPPID", values.get(1));
                params.put("INTERESTTYPE", values.get(2));
                break;
            case 2025:
                params.put("ID", values.get(0));
                params.put("OPPID", values.get(3));
                params.put("DETAIL", values.get(1));
                break;
            case 303:
            case 34:
            case 37:
                params.put("ID", values.get(0));
                params.put("OPPID", values.get(1));
                params.put("ACTION", values.get(2));
                break;
            case 305:
            case 307:
            case 308:
                params.put("ID", values.get(0));
                params.put("OPPID", values.get(1));
                params.put("MSGID", values.get(2));
                break;
            case 306:
                params.put("ID", values.get(0));
                params.put("OPPID", values.get(1));
                params.put("MSGID", values.get(3));
                break;
            default:
                throw new IllegalArgumentException("No parameters for request code " + requestCode);
        }
        return params;
    }
}
