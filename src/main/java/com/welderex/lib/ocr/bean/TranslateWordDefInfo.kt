package com.welderex.lib.ocr.bean

import com.welderex.framework.repo.network.pojo.AppTranslationInfo

/**
 * One word of a translated sentence with its dictionary entry: uwid, the word (it may carry HTML
 * markup), its part of speech and its definition; allchn holds every definition of the word.
 */
class TranslateWordDefInfo(
    var uwid: String? = null,
    var word: String? = null,
    var pos: String? = null,
    var def: String? = null
) {
    var allchn: MutableList<String>? = null

    /** The dictionary type the word's entry comes from, when it has one. */
    var dtypeId: String? = null

    /** The NLP split entry this word came from, when it came from one. */
    var splitInfo: AppTranslationInfo.SplitInfo? = null

    /**
     * The definition at index in allchn (def when allchn has none there), without its HTML tags.
     */
    fun getPlainDefText(index: Int): String? {
        val text = allchn?.getOrNull(index) ?: def
        return text?.replace(Regex("<[^>]*>"), "")
    }
}
