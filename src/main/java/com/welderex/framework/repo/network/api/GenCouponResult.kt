/*
 * Builds a coupon request in place. nid and grant are always written. The action is "get" unless
 * isDilate is true and a coupon id or coupon list is given. In that case the action is "dilate",
 * and the request carries either an array of coupons or a single appcoupon value.
 */
package com.welderex.framework.repo.network.api

import com.welderex.framework.repo.network.pojo.GenCouponBean
import org.json.JSONArray
import org.json.JSONObject

internal class GenCouponResult(
    private val nid: String,
    private val grant: String,
    private val isDilate: Boolean?,
    private val couponId: String?,
    private val couponList: List<GenCouponBean>?,
): (JSONObject) -> Unit{
    override fun invoke(cdata: JSONObject) {
        cdata.put("nid", nid)
        cdata.put("grant", grant)
        // A null isDilate counts as false and leads to "get".
        if (isDilate == true) {
            if (couponId.isNullOrEmpty() && couponList.isNullOrEmpty()) {
                cdata.put("action", "get")
            } else {
                cdata.put("action", "dilate")
                // When both are given, the list is used and couponId is not sent.
                if (!couponList.isNullOrEmpty()) {
                    val coupons = JSONArray()
                    for (bean in couponList) {
                        // Beans without a grant are dropped, so dilatelistnew can be an empty
                        // array if none of the beans has one.
                        if (bean.grant == null) {
                            continue
                        }
                        val couponData = JSONObject()
                        couponData.put("grant", bean.grant)
                        couponData.put("unlimited", bean.unlimited)
                        couponData.put("quantity", bean.quantity)
                        couponData.put("appcoupon", bean.appcoupon)
                        coupons.put(couponData)
                    }
                    cdata.put("dilatelistnew", coupons)
                } else if (!couponId.isNullOrEmpty()) {
                    cdata.put("appcoupon", couponId)
                }
            }
        } else {
            cdata.put("action", "get")
        }
    }
}
