/*
 * Drives the left index list. It starts with no data and registers three node providers when it is
 * built. Each node is mapped to a view type: DictIndexHeaderInfo to 1, DictIndexItemInfo to 3 and
 * anything else to 2. Each type must match the itemViewType of the provider meant for it.
 */
package cn.telleto.android.digitize.module.index.adapter

import androidx.compose.runtime.internal.StabilityInferred
import cn.telleto.android.digitize.module.index.vm.DictIndexHeaderInfo
import cn.telleto.android.digitize.module.index.vm.DictIndexItemInfo
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

@StabilityInferred(parameters = 0)
class VocabularyCategoryLeftAdapter(listener: OnExpandedAndCollapseListener) :
    BaseNodeAdapter(null) {

    init {
        // The providers are added in init, so each type has its provider before any data is bound.
        addNodeProvider(IndexLeftHeadNodeProvider())
        addNodeProvider(IndexLeftSecondNodeProvider())
        addNodeProvider(IndexLeftThirdNodeProvider())
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        // The branches are checked in order, and any node that is neither class falls through to
        // type 2.
        return when (node) {
            is DictIndexHeaderInfo -> 1
            is DictIndexItemInfo -> 3
            else -> 2
        }
    }

    companion object

    interface OnExpandedAndCollapseListener {

    }
}
