/*
 * Provides a RowScope composable that emits nothing, for row content slots.
 */
package welderex.hub

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object EmptyRowScopeLambda {
    @Composable
    fun RowScope.Content() {
        // Intentionally empty.
    }
}
