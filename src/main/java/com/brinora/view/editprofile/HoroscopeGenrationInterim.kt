// Interim stand-in, not the product's code: the first commit's HoroscopeGenration.kt (generate or upload a
// horoscope) needs its view model, binding and models before it compiles. Until then the conversation
// screen's "add horoscope" opens this empty screen under the same name; delete this file when
// HoroscopeGenration.kt joins the build.
package com.brinora.view.editprofile

import androidx.appcompat.app.AppCompatActivity

class HoroscopeGenration : AppCompatActivity()
