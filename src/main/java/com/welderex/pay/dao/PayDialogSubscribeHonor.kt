/*
 * Builds a dialog action that closes the dialog, then opens the Honor subscription screen for the
 * captured product in the application's current activity.
 */
package com.welderex.pay.dao

import android.content.DialogInterface
import com.welderex.framework.base.AppBaseApplication
import com.welderex.plugin.honor.honorapi.HonorIapRequestHelper
import com.welderex.plugin.honor.honorapi.HonorPurchaseProductInfo

private class PayDialogSubscribeHonor(
    private val inAppPurchaseInfo: HonorPurchaseProductInfo
) : (DialogInterface?) -> Unit {
    override fun invoke(di: DialogInterface?) {
        //去订阅
        di?.dismiss()
        // This runs even when the dialog is null, because only the dismiss call is null-guarded.
        HonorIapRequestHelper.showSubscription(
            AppBaseApplication.getInstance().currentActivity,
            inAppPurchaseInfo.productId
        )
    }
}
