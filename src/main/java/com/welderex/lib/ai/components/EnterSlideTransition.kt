/*
 * Supplies a navigation enter animation that slides content in vertically.
 */
package com.welderex.lib.ai.components

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.slideInVertically
import androidx.navigation.NavBackStackEntry

internal object EnterSlideTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    /**
     * OffsetIdentity returns the full height unchanged, so content starts one full height below
     * its place and slides up. For example, a height of 800 starts at 800.
     */
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): EnterTransition = slideInVertically(initialOffsetY = OffsetIdentity)
}
