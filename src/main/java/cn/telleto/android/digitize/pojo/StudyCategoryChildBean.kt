/*
 * Leaf node of the textbook tree, holding one book and a view type; it never has children.
 */
package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * 学习中心 我的课本
 */
class StudyCategoryChildBean : BaseNode() {

    var bookInfo: StudyBookEntity? = null
    var expanded = false
    var viewType : Int = 100

    override val childNode: MutableList<BaseNode>?
        get() = null

}
