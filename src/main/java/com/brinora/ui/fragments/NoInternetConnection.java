package com.brinora.ui.fragments;

/** The no-connection panel's callback to the screen that shows it. */
public class NoInternetConnection {
    public interface noInternetConnection {
        void mNoInternetConnection();
    }
}
