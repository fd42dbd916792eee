/*
 * Shows a purchase dialog in a fragment and replaces the view model's previous dialog. Dismissing
 * it closes the dialog and saves a true flag to shared preferences.
 */
package cn.telleto.android.digitize.module.base

import androidx.fragment.app.Fragment
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import kotlinx.coroutines.CoroutineScope

internal suspend fun BaseViewModel.canFreeUseFragmentPurchase(activity: CoroutineScope, type: Int) {
    val fragment = activity as Fragment
    // Closes the old dialog first so two never stack.
    purchaseDialog?.dismiss()
    val dialog = DialogFactory.showPurchaseDialogInFragment(type, fragment)
    purchaseDialog = dialog
    dialog?.dismissAction = {
        dialog?.dismiss()
        SharedPreferenceApi.saveValue("082", true)
    }
}
