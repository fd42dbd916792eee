/*
 * Reacts to the home payment result. On success it notifies the fragment's optional callback,
 * rebinds user info, reloads purchase info and may show a survey; a failed payment does nothing.
 */
package cn.telleto.android.digitize.module.purchase.ui

import cn.telleto.android.digitize.module.purchase.vm.UserVipViewModel
import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo

/** Handles the purchase result of the home payment flow. */
internal class PurchaseResultCallback(
    private val fragment: ModuleUserVipInfoFragment,
) : (AppPurchaseResultInfo) -> Unit {

    override fun invoke(purchaseResultInfo: AppPurchaseResultInfo) {
        if (purchaseResultInfo.payStatus) {
            fragment.onResultCallback?.invoke()
            fragment.bindUserInfo()
            (fragment.viewModel as UserVipViewModel).loadPurchaseInfo()
            fragment.showSurveyIfNeeded()
        }
    }
}
