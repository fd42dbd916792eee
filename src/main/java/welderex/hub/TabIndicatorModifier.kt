/*
 * Builds a tab indicator Modifier that animates to a TabPosition's width and left edge over 250 ms
 * with FastOutSlowInEasing. A new position retargets the animation from its current value. invoke
 * calls animateDpAsState, so it must run inside composition.
 */
package welderex.hub

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class TabIndicatorModifier(val state: TabPosition) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val indicatorWidth = animateDpAsState(
            targetValue = state.width,
            animationSpec = tween(
                durationMillis = 250,
                easing = FastOutSlowInEasing
            )
        )
        val indicatorOffset = animateDpAsState(
            targetValue = state.left,
            animationSpec = tween(
                durationMillis = 250,
                easing = FastOutSlowInEasing
            )
        )
        // fillMaxWidth then wrapContentSize(BottomStart) lets the later width shrink the indicator
        // to the tab's width, pinned bottom-left, and the offset then slides it to the tab.
        return modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.BottomStart)
            .offset(x = indicatorOffset.value)
            .width(indicatorWidth.value)
    }

}
