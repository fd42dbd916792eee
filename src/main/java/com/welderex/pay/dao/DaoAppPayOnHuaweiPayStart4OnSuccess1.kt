/*
 * Runs after a Huawei purchase intent succeeds. It queries owned purchases for the price type,
 * then calls the application's setOnResumedCallbackListener2.
 */
package com.welderex.pay.dao

import com.welderex.framework.base.AppBaseApplication
import com.huawei.hms.iap.IapClient

/**
 * 类名: DaoAppPayOnHuaweiPayStart4OnSuccess1
 */
class DaoAppPayOnHuaweiPayStart4OnSuccess1(val pay: DaoAppPay, val iapClient: IapClient, val priceType: Int, val productId: String) : (() -> Unit) {
    override fun invoke() {
        // A null orderNo throws NullPointerException here, so the query needs an order number
        // already set.
        pay.orderNo!!
        pay.queryHuaweiPurchases(iapClient, priceType, null)
        AppBaseApplication.getInstance().setOnResumedCallbackListener2()
    }
}
