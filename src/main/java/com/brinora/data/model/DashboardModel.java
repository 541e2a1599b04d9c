package com.brinora.data.model;

import java.util.ArrayList;

/** The dashboard's items in the order it shows them (success stories among them). */
public class DashboardModel {
    private final ArrayList<Object> list = new ArrayList<>();

    public ArrayList<Object> getList() {
        return list;
    }
}
