package cn.telleto.android.digitize.pojo

/**
 * 索引书签的内容（table_user_tag 的 content 列，JSON）：分类、索引标题及词的 uwid。
 */
class IndexTagInfo {
    var classify: String? = null
    var key: String? = null
    var uwid: String? = null
    /** When the mark was last changed, as shown on its row. */
    var modify_time: String? = null
}
