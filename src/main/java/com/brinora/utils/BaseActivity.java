/*
 * Base for screens whose layout holds a toolbar: setToolbarTitle makes it the action bar with a
 * title and an Up arrow, and Up acts as Back.
 */
package com.brinora.utils;

import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.nepalimatrimony.R;

/** Base of the settings-style screens: their layout's toolbar is the action bar, and Up goes back. */
public class BaseActivity extends AppCompatActivity {

    public void setToolbarTitle(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar is installed only when no action bar exists yet, so later calls just change
        // the title.
        if (toolbar != null && getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the Up arrow; returning true marks the tap as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
