/*
 * Composable wrapper that renders CategoryNormalActionBottom with the review, AI, edit and play
 * callbacks, in that order, captured at construction.
 */
package com.welderex.collection.ui.components

import androidx.compose.runtime.Composable

internal class CategoryNormalActionBottomRecompose(
    private val onReview: () -> Unit,
    private val onAi: () -> Unit,
    private val onEdit: () -> Unit,
    private val onPlay: () -> Unit
) {
    @Composable
    operator fun invoke() {
        CategoryNormalActionBottom(onReview, onAi, onEdit, onPlay)
    }
}
