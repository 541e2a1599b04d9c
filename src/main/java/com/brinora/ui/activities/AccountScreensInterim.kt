// Interim stand-ins, not the product's code: the first commit's ChangePassword.java and
// ActivateDeactivateAccount.java (issue 10's account screens, brought by the account screens' work) and
// CommonListingActivity.java (blocked and ignored lists, which need the profile-list fragment) are not in
// the build yet. Until then the ui Settings screen opens these empty screens under the same names; delete
// each class when its file joins the build.
package com.brinora.ui.activities

import androidx.appcompat.app.AppCompatActivity

class ChangePassword : AppCompatActivity()

class ActivateDeactivateAccount : AppCompatActivity()

class CommonListingActivity : AppCompatActivity()
