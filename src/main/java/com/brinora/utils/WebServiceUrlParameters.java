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
            case 20130:
                params.put("ID", values.get(0));
                params.put("BRANDID", values.get(1));
                params.put("LEADSOURCE", values.get(2));
                break;
            default:
                throw new IllegalArgumentException("No parameters for request code " + requestCode);
        }
        return params;
    }
}
