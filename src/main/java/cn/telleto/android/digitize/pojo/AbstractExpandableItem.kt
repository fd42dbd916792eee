/*
 * Expandable tree node that keeps typed children in subItems and exposes them to the adapter as
 * childNode; addSubItem skips nulls.
 */
package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

abstract class AbstractExpandableItem<T : BaseNode> : BaseExpandNode() {
    var subItems: MutableList<T> = mutableListOf()

    fun addSubItem(subItem: T?) {
        subItem?.let { subItems.add(it) }
    }

    /**
     * Each read returns a fresh copy, so changes to it leave subItems untouched.
     */
    override val childNode: MutableList<BaseNode>?
        get() = subItems.toMutableList<BaseNode>()
}
