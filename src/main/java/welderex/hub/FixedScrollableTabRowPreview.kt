package welderex.hub

import androidx.compose.runtime.Composable

/**
 * Default divider drawn under the fixed scrollable tab row.
 */
val defaultTabRowDivider: @Composable () -> Unit = {
    FixedTabRowDefaults.Divider()
}
