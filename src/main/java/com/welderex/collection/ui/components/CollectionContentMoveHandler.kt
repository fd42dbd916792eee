/*
 * Wraps onMove so that a move whose source equals its target is dropped.
 */
package com.welderex.collection.ui.components

private class CollectionContentMoveHandler(
    private val onMove: (Int, Int) -> Unit,
) : (Int, Int) -> Unit {
    override fun invoke(fromIndex: Int, toIndex: Int) {
        if (fromIndex != toIndex) onMove(fromIndex, toIndex)
    }
}
