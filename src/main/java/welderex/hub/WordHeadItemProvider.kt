/*
 * A node provider that binds rows of view type 101 with the item_web_broswer_head layout and shows
 * the item's head text in memoKeyView.
 */
package welderex.hub

import cn.telleto.android.digitize.databinding.ItemWebBroswerHeadBinding
import cn.telleto.android.digitize.pojo.WordDiscriminationHeaderInfo
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WordHeadItemProvider : BaseDataBindingNodeProvider<ItemWebBroswerHeadBinding>() {
    override val itemViewType: Int
        get() = 101
    override val layoutId: Int
        get() = R.layout.item_web_broswer_head

    override fun bindItem(
        helper: BaseViewHolder,
        binding: ItemWebBroswerHeadBinding,
        item: BaseNode
    ) {
        // This cast throws unless every node of type 101 is a WordDiscriminationHeaderInfo.
        helper.setText(R.id.memoKeyView, (item as WordDiscriminationHeaderInfo).headText)
    }
}
