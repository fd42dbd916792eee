/*
 * Renders EmptyTargetSetting with the captured action as its onSetting handler.
 */
package com.welderex.lib.ai.components

import androidx.compose.runtime.Composable

class EmptyTargetSettingRestart(
    private val onSetting: () -> Unit
) {
    @Composable
    fun Render() {
        EmptyTargetSetting(onSetting)
    }
}
