/*
 * Holds composable lambdas, each created once, that call the matching object's Content so callers
 * can pass the same instance each time.
 */
package welderex.hub

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object AiComponentsLambdas {
    val historyIconLambda: @Composable () -> Unit = { HistoryIconLambda.Content() }
    val moreIconLambda: @Composable () -> Unit = { MoreIconLambda.Content() }
    val emptyRowLambda: @Composable RowScope.() -> Unit = { with(EmptyRowScopeLambda) { Content() } }
    val sampleCardLambda: @Composable () -> Unit = { SampleCardLambda.Content() }
}
