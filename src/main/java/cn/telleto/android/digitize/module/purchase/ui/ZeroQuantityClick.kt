package cn.telleto.android.digitize.module.purchase.ui

import android.widget.TextView
import cn.telleto.android.digitize.module.purchase.vm.UserVipViewModel

/** Selects a quantity of zero when the corresponding option is tapped. */
class ZeroQuantityClick(private val fragment: ModuleUserVipInfoFragment) :
    (TextView) -> Unit {
    /**
     * postValue delivers the zero later on the main thread. The tapped view is unused.
     */
    override fun invoke(view: TextView) {
        (fragment.viewModel as UserVipViewModel).defaultQuantity.postValue(0)
    }

}
