/*
 * Starts a native payment from a page request whose JSON holds a grant and a quantity. Without a
 * grant nothing happens, and onPaySuccess runs only when the result reports payStatus true.
 */
package cn.telleto.android.digitize.repo.web.js

import org.json.JSONObject

internal val requestNativePay: BaseJsInterface.(cdata: String) -> Unit
    get() = { cdata ->
        val jobj = JSONObject(cdata)
        val grant = jobj.optString("grant")
        val quantity = jobj.optString("quantity")
        if (!grant.isNullOrEmpty()) {
            baseViewModel?.startPay(context, null, quantity, grant, null, false) {
                if (it.payStatus)
                    onPaySuccess()
            }
        }
    }
