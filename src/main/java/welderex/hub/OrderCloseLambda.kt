/*
 * Adds a close action and the stored order id to the given JSON object.
 */
package welderex.hub

import org.json.JSONObject

class OrderCloseLambda(private val orderId: String): 	Function1<JSONObject, Unit> {
    override fun invoke(cdata: JSONObject) {
        cdata.put("action", "close")
        cdata.put("order_id", orderId)
    }
}
