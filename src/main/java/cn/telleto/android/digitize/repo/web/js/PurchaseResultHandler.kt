/*
 * Payment callback that notifies the JavaScript interface only when the purchase succeeded; a
 * failed status is ignored.
 */
package cn.telleto.android.digitize.repo.web.js

import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo

internal class PurchaseResultHandler(
    private val bji: BaseJsInterface
) : ((AppPurchaseResultInfo) -> Unit) {
    override fun invoke(purchaseResultInfo: AppPurchaseResultInfo) {
        if (purchaseResultInfo.payStatus) {
            bji.onPaySuccess()
        }
    }
}
