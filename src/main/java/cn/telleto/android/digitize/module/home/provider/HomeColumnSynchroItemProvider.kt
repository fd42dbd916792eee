/*
 * Binds a column node whose info entries fill a nested RecyclerView with a wrapping flexbox
 * layout. The nested adapter is kept on the parent HomeColumnAdapter as studyColumnAdapter, so one
 * instance is shared across rebinds. Each rebind swaps in fresh data and a fresh layout manager.
 * Child clicks are forwarded to the parent's titleNode.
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

class HomeColumnSynchroItemProvider :
    AppBindNodeProvider<HomeColumnItemSpecialLayoutBinding>() {

    override val itemViewType: Int
        get() = 5

    override val layoutId: Int
        get() = R.layout.home_column_item_special_layout

    override fun convertNodeBinding(
        holder: BaseViewHolder,
        binding: HomeColumnItemSpecialLayoutBinding,
        item: BaseNode
    ) {
        val nd = item as? HomeModuleColumnBean
        // 初始化状态
        val contendView = holder.getView<RecyclerView>(R.id.rc_column_content)
        if (getColumnAdapter()?.studyColumnAdapter == null) {
            getColumnAdapter()?.studyColumnAdapter = HomeSpecialColumnsAdapter()
        }
        contendView.adapter = getColumnAdapter()?.studyColumnAdapter
        // A new FlexboxLayoutManager is set on every bind, replacing the one from the previous
        // bind of this holder.
        contendView.layoutManager = FlexboxLayoutManager(context)
        // 更新状态
        getColumnAdapter()?.studyColumnAdapter?.run {
            // Null entries are dropped, so [a, null] shows one cell.
            setNewInstance(nd?.info?.mapNotNull { it }?.toMutableList())
            setOnItemChildClickListener { adapter, view, position ->
                getColumnAdapter()?.titleNode?.onItemChildClick(adapter, view, position)
            }
        }
    }
    /**
     * Re-read on each call rather than cached. It returns null when the host is any other adapter,
     * which makes every ?. chain above do nothing.
     */
    fun getColumnAdapter(): HomeColumnAdapter? {
        val adapter = getAdapter()
        return if (adapter is HomeColumnAdapter) {
            adapter
        } else {
            null
        }
    }
}
