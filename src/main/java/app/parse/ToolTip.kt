/*
 * Shows a tooltip bubble with an arrow in a PopupWindow next to an anchor view. Init styles a
 * TextView from ToolTipOptions and orders it with an arrow image inside a LinearLayout according
 * to gravity, then wraps the layout in a full-size popup. onPreDraw runs once, after layout has
 * given the views their sizes: it positions the bubble by padding the container, lines the arrow
 * up with the anchor's centre and plays a 300 ms grow-and-fade-in from the edge that touches the
 * anchor. A click on the container plays the reverse animation, and ToolTipDismissListener
 * dismisses the popup when it ends.
 */
package app.parse

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.nepalimatrimony.R

class ToolTip(
    val context: Context,
    val anchorView: View,
    val gravity: Int,
    toolTip: ToolTipOptions
) :
    ViewTreeObserver.OnPreDrawListener, View.OnClickListener {

    private val container: LinearLayout = LinearLayout(context)
    private val textView: TextView = TextView(context)
    private val arrowView: ImageView = ImageView(context)
    /**
     * Public so ToolTipDismissListener can dismiss it. Both sizes are MATCH_PARENT (−1), so the
     * container fills the popup and the bubble is placed through padding.
     */
    var popupWindow: PopupWindow
    /**
     * Set in onPreDraw and reused by onClick, so the hide animation shrinks toward the same point
     * the show animation grew from.
     */
    private var pivotX = 0f
    private var pivotY = 0f


    init {

        // The container fills the popup, so a tap anywhere in it, not only on the bubble, starts
        // the hide animation.
        container.setOnClickListener(this)

        textView.setPadding(
            toolTip.paddingLeft, toolTip.paddingTop, toolTip.paddingRight, toolTip.paddingBottom
        )
        textView.gravity = toolTip.gravity
        textView.setTextColor(toolTip.textColor)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, toolTip.textSize)
        textView.setTypeface(toolTip.typeface, toolTip.typefaceStyle)
        val maxLines = toolTip.maxLines
        // A maxLines of zero or less leaves the line count open. A positive value fixes the height
        // to exactly that many lines through setLines and cuts overflow with an end ellipsis.
        if (maxLines > 0) {
            textView.setLines(maxLines)
            textView.ellipsize = TextUtils.TruncateAt.END
        }
        val text: String
        // Literal text wins, and textResourceId is used only when text is null or empty.
        if (TextUtils.isEmpty(toolTip.text)) {
            text = context.getString(toolTip.textResourceId)
        } else {
            text = toolTip.text!!.toString()
        }
        textView.text = text
        val backgroundColor = toolTip.backgroundColor
        val cornerRadius = toolTip.cornerRadius
        // A positive radius needs a GradientDrawable to round the corners. Otherwise the text gets
        // a flat colour fill.
        if (cornerRadius > 0) {
            val background = GradientDrawable()
            background.setColor(backgroundColor)
            background.gradientType = GradientDrawable.RECTANGLE
            background.cornerRadius = cornerRadius
            textView.background = background
        } else {
            textView.setBackgroundColor(backgroundColor)
        }
        // Multiplies the arrow image by the bubble's background colour to tint it.
        arrowView.colorFilter = PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.MULTIPLY)
        // The arrow is added on the side that faces the anchor. For TOP the bubble sits above the
        // anchor, so the down arrow comes after the text. For BOTTOM the up arrow comes first. −2
        // is WRAP_CONTENT. Any other gravity adds no children at all.
        when (gravity) {
            Gravity.TOP -> {
                container.orientation = LinearLayout.VERTICAL
                container.addView(textView, LinearLayout.LayoutParams(-2, -2))
                arrowView.setImageResource(R.drawable.ic_arrow_down)
                container.addView(arrowView, LinearLayout.LayoutParams(-2, -2))
            }
            Gravity.BOTTOM -> {
                container.orientation = LinearLayout.VERTICAL
                arrowView.setImageResource(R.drawable.ic_arrow_up)
                container.addView(arrowView, LinearLayout.LayoutParams(-2, -2))
                container.addView(textView, LinearLayout.LayoutParams(-2, -2))
            }
            Gravity.LEFT -> {
                container.orientation = LinearLayout.HORIZONTAL
                container.addView(textView, LinearLayout.LayoutParams(-2, -2))
                arrowView.setImageResource(R.drawable.ic_arrow_right)
                container.addView(arrowView, LinearLayout.LayoutParams(-2, -2))
            }
            Gravity.RIGHT -> {
                container.orientation = LinearLayout.HORIZONTAL
                arrowView.setImageResource(R.drawable.ic_arrow_left)
                container.addView(arrowView, LinearLayout.LayoutParams(-2, -2))
                container.addView(textView, LinearLayout.LayoutParams(-2, -2))
            }
        }
        popupWindow = PopupWindow(container, -1, -1)

    }

    override fun onPreDraw(): Boolean {
        //监听渲染完成
        container.viewTreeObserver.removeOnPreDrawListener(this)

        // Screen size comes from the Activity's default display when the context is an Activity,
        // otherwise from resource display metrics.
        val containerContext = container.context
        val hasActivity = containerContext is Activity
        val metrics = DisplayMetrics()
        if (hasActivity) {
            (containerContext as Activity).windowManager.defaultDisplay.getMetrics(metrics)
        } else {
            metrics.setTo(containerContext.resources.displayMetrics)
        }
        val winWidth = metrics.widthPixels
        val winHeight = metrics.heightPixels

        val displayFrame = Rect()
        // Subtracting the visible frame's top moves the anchor into frame coordinates. With a 60
        // px frame top, an anchor at window y=300 gives anchorTop=240.
        anchorView.getWindowVisibleDisplayFrame(displayFrame)
        val offsetViewTop = displayFrame.top
        val anchorLocation = IntArray(2)
        anchorView.getLocationInWindow(anchorLocation)
        val anchorTop = anchorLocation[1] - offsetViewTop
        val anchorLeft = anchorLocation[0]
        val anchorWidth = anchorView.width
        val anchorHeight = anchorView.height
        val textWidth = textView.width
        val textHeight = textView.height
        val indicatorWidth = arrowView.width
        val indicatorHeight = arrowView.height
        val centerX: Int
        val centerY: Int
        var x: Int
        var y: Int
        // For TOP, y = anchorTop − (textHeight + indicatorHeight) puts the bubble's bottom on the
        // anchor's top edge. For BOTTOM the bubble starts at the anchor's bottom edge.
        if (gravity == Gravity.TOP || gravity == Gravity.BOTTOM) {
            //获得三角形View宽和文本View的最大宽度
            val width = Math.max(textWidth, indicatorWidth)
            //获得所有View的高度ֵ
            val height = textHeight + indicatorHeight

            //获得容器左上角视图Y坐标
            y = if (gravity == Gravity.TOP) {
                anchorTop - height
            } else {
                anchorTop + anchorHeight
            }
            //获得指示器View中心X坐标, Y坐标采用容器顶部
            centerX = anchorLeft + anchorWidth / 2
            centerY = y

            //获得容器左上角视图X坐标
            x = centerX - width / 2
            // Keeps the bubble on screen. With winWidth 1080, width 400 and centerX 1000, x starts
            // at 800, overflows to 1200 and is pulled back to 680. The next line then clamps it at
            // 0.
            if (x + width > winWidth) {
                x = winWidth - width
            }

            x = Math.max(0, x)

            container.setPadding(x, y, 0, 0)

            val indicatorParams = arrowView.layoutParams as ViewGroup.MarginLayoutParams
            // The arrow margin follows the anchor's centre even after the bubble shifts.
            // Continuing the example with a 40 px arrow, the margin is 1000 − 680 − 20 = 300.
            indicatorParams.leftMargin = centerX - x - indicatorWidth / 2
            arrowView.layoutParams = indicatorParams

            val lp = textView.layoutParams as ViewGroup.MarginLayoutParams
            lp.leftMargin = 20
            lp.rightMargin = 20
            textView.layoutParams = lp
            pivotX = centerX.toFloat()
            // The pivot sits on the edge that touches the anchor: the anchor's top for TOP, or the
            // bubble's top y for BOTTOM.
            pivotY = (if (this.gravity == Gravity.TOP) anchorTop else y).toFloat()
        } else {
            // Side by side, the widths add and the height is the larger of the two views.
            val width = textWidth + indicatorWidth
            val height = Math.max(textHeight, indicatorHeight)
            // Centres the bubble vertically on the anchor before the screen clamps below.
            y = anchorTop + anchorHeight / 2 - height / 2
            centerX = anchorLeft + anchorWidth / 2
            centerY = anchorTop + anchorHeight / 2
            val rightPadding: Int
            if (gravity == Gravity.LEFT) {
                // A right padding of winWidth − anchorLeft makes the content end at the anchor's
                // left edge. maxWidth reduces to anchorLeft − x − indicatorWidth. With anchorLeft
                // 300, width 500 and a 40 px arrow, x clamps to 0 and maxWidth is 260.
                x = Math.max(0, anchorLeft - width)
                rightPadding = winWidth - anchorLeft
                textView.maxWidth = winWidth - (winWidth - anchorLeft) - x - indicatorWidth
            } else {
                // For RIGHT the bubble starts at the anchor's right edge with no right padding.
                x = anchorLeft + anchorWidth
                rightPadding = 0
            }

            // Clamps the bottom to the screen first and then the top at 0, so the top wins when
            // the bubble is taller than the screen.
            if (y + height > winHeight) {
                y = winHeight - height
            }

            y = Math.max(0, y)

            container.setPadding(x, y, rightPadding, 0)
            val indicatorParams = arrowView.layoutParams as ViewGroup.MarginLayoutParams
            // The top margin centres the arrow on the anchor's vertical centre, whatever clamping
            // moved y.
            indicatorParams.topMargin = centerY - y - indicatorHeight / 2
            arrowView.layoutParams = indicatorParams
            // Pivots on the side that touches the anchor: the anchor's left edge for LEFT, or the
            // bubble's start x for RIGHT.
            pivotX = (if (gravity == Gravity.LEFT) anchorLeft else x).toFloat()
            pivotY = centerY.toFloat()
        }
        // Starts invisible at zero scale and animates to full size and opacity over 300 ms.
        container.alpha = 0f
        container.pivotX = pivotX
        container.pivotY = pivotY
        container.scaleX = 0f
        container.scaleY = 0f
        container.animate().setDuration(300L).alpha(1f).scaleX(1f).scaleY(1f)

        // Returning false cancels this frame's draw, so the next pass draws with the new padding,
        // margins and starting scale.
        return false
    }

    override fun onClick(v: View) {
        // Reapplies the saved pivot so the bubble shrinks back toward the anchor before the
        // listener dismisses the popup.
        container.pivotX = pivotX
        container.pivotY = pivotY
        container.animate().setDuration(300L).alpha(0f).scaleX(0f).scaleY(0f)
            .setListener(ToolTipDismissListener(this))
    }

}
