/*
 * Holds a coupon record from the network layer, including an optional nested list of further
 * coupons; msg, servertime and state come from AppBaseRequestBean.
 */
package com.welderex.framework.repo.network.pojo

import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.log.api.WelderexLogApi
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GenCouponBean : AppBaseRequestBean() {

    var appcoupon: String? = null
    var couponname: String? = null
    var applylist: MutableList<AppPromotionInfo.LimitPurchaseOptionInfo>? = null
    var applyall: String? = null
    var unlimited: String? = null


    /**
     * Nested coupons of the same type; isCouponValid accepts a non-empty list in place of
     * appcoupon.
     */
    var list: MutableList<GenCouponBean>? = null

    var purchasemsg: String? = null
    var grant: String? = null

    var quantity: String? = null
    var nid: String? = null

    var price: String? = null
    var discount: String? = null


    /**
     * Only nid, purchasemsg, discount and price appear here; other fields stay out of the output.
     */
    override fun toString(): String {
        return "GenCouponBean(nid=$nid, purchasemsg=$purchasemsg, discount=$discount, price=$price)"
    }



    // Valid when either a coupon code or a non-empty list of coupons is present.
    fun isCouponValid() : Boolean {
        // list?.isEmpty() != false is true for a null or empty list, so appcoupon "" with list
        // null logs and returns false, while appcoupon null with one list entry returns true.
        if (appcoupon.isNullOrEmpty() && (list?.isEmpty() != false)) {
            WelderexLogApi.eLog("GenCouponBean->isCouponValid() appcoupon=$appcoupon list=$list")
            return false
        }
        return true
    }

}
