// Interim stand-in, not the product's code: the first commit's CommonListingActivity.java (blocked and
// ignored lists, which need the profile-list fragment) is not in the build yet. Until then the ui Settings
// screen opens this empty screen under the same name; delete this file when CommonListingActivity.java
// joins the build.
package com.brinora.ui.activities

import androidx.appcompat.app.AppCompatActivity

class CommonListingActivity : AppCompatActivity()
