/*
 * A single-Int tab callback that ignores its argument and does nothing.
 */
package com.welderex.collection.ui.components

private object CollectionHomeScreenTabNoOp : (Int) -> Unit {
    override fun invoke(p1: Int) {
    }
}
