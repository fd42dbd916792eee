/*
 * Thin wrapper over PathMeasure.getSegment that defaults startWithMoveTo to true, so the extracted
 * segment begins a new contour in destination; the Boolean result passes through unchanged.
 */
package welderex.hub

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure

object PathMeasureCompat {
    fun getSegmentWithDefaults(
        measure: PathMeasure,
        startDistance: Float,
        stopDistance: Float,
        destination: Path,
        startWithMoveTo: Boolean = true
    ): Boolean {
        return measure.getSegment(
            startDistance, 
            stopDistance, 
            destination, 
            startWithMoveTo
        )
    }
}
