/*
 * Composable wrapper that renders CategoryEditActionBottom with the defaultFid flag and both
 * callbacks captured at construction.
 */
package com.welderex.collection.ui.components

import androidx.compose.runtime.Composable

internal class CategoryEditActionBottomRecompose(
    private val defaultFid: Boolean,
    private val onSetDefault: () -> Unit,
    private val onRename: () -> Unit
) {
    @Composable
    operator fun invoke() {
        CategoryEditActionBottom(defaultFid, onSetDefault, onRename)
    }
}
