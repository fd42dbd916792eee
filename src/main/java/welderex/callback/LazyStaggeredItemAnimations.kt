/*
 * Wraps the staggered-grid item placement animation as a plain function, so it can be applied from
 * code that holds the item scope only as a value.
 */
package welderex.callback

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset

object LazyStaggeredItemAnimations {
    /**
     * Applies the item placement animation of [scope] to [modifier], using a medium-low
     * stiffness spring unless another [spec] is given.
     */
    @OptIn(ExperimentalFoundationApi::class)
    fun animateItemPlacement(
        scope: LazyStaggeredGridItemScope,
        modifier: Modifier,
        spec: FiniteAnimationSpec<IntOffset> = spring(
            stiffness = Spring.StiffnessMediumLow,
            visibilityThreshold = IntOffset.VisibilityThreshold
        )
    ): Modifier {
        // animateItemPlacement is a member of the scope, so it is reachable only with the scope as
        // receiver.
        return with(scope) {
            modifier.animateItemPlacement(spec)
        }
    }
}
