/*
 * A private singleton function object that returns ModuleUserVipInfoFragment.newInstance(false,
 * false) each time it is invoked.
 */
package cn.telleto.android.digitize.module.dict.ui

import cn.telleto.android.digitize.module.purchase.ui.ModuleUserVipInfoFragment

private object WordPageUserPayFragmentProvider : () -> ModuleUserVipInfoFragment {

    override fun invoke(): ModuleUserVipInfoFragment {
        return ModuleUserVipInfoFragment.newInstance(false, false)
    }
}
