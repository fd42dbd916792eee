/*
 * Adds a non-null uid when checked; otherwise removes one matching entry from the selection list.
 */
package com.welderex.collection.ui.components

import androidx.compose.runtime.snapshots.SnapshotStateList

fun onSelectionChange(checked: Boolean, uid: String?, addedList: SnapshotStateList<String>) {
    if (checked) {
        if (uid != null) addedList.add(uid)
    } else {
        addedList.remove(uid)
    }
}
