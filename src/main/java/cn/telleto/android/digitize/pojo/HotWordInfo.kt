/*
 * Holder for one entry of a hot word countlist.
 */
package cn.telleto.android.digitize.pojo

/**
 * 热词：uwid 及可选的随带词条数据。
 */
class HotWordInfo {
    var uwid: String? = null
    var insideData: DictWord? = null
}
