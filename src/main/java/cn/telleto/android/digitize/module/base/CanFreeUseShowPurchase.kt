/*
 * Calls the canFreeUseShowPurchase overload that takes a FragmentActivity, then makes dismissing
 * its dialog also save a true flag to shared preferences.
 */
package cn.telleto.android.digitize.module.base

import androidx.fragment.app.FragmentActivity
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import kotlinx.coroutines.CoroutineScope

internal suspend fun BaseViewModel.canFreeUseShowPurchase(activity: CoroutineScope, type: Int) {
    val dialog = canFreeUseShowPurchase(activity as FragmentActivity, type)
    dialog?.dismissAction = {

        dialog?.dismiss()
        SharedPreferenceApi.saveValue("082", true)
    }
}
