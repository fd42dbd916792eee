package cn.telleto.android.digitize.pojo

/**
 * Daily free-use limit of one feature: limited 1 applies daily_limits; tips is the limit text.
 */
class FreeLimitsList {
    var limited: Int = 0
    var daily_limits: Int = 0
    var tips: String? = null
}
