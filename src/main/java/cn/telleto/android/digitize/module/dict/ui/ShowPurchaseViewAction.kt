/*
 * Callback that dismisses any purchase dialog, reloads the fragment's word detail for its current
 * uwid if one is set, and saves true under a preference key.
 */
package cn.telleto.android.digitize.module.dict.ui

import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.widgets.dialog.DialogPurchase

class ShowPurchaseViewAction(
    private val purchaseDialog: DialogPurchase?,
    private val fragment: WordDetailV5TabFragment,
) : () -> Unit {
    override fun invoke() {
        purchaseDialog?.dismiss()
        fragment.viewModel.currentUwid?.let { fragment.viewModel.loadWordDetail(it) }
        SharedPreferenceApi.saveValue("082", true)
    }
}
