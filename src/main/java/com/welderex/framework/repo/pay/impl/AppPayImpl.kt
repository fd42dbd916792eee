/*
 * Contract for a payment backend. The host activity starts the pay service, hands platform pay
 * results back through the two callback methods, and starts purchases of goods or of grants. The
 * outcome of each purchase arrives in its callback as an AppPurchaseResultInfo.
 */
package com.welderex.framework.repo.pay.impl

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo
import org.json.JSONArray

interface AppPayImpl {
    fun onHuaweiPayCallBack(requestCode: Int, resultCode: Int, intent: Intent?)

    /**
     * data is untyped, so each implementation decides what it accepts.
     */
    fun onWeixinPayCallBack(data: Any?)

    fun onPayServiceStart(activity: FragmentActivity)

    fun startPayForGoods(activity: FragmentActivity?, goodsId: String, quantity: Int, addressId: String, ctype: String, callback: ((AppPurchaseResultInfo) -> Unit)?)

    /**
     * Most arguments are nullable; usePoint is the only required flag.
     */
    fun startPayByGrant(activity: FragmentActivity?, grant: String?, ctype: String?, price: String?, quantity: String?, unlimited: Boolean?, coupons: JSONArray?, usePoint: Boolean, payChannel: String?, upcouponCert: String?, callback: ((AppPurchaseResultInfo) -> Unit)?)

    /**
     * Same arguments as startPayByGrant, but takes a list of grants for one purchase.
     */
    fun startPayByGrants(activity: FragmentActivity?, grants: List<String>?, ctype: String?, price: String?, quantity: String?, unlimited: Boolean?, coupons: JSONArray?, usePoint: Boolean, payChannel: String?, upcouponCert: String?, callback: ((AppPurchaseResultInfo) -> Unit)?)
}
