/*
 * Appends the uwid of each group's first word to an observable list.
 */
package com.welderex.collection.ui.components

import androidx.compose.runtime.snapshots.SnapshotStateList
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord

// Pre-selects the first word of every group.
fun addFirstWordUids(wordGroups: Map<String, List<IInsideWord>>, addedList: SnapshotStateList<String>) {
    wordGroups.values.forEach { words ->
        val first = words.firstOrNull()
        // Empty groups and null uwids add nothing; an id already present is added again.
        if (first != null) first.uwid?.let { addedList.add(it) }
    }
}
