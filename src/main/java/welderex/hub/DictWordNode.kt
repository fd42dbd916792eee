/*
 * A node for a multi-type adapter list that carries a dictionary word's styled text, headword,
 * pronunciation, expanded flag and source DictWord. It always reports item type 2.
 */
package welderex.hub

import android.text.Spanned
import cn.telleto.android.digitize.pojo.DictWord
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.entity.node.BaseNode

class DictWordNode : BaseNode(), MultiItemEntity {
    /**
     * Returning null gives the node adapter no child nodes to show, so subItems is not shown as
     * children through this property.
     */
    override val childNode: List<BaseNode?>?
        get() = null

    var spannedText: Spanned? = null     // 带样式的文本（用于展示）
    var headword: String? = null
    var pronunciation: String? = null
    var expanded = false    // 是否展开状态

    var dictWord: DictWord? = null            // 原始 DictWord 对象引用
    var subItems: ArrayList<VideoInfoStore>?=null

    override val itemType: Int
        get() = 2
}
