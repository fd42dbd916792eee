/*
 * Fills a receipt notification body with the parsed purchase token data and the order id, plus
 * grant and grants when present.
 */
package com.welderex.framework.repo.network.api

import org.json.JSONArray
import org.json.JSONObject

class ReceiptDataNotifyHttpResult(private val receiptData: String, private val orderId: String?, private val grant: String?, private val grants: List<String>?): (JSONObject) -> Unit {

    override fun invoke(cdata: JSONObject) {
        // The receipt string is parsed into a nested object here, so text that is not a JSON
        // object throws.
        cdata.put("purchaseTokenData", JSONObject(receiptData))
        // With org.json, putting null removes the key, so a null orderId leaves order_id out.
        cdata.put("order_id", orderId)

        if (!grant.isNullOrEmpty()) {
            cdata.put("grant", grant)
        }

        if (!grants.isNullOrEmpty()) {
            cdata.put("grants", JSONArray().apply {
                grants.forEach {
                    put(it)
                }
            })
        }
    }
}
