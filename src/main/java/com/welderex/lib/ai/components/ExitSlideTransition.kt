/*
 * Supplies a navigation exit animation that slides content out vertically.
 */
package com.welderex.lib.ai.components

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideOutVertically
import androidx.navigation.NavBackStackEntry

internal object ExitSlideTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    /**
     * ExitOffsetIdentity maps the full height to itself, so content moves down off screen. For
     * example, a height of 800 ends at offset 800.
     */
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): ExitTransition = slideOutVertically(targetOffsetY = ExitOffsetIdentity)
}
