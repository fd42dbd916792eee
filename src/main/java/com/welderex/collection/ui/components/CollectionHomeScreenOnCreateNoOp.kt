/*
 * A single-Int callback that ignores its argument and does nothing.
 */
package com.welderex.collection.ui.components

private object CollectionHomeScreenOnCreateNoOp : (Int) -> Unit {
    override fun invoke(p1: Int) {
    }
}
