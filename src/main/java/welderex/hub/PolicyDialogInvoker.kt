/*
 * Deferred action that calls startPurchase on the handler with the stored arguments and true as
 * the second argument.
 */
package welderex.hub

class PolicyDialogInvoker(
    private val dialog: IapPurchaseHandler,
    private val text: String?,
    private val code: Int?,
    private val flag: Boolean,
    private val options: List<String>?
) : () -> Unit {
    override fun invoke() {
        dialog.startPurchase(text, true, code, flag, options)
    }
}
