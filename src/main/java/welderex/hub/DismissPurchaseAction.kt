/*
 * Acts as a click callback that closes the purchase dialog if present, refreshes the activity's
 * word menu, then stores true under preference key "082".
 */
package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.widgets.dialog.DialogPurchase

class DismissPurchaseAction(
    private val dialog: DialogPurchase?,
    private val activity: WordPagesActivity
) : () -> Unit {
    override fun invoke() {
        dialog?.dismiss()
        WordPagesActivity.refreshCurrentWordMenu(activity)
        PreferenceDelegate.saveValue("082", true)
    }
}
