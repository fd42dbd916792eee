/*
 * Two lists of word-and-uwid pairs; either list is null when absent.
 */
package cn.telleto.android.digitize.pojo

/**
 * 近义词（jin）与反义词（fan）列表。
 */
class WordJinFanInfo {
    var jin: List<WordItem>? = null
    var fan: List<WordItem>? = null

    class WordItem {
        var uwid: String? = null
        var word: String? = null
    }
}
