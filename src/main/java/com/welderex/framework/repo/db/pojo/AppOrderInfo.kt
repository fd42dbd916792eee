/*
 * Moshi's generated adapter fills these fields from the server JSON. Keys the JSON omits keep the
 * defaults shown here: null for the nullable fields, and 0 for ettl, expire, status and ttl.
 */
package com.welderex.framework.repo.db.pojo

import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.squareup.moshi.JsonClass

/**
 * One order (grant) of the user, as the server sends it and table_order_info stores it.
 */
@JsonClass(generateAdapter = true)
class AppOrderInfo : AppBaseRequestBean() {
    var card: String? = null
    var cert: String? = null
    var create_time: String? = null
    var created: String? = null
    var dest: String? = null
    var eperiod: Boolean? = null
    var ettl: Long = 0L
    var expire: Long = 0L
    var grant: String? = null
    var info: AppExperienceInfo? = null
    var mob: String? = null
    var order_id: String? = null
    var status: Int = 0
    var ttl: Long = 0L
    var uid: String? = null
    var lib: String? = null

    /**
     * Sits nested under info; period and ettl stay 0 when omitted.
     */
    @JsonClass(generateAdapter = true)
    class AppExperienceInfo {
        var content: String? = null
        var ettl: Long = 0L
        var period: Int = 0
    }
}
