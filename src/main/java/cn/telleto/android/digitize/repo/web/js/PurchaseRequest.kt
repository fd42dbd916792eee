/*
 * Starts a payment from a JSON request and reports the outcome through PurchaseResultHandler.
 */
package cn.telleto.android.digitize.repo.web.js

import org.json.JSONObject

private suspend fun purchaseRequest(bji: BaseJsInterface, json: String) {
    val j = JSONObject(json)
    val grant = j.optString("grant")
    val quantity = j.optString("quantity")
    // A missing grant reads as empty and skips the payment.
    if (grant.isNotEmpty()) {
        bji.baseViewModel?.startPay(
            bji.context, null, quantity, grant,
            null, false, PurchaseResultHandler(bji)
        )
    }
}
