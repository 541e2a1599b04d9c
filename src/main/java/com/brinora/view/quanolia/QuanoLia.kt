package com.brinora.view.quanolia

import android.os.Bundle
import android.widget.TextView
import com.brinora.ui.activities.BaseScreenActivity
import com.nepalimatrimony.R

/** "Who can see me", opened from the privacy settings' profile row: shows its title until its list comes. */
class QuanoLia : BaseScreenActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = getString(R.string.screen_wcsm) })
    }
}
