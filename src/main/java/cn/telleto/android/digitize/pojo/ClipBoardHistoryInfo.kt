package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 剪贴板 / 浏览历史中的一条内容（content 列为 title）。
 */
class ClipBoardHistoryInfo : MultiItemEntity {
    var md5Key: String? = null
    var title: String? = null
    /**
     * Address of a browsed page; clipboard rows have none, and show their time instead.
     */
    var url: String? = null
    var modify_time: Long = 0

    override val itemType: Int
        get() = ClipBoardHeaderInfo.VIEW_TYPE_CONTENT
}
