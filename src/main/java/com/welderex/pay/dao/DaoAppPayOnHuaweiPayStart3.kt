/*
 * Deferred action that asks IapRequestHelper to create a Huawei purchase intent using the
 * activity, IAP client, product id, developer payload and price type given at construction. A new
 * DaoAppPayOnHuaweiPayStart3Callback receives the result.
 */
package com.welderex.pay.dao

import androidx.fragment.app.FragmentActivity
import com.welderex.plugin.zhy.huaweiapi.IapRequestHelper
import com.huawei.hms.iap.IapClient

/**
 * 类名: DaoAppPayOnHuaweiPayStart3
 */
class DaoAppPayOnHuaweiPayStart3(
    val activity: FragmentActivity,
    val iapClient: IapClient,
    val productId: String,
    val developerPayload: String,
    val priceType: Int,
    val pay: DaoAppPay
) : (() -> Unit) {
    override fun invoke() {
        IapRequestHelper.createPurchaseIntent(
            activity,
            iapClient,
            productId,
            developerPayload,
            priceType,
            DaoAppPayOnHuaweiPayStart3Callback()
        )
    }
}
