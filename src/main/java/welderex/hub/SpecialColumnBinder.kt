/*
 * Binds a home column node into a nested RecyclerView with a flexbox layout. The nested adapter is
 * stored on the parent HomeColumnAdapter and created on the first bind. Later binds reuse it,
 * giving it the node's non-null info items and the parent's child-click listener each time. If the
 * parent adapter isn't a HomeColumnAdapter, the nested view gets a null adapter and no items.
 */
package welderex.hub

import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.HomeColumnItemSpecialLayoutBinding
import cn.telleto.android.digitize.module.home.adapter.HomeColumnAdapter
import cn.telleto.android.digitize.module.home.adapter.HomeSpecialColumnsAdapter
import cn.telleto.android.digitize.pojo.HomeModuleColumnBean
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager

class SpecialColumnBinder : BaseDataBindingNodeProvider<HomeColumnItemSpecialLayoutBinding>() {
    override val layoutId: Int
        get() = R.layout.home_column_item_special_layout

    override val itemViewType: Int
        get() = 14

    override fun bindItem(
        helper: BaseViewHolder,
        binding: HomeColumnItemSpecialLayoutBinding,
        data: BaseNode
    ) {
        binding.let {
            val nodeItem = data as? HomeModuleColumnBean
            val rcColumnContent = helper.getView<RecyclerView>(R.id.rc_column_content)
            // Keeping the instance on the parent adapter means every holder of this type under
            // that parent shares it.
            val rvAdapter = if (columnAdapter?.specialColumnsAdapter == null) {
                columnAdapter?.specialColumnsAdapter = HomeSpecialColumnsAdapter()
                columnAdapter?.specialColumnsAdapter
            } else {
                columnAdapter?.specialColumnsAdapter
            }
            rcColumnContent.adapter = rvAdapter
            rcColumnContent.layoutManager = FlexboxLayoutManager(context)
            // A node that isn't a HomeModuleColumnBean, or that has no info, passes null. Null
            // entries in info are dropped.
            columnAdapter?.specialColumnsAdapter?.setNewInstance(
                nodeItem?.info?.mapNotNull { it }?.toMutableList()
            )
            columnAdapter?.specialColumnsAdapter?.setOnItemChildClickListener(columnAdapter?.itemChildClickListener)
        }
    }

    /**
     * Null whenever this provider's adapter is not a HomeColumnAdapter.
     */
    val columnAdapter: HomeColumnAdapter?
        get() {
            return (adapter as? HomeColumnAdapter)
        }
}
