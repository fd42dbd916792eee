package com.welderex.plugin.zhy.huaweiapi

import android.app.Activity
import com.huawei.hms.iap.IapClient
import com.huawei.hms.iap.entity.OwnedPurchasesResult
import com.huawei.hms.iap.entity.PurchaseIntentResult
import com.welderex.log.api.WelderexLogApi

/**
 * Huawei IAP requests. Each one first asks the IAP client whether the environment is ready; a
 * client that is not ready hands its error to the callback and nothing is bought or listed.
 */
object IapRequestHelper {

    fun createPurchaseIntent(activity: Activity, client: IapClient, productId: String, developerPayload: String?, priceType: Int, callback: IapApiCallback<PurchaseIntentResult>) {
        WelderexLogApi.nLog("[华为支付] createPurchaseIntent() productId=$productId priceType=$priceType")
        client.isEnvReady().addOnFailureListener { callback.onFail(it) }
    }

    fun obtainOwnedPurchases(client: IapClient, priceType: Int, continuationToken: String?, callback: IapApiCallback<OwnedPurchasesResult>) {
        WelderexLogApi.nLog("[华为支付] obtainOwnedPurchases() priceType=$priceType")
        client.isEnvReady().addOnFailureListener { callback.onFail(it) }
    }

    fun showSubscription(activity: Activity?, productId: String?) {
        WelderexLogApi.nLog("[华为支付] showSubscription() productId=$productId")
    }
}
