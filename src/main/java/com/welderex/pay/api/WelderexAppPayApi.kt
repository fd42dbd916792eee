/*
 * Single entry point for payments. Every call is forwarded to a DaoAppPay, which is created on
 * first use and typed as AppPayImpl. The three start methods share one throttle: a call made
 * within 2000 ms of the last accepted one only shows a toast and is dropped. An accepted call
 * records the current time before it delegates. Platform payment callbacks and startPayService are
 * forwarded without throttling.
 */
package com.welderex.pay.api

import android.content.Intent
import androidx.annotation.UiThread
import androidx.fragment.app.FragmentActivity
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.pay.impl.AppPayImpl
import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo
import com.welderex.pay.R
import com.welderex.pay.dao.DaoAppPay
import org.json.JSONArray
import kotlin.math.abs

object WelderexAppPayApi {
    /**
     * Created by the first getDaoPay call and reused for the rest of the object's lifetime.
     */
    private var daoPay: AppPayImpl? = null
    private const val PAY_INTERVAL_IN_MILLIS = 2000L
    /**
     * The time of the last accepted start, where 0 means none yet. The first call therefore always
     * passes, because the current time is far more than 2000 ms after zero.
     */
    private var lastPayTimeInMillis = 0L

    private fun getDaoPay(): AppPayImpl? {
        if (null == daoPay) {
            daoPay = DaoAppPay()
        }
        return daoPay
    }

    fun onWeixinPayCallBack(resp: Any?) {
        getDaoPay()?.onWeixinPayCallBack(resp)
    }

    fun onHuaweiPayCallBack(requestCode: Int, resultCode: Int, data: Intent?): Unit? =
        getDaoPay()?.onHuaweiPayCallBack(requestCode, resultCode, data)

    @UiThread
    fun startPayService(activity: FragmentActivity) {
        getDaoPay()?.onPayServiceStart(activity)
    }

    fun startPayForGoods(activity: FragmentActivity?, goodsId: String, quantity: Int, addressId: String, ctype: String, mPurchaseCallback: ((AppPurchaseResultInfo) -> Unit)?) {
        // abs also treats a clock moved backwards as too soon. With last=10000: now=9000 gives
        // 1000 and is refused, now=11500 gives 1500 and is refused, and now=12000 gives 2000,
        // which is not below 2000, so the call is accepted.
        if (abs(System.currentTimeMillis() - lastPayTimeInMillis) < PAY_INTERVAL_IN_MILLIS)
            WelderexAppUiApi.showToast(R.string.pay_module_action_too_frequent_calls)
        else {
            // The time is stamped before delegating, so the throttle still applies even if the
            // delegate throws.
            lastPayTimeInMillis = System.currentTimeMillis()
            getDaoPay()?.startPayForGoods(activity, goodsId, quantity, addressId, ctype, mPurchaseCallback)
        }
    }

    /**
     * Single-grant overload; it shares the throttle timestamp with the other two start methods, so
     * a call to any one of them blocks all three for 2000 ms.
     */
    fun startPay(activity: FragmentActivity?, grant: String?, ctype: String?, priceText: String? = null, quantity: String? = null, unlimited: Boolean? = null, coupons: JSONArray? = null, upcoupon: Boolean = false, appcoupon: String? = null, upcouponCert: String? = null, payCallback: ((AppPurchaseResultInfo) -> Unit)?) {
        if (abs(System.currentTimeMillis() - lastPayTimeInMillis) < PAY_INTERVAL_IN_MILLIS)
            WelderexAppUiApi.showToast(R.string.pay_module_action_too_frequent_calls)
        else {
            lastPayTimeInMillis = System.currentTimeMillis()
            getDaoPay()?.startPayByGrant(activity, grant, ctype, priceText, quantity, unlimited, coupons, upcoupon, appcoupon, upcouponCert, payCallback)
        }
    }

    /**
     * Same as the single-grant overload, except that it passes the list of grants to
     * startPayByGrants.
     */
    fun startPay(activity: FragmentActivity?, grants: MutableList<String>?, ctype: String?, priceText: String? = null, quantity: String? = null, unlimited: Boolean? = null, coupons: JSONArray? = null, upcoupon: Boolean = false, appcoupon: String? = null, upcouponCert: String? = null, payCallback: ((AppPurchaseResultInfo) -> Unit)?) {
        if (abs(System.currentTimeMillis() - lastPayTimeInMillis) < PAY_INTERVAL_IN_MILLIS)
            WelderexAppUiApi.showToast(R.string.pay_module_action_too_frequent_calls)
        else {
            lastPayTimeInMillis = System.currentTimeMillis()
            getDaoPay()?.startPayByGrants(activity, grants, ctype, priceText, quantity, unlimited, coupons, upcoupon, appcoupon, upcouponCert, payCallback)
        }
    }
}
