/*
 * Mutable holder of six doubles named for scale, skew and translate, all zero by default, plus a
 * growable list of Stop children.
 */
package app.parse

class Transform {
    var scaleX: Double = 0.toDouble()
    var skewY: Double = 0.toDouble()
    var skewX: Double = 0.toDouble()
    var scaleY: Double = 0.toDouble()
    var translateX: Double = 0.toDouble()
    var translateY: Double = 0.toDouble()

    var children = ArrayList<Stop>()
}
