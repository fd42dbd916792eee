/*
 * Lets DaoAppPay be handed over as a six-argument function value; every call goes straight to
 * pay.handlePayCallback.
 */
package com.welderex.pay.dao

internal class HonorPayCallBackHandler(private val pay: DaoAppPay) : (String?, Boolean, Int?, Boolean, List<String>?, Any?)->Unit {

    override fun invoke(
        orderId: String?,
        hmsPayIsReceiptPurchases: Boolean,
        hmsPayPriceType: Int?,
        isSuccess: Boolean,
        hmsPayInAppPurchaseDataList: List<String>?,
        hmsPayInAppPurchaseData: Any?
    ) {
        // Passes all six arguments unchanged and in the same order, so isSuccess and the purchase
        // data reach handlePayCallback as received.
        pay.handlePayCallback(
            orderId,
            hmsPayIsReceiptPurchases,
            hmsPayPriceType,
            isSuccess,
            hmsPayInAppPurchaseDataList,
            hmsPayInAppPurchaseData
        )
    }
}
