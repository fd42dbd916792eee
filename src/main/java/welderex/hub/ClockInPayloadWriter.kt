/*
 * Fills a supplied JSON object with clock-in fields when invoked as a function: action and
 * checkInCount always, and nid only when it is non-null and non-empty.
 */
package welderex.hub

import org.json.JSONObject

class ClockInPayloadWriter(
    private val nid: String?, private val checkInCount: Int
) : Function1<JSONObject, Unit> {
    override fun invoke(cdata: JSONObject) {
        if (nid.isNullOrEmpty().not()) {
            cdata.put("nid", nid)
        }
        cdata.put("action", "clockin")
        cdata.put("checkInCount", checkInCount)
    }
}
