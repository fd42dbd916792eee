package cn.telleto.android.digitize.pojo

/**
 * Stroke data of a character in the .svg lexicon: stroke order, pinyins and the character vectors.
 */
class WordStroke {
    var sorder: String? = null
    var pinyins: String? = null
    var cvec: String? = null
}
