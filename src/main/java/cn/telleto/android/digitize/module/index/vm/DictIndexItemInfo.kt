/*
 * Leaf node with no fields; childNode is always null, so it has no children.
 */
package cn.telleto.android.digitize.module.index.vm

import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * 典籍信息
 */
class DictIndexItemInfo : BaseNode() {

    override val childNode: MutableList<BaseNode>?
        get() = null

}
