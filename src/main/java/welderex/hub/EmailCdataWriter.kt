/*
 * Fills a JSON object with the given item and the fixed type "email", replacing any existing
 * values under those keys.
 */
package welderex.hub

import org.json.JSONObject

class EmailCdataWriter(private val item: String) : Function1<JSONObject, Unit> {
    private val type = "email"
    override fun invoke(cdata: JSONObject) {
        cdata.put("item", item)
        cdata.put("type", type)
    }
}
