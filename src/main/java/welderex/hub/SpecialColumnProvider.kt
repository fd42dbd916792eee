/*
 * Binds the special-column home item: a RecyclerView with a flexbox layout, backed by a
 * HomeSpecialColumnsAdapter that lives on the parent HomeColumnAdapter. Every special-column item
 * therefore shares one child adapter. Each bind replaces that adapter's data with the column's
 * non-null info entries, attaches the parent's child click listener and, when present, pushes the
 * parent's discrimination info. Items are matched to this provider by view type 13.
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

class SpecialColumnProvider : BaseDataBindingNodeProvider() {

    override val layoutId: Int get() {
        return R.layout.home_column_item_special_layout
    }

    override fun bindItem(
        holder: BaseViewHolder,
        binding: ViewDataBinding,
        item: BaseNode
    ) {
        val view = binding as HomeColumnItemSpecialLayoutBinding
        // An item of another type becomes null here, so null is passed to setNewInstance below.
        val columnBean = item as? HomeModuleColumnBean

        val rv = holder.getView<RecyclerView>(R.id.rc_column_content)
        val adapter = getColumnAdapter()

        // The child adapter is created once and then reused by later binds. If the parent is not a
        // HomeColumnAdapter, every getColumnAdapter() call returns null and the list gets no
        // adapter.
        if (adapter?.specialColumnsAdapter == null) {
            getColumnAdapter()?.specialColumnsAdapter = HomeSpecialColumnsAdapter()
        }

        rv.adapter = getColumnAdapter()?.specialColumnsAdapter
        rv.layoutManager = FlexboxLayoutManager(context)

        // filterNotNull drops null entries and builds a new list, so later changes to it do not
        // touch the bean's info.
        getColumnAdapter()?.specialColumnsAdapter?.setNewInstance(columnBean?.info?.filterNotNull()?.toMutableList())
        getColumnAdapter()?.specialColumnsAdapter?.setOnItemChildClickListener(getColumnAdapter()?.childClickListener)

        val info = getColumnAdapter()?.wordDiscriminationInfo
        // The refresh runs only when discrimination info exists, and the child adapter keeps
        // whatever info it last received otherwise.
        if (info != null) {
            getColumnAdapter()?.specialColumnsAdapter?.discriminationInfo = info
            getColumnAdapter()?.specialColumnsAdapter?.notifyDataSetChanged()
        }
    }

    override val itemViewType: Int get() {
        return 13
    }

    /**
     * Returns null when this provider is attached to an adapter of any other type.
     */
    fun getColumnAdapter(): HomeColumnAdapter? = adapter as? HomeColumnAdapter
}
