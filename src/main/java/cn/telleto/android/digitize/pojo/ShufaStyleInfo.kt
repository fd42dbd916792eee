/*
 * Bean that pairs a calligraphy style name with its display flag.
 */
package cn.telleto.android.digitize.pojo

/**
 * 书法结果中的一种字体（xingshu、caoshu、zhuanshu、lishu）；display 为 0 时不显示该字体。
 */
class ShufaStyleInfo {
    var type: String? = null
    var display: Int = 0
}
