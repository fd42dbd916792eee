/*
 * Callback that starts a payment of the given type through the fragment's view model.
 */
package cn.telleto.android.digitize.module.auth.ui

import cn.telleto.android.digitize.module.base.BaseActivity

class PurchaseLauncher(
    private val fragment: StudyVipPaymentFragment,
    private val type: String
) : Function0<Unit> {

    override fun invoke() {
        // A host that is not a BaseActivity is passed as null.
        fragment.viewModel.startPayment(fragment.activity as? BaseActivity, type, PurchaseResultHandler(fragment))
    }
}
