/*
 * Holds one content record with its table of contents and turns that table into rows for a list
 * that mixes two row types. The muluMenuList getter builds the menu lazily. Each FuluCategory in
 * categorys becomes a FuluMenuItem, which takes the key at the same index in list and a copy of
 * the category's sense items as its children. Menu rows report ITEM_TYPE_MENU and child rows
 * report ITEM_TYPE_CHILD, so an adapter can tell them apart. Set list before the first read of
 * muluMenuList, or the keys stay null.
 */
package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

class FuluContentInfo(
    //id
    var id: String,
    //父级标题
    val chtitle: String,
    //概要标题
    val title: String
) {
    /**
     * 目录项对应的key集合，按下标与目录对应
     */
    var list: List<String>? = null

    /**
     * 内容
     */
    val content: List<JsonElement>? = null

    /**
     * 目录，接口字段mulu
     */
    @SerializedName("mulu")
    val categorys: List<FuluCategory>? = null

    /**
     * 概要
     */
    val preface: String? = null

    var column: String? = null

    //目录列表，为空时由目录数据生成
    var muluMenuList: MutableList<MultiItemEntity>? = null
        get() {
            // The menu is rebuilt whenever the field is null or empty. If categorys is null or
            // empty, every read makes a new empty list.
            if (field == null || field!!.isEmpty()) {
                field = ArrayList()
                categorys?.forEachIndexed { index, category ->
                    val menuItem = FuluMenuItem().apply {
                        name = category.title
                        // When list is not null, it must have at least as many entries as
                        // categorys. For example, with 3 categories and 2 keys, index 2 throws.
                        key = list?.get(index)
                        // Copying sense into a new ArrayList means that changing a menu item's
                        // children does not change the category's own list.
                        subItems = category.sense?.let { ArrayList(it) }
                    }
                    field?.add(menuItem)
                }
            }
            return field
        }

    inner class FuluCategory {
        val sense: List<FuluChildItem>? =null
        val title: String? = null
    }

    companion object {
        /**
         * These values are the row types returned by itemType for menu rows and child rows.
         */
        const val ITEM_TYPE_MENU = 0
        const val ITEM_TYPE_CHILD = 1
    }

    inner class FuluMenuItem: MultiItemEntity {
        var name: String? = null
        var key: String? = null
        var subItems: List<FuluChildItem>? = null

        /**
         * 是否已学习
         */
        var hasStudy = false

        override val itemType: Int
            get() = ITEM_TYPE_MENU
    }


    /**
     * Gson maps the JSON field id to key and subtitle to name.
     */
    class FuluChildItem : MultiItemEntity {
        /**
         * 接口字段id
         */
        @SerializedName("id")
        var key: String? = null

        /**
         * 子标题名称
         */
        @SerializedName("subtitle")
        var name: String? = null

        var uwid: String? = null

        var num = 0

        /**
         * 是否已学习
         */
        var hasStudy = false

        override val itemType: Int
            get() = ITEM_TYPE_CHILD

    }
}
