/*
 * Supplies a JSON callback that ignores whatever object it receives.
 */
package welderex.hub

import org.json.JSONObject

class NoOpJsonConsumer : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject){}
}
