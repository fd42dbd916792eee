/*
 * Closes the purchase dialog if there is one, re-shows the current word through
 * scrollToCurrentPage, then stores true under preference key "082".
 */
package cn.telleto.android.digitize.module.dict.ui

import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.widgets.dialog.DialogPurchase

internal class PurchaseConfirmAction(private val purchaseDialog: DialogPurchase?, private val fragment: WordPagePadFragment) : Function0<Unit> {

    override fun invoke() {
        purchaseDialog?.dismiss()
        WordPagePadFragment.scrollToCurrentPage(fragment)
        SharedPreferenceApi.saveValue(
            "082",
            true
        )
    }
}
