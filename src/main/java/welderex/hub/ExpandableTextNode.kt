/*
 * Holds the title, summary, content and level of an expandable list item and exposes its optional
 * child list to the list library as childNode.
 */
package welderex.hub

import android.text.Spanned

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * 可展开的文本节点
 */
class ExpandableTextNode(val childNodes: ArrayList<BaseNode>?) : BaseExpandNode() {

    var title: Spanned? = null

    var summary: String? = null

    var content: Spanned? = null

    var level: Int = 0

    override val childNode: MutableList<BaseNode>?
        get() = childNodes

    /**
     * Returns null when the node was built without children. Otherwise it builds a new list from
     * childNodes, skipping entries whose cast yields null.
     */
    fun <T> getSubItems(): List<T>? {
        if (childNodes == null) return null
        val result = ArrayList<T>()
        for (child in childNodes) {
            @Suppress("UNCHECKED_CAST")
            val subItem = child as? T
            if (subItem != null) {
                result.add(subItem)
            }
        }
        return result
    }
}
