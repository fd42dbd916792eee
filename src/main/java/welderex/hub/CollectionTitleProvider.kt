/*
 * Node provider for title rows in the collection list. It uses item view type 0 and the collection
 * title layout, and fills head_title from the node's title.
 */
package welderex.hub

import androidx.databinding.ViewDataBinding

import cn.telleto.android.digitize.databinding.CollectionSubstanceItemTitleBinding
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CollectionTitleProvider : BaseDataBindingNodeProvider() {

    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.collection_substance_item_title

    override fun bindItem(
        baseViewHolder: BaseViewHolder,
        binding: ViewDataBinding?,
        data: BaseNode
    ) {
        // The cast throws ClassCastException if the binding is not this layout's generated binding
        // class.
        binding as CollectionSubstanceItemTitleBinding
        // data must be a TitleNode, otherwise the cast throws.
        baseViewHolder.setText(R.id.head_title, (data as TitleNode).title)
    }

}
