package cn.telleto.android.digitize.pojo

/**
 * Description of a dictionary book of the word detail page (from the book describe JSON, keyed by
 * dtype id): its display name.
 */
class WordDetailBookInfo {
    var name: String? = null
}
