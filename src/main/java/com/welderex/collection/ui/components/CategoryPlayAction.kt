/*
 * Click handler that forwards every call straight to onPlay.
 */
package com.welderex.collection.ui.components

internal class CategoryPlayAction(
    private val onPlay: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onPlay()
    }
}
