/*
 * Writes the stored prompt into the given JSON object.
 */
package welderex.hub

import org.json.JSONObject

class PromptAction(private val prompt: String): Function1<JSONObject, Unit> {
    override fun invoke(cdata: JSONObject) {
        cdata.put("prompt", prompt)
    }
}
