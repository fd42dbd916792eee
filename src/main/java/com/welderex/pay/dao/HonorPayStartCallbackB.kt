/*
 * A third six-argument adapter over DaoAppPay with the same signature, delegating each call to
 * pay.handlePayCallback.
 */
package com.welderex.pay.dao

internal class HonorPayStartCallbackB(private val pay: DaoAppPay) : (String?, Boolean, Int?, Boolean, List<String>?, Any?)->Unit{

    override fun invoke(
        orderId: String?,
        hmsPayIsReceiptPurchases: Boolean,
        hmsPayPriceType: Int?,
        isSuccess: Boolean,
        hmsPayInAppPurchaseDataList: List<String>?,
        hmsPayInAppPurchaseData: Any?
    )  {
        // All arguments pass through unchanged and in the same order, so the result depends
        // entirely on handlePayCallback.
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
