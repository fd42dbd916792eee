/*
 * Gives lazy grid items a placement animation through a top-level extension on the grid item
 * scope, with a spring as the default spec.
 */
package welderex.callback

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset

//委托给作用域自身的 animateItemPlacement，默认使用中低刚度的弹簧动画
@OptIn(ExperimentalFoundationApi::class)
fun LazyGridItemScope.animateItemPlacement(
    modifier: Modifier,
    spec: FiniteAnimationSpec<IntOffset> = spring(
        stiffness = Spring.StiffnessMediumLow,
        visibilityThreshold = IntOffset.VisibilityThreshold
    )
):Modifier = this.run {
    // The receiver here is a Modifier, so this call resolves to the scope's member extension and
    // does not call back into this function, whose receiver is the scope.
    modifier.animateItemPlacement(spec)
}
