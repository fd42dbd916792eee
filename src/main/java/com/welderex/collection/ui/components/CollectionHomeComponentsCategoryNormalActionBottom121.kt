package com.welderex.collection.ui.components

internal class CollectionHomeComponentsCategoryNormalActionBottom121(
    private val onEdit: () -> Unit
) : Function0<Unit> {
    /**
     * Calls onEdit unconditionally each time it is invoked, with no guard.
     */
    override fun invoke() {
        onEdit()
    }
}
