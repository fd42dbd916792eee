/*
 * A group title node in the collection tree whose children are the collected subitems added
 * through addSubitem.
 */
package cn.telleto.android.digitize.module.collection.vm

import cn.telleto.android.digitize.module.collection.ui.FavoriteEx
import com.chad.library.adapter.base.entity.node.BaseNode

class CollectionSubstanceSubitemTitle(val title: String) : FavoriteEx() {
    var subtitle: String? = null
    var items: ArrayList<CollectionSubstanceSubitemOne>? = ArrayList()

    fun addSubitem(one: CollectionSubstanceSubitemOne) {
        items?.add(one)
    }

    override val childNode: MutableList<BaseNode>?
        get() {
            // A new list is built on each access, so changing the returned list does not alter
            // items. The result is null when items is null.
            return items?.toMutableList<BaseNode>()
        }

}
