// Interim stand-in, not the product's code: the first commit's RateUsDialog.kt (rate us, and the call
// preference's "Never" confirmation) needs its binding and network helpers before it compiles; the account
// screens' work brings it. Until then SettingsViewModel shows this empty dialog under the same name; delete
// this file when RateUsDialog.kt joins the build.
package app.rateus

import androidx.fragment.app.DialogFragment

class RateUsDialog : DialogFragment()
