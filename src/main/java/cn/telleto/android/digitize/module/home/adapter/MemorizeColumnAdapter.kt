/*
 * Tree adapter for study categories. Section beans become headers, and child beans choose their
 * own view type. Each row is drawn by the provider registered for its type in init.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.util.SparseIntArray
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyCategorySectionBean
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

class MemorizeColumnAdapter(list: ArrayList<BaseNode>) : BaseNodeAdapter(list) {

    private val layouts: SparseIntArray by lazy(mode = LazyThreadSafetyMode.NONE) { SparseIntArray() }

    var sectionKey: String? = null

    companion object {

        const val VIEW_TYPE_HEADER = 101

        const val VIEW_TYPE_NORMAL = 100

    }

    init {
        addNodeProvider(MemorizeWordHeaderProvider())
        addNodeProvider(MemorizeWordNormalProvider())
        // The expand/collapse row is added as a footer node provider, and it uses view type 102
        // from MemorizeWordMoreProvider.
        addFooterNodeProvider(MemorizeWordMoreProvider())
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        return when (node) {
            is StudyCategorySectionBean -> {
                VIEW_TYPE_HEADER
            }
            is StudyCategoryChildBean -> {
                // A child's viewType must match some registered provider's itemViewType, or no
                // provider can draw that row.
                node.viewType
            }
            else -> {
                VIEW_TYPE_NORMAL
            }
        }
    }

}
