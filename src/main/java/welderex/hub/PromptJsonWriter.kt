/*
 * Puts its prompt into the passed JSONObject under "prompt", replacing any earlier value.
 */
package welderex.hub

import org.json.JSONObject

class PromptJsonWriter(private val prompt: String) : (JSONObject) -> Unit {
  override fun invoke(cdata: JSONObject) {
    cdata.put("prompt", prompt)
  }
}
