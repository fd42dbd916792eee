/*
 * Result callback for payments started by RepurchaseLauncher: on success it refreshes the
 * fragment, then notifies any payment listener.
 */
package cn.telleto.android.digitize.module.auth.ui

import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo

class RenewResultHandler(
    private val fragment: StudyVipPaymentFragment
) : Function1<AppPurchaseResultInfo, Unit> {

    override fun invoke(purchaseResultInfo: AppPurchaseResultInfo) {
        if (purchaseResultInfo.payStatus) {
            fragment.updateView()
            fragment.paymentListener?.onPaid()
        }
    }
}
