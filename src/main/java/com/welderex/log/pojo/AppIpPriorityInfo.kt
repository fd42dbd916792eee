package com.welderex.log.pojo

/**
 * One row of table_framework_aus_0004: an ip for a host, with its priority.
 */
class AppIpPriorityInfo {
    var api: String? = null
    var domain: String? = null
    var host: String? = null
    var ip: String? = null
    var isIpv6: Int = 0
    var priority: Int = 0

    override fun toString(): String = "AppIpPriorityInfo(api=$api, domain=$domain, host=$host, ip=$ip, isIpv6=$isIpv6, priority=$priority)"
}
