/*
 * Composable wrapper that renders AddButton with the text, click handler and edit flag fixed at
 * construction.
 */
package com.welderex.collection.ui.components

import androidx.compose.runtime.Composable

internal class AddButtonRecompose(
    private val text: String,
    private val onClick: () -> Unit,
    private val isEditMode: Boolean
) {
    @Composable
    operator fun invoke() {
        AddButton(text, onClick, isEditMode)
    }
}
