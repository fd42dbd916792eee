/*
 * Composable that renders the given content lambda with the indicator list and adds nothing of its
 * own.
 */
package welderex.hub

import androidx.compose.runtime.Composable

@Composable
fun ScrollableTabRowContent(
    contentHolder: @Composable (List<TabIndicatorSpec>) -> Unit,
    indicators: List<TabIndicatorSpec>
) {
    contentHolder.invoke(indicators)
}
