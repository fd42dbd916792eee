package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity

class CourseContentBean : MultiItemEntity {

    var dataItem: CourseContentDataInfo? = null
    var isShowChild = false

    /**
     * The unit's chapters as child rows; null when the unit has no chapter list.
     */
    val subItems: MutableList<CourseContentBean>?
        get() = dataItem?.subid?.map { CourseContentBean().apply { dataItem = it } }?.toMutableList()

    /**
     * Recomputed on each read, so replacing dataItem changes the row type.
     */
    override val itemType: Int
        get() = itemTypeValue

    // A unit row has non-empty sub items; anything else is a child row
    val itemTypeValue: Int
        get() {
            return if (dataItem != null && dataItem?.subid != null && dataItem?.subid?.isNotEmpty()!!) {
                VIEW_TYPE_UNIT
            } else {
                VIEW_TYPE_CHILD
            }

        }

    companion object {
        const val VIEW_TYPE_UNIT = 100
        const val VIEW_TYPE_CHILD = 101
    }


}
