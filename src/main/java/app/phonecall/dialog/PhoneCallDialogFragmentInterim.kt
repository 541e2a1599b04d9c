// Interim stand-in, not the product's code: the first commit's PhoneCallDialogFragment.kt (the call popup)
// needs ViewProfileFragment and its binding before it compiles. Until then the conversation screen
// opens this empty dialog under the same name; delete this file when PhoneCallDialogFragment.kt joins the build.
package app.phonecall.dialog

import androidx.fragment.app.DialogFragment

class PhoneCallDialogFragment : DialogFragment()
