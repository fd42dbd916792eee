/*
 * Dismisses the purchase dialog if there is one, reloads the current word and its menu through the
 * activity, then saves true under a fixed preference key.
 */
package cn.telleto.android.digitize.module.dict.ui

import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.widgets.dialog.DialogPurchase

internal class PurchaseDismissAction(
    private val purchaseDialog: DialogPurchase?,
    private val activity: WordPagesActivity
) : () -> kotlin.Unit {
    override fun invoke() {
        purchaseDialog?.dismiss()
        WordPagesActivity.refreshCurrentWordMenu(activity)
        SharedPreferenceApi.saveValue("082", true)
    }

}
