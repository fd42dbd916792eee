/*
 * Verification reply made of many optional fields; each one is nullable, so any field the server
 * leaves out stays null instead of taking a default.
 */
package com.welderex.framework.repo.network.pojo

import com.welderex.framework.repo.db.pojo.AppOrderInfo
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VerifyRequestBean : AppBaseRequestBean() {
    var composeMaxtimes: Int? = null
    var hadbuyquantityList: List<Int>? = null
    var oneYearMembership: Boolean? = null
    var openId: String? = null
    /**
     * Maps string keys to order records of the database model.
     */
    var sdata: Map<String, AppOrderInfo>? = null
    var signstatus: Int? = null
    var signtype: Int? = null
    var unlimitedCert: String? = null
    var unlimitedCertlastts: String? = null
    var upcouponCert: String? = null
    var upcouponCertList: Map<String, String>? = null
    var upcouponLimit: Boolean? = null
}
