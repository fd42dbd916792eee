/*
 * Reports every SourceContext as not inline, since it returns false whatever the input.
 */
package welderex.hub

import androidx.compose.ui.tooling.data.SourceContext
import androidx.compose.ui.tooling.data.UiToolingDataApi

@OptIn(UiToolingDataApi::class)
fun isInlineSource(context: SourceContext): Boolean {
    return false
}
