/*
 * Holds one online member's display values in final fields. The constructor sets them once and the
 * getters only read them, so an instance never changes after it is built.
 */
package com.brinora.data.model;

/** One online member in a group of the chat's online members (ChatOnlineMembersFragment). */
public class ChildDetailInfo {
    private final String matriid, age, userName, onlineStatus, chatIcon, photoThumbSmall, heightFt, heightCm, country, state, paidStatus;

    /** chatIcon is the member's "M" value: "0" chatting from the phone app, else from a desktop. */
    public ChildDetailInfo(String matriid, String age, String userName, String onlineStatus, String chatIcon, String photoThumbSmall,
                           String photoThumbNormal, String heightFtCm, String heightFt, String heightCm, String religion,
                           String denomination, String caste, String mothertongue, String country, String residingState,
                           String educationcategory, String occupation, String paidStatus, String groupId, String profileStatus) {
        // The constructor takes many String arguments by position, so two swapped arguments still
        // compile and end up in the wrong fields. Callers must keep the exact parameter order.
        this.matriid = matriid;
        this.age = age;
        this.userName = userName;
        this.onlineStatus = onlineStatus;
        this.chatIcon = chatIcon;
        this.photoThumbSmall = photoThumbSmall;
        this.heightFt = heightFt;
        this.heightCm = heightCm;
        this.country = country;
        // The residingState argument is kept under the name state, and getState returns it.
        this.state = residingState;
        this.paidStatus = paidStatus;
    }

    public String getMatriid() {
        return matriid;
    }

    public String getAge() {
        return age;
    }

    public String getUserName() {
        return userName;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public String getChatIcon() {
        return chatIcon;
    }

    public String getPhotoThumbSmall() {
        return photoThumbSmall;
    }

    public String getHeightFt() {
        return heightFt;
    }

    public String getHeightCm() {
        return heightCm;
    }

    public String getCountry() {
        return country;
    }

    public String getState() {
        return state;
    }

    public String getPaidStatus() {
        return paidStatus;
    }
}
