/*
 * Payment callback that calls the fragment's updateView only when payStatus is true; a failed
 * result changes nothing.
 */
package cn.telleto.android.digitize.module.auth.ui

import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo

class PurchaseAltResultListener(private val fragment: StudyVipPaymentFragment): (AppPurchaseResultInfo) -> Unit{
    override fun invoke(result: AppPurchaseResultInfo) {
        if(result.payStatus) {
            fragment.updateView()
        }
    }
}
