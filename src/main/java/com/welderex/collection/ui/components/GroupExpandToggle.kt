/*
 * Flips a group's membership in the expanded list: present groups are removed, absent ones added.
 */
package com.welderex.collection.ui.components

import androidx.compose.runtime.snapshots.SnapshotStateList

fun onGroupExpandToggle(group: String, expandedGroups: SnapshotStateList<String>) {
    if (expandedGroups.contains(group)) {
        expandedGroups.remove(group)
    } else {
        expandedGroups.add(group)
    }
}
