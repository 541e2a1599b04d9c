package com.brinora;

import android.app.Application;
import android.content.Context;

/** The app's Application: gives code without a screen of its own the app's context. */
public class CommunityApplication extends Application {
    private static CommunityApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static CommunityApplication getInstance() {
        return instance;
    }

    /** App events that open screens listen to (19: a chat message came); nothing in this project sends them yet. */
    public java.util.Observable eventObservable;

    public static Context getContext() {
        return instance.getApplicationContext();
    }
}
