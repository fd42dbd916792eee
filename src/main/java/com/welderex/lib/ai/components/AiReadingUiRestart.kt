/*
 * Wraps the AIReadingUI composable and its four click handlers in an object that can be called as
 * a composable lambda, so it can be passed wherever composable content is expected.
 */
package com.welderex.lib.ai.components

import androidx.compose.runtime.Composable

import com.welderex.lib.ai.vm.AIHomeViewModel

internal class AiReadingUiRestart(
    private val viewModel: AIHomeViewModel,
    private val onDetailClick: () -> Unit,
    private val onCameraClick: () -> Unit,
    private val onHistoryClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AIReadingUI(viewModel, onDetailClick, onCameraClick, onHistoryClick)
    }
}
