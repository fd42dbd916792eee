/*
 * Draws an oval bounded by the start point and the current drag point. startShape records the
 * anchor, moveShape rebuilds the path, and stopShape only logs.
 */
package welderex.hub

import android.graphics.Path
import android.graphics.RectF
import android.util.Log

class OvalStrokeShape : BaseShape("OvalShape") {
    override fun moveShape(x: Float, y: Float) {
        this.x = x
        this.y = y
        val dx = Math.abs(x - lastX)
        val dy = Math.abs(y - lastY)
        // The path is rebuilt only after a move of at least 4 on either axis since the last
        // rebuild. lastX and lastY start at 0, and startShape does not reset them.
        if (dx >= 4 || dy >= 4) {
            val oval = RectF(startX, startY, this.x, this.y)
            val ovalPath = Path()
            ovalPath.apply {
                moveTo(startX, startY)
                addOval(oval, Path.Direction.CW)
                close()
            }
            path = ovalPath

            lastX = x
            lastY = y
        }
    }

    var lastX = 0f
    var lastY = 0f

    override fun startShape(x: Float, y: Float) {
        Log.d(tag, "startShape@ $x,$y")
        startX = x
        startY = y
    }

    override fun stopShape() {
        Log.d(tag, "stopShape")
    }
}
