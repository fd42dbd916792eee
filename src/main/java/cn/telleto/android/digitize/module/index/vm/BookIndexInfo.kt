package cn.telleto.android.digitize.module.index.vm

import com.chad.library.adapter.base.entity.SectionEntity
import welderex.callback.SectionTypes

/**
 * 典籍信息
 * @property header Boolean
 * @property title String?
 * @property subtitle String?
 * @property bodyInfo BookIndexBodyInfo?
 * @property sectionPosition Int
 * @constructor
 */
class BookIndexInfo(title: String? = null, bodyInfo: BookIndexBodyInfo? = null, itemViewType: Int = 0) : SectionEntity {

    // 是否为标题: rows built without body data (itemViewType 4) are headers, rows with it (3) are bodies
    val header: Boolean = bodyInfo == null
    val body: Boolean = bodyInfo != null
    var simpleTitle: String? = null
    var itemCount: Int = 0

    // 展示的标题
    val title: String? = title
    var subtitle: String? = null

    // 内容数据
    val bodyInfo: BookIndexBodyInfo? = bodyInfo

    // 索引所在的排版位置
    var sectionPosition: Int = 0
    var expanded: Boolean = false

    /**
     * The item type is not stored. SectionTypes works it out on every read.
     */
    override val itemType: Int
        get() = SectionTypes.itemTypeOf(this)

    /**
     * A row is a header only if it was built without body data. The flag cannot change later.
     */
    override val isHeader: Boolean
        get() = header


}
