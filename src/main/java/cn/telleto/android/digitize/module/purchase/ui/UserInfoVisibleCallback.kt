package cn.telleto.android.digitize.module.purchase.ui

import cn.telleto.android.digitize.module.purchase.vm.UserVipViewModel

/** Reloads the purchase info when the callback reports true while the fragment is visible. */
internal class UserInfoVisibleCallback(
    private val fragment: ModuleUserVipInfoFragment,
) : (Boolean) -> Unit {

    override fun invoke(visible: Boolean) {
        // Skips the reload while the fragment is hidden, so a fragment in the background does not
        // refetch purchase info.
        if (visible && fragment.isVisible) {
            (fragment.viewModel as UserVipViewModel).loadPurchaseInfo()
        }
    }
}
