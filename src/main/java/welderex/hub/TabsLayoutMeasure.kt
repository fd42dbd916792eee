/*
 * Measure policy for a tab row built with subcomposition. It converts the paddings to pixels,
 * subcomposes and measures the tabs, sums their widths into the row width and takes the tallest
 * tab as the row height. It then lays out at that size with TabRowPlacement, which receives the
 * tab placeables together with the content, indicator, scroll state, selected tab and original
 * constraints.
 */
package welderex.hub

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

internal class TabsLayoutMeasure(
    private val horizontalPadding: Dp,
    private val verticalPadding: Dp,
    private val tabs: @Composable () -> Unit,
    private val content: @Composable () -> Unit,
    private val state: ScrollStateHolder,
    private val selectedTab: Int,
    private val indicator: @Composable (List<TabPosition>) -> Unit,
    private val changed: Int,
) : (SubcomposeMeasureScope, Constraints) -> MeasureResult {
    override fun invoke(
        layoutScope: SubcomposeMeasureScope,
        constraints: Constraints,
    ): MeasureResult {
        val padStartPx = layoutScope.run { horizontalPadding.roundToPx() }
        val padTopPx = layoutScope.run { verticalPadding.roundToPx() }
        // Each tab is measured at least padStartPx wide, while the incoming maximum width and
        // height are kept.
        val childConstraints = constraints.copy(minWidth = padStartPx)
        val tabMeasurables = layoutScope.subcompose(TabSlots.Tabs, tabs)
        val tabPlaceables = tabMeasurables.map { it.measure(childConstraints) }
        // Width and height are kept in DeleteTarget objects that are passed as-is to
        // TabRowPlacement, so the placement reads the same values.
        val layoutWidth = DeleteTarget()
        // The starting width is twice padTopPx; for example, 8 dp of vertical padding at density 2
        // gives 16 px, so the row starts at 32 px.
        layoutWidth.value = padTopPx * 2
        val layoutHeight = DeleteTarget()
        // Continuing the example, tabs of 100×40 and 120×48 px give a width of 32 + 100 + 120 =
        // 252 and a height of 48.
        tabPlaceables.forEach { p -> layoutWidth.value += p.width; layoutHeight.value = layoutHeight.value.coerceAtLeast(p.height) }
        return layoutScope.layout(
            width = layoutWidth.value,
            height = layoutHeight.value,
            placementBlock = TabRowPlacement(
                padTopPx = padTopPx,
                tabPlaceables = tabPlaceables,
                layoutScope = layoutScope,
                content = content,
                state = state,
                selectedTab = selectedTab,
                constraints = constraints,
                layoutWidth = layoutWidth,
                layoutHeight = layoutHeight,
                indicator = indicator,
                changed = changed,
            )
        )
    }
}
