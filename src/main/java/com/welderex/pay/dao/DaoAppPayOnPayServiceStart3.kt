/*
 * Deferred action that calls HuaweiAdsRequestHelper.getIdentifier() and discards whatever it
 * returns.
 */
package com.welderex.pay.dao

import com.welderex.plugin.zhy.huaweiads.HuaweiAdsRequestHelper

/**
 * 类名: DaoAppPayOnPayServiceStart3
 */
object DaoAppPayOnPayServiceStart3 : (() -> Unit) {
    override fun invoke() {
        HuaweiAdsRequestHelper.getIdentifier()
    }
}
