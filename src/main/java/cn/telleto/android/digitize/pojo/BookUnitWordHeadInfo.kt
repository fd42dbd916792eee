/*
 * Multi-type list row of item type 0 carrying only courseName, told apart from uwid rows by that
 * type.
 */
package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity

class BookUnitWordHeadInfo (val courseName: String) : MultiItemEntity{

    override val itemType: Int
        get() = 0

}
