/*
 * Holds one nullable FreeLimitsList per named entry. Every entry starts as null, so a reader must
 * null-check any entry it uses, and an unassigned entry looks the same as one explicitly set to
 * null.
 */
package cn.telleto.android.digitize.pojo

/**
 * There are no constructor parameters and every property is a mutable var, so an instance is
 * created empty and then filled in one field at a time.
 */
class LimitListInfo {
    var audio: FreeLimitsList? = null
    var bishun: FreeLimitsList? = null
    var bianxi : FreeLimitsList? = null
    var bushou : FreeLimitsList? = null
    var ciyubianxi : FreeLimitsList? = null
    var ciyudapei : FreeLimitsList? = null
    var course: FreeLimitsList? = null
    var dict: FreeLimitsList? = null
    var dictation: FreeLimitsList? = null
    var duanyudaquan: FreeLimitsList? = null
    var didaobiaoda: FreeLimitsList? = null
    var geshici: FreeLimitsList? = null
    var jielong: FreeLimitsList? = null
    var jinfan : FreeLimitsList? = null
    var pkgdl : FreeLimitsList? = null
    var reading: FreeLimitsList? = null
    var shipinweike : FreeLimitsList? = null
    var view: FreeLimitsList? = null
    var wenhuabaike : FreeLimitsList? = null
    var worddaily_cn : FreeLimitsList? = null
    var worddaily_en : FreeLimitsList? = null
    var yufajujiao : FreeLimitsList? = null
    var zuci : FreeLimitsList? = null
}
