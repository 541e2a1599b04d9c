package com.brinora.viewmodel.dashboard;

/**
 * The dashboard strips' list types (what a strip of cards lists) and the request code of the last screen that a
 * card opened.
 */
public class DashboardViewmodel {
    public static final int acceptedListType = 1;
    public static final int interestSentListType = 2;
    public static final int handpickedListType = 3;
    public static final int premiumListType = 4;
    public static final int shortlistedMeListType = 5;
    public static final int shortlistedListType = 6;
    public static final int compatibleListType = 7;
    public static final int viewedListType = 8;
    public static final int justJoinedListType = 9;

    public static int activityRequestCode;
}
