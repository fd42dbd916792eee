/*
 * A single-Int callback for previews that ignores its argument entirely.
 */
package com.welderex.collection.ui.components

internal object CollectionHomeScreenPreviewOnScanNoOp : (Int) -> Unit {
    override fun invoke(p1: Int) {}
}
