/*
 * Holds the limits answer; both fields stay null when absent.
 */
package cn.telleto.android.digitize.pojo

/**
 * limits.php answer.
 */
class LimitBean : BaseRequestBean() {
    var limited_list: LimitListInfo? = null
    var is_ext: Boolean? = null
}
