/*
 * Turns a modifier into a tap target, and each tap flips the shared tab visibility state through
 * TabVisibilityToggle.
 */
package com.welderex.lib.ai.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * The state object is shared with its readers, so a toggle here recomposes them. The interaction
 * source is remembered, so it survives recomposition at this call site.
 */
internal class NoRippleClickable(
    private val tabContentVisible: MutableState<Boolean>
) : @Composable (Modifier) -> Modifier {
    // Clickable without indication, so no ripple is drawn.
    @Composable
    override fun invoke(modifier: Modifier): Modifier = modifier.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = TabVisibilityToggle(tabContentVisible)
    )
}
