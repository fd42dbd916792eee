/*
 * Compose layout helpers: one gives the offset between two layout nodes in lookahead coordinates,
 * and the other is an empty placement hook.
 */
package welderex.callback;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LookaheadScope;
import androidx.compose.ui.layout.Placeable;

public abstract class LayoutPositions {

    /**
     * Both nodes are converted to lookahead coordinates first, then source's origin (Offset zero)
     * is mapped into target's local space and returned as a packed Offset long.
     */
    public static long localOffsetBetween(LookaheadScope $this$localOffsetBetween, LayoutCoordinates target, LayoutCoordinates source) {
        return $this$localOffsetBetween.toLookaheadCoordinates(target).localPositionOf_R5De75A($this$localOffsetBetween.toLookaheadCoordinates(source), Offset.Companion.getZero_F1C5BW0());
    }

    public static void applyPlacement(Placeable.PlacementScope $this$applyPlacement) {}
}
