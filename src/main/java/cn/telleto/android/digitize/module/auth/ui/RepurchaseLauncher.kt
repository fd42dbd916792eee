/*
 * Like PurchaseLauncher, it starts a payment of the given type, but sends the result to
 * RenewResultHandler.
 */
package cn.telleto.android.digitize.module.auth.ui

import cn.telleto.android.digitize.module.base.BaseActivity

class RepurchaseLauncher(
    private val fragment: StudyVipPaymentFragment,
    private val type: String
) : Function0<Unit> {

    override fun invoke() {
        fragment.viewModel.startPayment(fragment.activity as? BaseActivity, type, RenewResultHandler(fragment))
    }
}
