/*
 * Interpolator returning 1 − e^(−n/decay)·cos(frequency·n), which starts at 0 at n=0 and
 * oscillates around 1 with shrinking swings.
 */
package app.parse

import android.view.animation.Interpolator

class DampedOscillationInterpolator(var decay: Double, var frequency: Double) : Interpolator {
    override fun getInterpolation(n: Float): Float {
        val n2 = Math.pow(Math.E, -n / decay) * -1.0
        val n3 = 1.0
        return (n2 * Math.cos(frequency * n.toDouble()) + n3).toFloat()
    }
}
