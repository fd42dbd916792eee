/*
 * Renders header rows for the node-based adapter list. View type 101 inflates
 * item_web_broswer_head, and convert shows the item's headText in memoKeyView.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.WordDiscriminationHeaderInfo
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WordDiscriminationHeaderProvider : BaseNodeProvider() {
    override val itemViewType: Int
        get() = 101

    override val layoutId: Int
        get() = R.layout.item_web_broswer_head

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // A node of any other type reaching this provider fails the cast with ClassCastException.
        helper.setText(R.id.memoKeyView, (item as WordDiscriminationHeaderInfo).headText)
    }
}
