// Interim stand-in, not the product's code: the first commit's DeleteAccount.kt (delete my profile) needs its
// binding, dialog and date picker before it compiles; the account screens' work brings it. Until then both
// settings screens open this empty screen under the same name; delete this file when DeleteAccount.kt joins
// the build.
package com.brinora.view.deleteaccount

import androidx.appcompat.app.AppCompatActivity

class DeleteAccount : AppCompatActivity()
