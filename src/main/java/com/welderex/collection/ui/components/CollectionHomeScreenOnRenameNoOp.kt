/*
 * A two-Int callback that ignores both arguments and does nothing.
 */
package com.welderex.collection.ui.components

private object CollectionHomeScreenOnRenameNoOp : (Int, Int) -> Unit {
    override fun invoke(p1: Int, p2: Int) {
    }
}
