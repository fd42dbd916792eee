/*
 * Shows one of four states in a full-width, centred box: a blue spinner while loading, error text,
 * an empty-list hint, or the caller's content.
 */
package welderex.hub

import com.welderex.lib.ai.theme.Blue1
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun StateComponent(
    modifier: Modifier,
    loading: Boolean,
    errorMessage: String? = null,
    list: List<Any>? = null,
    emptyHint: String? = "当前内容无法正确分词，请重新尝试。",
    content: @Composable () -> Unit
) {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // Checks run in this order, so loading hides a set error, and an error hides both the hint
        // and the content.
        when {
            loading -> LoadingIndicator()
            errorMessage != null -> ErrorState(errorMessage)
            // Content appears only for a non-empty list, so leaving list null always shows the
            // hint; emptyHint must then be non-null, or !! throws.
            list.isNullOrEmpty() -> EmptyState(emptyHint = emptyHint!!)
            else -> content()
        }
    }
}

@Composable
fun LoadingIndicator() {
    CircularProgressIndicator(
        color = Blue1
    )
}

@Composable
fun ErrorState(errorMessage: String) {
    Text("Error: $errorMessage")
}

@Composable
fun EmptyState(emptyHint: String,modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxWidth().height(120.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(emptyHint)
    }
}
