package com.brinora.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

/** Wedding services (photography, bazaar, mandaps): an edge here; the menu opens it with the service's address. */
public class WeddingServices extends AppCompatActivity {
}
