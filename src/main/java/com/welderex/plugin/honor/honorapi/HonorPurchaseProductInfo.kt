package com.welderex.plugin.honor.honorapi

import org.json.JSONObject

/**
 * One Honor purchase record, read from the purchase data JSON the Honor IAP returned.
 */
class HonorPurchaseProductInfo(data: Any?) {
    private val json: JSONObject? = (data as? String)?.let { runCatching { JSONObject(it) }.getOrNull() }

    val productId: String? get() = json?.optString("productId", null)
    val productName: String? get() = json?.optString("productName", null)
    val cancelTime: String? get() = json?.optString("cancelTime", null)
    val price: String? get() = json?.optString("price", null)

    fun hasProductInfo(): Boolean = json != null
}
