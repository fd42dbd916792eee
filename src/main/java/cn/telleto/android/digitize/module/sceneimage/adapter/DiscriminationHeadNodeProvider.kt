/*
 * Binds a header node of the discrimination list: view type 101 inflates the head layout and puts
 * the node's headText into memoKeyView.
 */
package cn.telleto.android.digitize.module.sceneimage.adapter

import androidx.databinding.ViewDataBinding

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.AppBindNodeProvider
import cn.telleto.android.digitize.databinding.ItemWebBroswerHeadBinding
import cn.telleto.android.digitize.pojo.WordDiscriminationHeaderInfo

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DiscriminationHeadNodeProvider : AppBindNodeProvider<ItemWebBroswerHeadBinding>() {
    /**
     * Must equal the 101 that WordDiscriminationAdapter.getItemType returns for non-word nodes,
     * since the node adapter picks a provider by this number.
     */
    override val itemViewType: Int
        get() = 101
    override val layoutId: Int
        get() = R.layout.item_web_broswer_head

    override fun convertNodeBinding(helper: BaseViewHolder, binding: ItemWebBroswerHeadBinding, data: BaseNode) {
        binding as ItemWebBroswerHeadBinding
        data as WordDiscriminationHeaderInfo
        helper.setText(R.id.memoKeyView,  data.headText )
    }

}
