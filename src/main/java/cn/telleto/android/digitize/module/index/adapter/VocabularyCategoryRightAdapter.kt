/*
 * Decides the view type of each node in the right list: DictIndexHeaderInfo gets 1 and every other
 * node gets 2, matching the header and body providers. No providers are registered in this class.
 */
package cn.telleto.android.digitize.module.index.adapter

import androidx.compose.runtime.internal.StabilityInferred
import cn.telleto.android.digitize.module.index.vm.DictIndexHeaderInfo
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

@StabilityInferred(parameters = 0)
class VocabularyCategoryRightAdapter(list: MutableList<BaseNode>?) : BaseNodeAdapter(list) {

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return when (data[position]) {
            is DictIndexHeaderInfo -> 1
            else -> 2
        }
    }

    companion object

}
