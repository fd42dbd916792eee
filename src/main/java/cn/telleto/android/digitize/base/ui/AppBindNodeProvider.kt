/*
 * Base node provider that gives each tree row a data binding. onCreateViewHolder inflates layoutId
 * into a BaseDataBindingHolder, and onViewHolderCreated binds the item view. convert then looks up
 * that binding and passes it, with the node, to convertNodeBinding. Subclasses supply layoutId and
 * convertNodeBinding.
 */
package cn.telleto.android.digitize.base.ui

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class AppBindNodeProvider<BD : ViewDataBinding> : BaseNodeProvider() {
    companion object{
        /**
         * Inside a companion object, javaClass is the companion's own class, so this tag is that
         * class's simple name and not the subclass's.
         */
        val TAG : String = javaClass.simpleName
    }
    /**
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val dataBinding = DataBindingUtil.getBinding<BD>(helper.itemView)
        // A row whose view has no binding is skipped without any callback.
        if (dataBinding != null) {
            this.convertNodeBinding(helper,dataBinding,item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // here we use DataBinding
        return BaseDataBindingHolder<BD>(parent.getItemView(layoutId))
    }

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // Attaches a binding to the item view so that the getBinding lookup in convert finds it.
        DataBindingUtil.bind<BD>(viewHolder.itemView)
    }

    abstract fun convertNodeBinding(helper: BaseViewHolder, dataBinding: BD, item: BaseNode)
}
