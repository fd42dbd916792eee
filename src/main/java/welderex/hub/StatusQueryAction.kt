/*
 * Fills a request JSON object with action getstatus, adding nid only when it is non-empty.
 */
package welderex.hub

import org.json.JSONObject

class StatusQueryAction(private val nid: String?) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        if (!nid.isNullOrEmpty())
            cdata.put("nid", nid)
        cdata.put("action", "getstatus")
    }
}
