/*
 * Renders ReadTextUI with a newly built AIHomeViewModel, passing null for both of its other
 * arguments.
 */
package com.welderex.lib.ai.components

import androidx.compose.runtime.Composable
import com.welderex.lib.ai.vm.AIHomeViewModel

class PreviewMyAppRestart(
    private val changed: Int
) {
    @Composable
    fun Render() {
        val myAppViewModel = AIHomeViewModel()
        ReadTextUI(null, myAppViewModel, null)
    }
}
