/*
 * Supplies a staggered-grid item modifier that animates position changes with a preset spring: no
 * bounce and medium-low stiffness, unless the caller passes its own spec.
 */
package welderex.hub

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset

@ExperimentalFoundationApi
object LazyStaggeredGridAnimations {
    /**
     * Declared as an extension on the item scope because animateItemPlacement is a member of that
     * scope; the result chains onto the modifier passed in.
     */
    @ExperimentalFoundationApi
    fun LazyStaggeredGridItemScope.animateItemPlacementWithDefaults(
        modifier: Modifier,
        animationSpec: FiniteAnimationSpec<IntOffset> = spring(
            dampingRatio = Spring.DampingRatioNoBouncy,
            stiffness = Spring.StiffnessMediumLow,
            visibilityThreshold = IntOffset.VisibilityThreshold
        )
    ): Modifier {
        return modifier.animateItemPlacement(
            animationSpec = animationSpec
        )
    }
}
