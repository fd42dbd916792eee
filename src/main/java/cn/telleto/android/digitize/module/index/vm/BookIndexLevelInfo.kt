package cn.telleto.android.digitize.module.index.vm

import cn.telleto.android.digitize.pojo.DictWord
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.entity.node.BaseNode
import java.util.TreeMap

/**
 * 典籍信息
 * @property itemType Int
 * @property indexKey String?
 * @property indexTypeKey String?
 * @property parentIndexKey String?
 * @property uwid String?
 * @property dictWord DictWord?
 * @property secondLevelKeyList ArrayList<String>?
 * @property bhMapData TreeMap<String, ArrayList<String>>?
 * @property childNode List<BaseNode>?
 * @constructor
 */
class BookIndexLevelInfo(
    itemType: Int,
    indexKey: String?,
    indexTypeKey: String?,
    parentIndexKey: String?
) : BaseNode(), MultiItemEntity {

    // 索引type
    override val itemType: Int = itemType

    // 索引key
    val indexKey: String? = indexKey

    // 索引类型
    val indexTypeKey: String? = indexTypeKey

    // 父级索引key
    val parentIndexKey: String? = parentIndexKey

    // 词条uwid
    var uwid: String? = null

    // 词条数据
    var dictWord: DictWord? = null

    var secondLevelKeyList: ArrayList<String>? = null
    /**
     * The TreeMap keeps the grouped lists ordered by key.
     */
    var bhMapData: TreeMap<String, ArrayList<String>>? = null


    /**
     * Always null, so this node is a leaf and is never expanded in the tree.
     */
    override val childNode: MutableList<BaseNode>?
        get() = null

    companion object {

    }
}
