/*
 * Binds the row of item type 6: the column's entries fill the wordColumnAdapter kept on the parent
 * HomeColumnAdapter, which is created once and refilled on every bind. It works like the
 * ancient-column provider, except that child-view clicks go to the parent's footerNode instead of
 * titleNode.
 */
package cn.telleto.android.digitize.module.home.provider

import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.AppBindNodeProvider
import cn.telleto.android.digitize.databinding.HomeColumnItemSpecialLayoutBinding
import cn.telleto.android.digitize.module.home.adapter.HomeColumnAdapter
import cn.telleto.android.digitize.module.home.adapter.HomeSpecialColumnsAdapter
import cn.telleto.android.digitize.pojo.HomeModuleColumnBean

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager

class HomeColumnInterpretItemProvider : AppBindNodeProvider<HomeColumnItemSpecialLayoutBinding>() {

    /**
     * The adapter routes nodes of type 6 here, so the value must not repeat on another provider of
     * the same adapter.
     */
    override val itemViewType: Int = 6

    override val layoutId: Int = R.layout.home_column_item_special_layout

    override fun convertNodeBinding(
        helper: BaseViewHolder, binding: HomeColumnItemSpecialLayoutBinding, item: BaseNode

    ) {
        val info = (item as? HomeModuleColumnBean)
        with(helper.getView<RecyclerView>(R.id.rc_column_content)) {
            // Created only on the first bind; reused afterwards because it lives on the parent.
            if (getColumnAdapter()?.wordColumnAdapter == null) {
                getColumnAdapter()?.wordColumnAdapter = HomeSpecialColumnsAdapter()
            }
            this.adapter = getColumnAdapter()?.wordColumnAdapter
            // A new FlexboxLayoutManager on each bind lets the entries wrap into rows.
            this.layoutManager = FlexboxLayoutManager(this@HomeColumnInterpretItemProvider.context)
            // Null entries are dropped; a node that is not a HomeModuleColumnBean passes null.
            getColumnAdapter()?.wordColumnAdapter?.setNewInstance(
                info?.info?.filterNotNull()?.toMutableList()
            )
            // Here footerNode, not titleNode, receives child-view clicks.
            getColumnAdapter()?.wordColumnAdapter?.setOnItemChildClickListener(getColumnAdapter()?.footerNode)
        }
    }

    /**
     * Returns null under any other adapter type, leaving the RecyclerView with a null adapter and
     * skipping each step.
     */
    fun getColumnAdapter(): HomeColumnAdapter? {
        return getAdapter() as? HomeColumnAdapter
    }
}
