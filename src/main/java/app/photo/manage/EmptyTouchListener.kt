/*
 * Touch listener that consumes nothing: it returns false for every event.
 */
package app.photo.manage

import android.view.MotionEvent
import android.view.View

class EmptyTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return false
    }
}
