package com.brinora.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

/** Contacting customer support: an edge here; the horoscope screen's result popup opens it to ask for changes. */
public class ContactActivity extends AppCompatActivity {
}
