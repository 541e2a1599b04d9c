package com.brinora.data.model;

import java.util.LinkedHashMap;

/** The report-abuse reply: the abuse types to pick from (key to name) and the support contact (prefill); the result of a report. */
public class ReportAbuseModel extends CommonParser {
    public String PHONENUMBER = "";
    public String EMAILADDRESS = "";
    public LinkedHashMap<String, String> ABUSETYPE;
}
