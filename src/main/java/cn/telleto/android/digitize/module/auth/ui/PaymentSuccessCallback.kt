/*
 * Reacts to a purchase result: when payStatus is true it redraws the fragment before telling the
 * optional listener, and otherwise it ignores the result.
 */
package cn.telleto.android.digitize.module.auth.ui

import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo

class PaymentSuccessCallback(private val fragment: StudyVipPaymentFragment) : (AppPurchaseResultInfo) -> Unit {
    override fun invoke(purchaseResultInfo: AppPurchaseResultInfo) {
        if (purchaseResultInfo.payStatus) {
            fragment.updateView()
            fragment.paymentListener?.onPaid()
        }
    }
}
