/*
 * Flips a shared Boolean state on each call, so two calls restore the starting value.
 */
package com.welderex.lib.ai.components

import androidx.compose.runtime.MutableState

internal class TabVisibilityToggle(
    private val tabContentVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        tabContentVisible.value = !tabContentVisible.value
    }
}
