package com.brinora.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The mail box (the member's interests and messages by tab): an edge here; its tabs are not part of this project yet.
 * The quick response dialog tells it when it closes.
 */
public class MailBox extends AppCompatActivity {

    /** The quick response dialog closed: the tabs' lists (none here yet) would reload. */
    public void onQuickResponseDismissed() {
    }
}
