package com.brinora.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

/** The paid member's membership details: an edge here; the menu opens it for a paid member. */
public class MembershipDetails extends AppCompatActivity {
}
