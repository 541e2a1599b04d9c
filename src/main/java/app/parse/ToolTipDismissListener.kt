/*
 * Dismisses the tooltip's popup window once the hide animation that ToolTip.onClick starts has
 * ended.
 */
package app.parse

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ToolTipDismissListener(private val tooltip: ToolTip) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        tooltip.popupWindow.dismiss()
    }
}
