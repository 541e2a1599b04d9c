/*
 * Shows a communication settings menu with two entries, app notifications and email. Each entry
 * opens `CommunicationSelectionSettings`, passing "notification" or "email" in the "from" extra.
 * The toolbar is taken from an included layout; its default title is turned off and a custom title
 * view shows the screen name. Both entries check for a network connection first and show a toast
 * instead of navigating when offline. Otherwise they send an analytics event before starting the
 * next screen.
 */
package com.brinora.view.settings

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil

import com.brinora.ui.activities.BaseScreenActivity
import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.CommonUtilities
import com.nepalimatrimony.R

import app.binding.DialogViewIds
import app.databinding.CommunicationSettingsBinding

class CommunicationSettings : BaseScreenActivity() {

    lateinit var binding: CommunicationSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= DataBindingUtil.setContentView(this, R.layout.communication_settings)


        // The toolbar and its title view are looked up by `DialogViewIds` ids inside the included
        // toolbar layout.
        setSupportActionBar(binding.toolbarLayout.findViewById<Toolbar>(DialogViewIds.toolbar))
        supportActionBar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeButtonEnabled(true)
            // The built-in title is disabled so only the custom title `TextView` shows the text.
            actionBar.setDisplayShowTitleEnabled(false)
            binding.toolbarLayout.findViewById<TextView>(DialogViewIds.toolbar_title).text =  getString(R.string.communication_settings_title)
        }


        binding.notificationContainer.setOnClickListener {
            // When offline, neither the analytics event nor the navigation happens.
            if (!CommonUtilities.getInstance().isNetAvailable(this)) {
                CommonUtilities.getInstance().displayToastMessage(resources.getString(R.string.network_msg), this)
            }else {
                CommonServiceCodes.getInstance().sendFATrack(this, R.string.action_communication, R.string.action_appnoti, R.string.action_appnoti)
                // The "from" extra tells the target screen which channel's settings to show; the
                // email entry below passes "email".
                startActivity(Intent(applicationContext, CommunicationSelectionSettings::class.java).putExtra("from", "notification"))
            }
        }

        binding.emailContainer.setOnClickListener {
            if (!CommonUtilities.getInstance().isNetAvailable(this)) {
                CommonUtilities.getInstance().displayToastMessage(resources.getString(R.string.network_msg), this)
            }else {
                CommonServiceCodes.getInstance().sendFATrack(this, R.string.action_communication, R.string.action_emailnoti, R.string.action_emailnoti)
                startActivity(Intent(applicationContext, CommunicationSelectionSettings::class.java).putExtra("from", "email"))
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow acts like the back button; the call still continues to the superclass
        // handler.
        if(item.itemId ==android.R.id.home)
            onBackPressed()

        return super.onOptionsItemSelected(item)
    }
}
