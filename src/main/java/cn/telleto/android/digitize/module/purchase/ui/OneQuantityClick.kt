package cn.telleto.android.digitize.module.purchase.ui

import android.widget.LinearLayout
import cn.telleto.android.digitize.module.purchase.vm.UserVipViewModel

/** Selects a quantity of one when the corresponding option is tapped. */
internal class OneQuantityClick(
    private val fragment: ModuleUserVipInfoFragment,
) : (LinearLayout) -> Unit {

    /**
     * Same as the zero option but posts one. The tapped layout is ignored.
     */
    override fun invoke(layout: LinearLayout) {
        (fragment.viewModel as UserVipViewModel).defaultQuantity.postValue(1)
    }
}
