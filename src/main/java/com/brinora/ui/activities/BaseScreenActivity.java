package com.brinora.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

/** The common base of the app's screens; each sets its own content. */
public class BaseScreenActivity extends AppCompatActivity {
}
