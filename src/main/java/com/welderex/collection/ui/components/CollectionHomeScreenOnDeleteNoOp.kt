/*
 * Callback taking an Int and an Int set, ignoring both, no effect.
 */
package com.welderex.collection.ui.components

private object CollectionHomeScreenOnDeleteNoOp : (Int, Set<Int>) -> Unit {
    override fun invoke(p1: Int, p2: Set<Int>) {
    }
}
