/*
 * Collects the context, anchor view, options and gravity for a ToolTip. build turns START and END
 * into LEFT or RIGHT for the anchor's layout direction, rejects any other non-edge gravity and
 * then constructs the tooltip.
 */
package app.parse

import android.content.Context
import android.view.Gravity
import android.view.View

class ToolTipBuilder(var context: Context) {
    lateinit var anchorView: View
    lateinit var toolTip: ToolTipOptions
    var gravity: Int = Gravity.BOTTOM // 默认在底下


    fun build(): ToolTip {
        if (this.context == null) {
            throw IllegalArgumentException("Missing context")
        }
        // Fails fast when the anchor view or the tool tip has not been set
        requireNotNull(anchorView)
        requireNotNull(toolTip)

        // build writes the converted gravity back into this builder. In RTL, START becomes RIGHT
        // and END becomes LEFT. In LTR, masking with HORIZONTAL_GRAVITY_MASK turns START
        // (0x00800003) into LEFT (3) and END (0x00800005) into RIGHT (5).
        if (gravity == Gravity.START || gravity == Gravity.END) {
            if (anchorView.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                gravity = if (gravity == Gravity.START) Gravity.RIGHT else Gravity.LEFT
            } else {
                gravity = gravity and Gravity.HORIZONTAL_GRAVITY_MASK
            }
        }

        // Each value is compared whole, so a combined gravity such as TOP|LEFT throws here.
        if (gravity != Gravity.TOP && gravity != Gravity.BOTTOM
            && gravity != Gravity.LEFT && gravity != Gravity.RIGHT
        ) {
            throw IllegalArgumentException("Unsupported gravity - $gravity")
        }

        return ToolTip(
            this.context,
            anchorView,
            gravity, toolTip
        )
    }
}
