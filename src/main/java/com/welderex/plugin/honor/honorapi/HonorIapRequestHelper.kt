package com.welderex.plugin.honor.honorapi

import android.app.Activity
import android.content.Intent
import com.welderex.log.api.WelderexLogApi

/**
 * Honor IAP requests. No Honor IAP service runs here: every purchase query and every purchase
 * page result is reported to the callback as not paid.
 * Callback arguments: orderNo, isSuccess, priceType, needConsume, purchaseDataList, extra.
 */
object HonorIapRequestHelper {

    fun initHonorAMJointSdk(activity: Activity) {
        WelderexLogApi.nLog("[荣耀支付] initHonorAMJointSdk() no Honor IAP service")
    }

    fun queryHonorPurchases(activity: Activity, priceType: Int, productId: String, orderNo: String, developerPayload: String?, continuationToken: String?, callback: (String?, Boolean, Int?, Boolean, List<String>?, Any?) -> Unit) {
        WelderexLogApi.nLog("[荣耀支付] queryHonorPurchases() productId=$productId priceType=$priceType")
        callback(orderNo, false, priceType, false, null, null)
    }

    fun onHonorPayCallBack(orderNo: String?, requestCode: Int, resultCode: Int, intent: Intent?, callback: (String?, Boolean, Int?, Boolean, List<String>?, Any?) -> Unit) {
        callback(orderNo, false, null, false, null, null)
    }

    fun showSubscription(activity: Activity?, productId: String?) {
        WelderexLogApi.nLog("[荣耀支付] showSubscription() productId=$productId")
    }
}
