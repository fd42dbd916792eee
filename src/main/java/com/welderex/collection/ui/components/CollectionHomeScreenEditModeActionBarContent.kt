/*
 * Wraps EditModeActionBar in an object holding its modifier, selection flag and both callbacks, so
 * invoke redraws the bar with the same arguments.
 */
package com.welderex.collection.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Lambda class generated from [EditModeActionBar].
 */
private class CollectionHomeScreenEditModeActionBarContent(
    private val modifier: Modifier,
    private val allSelected: Boolean,
    private val onSelectAll: () -> Unit,
    private val onDelete: () -> Unit,
) {
    @Composable
    fun invoke() {
        EditModeActionBar(modifier, allSelected, onSelectAll, onDelete)
    }
}
