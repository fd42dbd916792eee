/*
 * Builds a dialog action that closes the dialog, then opens the HMS subscription screen for the
 * captured purchase's product in the current activity.
 */
package com.welderex.pay.dao

import android.content.DialogInterface
import com.welderex.framework.base.AppBaseApplication
import com.welderex.plugin.zhy.huaweiapi.IapRequestHelper
import com.huawei.hms.iap.entity.InAppPurchaseData

private class PayDialogSubscribeInApp(
    private val inAppPurchaseInfo: InAppPurchaseData
) : (DialogInterface?) -> Unit {
    override fun invoke(di: DialogInterface?) {
        //去订阅
        di?.dismiss()
        // This runs even when the dialog is null, because only the dismiss call is null-guarded.
        IapRequestHelper.showSubscription(
            AppBaseApplication.getInstance().currentActivity,
            inAppPurchaseInfo.productId
        )
    }
}
