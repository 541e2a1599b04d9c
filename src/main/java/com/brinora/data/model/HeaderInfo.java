/*
 * Holds one named group of the chat's online members: the group name, its count kept as a string,
 * and the members listed under it. The one-argument constructor leaves childCount null and starts
 * an empty list.
 */
package com.brinora.data.model;

import java.util.ArrayList;

/** A group of the chat's online members (preferred matches, shortlisted, contacted); childCount "0" when it has none. */
public class HeaderInfo {
    private String name;
    private String childCount;
    private ArrayList<ChildDetailInfo> memberList = new ArrayList<>();

    public HeaderInfo(String name) {
        this.name = name;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show in
     * this group too.
     */
    public HeaderInfo(String name, String childCount, ArrayList<ChildDetailInfo> memberList) {
        this.name = name;
        this.childCount = childCount;
        this.memberList = memberList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getchildCount() {
        return childCount;
    }

    public void setchildCount(String childCount) {
        this.childCount = childCount;
    }

    /**
     * Returns the live list, so adding to it changes this group directly.
     */
    public ArrayList<ChildDetailInfo> getMemberList() {
        return memberList;
    }

    public void setMemberList(ArrayList<ChildDetailInfo> memberList) {
        this.memberList = memberList;
    }
}
