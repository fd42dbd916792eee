/*
 * Represents a home page column heading as a tree node with item type 4 for a multi-type list. Its
 * children are its HomeModuleColumnBean entries.
 */
package cn.telleto.android.digitize.pojo

import cn.telleto.android.digitize.constant.CommonConstant
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * 首页栏目的head(标题)
 */
class HomeModuleTitleBean : BaseNode(), MultiItemEntity{
    /**
     * Each read builds a new list from subItems, so adding to or removing from the returned list
     * does not change subItems.
     */
    override val childNode: MutableList<BaseNode>?
        get() = subItems.filterNotNull().toMutableList<BaseNode>()

    override val itemType: Int
        get() = 4

    var title: String? = null

    var categoryname: String? = null

    // The stored value is ignored; the category is always derived from categoryname
    var category: Int? = null
        get() = CommonConstant.typeIdFromName(categoryname)

    var subItems: List<HomeModuleColumnBean> = ArrayList()
}
