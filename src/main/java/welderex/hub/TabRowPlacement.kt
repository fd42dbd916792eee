/*
 * Places a scrollable tab row's children and keeps the selected tab in view. Tabs go left to right
 * from startOffset, each recording its left edge and width in dp. The divider and the indicator
 * are then subcomposed, and the indicator receives those positions. When the selection differs
 * from the last one seen, the row animates a scroll that centres the selected tab within the
 * scroll range.
 */
package welderex.hub

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import kotlinx.coroutines.launch

internal class TabRowPlacement(
    private val startOffset: Int,
    private val placeables: ArrayList<Placeable>,
    private val measureScope: SubcomposeMeasureScope,
    private val dividerContent: Function2<Composer, Int, Unit>,
    private val tabScrollHolder: ScrollStateHolder,
    private val selectedIndex: Int,
    private val constraints: Constraints,
    private val tabSize: DeleteTarget,
    private val containerSize: DeleteTarget,
    private val indicatorContent: Function3<List<TabIndicatorSpec>, Composer, Int, Unit>,
    private val indicatorColor: Int
) : Function1<Placeable.PlacementScope, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Placeable.PlacementScope) {
        val indicatorList: MutableList<TabIndicatorSpec> = ArrayList()
        // For example, startOffset 16 with widths 100 and 80 places the tabs at x 16 and 116, and
        // records those lefts converted to dp.
        var offsetX = startOffset

        // Place tabs
        placeables.forEach {
            with(p1) { it.placeRelative(offsetX, 0) }
            indicatorList += TabIndicatorSpec(
                with(measureScope) { offsetX.toDp() },
                with(measureScope) { it.width.toDp() })
            offsetX += it.width
        }

        measureScope.subcompose(TabRowSlot.Divider, dividerContent)
            .forEach {
                val placeable =
                    it.measure(
                        constraints.copy(
                            minWidth = tabSize.value,
                            maxWidth = tabSize.value,
                            minHeight = 0
                        )
                    )
                // Bottom-aligned: a container height of 48 and a divider height of 1 put the
                // divider at y 47.
                with(p1) { placeable.placeRelative(0, containerSize.value - placeable.height) }
            }

        // Must follow tab placement, because indicatorList is filled there. The indicator spans
        // the whole container from the origin.
        measureScope.subcompose(
            TabRowSlot.Indicator,
            composableLambdaInstance(
                -708756273,
                true,
                TabIndicatorContent(indicatorContent, indicatorList, indicatorColor)
            ) as Function2<Composer, Int, Unit>
        )
            .forEach {
                val placeable = it.measure(
                    Constraints.fixed(tabSize.value, containerSize.value)
                )
                with(p1) { placeable.placeRelative(0, 0) }
            }

        // Handle scroll
        if (tabScrollHolder.selectedTab == null || tabScrollHolder.selectedTab != selectedIndex) {
            tabScrollHolder.selectedTab = selectedIndex

            indicatorList.getOrNull(selectedIndex)?.run {
                val last = indicatorList.last()
                val totalWidth =
                    with(measureScope) { (last.left + last.width).roundToPx() } + startOffset
                // For example, a total of 600 px and a scroll max of 240 give 360. A tab at 300
                // that is 80 wide then targets 300 - (180 - 40) = 160, which is inside the clamp
                // range 0..240.
                val maxValue = totalWidth - tabScrollHolder.scrollState.maxValue

                val targetOffset = with(measureScope) { left.roundToPx() } -
                        (maxValue / 2 - with(measureScope) { width.roundToPx() } / 2)

                val clampedOffset = targetOffset.coerceIn(
                    0,
                    (totalWidth - maxValue).coerceAtLeast(0)
                )

                if (tabScrollHolder.scrollState.value != clampedOffset) {
                    // Placement is not a coroutine, so the animation runs in the holder's
                    // coroutine scope.
                    tabScrollHolder.coroutineScope.launch {
                        tabScrollHolder.scrollState.animateScrollTo(clampedOffset)
                    }
                }
            }
        }
    }
}
