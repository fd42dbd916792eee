/*
 * Click handler that forwards every call straight to onReview.
 */
package com.welderex.collection.ui.components

internal class CategoryReviewAction(
    private val onReview: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onReview()
    }
}
