package com.brinora.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A member's profile (extras matriId, maskedMatriId, from). Written minimally for the conversation
 * screens: the profile pager that hosts ViewProfileFragment comes with the profile screens.
 */
public class ViewProfileActivity extends AppCompatActivity {
    /** Set when a message was sent from a screen the profile opened, so the profile reloads. */
    public static boolean messageSent = false;
    /** Set when an interest was accepted, declined or sent elsewhere, so the profile reloads. */
    public static boolean refreshRequired = false;
}
