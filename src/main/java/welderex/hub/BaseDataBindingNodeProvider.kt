/*
 * Connects a node-tree list provider to data binding. onCreateViewHolder inflates layoutId into a
 * data-binding holder, and onViewHolderCreated attaches a binding to that item view. convert then
 * looks up the binding and passes it to the subclass's bindItem.
 */
package welderex.hub

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

public abstract class BaseDataBindingNodeProvider<BD : ViewDataBinding> constructor() :
        BaseNodeProvider() {
    final override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val binding = DataBindingUtil.getBinding<BD>(helper.itemView)
        // If no binding is attached to the item view, the item is skipped and bindItem never runs
        // for it.
        if (binding != null) {
            bindItem(helper, binding, item)
        }
    }

    abstract fun bindItem(helper: BaseViewHolder, binding: BD, item: BaseNode)


    /**
     * These overrides are final so that no subclass can break the create, attach and look-up chain
     * that convert depends on.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseDataBindingHolder<BD>(parent.getItemView(layoutId))
    }


    final override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    companion object {
        @JvmField
        val TAG: String = javaClass.simpleName
    }
}
