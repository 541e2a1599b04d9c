// Interim stand-in, not the product's code: the profile pager ViewProfileActivity.java hosts
// ViewProfileFragment and joins the build with it; until then the conversation and SMS screens open this
// plain screen under the same name (extras matriId, maskedMatriId, from), with the statics they set.
// Delete this file when ViewProfileActivity.java joins the build.
package com.brinora.ui.activities

import androidx.appcompat.app.AppCompatActivity

class ViewProfileActivity : AppCompatActivity() {
    companion object {
        /** Set when a message was sent from a screen the profile opened, so the profile reloads. */
        @JvmField
        var messageSent = false

        /** Set when an interest was accepted, declined or sent elsewhere, so the profile reloads. */
        @JvmField
        var refreshRequired = false
    }
}
