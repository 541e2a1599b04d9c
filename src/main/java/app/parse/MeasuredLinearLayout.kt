/*
 * LinearLayout that lets the superclass measure its children, then sets its own measured size to
 * the incoming width and height spec values.
 */
package app.parse

import android.content.Context
import android.widget.LinearLayout

class MeasuredLinearLayout(context: Context) :  LinearLayout(context) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
    }
}
