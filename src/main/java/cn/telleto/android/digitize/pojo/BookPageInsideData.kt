package cn.telleto.android.digitize.pojo

import org.json.JSONArray

/**
 * 纸书一页的标注数据（".mark" 词库）：页码、字母、原图、标注项及灯泡数据。
 */
class BookPageInsideData {
    var absNo: String? = null
    var page: String? = null
    var des: String? = null
    /**
     * The pinyin letter the page belongs to.
     */
    var l: String? = null
    /**
     * The first and last pinyin on the page, and the head words it holds.
     */
    var pyS: String? = null
    var pyE: String? = null
    var words: List<String>? = null
    /**
     * The page's title in the bookmark list.
     */
    var bookmark: String? = null
    var text: String? = null
    var srcImage: String? = null
    var data: List<BookPageData>? = null
    var modify_time: Long = 0
    var isCheck: Boolean = false
    /**
     * 1 shows the search icon, 2 greys the row and makes it unclickable.
     */
    var background: Int = 0

    /**
     * The page's "extendObj" array; filled from the raw record, not by Gson.
     */
    @Transient
    var extendJsonData: JSONArray? = null

    @JvmName("putExtendJsonData")
    fun setExtendJsonData(data: JSONArray?) {
        extendJsonData = data
    }
}
