package com.welderex.collection.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.welderex.collection.ui.components.qrResultScreen

/**
 * Navigation destination bodies. Neither one reads its NavBackStackEntry.
 */
internal val navigationLambda1: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    qrResultScreen()
}

internal val navigationLambda2: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    InputCommonLoading()
}
