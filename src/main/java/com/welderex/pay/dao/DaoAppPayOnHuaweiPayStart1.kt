/*
 * Forwards an activity result's request code, result code and intent unchanged to
 * pay.onHuaweiPayCallBack.
 */
package com.welderex.pay.dao

import android.content.Intent

/**
 * 类名: DaoAppPayOnHuaweiPayStart1
 */
class DaoAppPayOnHuaweiPayStart1(val pay: DaoAppPay) : ((Int, Int, Intent?) -> Unit) {
    override fun invoke(requestCode: Int, resultCode: Int, data: Intent?) {
        pay.onHuaweiPayCallBack(requestCode, resultCode, data)
    }
}
