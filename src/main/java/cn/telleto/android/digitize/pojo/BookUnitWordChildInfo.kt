/*
 * Multi-type list row of item type 1 holding uwid and courseName.
 */
package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity

class BookUnitWordChildInfo(val uwid: String, val courseName: String) : MultiItemEntity {
    override val itemType: Int
        get() = 1
}
