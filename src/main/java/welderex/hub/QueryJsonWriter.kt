package welderex.hub

import org.json.JSONObject

/**
 * Puts the stored query string into the given JSONObject under key q.
 */
class QueryJsonWriter(val query: String) : (JSONObject) -> Unit {
	override fun invoke(cdata: JSONObject) {
		cdata.put("q", query)
	}
}
