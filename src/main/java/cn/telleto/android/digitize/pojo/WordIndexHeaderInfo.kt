/*
 * Group header row for a multi-type list: type 9901 picks its layout, and subItems collects its
 * entries, while childCount is set separately.
 */
package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity

class WordIndexHeaderInfo:MultiItemEntity {
    var name: String?=null
    var indexParentKey: String? = null
    var childCount: Int=0
    var subItems:MutableList<WordIndexInfo> = mutableListOf()
    fun addSubItem( baseNode: WordIndexInfo) {
        subItems.add(baseNode)
    }


    override val itemType: Int get() = 9901
}
