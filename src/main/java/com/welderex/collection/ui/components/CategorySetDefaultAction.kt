/*
 * Click handler that calls onSetDefault only while defaultFid is false.
 */
package com.welderex.collection.ui.components

internal class CategorySetDefaultAction(
    private val defaultFid: Boolean,
    private val onSetDefault: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        if (!defaultFid) onSetDefault()
    }
}
