/*
 * Callable action that starts a grant payment with the fragment's view model and activity, sending
 * the result to PurchaseResultListener.
 */
package cn.telleto.android.digitize.module.auth.ui

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModel

class PurchaseAction(private val fragment: StudyVipPaymentFragment, private val payType: String?): () -> Unit {
    override fun invoke() {
        BaseViewModel.startPayWithGrant(fragment.viewModel, fragment.activity as? BaseActivity, payType, PurchaseResultListener(fragment))
    }
}
