/*
 * Runs when a member price item is tapped. Items that need login open the account module for a
 * logged-out user, and every other tap starts the home payment flow, whose result goes to
 * PurchaseResultCallback.
 */
package cn.telleto.android.digitize.module.purchase.ui

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import com.welderex.framework.api.WelderexAppAccountApi

/**
 * Handles a member item tap: requires login when needed, otherwise starts the payment flow.
 */
internal class PurchaseClickAction(
    private val info: HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo,
    private val fragment: ModuleUserVipInfoFragment,
    private val ctype: String?,
) : () -> Unit {

    override fun invoke() {
        // The early return means no payment starts here, so the user has to tap again after
        // logging in.
        if (info.needLogin && !WelderexAppAccountApi.isLogin()) {
            BaseApplication.getApplication2().openAccountModule(fragment.activity, null, null, null)
            return
        }
        BaseViewModel.startPayForHome(
            fragment.homeStructViewModel,
            fragment.activity,
            info.priceText,
            info.quantity.toString(),
            ctype,
            info.unlimited,
            info.upcoupon,
            PurchaseResultCallback(fragment),
        )
    }
}
