/*
 * Wraps a deferred call that forwards one order's captured payment details to the pay object's
 * callback handler.
 */
package com.welderex.pay.dao

private class PayResultNotifier15(
    private val pay: DaoAppPay,
    private val orderId: String,
    private val priceType: Int?,
    private val isReceiptPurchases: Boolean,
    private val inAppPurchaseDataList: List<String>
) : () -> Unit {
    override fun invoke() {
        // The success argument is always true, and the other captured values pass through
        // unchanged.
        pay.handlePayCallback(orderId, true, priceType, isReceiptPurchases, inAppPurchaseDataList)
    }
}
