package com.brinora.data.model;

/**
 * The member's privacy settings as the server holds them (request 20069): each of photo, phone, horoscope and
 * profile is "1" (visible to all) or "2" (only to members given access); PROFILEVIEWED / PROFILESHORTLISTED are
 * "1" when members are told that the member viewed or shortlisted them.
 */
public class PrivacySettingsPreModel {
    public String RESPONSECODE = "";
    public String ERRORDESC = "";
    public String PHOTOSTATUS = "0";
    public String PHOTOPRIVACY = "1";
    public String PHONEPRIVACY = "1";
    public String HOROSCOPEPRIVACY = "1";
    public String PROFILEPRIVACY = "1";
    public String PROFILEVIEWED = "0";
    public String PROFILESHORTLISTED = "0";
    public String HOROSCOPE_AVAILABILITY = "0";
    public String WCSMVALUE = "0";
}
