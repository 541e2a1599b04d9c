// Interim stand-ins, not the product's code: the first commit's ChangePassword.kt, ActivateAccount.kt and
// CallPreference.kt (issue 10's account screens) need their view models, bindings and models before they
// compile; the account screens' work brings them. Until then SettingsActivity and SettingsViewModel open
// and read these empty screens under the same names; delete this file when those files join the build.
package com.brinora.view.settings

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.brinora.data.model.CallPreferencesModel

class ChangePassword : AppCompatActivity()

class ActivateAccount : AppCompatActivity()

class CallPreference : AppCompatActivity() {
    var responseContent = CallPreferencesModel()
    var supportManager: FragmentManager? = null
}
