package com.welderex.lib.ai.view

import androidx.compose.runtime.Composable

/**
 * A shared top-level lambda that draws only the default tab row divider.
 */
internal val FixedScrollableTabRowLambda: @Composable () -> Unit = {
    TabRowDefaults.Divider()
}
