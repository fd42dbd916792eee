/*
 * Forwards each of the Honor payment callback's six arguments unchanged and in the same order to
 * pay.handlePayCallback, which handles the result.
 */
package com.welderex.pay.dao

/**
 * 类名: DaoAppPayOnHonorPayStart4
 */
class DaoAppPayOnHonorPayStart4(val pay: DaoAppPay) :
    ((String?, Boolean, Int?, Boolean, List<String>?, Any?) -> Unit) {
    override fun invoke(
        payload: String?,
        success: Boolean,
        notifyCode: Int?,
        freeze: Boolean,
        freezeInfo: List<String>?,
        invoiceInfo: Any?
    ) {
        pay.handlePayCallback(payload, success, notifyCode, freeze, freezeInfo, invoiceInfo)
    }
}
