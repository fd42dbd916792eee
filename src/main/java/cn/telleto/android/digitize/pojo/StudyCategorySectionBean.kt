/*
 * A category section of textbooks that builds the list it displays, subItems, from subitems,
 * either trimmed to a limit or shown in full. A marker child with view type 102 is added when the
 * list is trimmed or expanded, and its expanded flag records which of the two the list is in. Each
 * builder replaces subItems and returns this, so calls can be chained. createByBookStructure
 * starts a section from a book's category with an empty childNode.
 */
package cn.telleto.android.digitize.pojo

import cn.telleto.android.digitize.base.ui.AppExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * 学习中心 我的课本
 */
class StudyCategorySectionBean(
    var category: String,
    childNode: MutableList<BaseNode>?
) : AppExpandNode<StudyCategoryChildBean>() {
    var subItems: MutableList<StudyCategoryChildBean>? = null
    override var childNode: MutableList<BaseNode>? = childNode
    var showHead = true
    var type = 1

    /**
     * 限定展示多少条
     */
    fun createCategoryWithMore(max: Int): StudyCategorySectionBean {
        val isNotEmpty = !childNode.isNullOrEmpty()
        // Example: with max 3 and five subitems, subItems gets the first three plus a collapsed
        // 102 marker; with three or fewer, it gets a plain copy.
        val children = if (isNotEmpty && subitems.size > max) {
            subitems.subList(0, max).toMutableList().apply {
                add(StudyCategoryChildBean().apply {
                    viewType = 102
                    expanded = false
                })
            }
        } else {
            subitems.toMutableList()
        }
        subItems = children
        return this
    }

    fun showAllChild(): StudyCategorySectionBean {
        // This overload appends the expanded marker even when the list is short.
        subItems = subitems.toMutableList()
        subItems?.add(StudyCategoryChildBean().apply {
            viewType = 102
            expanded = true
        })
        return this
    }

    fun showAllChild(max: Int): StudyCategorySectionBean {
        subItems = subitems.toMutableList()
        // The marker is added only when the list exceeds max, e.g. four subitems with max 3.
        val isNotEmpty = subitems.size > max
        if (isNotEmpty) {
            subItems?.add(StudyCategoryChildBean().apply {
                viewType = 102
                expanded = true
            })
        }
        return this
    }


    companion object {
        fun createByBookStructure(book: BookStructureEntity): StudyCategorySectionBean {
            return StudyCategorySectionBean(
                category = book.category,
                childNode = arrayListOf()
            )
        }
    }
}
