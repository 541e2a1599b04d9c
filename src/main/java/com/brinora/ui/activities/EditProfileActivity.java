package com.brinora.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

/** Editing the member's own profile: an edge here; the conversation screen opens it to add what another member requested. */
public class EditProfileActivity extends AppCompatActivity {
}
