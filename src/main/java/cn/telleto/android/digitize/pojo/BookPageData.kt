package cn.telleto.android.digitize.pojo

/**
 * 纸书页面上的一个标注项（字词、页码链接或二维码）。
 */
class BookPageData {
    var word: String? = null
    var pinyin: String? = null
    var uwid: String? = null
    var page: String? = null
    var absNo: String? = null
    /**
     * The initial letter the word is indexed under on the page.
     */
    var alpha: String? = null
}
