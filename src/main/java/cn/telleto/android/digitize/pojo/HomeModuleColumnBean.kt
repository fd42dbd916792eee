/*
 * Describes one column group on the home module screen. It works as a tree adapter node that has
 * no children and also reports a row type. It brings together the column's labels and its reading,
 * listening and memorising plan data. The category it reports is worked out again from
 * categoryname on every read.
 */
package cn.telleto.android.digitize.pojo

import cn.telleto.android.digitize.constant.CommonConstant
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * Description：板块分组专栏数据model
 */
class HomeModuleColumnBean : BaseNode(), MultiItemEntity {
    var categoryname: String? = null
    var starsAll: Int = 0//读书总星数（没有单个模块的总数）
    var starsListenAll: Int = 0//听读总星数（没有单个模块的总数）
    var title: String? = null//中文名称
    var info: List<HomeModuleInfo.HomeModuleIntroInfo>? = null//解释标签
    var columnInfo: HomeModuleInfo.HomeModuleIntroInfo? = null//专栏信息
    var listenPlanInfo: ReadPlanInfo? = null//听读信息
    var readPlanInfo: ReadPlanInfo? = null//读书信息
    var memorizeBean: HomeModuleMemorizeBean? = null//背诵信息
    var category: Int? = null//模块，由分类名换算
        get() {
            columnInfo?.dtype
            // The getter ignores any stored value. Assigning category has no effect on what is
            // read back.
            return CommonConstant.Companion.typeIdFromName(categoryname)
        }

    override val itemType: Int
        get() {
            // When category is null, the row type falls back to 1. Otherwise the row type is the
            // category id.
            return when (category) {
                null -> 1
                else -> category ?: 1
            }
        }

    /**
     * A null childNode marks this node as having no children in the tree.
     */
    override val childNode: MutableList<BaseNode>?
        get() = null

    override fun toString(): String {
        // Joining nullable values into a string writes the text "null" for each field that is
        // null.
        return categoryname + info + columnInfo + memorizeBean
    }


}
