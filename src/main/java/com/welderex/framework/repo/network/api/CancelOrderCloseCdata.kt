/*
 * Builds cdata that closes the given order by setting action to close along with its order_id.
 */
package com.welderex.framework.repo.network.api

import org.json.JSONObject

internal class CancelOrderCloseCdata(
    private val orderId: String,
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("action", "close")
        cdata.put("order_id", orderId)
    }
}
