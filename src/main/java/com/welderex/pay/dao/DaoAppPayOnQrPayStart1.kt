/*
 * Forwards a QR payment's payload and success flag unchanged to pay.handlePayCallback.
 */
package com.welderex.pay.dao

/**
 * 类名: DaoAppPayOnQrPayStart1
 */
class DaoAppPayOnQrPayStart1(val pay: DaoAppPay) : ((String?, Boolean) -> Unit) {
    override fun invoke(payload: String?, success: Boolean) {
        pay.handlePayCallback(payload, success)
    }
}
