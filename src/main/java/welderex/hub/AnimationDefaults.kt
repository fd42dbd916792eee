/*
 * Provides a grid item modifier that animates item moves with a default spring of medium-low
 * stiffness and an IntOffset visibility threshold, so callers share the same motion unless they
 * pass their own spec.
 */
package welderex.hub

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset

// 默认使用中低刚度的弹簧动画移动网格条目
@ExperimentalFoundationApi
fun LazyGridItemScope.animatableItemPlacement(
    modifier: Modifier,
    animationSpec: FiniteAnimationSpec<IntOffset> = spring(
        stiffness = Spring.StiffnessMediumLow,
        visibilityThreshold = IntOffset.VisibilityThreshold
    )
): Modifier
{
    // The animation is chained onto the given modifier, so any modifiers the caller already
    // applied stay in front of it.
    return modifier.animateItemPlacement(animationSpec)
}
