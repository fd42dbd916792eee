/*
 * Builds the body of an order request in the caller's JSON object. It writes fixed flags, the
 * grant list and any constructor fields that are set, skipping those that are null or empty. It
 * then copies cert and grant from the stored order info for the app grant, if there is one. When
 * appcoupon is null and limited-time discounts are supported, it looks up a limited-time coupon
 * for the first grant. It adds that coupon only if the coupon applies to everything or has an
 * entry matching this grant, unlimited flag and quantity.
 */
package com.welderex.framework.repo.network.api

import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.pojo.AppOrderInfo
import com.welderex.framework.repo.operation.api.AppPromotionApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONArray
import org.json.JSONObject

internal class OrderHttpResult(private val grants: List<String>, private val ctype: String, private val quantity: String?, private val coupons: JSONArray?, private val unlimited: Boolean?, private val upcoupon: Boolean, private val upcouponCert: String?, private val appcoupon: String?) : (JSONObject) -> Unit {

    override fun invoke(cdata: JSONObject) {
        cdata.put("action", "get")
        cdata.put("nowwp", 1)
        cdata.put("vivopay", 2)
        // Copies the grants in list order, so the server receives them in the same order the
        // caller gave.
        val grants = JSONArray()
        for (grant: String in this.grants) {
            grants.put(grant)
        }
        cdata.put("grants", grants)
        cdata.put("ctype", ctype)
        if (!quantity.isNullOrEmpty()) {
            cdata.put("quantity", quantity)
        }
        // A null coupons array counts as length 0, so neither a null nor an empty array is
        // written.
        if ((coupons?.length() ?: 0) > 0) {
            cdata.put("coupons", coupons)
        }
        if ("alipay" == ctype) {
            cdata.put("alipay", 2)
        }
        // Both Huawei ctypes get the same huaweipay value of 6.
        if ("huaweipay" == ctype || "huawei_agreement" == ctype) {
            cdata.put("huaweipay", 6)
        }
        // A null unlimited leaves the key out, while false is sent explicitly.
        if (unlimited != null) {
            cdata.put("unlimited", unlimited)
        }

        // The singular grant key is separate from the grants array written above, so both can be
        // present.
        val orderInfo: AppOrderInfo? = WelderexAppAuthApi.Companion.getOrderInfo(WelderexAppEnvApi.appGrant)

        if (orderInfo != null) {
            cdata.put("cert", orderInfo.cert)
            cdata.put("grant", orderInfo.grant)
        }

        if (upcoupon) {
            cdata.put("upcoupon", true)
        }
        if (!upcouponCert.isNullOrEmpty()) {
            cdata.put("upcouponCert", upcouponCert)
        }

        // An empty appcoupon string matches neither branch, because the else branch requires null;
        // passing "" therefore sends no appcoupon and skips the limited-time lookup.
        if (!appcoupon.isNullOrEmpty()) {
            cdata.put("appcoupon", appcoupon)
        } else if (appcoupon == null && WelderexAppEnvApi.isLimitedTimeDiscountSupported()) {
            val limitTimeCoupon = AppPromotionApi.getLimitedTimePurchaseCoupon(this.grants.firstOrNull())
            if (limitTimeCoupon != null) {
                var matched: Boolean
                if (limitTimeCoupon.applyall != "1") {
                    val applyCoupon = limitTimeCoupon.applylist?.find {
                        // Parsed as (unlimited == true) == (entry unlimited == true), so null
                        // counts as false on both sides. Quantity is compared as text: entry
                        // quantity 3 matches "3", and a null entry quantity matches only a null
                        // quantity.
                        it.grant == this.grants[0] && unlimited == true == (it.unlimited == true) && it.quantity?.toString() == this.quantity
                    }
                    matched = applyCoupon != null
                } else {
                    matched = true
                }
                if (matched) {
                    val appcoupon = limitTimeCoupon.appcoupon
                    // A matched coupon is still dropped unless both its appcoupon and its nid are
                    // non-empty.
                    if (!appcoupon.isNullOrEmpty() && !limitTimeCoupon.nid.isNullOrEmpty()) {
                        cdata.put("nid", limitTimeCoupon.nid)
                        cdata.put("appcoupon", limitTimeCoupon.appcoupon)
                    }
                } else {
                    // Only a mismatch is logged; a matched coupon that lacks nid or appcoupon
                    // leaves no trace.
                    WelderexLogApi.dLog("[limit-time] order() coupon not match nid=${limitTimeCoupon.nid} applyall=${limitTimeCoupon.applyall} grant=${this.grants[0]} unlimited=${unlimited} quantity=${quantity}")
                }
            }
        }
    }
}
