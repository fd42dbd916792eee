/*
 * Binds one column row of the home list: its inner RecyclerView shows the column's entries through
 * a HomeSpecialColumnsAdapter stored as ancientColumnAdapter on the parent HomeColumnAdapter, so
 * that inner adapter is created once and then refilled on every bind. Every access to the parent
 * goes through getColumnAdapter, and each such access yields null when the parent is some other
 * adapter type.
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

class HomeColumnAncientItemProvider :
    AppBindNodeProvider<HomeColumnItemSpecialLayoutBinding>() {

    /**
     * The adapter picks this provider for nodes whose item type is 14, so the value must not
     * repeat on another provider registered with it.
     */
    override val itemViewType: Int = 14

    override val layoutId: Int = R.layout.home_column_item_special_layout

    override fun convertNodeBinding(
        helper: BaseViewHolder, binding: HomeColumnItemSpecialLayoutBinding, item: BaseNode
    ) {
        val info = (item as? HomeModuleColumnBean)
        with(helper.getView<RecyclerView>(R.id.rc_column_content)) {
            // Created only on the first bind; later binds reuse the instance kept on the parent
            // adapter.
            if (getColumnAdapter()?.ancientColumnAdapter == null) {
                getColumnAdapter()?.ancientColumnAdapter = HomeSpecialColumnsAdapter()
            }
            this.adapter = getColumnAdapter()?.ancientColumnAdapter
            // A new FlexboxLayoutManager is attached on every bind, so the entries wrap into rows
            // instead of one line.
            this.layoutManager = FlexboxLayoutManager(this@HomeColumnAncientItemProvider.context)
            // Null entries are dropped; a node that is not a HomeModuleColumnBean, or one without
            // a list, reaches setNewInstance as null.
            getColumnAdapter()?.ancientColumnAdapter?.setNewInstance(
                info?.info?.filterNotNull()?.toMutableList()
            )
            // Clicks on child views inside the entries go to the parent's titleNode.
            getColumnAdapter()?.ancientColumnAdapter?.setOnItemChildClickListener(getColumnAdapter()?.titleNode)
        }
    }

    /**
     * Returns null under any other adapter type, which turns each step above into a no-op and
     * leaves the RecyclerView with a null adapter.
     */
    fun getColumnAdapter(): HomeColumnAdapter? {
        return getAdapter() as? HomeColumnAdapter
    }
}
