/*
 * Scroller that ignores any requested duration and runs every startScroll for scrollDuration
 * milliseconds, 10 by default.
 */
package app.parse

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

class ShortScroller(context: Context, interpolator: Interpolator) : Scroller(context, interpolator) {
    var scrollDuration = 10
    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        // The duration argument is dropped, and a new scrollDuration applies only to scrolls
        // started after the change.
        super.startScroll(startX, startY, dx, dy, scrollDuration)
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        super.startScroll(startX, startY, dx, dy, scrollDuration)
    }
}
