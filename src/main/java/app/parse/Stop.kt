/*
 * Mutable holder of an index and four edge values as doubles, all zero at first.
 */
package app.parse

class Stop {
    var index: Int = 0
    var left: Double = 0.toDouble()
    var top: Double = 0.toDouble()
    var right: Double = 0.toDouble()
    var bottom: Double = 0.toDouble()
}
