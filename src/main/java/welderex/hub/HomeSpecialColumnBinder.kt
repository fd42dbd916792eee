/*
 * Binds the home page's special-column item (view type 12) by filling its inner RecyclerView with
 * a HomeSpecialColumnsAdapter. That adapter is stored on the parent HomeColumnAdapter, so it is
 * created once and reused on later binds. Each bind replaces the adapter's data with the node's
 * info list, passes on the parent's child-click listener and copies the parent's
 * discriminationInfo.
 */
package welderex.hub

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.HomeColumnItemSpecialLayoutBinding
import cn.telleto.android.digitize.module.home.adapter.HomeColumnAdapter
import cn.telleto.android.digitize.module.home.adapter.HomeSpecialColumnsAdapter
import cn.telleto.android.digitize.pojo.HomeModuleColumnBean
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * 首页专栏模块
 */
class HomeSpecialColumnBinder : BaseDataBindingNodeProvider() {
    override val layoutId: Int get() {
        return R.layout.home_column_item_special_layout
    }

    override val itemViewType: Int get() {
        return 12
    }

    override fun bindItem(holder: BaseViewHolder, binding: ViewDataBinding, node: BaseNode) {
        binding as HomeColumnItemSpecialLayoutBinding
        val bean = node as? HomeModuleColumnBean
        val contentRv = holder.getView<RecyclerView>(R.id.rc_column_content)
        //初始化内容专栏的Adapter

        if (getColumnAdapter()?.specialColumnsAdapter == null) {
            getColumnAdapter()?.specialColumnsAdapter = HomeSpecialColumnsAdapter()
        }

        contentRv.adapter = getColumnAdapter()?.specialColumnsAdapter
        // A new FlexboxLayoutManager is set on every bind.
        contentRv.layoutManager = FlexboxLayoutManager(context)

        // Null entries in info are dropped. If the node is not a HomeModuleColumnBean, or info is
        // null, setNewInstance receives null.
        getColumnAdapter()?.specialColumnsAdapter?.setNewInstance(bean?.info?.mapNotNull { it }?.toMutableList())
        getColumnAdapter()?.specialColumnsAdapter?.setOnItemChildClickListener(getColumnAdapter()?.itemChildClickListener)
        // The inner adapter gets discriminationInfo and a full refresh only when the parent's
        // value is non-null.
        getColumnAdapter()?.discriminationInfo?.let {
            getColumnAdapter()?.specialColumnsAdapter?.discriminationInfo = it
            getColumnAdapter()?.specialColumnsAdapter?.notifyDataSetChanged()
        }
    }

    fun getColumnAdapter(): HomeColumnAdapter? = adapter as? HomeColumnAdapter
}
