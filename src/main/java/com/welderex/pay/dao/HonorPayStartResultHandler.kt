/*
 * Forwards requestCode, resultCode and the optional Intent unchanged to payDao.onHonorPayCallBack,
 * as a function value.
 */
package com.welderex.pay.dao

import android.content.Intent

internal class HonorPayStartResultHandler(private val payDao: DaoAppPay) : (Int, Int, Intent?)->Unit {

    override fun invoke(requestCode: Int, resultCode: Int, data: Intent?) {
        payDao.onHonorPayCallBack(requestCode,resultCode, data)
    }

}
