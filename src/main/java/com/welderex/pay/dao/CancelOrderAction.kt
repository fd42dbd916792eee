/*
 * Wraps WelderexAppRequestApi.cancelOrder for the stored, possibly null, order id as a function
 * value.
 */
package com.welderex.pay.dao

import com.welderex.framework.api.WelderexAppRequestApi

internal class CancelOrderAction(
    private val orderId: String?
) : () -> Unit {

    override fun invoke() {
        WelderexAppRequestApi.cancelOrder(orderId)
    }
}
