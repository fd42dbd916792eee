/*
 * A no-argument callback for previews that does nothing when called.
 */
package com.welderex.collection.ui.components

internal object CollectionHomeScreenPreviewOnBackNoOp : () -> Unit {
    override fun invoke() {}
}
