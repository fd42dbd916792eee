/*
 * Purchase-result handler that forwards each result to the optional callback first. It then shows
 * the success dialog for grant only when payment succeeded and no purchase dialog was shown yet.
 */
package cn.telleto.android.digitize.module.base

import androidx.fragment.app.FragmentActivity
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo

class StartPayDirectlyCallback(
    private val purchaseSuccessCallBack: ((AppPurchaseResultInfo) -> Unit)?,
    private val activity: FragmentActivity,
    private val grant: String
) : (AppPurchaseResultInfo) -> Unit {
    override fun invoke(purchaseResultInfo: AppPurchaseResultInfo) {
        purchaseSuccessCallBack?.invoke(purchaseResultInfo)
        if (purchaseResultInfo.payStatus && !purchaseResultInfo.hasShowPurchasedDialog) {
            DialogFactory.showPurchaseSuccessDialog(activity, grant)
        }
    }
}
