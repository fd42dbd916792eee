package cn.telleto.android.digitize.pojo

/**
 * 听写书目：一条 .memorize 词典记录，list 为其包含的书，added 表示所选的书是否在其中。
 */
class MemorizeDictInfo {
    var list: List<String>? = null
    var added: Boolean = false
}
