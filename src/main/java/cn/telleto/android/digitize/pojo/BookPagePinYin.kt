package cn.telleto.android.digitize.pojo

/**
 * 音序字母对应的页码范围：s 起始页，e 结束页。
 */
class BookPagePinYin {
    var s: Int = 0
    var e: Int = 0
}
