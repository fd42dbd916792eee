/*
 * Shows the purchase dialog over the owning fragment's activity when invoked.
 */
package cn.telleto.android.digitize.widgets.dialog

internal class PurchaseDialogAction(private val owner: DialogWordShowMultiChn) : () -> Unit {
    override fun invoke() {
        DialogFactory.showPurchaseDialog(owner.activity, 104)
    }
}
