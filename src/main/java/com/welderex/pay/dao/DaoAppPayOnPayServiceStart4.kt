/*
 * Deferred action that calls HonorAdsRequestHelper.getIdentifier() and discards whatever it
 * returns.
 */
package com.welderex.pay.dao

import com.welderex.plugin.honor.honorads.HonorAdsRequestHelper

/**
 * 类名: DaoAppPayOnPayServiceStart4
 */
object DaoAppPayOnPayServiceStart4 : (() -> Unit) {
    override fun invoke() {
        HonorAdsRequestHelper.getIdentifier()
    }
}
