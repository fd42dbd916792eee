package com.welderex.collection.ui.collection.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.collection.pojo.AbstractExpandableItem

/**
 * Shows every group open, as expandAll of BRVAH 2.x did: each header row (an
 * [AbstractExpandableItem]) is followed by its sub items. Sub items already in the list are not
 * added twice.
 */
fun BaseQuickAdapter<MultiItemEntity, *>.expandAll() {
    val subItems = data.filterIsInstance<AbstractExpandableItem<*>>().flatMap { it.subItems.orEmpty() }.toSet()
    val expanded = ArrayList<MultiItemEntity>()
    data.filterNot { it in subItems }.forEach { item ->
        expanded.add(item)
        (item as? AbstractExpandableItem<*>)?.subItems?.forEach { expanded.add(it as MultiItemEntity) }
    }
    setList(expanded)
}
