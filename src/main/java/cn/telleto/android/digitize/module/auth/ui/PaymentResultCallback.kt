/*
 * Payment callback for a StudyVipPaymentFragment: a paid result refreshes the fragment's view,
 * then notifies its listener if one is set, and an unpaid result does nothing.
 */
package cn.telleto.android.digitize.module.auth.ui

import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo

class PaymentResultCallback(private val fragment: StudyVipPaymentFragment) : (AppPurchaseResultInfo) -> Unit {
    override fun invoke(purchaseResultInfo: AppPurchaseResultInfo) {
        if (purchaseResultInfo.payStatus) {
            fragment.updateView()
            fragment.paymentListener?.onPaid()
        }
    }
}
