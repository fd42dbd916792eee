/*
 * Singleton callback that stores true under preference key "082" each time it is invoked.
 */
package cn.telleto.android.digitize.module.dict.ui

import cn.telleto.android.digitize.repo.system.SharedPreferenceApi

internal object WordPageFragmentPurchaseSuccess1 : () -> Unit {

    override fun invoke() {
        SharedPreferenceApi.saveValue("082", true)
    }
}
