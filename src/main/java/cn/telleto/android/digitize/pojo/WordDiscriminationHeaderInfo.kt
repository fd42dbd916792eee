/*
 * A header node for the confusable-word list. It holds the header text and optional child nodes
 * and starts expanded. Its item type is WordDiscriminationInfo.VIEW_TYPE_HEADER, so an adapter can
 * choose a header layout.
 */
package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * 易混词表的头部内容
 *
 */
class WordDiscriminationHeaderInfo(
    var headText: String,
    override var childNode: MutableList<BaseNode>? = null) :BaseExpandNode(),MultiItemEntity{
    init{
        isExpanded = true
    }
    override val itemType: Int
        get() = WordDiscriminationInfo.VIEW_TYPE_HEADER
}
