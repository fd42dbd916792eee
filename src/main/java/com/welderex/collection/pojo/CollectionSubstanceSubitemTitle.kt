/*
 * Header list entry with item type 0 and level 0, whose children are CollectionSubstanceSubitemOne
 * entries reporting type 1.
 */
package com.welderex.collection.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity

class CollectionSubstanceSubitemTitle<T>(titleT: String) :
    AbstractExpandableItem<CollectionSubstanceSubitemOne<T>>(), MultiItemEntity {
    var num: String? = null

    var title: String = titleT

    override val itemType: Int get() = 0

    override fun getLevel(): Int = 0
}
