package cn.telleto.android.digitize.module.index.vm

import android.text.Spanned
import cn.telleto.android.digitize.pojo.DictWord
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.entity.node.BaseNode
import java.io.Serializable

/**
 * 典籍信息
 * @property indexKey String?
 * @property title String?
 * @property summary Spanned?
 * @property secondLevelKeyList ArrayList<out Serializable?>?
 * @property selected Boolean
 * @property dictWord DictWord?
 */
class DictIndexBodyInfo : BaseNode(), MultiItemEntity {

    // 索引key
    var indexKey: String? = null
    var title: String? = null
    var summary: Spanned? = null
    var secondLevelKeyList: ArrayList<Serializable?>? = null
    /**
     * The vocabulary click listener toggles this flag and keeps at most one item selected.
     */
    var selected: Boolean = false

    var dictWord: DictWord? = null

    /**
     * No children, so this entry is always a leaf node.
     */
    override val childNode: MutableList<BaseNode>?
        get() = null
    /**
     * Fixed at 2, so every body entry shares one view type.
     */
    override val itemType: Int
        get() = 2
}
