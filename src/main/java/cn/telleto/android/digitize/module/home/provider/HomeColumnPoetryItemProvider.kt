/*
 * Fills a nested RecyclerView with the info entries of a column node, wrapping them with a flexbox
 * layout. The parent HomeColumnAdapter holds the nested adapter. It is created on the first bind
 * and reused by later binds, which only reset its data and its child-click listener.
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

/**
 * Same special-column binding as the other providers, but backed by the parent's
 * synchroColumnAdapter.
 */
class HomeColumnPoetryItemProvider
    : AppBindNodeProvider<HomeColumnItemSpecialLayoutBinding>() {

    // The host adapter routes items to a provider by this value, so it must not clash with another
    // provider's type there.
    override val itemViewType: Int
        get() = 15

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
        // Created only once per parent; a host that is not a HomeColumnAdapter leaves the nested
        // list with a null adapter.
        if (getColumnAdapter()?.synchroColumnAdapter == null) {
            getColumnAdapter()?.synchroColumnAdapter = HomeSpecialColumnsAdapter()
        }
        contendView.adapter = getColumnAdapter()?.synchroColumnAdapter
        contendView.layoutManager = FlexboxLayoutManager(context)
        // 更新状态
        getColumnAdapter()?.synchroColumnAdapter?.run {
            setNewInstance(nd?.info?.mapNotNull { it }?.toMutableList())
            // titleNode is passed as it is at bind time, so a null titleNode leaves the nested
            // list with no child-click listener until the next bind.
            setOnItemChildClickListener(getColumnAdapter()?.titleNode)
        }
    }

    fun getColumnAdapter(): HomeColumnAdapter? {
        val adapter = getAdapter()
        return if (adapter is HomeColumnAdapter) {
            adapter
        } else {
            null
        }
    }
}
