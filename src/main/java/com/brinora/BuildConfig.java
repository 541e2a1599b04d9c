package com.brinora;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.nepalimatrimony";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "nepali";
  public static final int VERSION_CODE = 127;
  public static final String VERSION_NAME = "5.1";
  public static final String appsFlyerKey = "YOUR_APPSFLYER_KEY";
  public static final String FRESHCHAT_PROJECT_ID = "YOUR_FRESHCHAT_PROJECT_ID";
  public static final String Freshchat_AppId = "YOUR_FRESHCHAT_APP_ID";
  public static final String Freshchat_AppKey = "YOUR_FRESHCHAT_APP_KEY";
}
