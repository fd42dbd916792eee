/*
 * Opens the purchase dialog through DialogFactory over chn's current activity, passing 104.
 */
package cn.telleto.android.digitize.widgets.dialog

internal class PurchaseAction(val chn: DialogWordShowForChn) : () -> Unit {
    override fun invoke() {
        val activity = chn.activity
        DialogFactory.showPurchaseDialog(
            activity, 104
        )
    }
}
