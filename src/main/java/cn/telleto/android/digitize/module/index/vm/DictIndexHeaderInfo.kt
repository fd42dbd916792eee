/*
 * Expandable header node with a nullable child list and display fields. childNode returns that
 * same list through an unchecked cast, null entries included, while getSubItems builds a new list.
 */
package cn.telleto.android.digitize.module.index.vm

import android.text.Spanned
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * 典籍信息
 * @property childList ArrayList<BaseNode?>?
 */
class DictIndexHeaderInfo(childList: ArrayList<BaseNode?>?) : BaseExpandNode() {

    // 子节点
    val childList: ArrayList<BaseNode?>?

    init {
        this.childList = childList
    }

    var title: String? = null
    var summary: Spanned? = null

    var subtitle: Spanned? = null
    var count: Int = 0

    @Suppress("UNCHECKED_CAST")
    override val childNode: MutableList<BaseNode>?
        get() = childList as MutableList<BaseNode>?

    fun getSubItems(): MutableList<BaseNode>? {
        // Returns null when childList is null; for example, [a, null, b] gives the new list [a,
        // b].
        return childList?.mapNotNull { node -> node }?.toMutableList()
    }

}
