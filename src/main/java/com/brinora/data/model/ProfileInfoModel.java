package com.brinora.data.model;

/** The signed-in member's loaded profile (the dashboard loads it): here the parts the settings screens send. */
public class ProfileInfoModel {
    public COOKIEINFO COOKIEINFO = new COOKIEINFO();

    public static class COOKIEINFO {
        public String FEATURESTAR = "";
        public String RELIGION = "";
    }
}
