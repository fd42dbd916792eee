/*
 * Expandable node whose subitems property returns the children typed as T. Null entries are
 * skipped, and an empty list is returned when childNode is null.
 */
package cn.telleto.android.digitize.base.ui

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

abstract class AppExpandNode<T : BaseNode> : BaseExpandNode() {
    val subitems: List<T>
        get() {
            val list = childNode ?: return arrayListOf()
            val res = ArrayList<T>()
            for (n in list) {
                if (null != n) {
                    res.add(n as T)
                }
            }
            // Each read builds a new read-only copy, so later changes to childNode are not
            // reflected in a list already returned.
            return res.toList()
        }

}
