/*
 * Fills a JSONObject passed to invoke with an optional action, each entry of params, and a stored
 * "last" value when one is set. Params go in after the action, so a param keyed "action"
 * overwrites it.
 */
package welderex.hub

import org.json.JSONObject

class JsonParamsFunction(
    val action: String?,
    val params: HashMap<String, String>?,
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        // A null or empty action adds no key.
        action?.takeIf { it.isNotEmpty() }?.let {
            cdata.put("action", it)
        }
        params?.takeIf { it.isNotEmpty() }?.let {
            it.forEach { entry ->
                cdata.put(entry.key, entry.value)
            }
        }

        // The delegated config item is read on each invoke, and its empty default leaves "last"
        // out.
        val lastSid by ConfigItem("0045", "")
        if (lastSid.isNotEmpty()) {
            cdata.put("last", lastSid)
        }
    }
}
