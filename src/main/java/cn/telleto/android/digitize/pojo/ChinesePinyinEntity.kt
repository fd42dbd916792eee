/*
 * Pairs a wordKey with its wordPinyin. Equality and hashCode use only these two constructor
 * values, not the mutable fields below.
 */
package cn.telleto.android.digitize.pojo

data class ChinesePinyinEntity (
    val wordKey: String,
    val wordPinyin: String
) {

    var svgFileString: String? = null
    var realPos: Int = 0
    var noSvgFlag: Boolean = false
    var noWriteFlag: Boolean = false
    var writeGuideEntity: WriteGuideEntity? = null

}
