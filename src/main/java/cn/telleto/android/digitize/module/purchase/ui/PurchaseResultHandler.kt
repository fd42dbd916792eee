/*
 * Reacts to a purchase result for the VIP info fragment. A successful payment triggers the
 * fragment's success callback, refreshes user state, reloads coupon data in the view model scope
 * and may show a survey, while a failed payment does nothing.
 */
package cn.telleto.android.digitize.module.purchase.ui

import androidx.lifecycle.viewModelScope

import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo

import welderex.hub.AbstractLambda2
import welderex.hub.CouponPurchaseUpdater
import welderex.hub.ParamFunction
import welderex.hub.UnitValue

import kotlinx.coroutines.launch

class PurchaseResultHandler(private val fragment: ModuleUserVipInfoFragment) : AbstractLambda2(1), ParamFunction {
    override fun invoke(param: Any?): Any? {
        // A null or differently typed param makes this cast throw.
        val purchaseResultInfo = param as AppPurchaseResultInfo
        when {
            purchaseResultInfo.payStatus -> {
                // The safe call skips notification when no callback is set.
                fragment.onPurchaseSuccess?.invoke()
                // 重新刷新用户支付状态
                ModuleUserVipInfoFragment.refreshUserState(fragment)
                val viewModel = fragment.getViewModel()
                // 支付成功以后重新刷新优惠信息数据
                viewModel.viewModelScope.launch(block = CouponPurchaseUpdater(viewModel, null))
                fragment.showSurveyIfNeeded()
            }
            else -> {
            }
        }
        // Both branches return the same UnitValue.INSTANCE.
        return UnitValue.INSTANCE
    }

}
