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

    public static Context getContext() {
        return instance.getApplicationContext();
    }
}
