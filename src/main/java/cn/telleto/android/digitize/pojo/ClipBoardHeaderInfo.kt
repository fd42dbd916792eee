/*
 * List row that always reports VIEW_TYPE_HEADER (1) and holds a modify_time together with its
 * subItems.
 */
package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity

class ClipBoardHeaderInfo(var modify_time: Long) : MultiItemEntity{

    var subItems: List<ClipBoardHistoryInfo>? = null


    override val itemType: Int
        get() = VIEW_TYPE_HEADER

    companion object {
        const val VIEW_TYPE_HEADER = 1
        const val VIEW_TYPE_CONTENT = 0
    }

}
