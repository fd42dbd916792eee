/*
 * Maps share channel names to statistic label strings.
 */
package com.welderex.framework.constant

class AppBaseStatisticLabelConstant {

    companion object {
        /**
         * 分享获取统计标识
         */
        fun getStatisticLabel(type: String): String {
            // The match is exact and case-sensitive, so any other value, such as "QQ", yields an
            // empty string.
            return when (type) {
                "wechat_friends" -> "app_407_wcf"
                "sina_weibo" -> "app_407_sinaw"
                "qq" -> "app_407_qqf"
                "qq_zone" -> "app_407_qqz"
                "wechat_moments" -> "app_407_fc"
                else -> ""
            }
        }
    }
}
