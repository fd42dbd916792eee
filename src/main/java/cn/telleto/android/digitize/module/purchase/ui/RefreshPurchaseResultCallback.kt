/*
 * Handles a success the same way as PurchaseResultCallback and also records the payment status in
 * the fragment's refreshOnResume flag.
 */
package cn.telleto.android.digitize.module.purchase.ui

import cn.telleto.android.digitize.module.purchase.vm.UserVipViewModel
import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo

/**
 * Handles a purchase result and remembers whether the payment succeeded.
 */
internal class RefreshPurchaseResultCallback(
    private val fragment: ModuleUserVipInfoFragment,
) : (AppPurchaseResultInfo) -> Unit {

    override fun invoke(purchaseResultInfo: AppPurchaseResultInfo) {
        // This is set before the branch, so a failed payment clears the flag and a successful one
        // sets it.
        fragment.refreshOnResume = purchaseResultInfo.payStatus
        if (purchaseResultInfo.payStatus) {
            fragment.onResultCallback?.invoke()
            fragment.bindUserInfo()
            (fragment.viewModel as UserVipViewModel).loadPurchaseInfo()
            fragment.showSurveyIfNeeded()
        }
    }
}
