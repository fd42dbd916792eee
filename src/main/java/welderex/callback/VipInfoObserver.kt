/*
 * Observer that replaces the purchase options list of the VIP info fragment. Mode 0 receives the
 * option list itself. Any other mode receives a key and reloads a list from the view model
 * instead.
 */
package welderex.callback

import androidx.lifecycle.Observer
import cn.telleto.android.digitize.module.purchase.ui.ModuleUserVipInfoFragment
import cn.telleto.android.digitize.module.purchase.vm.UserVipViewModel
import cn.telleto.android.digitize.pojo.HomeModuleInfo

class VipInfoObserver(val fragment: ModuleUserVipInfoFragment, val mode: Int) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (mode) {
            0 -> {
                val purchaseOptions = o as List<HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo>
                val adapter = fragment.purchaseOptionsAdapter
                adapter.setNewInstance(purchaseOptions.toMutableList())
            }
            else -> {
                // Key 1 picks the list held in couponListKey, and any other key, including null,
                // picks purchaseOptions. A missing LiveData value passes null to setNewInstance.
                val key = o as Int?
                val adapter = fragment.purchaseOptionsAdapter
                adapter.setNewInstance(
                    if (key == 1)
                        ((fragment.viewModel as UserVipViewModel).couponListKey.value as List<HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo>?)?.toMutableList()
                    else
                        (fragment.viewModel as UserVipViewModel).purchaseOptions.value?.toMutableList()
                )
            }
        }
    }
}
