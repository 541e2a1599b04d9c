package app.parse

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity

/** How a ToolTip's bubble looks: its text (or a string resource), padding and text gravity, colours, size in pixels, corners. */
class ToolTipOptions {
    var text: CharSequence? = null
    var textResourceId: Int = 0
    var paddingLeft: Int = 24
    var paddingTop: Int = 16
    var paddingRight: Int = 24
    var paddingBottom: Int = 16
    var gravity: Int = Gravity.CENTER
    var textColor: Int = Color.WHITE
    var textSize: Float = 36f
    var typeface: Typeface = Typeface.DEFAULT
    var typefaceStyle: Int = Typeface.NORMAL
    var maxLines: Int = 0
    var backgroundColor: Int = Color.DKGRAY
    var cornerRadius: Float = 12f
}
