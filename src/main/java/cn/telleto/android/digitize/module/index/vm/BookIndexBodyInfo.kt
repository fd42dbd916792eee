package cn.telleto.android.digitize.module.index.vm

import cn.telleto.android.digitize.pojo.DictWord
import com.chad.library.adapter.base.entity.SectionEntity
import welderex.callback.SectionTypes
import java.io.Serializable
import java.util.TreeMap

/**
 * 典籍信息
 * @property indexKey String?
 * @property indexTypeKey String?
 * @property parentIndexKey String?
 * @property secondLevelKeyList ArrayList<String>?
 * @property bhMapData TreeMap<String, ArrayList<String>>?
 * @property uwid String?
 * @property orgUwid String?
 * @property memberCount Int
 * @property dictWord DictWord?
 */
class BookIndexBodyInfo : Serializable, SectionEntity {

    // 索引key
    var indexKey: String? = null

    // 索引类型
    var indexTypeKey: String? = null

    // 父级索引key
    var parentIndexKey: String? = null

    // 二级数据
    var secondLevelKeyList: ArrayList<String>? = null
    /**
     * A TreeMap keeps its keys sorted, so iterating it gives the groups in key order.
     */
    var bhMapData: TreeMap<String, ArrayList<String>>? = null
    var uwid: String? = null
    var orgUwid: String? = null
    var memberCount: Int = 0
    var dictWord: DictWord? = null

    /**
     * The item type is not stored. SectionTypes works it out from this object on every read.
     */
    override val itemType: Int
        get() = SectionTypes.itemTypeOf(this)

    /**
     * Body entries are never section headers.
     */
    override val isHeader: Boolean
        get() = false

}
