/*
 * Shows the chat lists by placing a ChatListFragment over the window's whole content.
 */
package com.brinora.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.viewprofile.ChatListFragment;

/** Chat, the menu's entry: hosts the chat lists (ChatListFragment). */
public class ChatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the manager restores the fragment itself, and adding it again would
        // stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new ChatListFragment()).commitNow();
        }
    }
}
