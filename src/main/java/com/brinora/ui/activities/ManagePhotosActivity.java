package com.brinora.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

/** The member's own photos: an edge here; the conversation screen opens it to add a requested photo. */
public class ManagePhotosActivity extends AppCompatActivity {
}
