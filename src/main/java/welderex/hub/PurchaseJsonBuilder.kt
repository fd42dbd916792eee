/*
 * Adds purchase fields to a given JSONObject when invoked: the token is parsed and nested as JSON,
 * the order id is always set, and grant and grants only when non-empty.
 */
package welderex.hub

import org.json.JSONArray
import org.json.JSONObject

class PurchaseJsonBuilder(
    private val purchaseToken: String,
    private val orderId: String,
    private val grant: String?,
    private val grants: List<String>?,
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        // JSONObject(String) throws JSONException when purchaseToken is not JSON object text.
        cdata.put("purchaseTokenData", JSONObject(purchaseToken))
        cdata.put("order_id", orderId)
        if (!grant.isNullOrEmpty()) {
            cdata.put("grant", grant)
        }
        if (!grants.isNullOrEmpty()) {
            val array = JSONArray()
            grants.forEach(array::put)
            cdata.put("grants", array)
        }
    }
}
