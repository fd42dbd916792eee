/*
 * Builds cdata that cancels the given order, with action cancel, its order_id and a fixed nowwp
 * value of 1.
 */
package com.welderex.framework.repo.network.api

import org.json.JSONObject

internal class CancelOrderCancelCdata(
    private val orderId: String,
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("action", "cancel")
        cdata.put("nowwp", 1)
        cdata.put("order_id", orderId)
    }
}
