/*
 * Finds where one layout lies relative to another, measured in the coordinate space of a
 * LookaheadScope. The other member is a placement hook whose body is empty.
 */
package welderex.hub

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.LookaheadScope
import androidx.compose.ui.layout.Placeable

object LayoutPositions {

    @JvmStatic
    @ExperimentalComposeUiApi
    fun relativeOffset(
        scope: LookaheadScope,
        coordinates: LayoutCoordinates,
        otherCoordinates: LayoutCoordinates
    ): Offset {

        // Both layouts are converted into the lookahead space so that their positions can be
        // compared in one system.
        val lookaheadScopeCoords = with(scope) { coordinates.toLookaheadCoordinates() }
        val otherLookaheadScopeCoords = with(scope) { otherCoordinates.toLookaheadCoordinates() }

        // Maps the origin of the other layout into this one. For example, with coordinates at
        // (10,20) and other at (30,50), the result is (20,30).
        return lookaheadScopeCoords.localPositionOf(otherLookaheadScopeCoords, Offset.Zero)
    }

    @JvmStatic
    @ExperimentalComposeUiApi
    fun Placeable.PlacementScope.onPlacement() {
        // 放置阶段无需额外处理
    }
}
