/*
 * Redraws every stroke of the view in its stroke color. The paint color is set once, then
 * redrawStroke runs for indices 0 to count minus 1, so a count of zero draws nothing.
 */
package welderex.hub

import com.welderex.ciku.component.WordStrokeAnimView

class StrokeAnimRedraw(val view: WordStrokeAnimView) : () -> Unit {

    override fun invoke() {
        val target = view
        target.mPaint.color = target.mStrokeColor
        val count = target.count
        for (i in 0 until count) {
            target.redrawStroke(target.mStroke, i)
        }
    }
}
