/*
 * Wraps a delete callback as a no-argument action that passes the fixed category type and the ids
 * selected when it runs.
 */
package com.welderex.collection.ui.components

import androidx.compose.runtime.MutableState

internal class CollectionHomeScreenDeleteAction(
    private val onDelete: (Int, Set<Int>) -> Unit,
    private val currentType: Int,
    private val currentSelectedIds: MutableState<Set<Int>>,
) : () -> Unit {
    override fun invoke() {
        // Reads the state at call time, so selections made after construction are still sent.
        onDelete(currentType, currentSelectedIds.value)
    }
}
