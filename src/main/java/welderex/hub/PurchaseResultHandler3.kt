/*
 * A function object that forwards a non-null pay result, together with its stored order, channel
 * and flags, to DictHubViewModel.startPay.
 */
package welderex.hub

import cn.telleto.android.digitize.module.base.BaseActivity
import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo

class PurchaseResultHandler3(
    private val viewModel: DictHubViewModel,
    private val activity: BaseActivity,
    private val orderId: String?,
    private val payChannel: String?,
    private val forceRefresh: Boolean?,
    private val showLoading: Boolean,
    private val callback: (AppPurchaseResultInfo?) -> Unit
) : (String?) -> Unit {
    private val productId: String? = null

    override fun invoke(payResult: String?) {
        // A null payResult does nothing, so callback is never invoked for it; otherwise startPay
        // receives the result as its fifth argument.
        payResult?.let {
            viewModel.startPay(
                activity,
                productId,
                orderId,
                payChannel,
                it,
                forceRefresh,
                showLoading,
                callback
            )
        }
    }
}
