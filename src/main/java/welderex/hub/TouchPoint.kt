/*
 * Holds a mutable touch position and a millisecond time, all zero by default.
 */
package welderex.hub

class TouchPoint(
    var x: Float = 0F,
    var y: Float = 0F,
) {
    var timeMillis: Long = 0L
}
