/*
 * Puts the stored slist object and dtype string into any JSONObject it is given.
 */
package welderex.hub

import org.json.JSONObject

class SlistPayloadWriter(private val dtype: String, private val slist: JSONObject) : (JSONObject) -> Unit {
    override fun invoke(d: JSONObject) {
        d.put("slist", slist)
        d.put("dtype", dtype)
    }
}
