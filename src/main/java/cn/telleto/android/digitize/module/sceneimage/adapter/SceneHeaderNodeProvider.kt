/*
 * Header provider for SceneImagePadAdapter: view type 101 shows the head layout with the node's
 * headText in memoKeyView, without data binding.
 */
package cn.telleto.android.digitize.module.sceneimage.adapter

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.pojo.WordDiscriminationHeaderInfo

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SceneHeaderNodeProvider : BaseNodeProvider() {
    override val itemViewType: Int
        get() = 101
    override val layoutId: Int
        get() = R.layout.item_web_broswer_head

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // The cast throws if a non-header node is routed to type 101.
        helper.setText(R.id.memoKeyView,  (item as WordDiscriminationHeaderInfo).headText )
    }

}
