/*
 * Callable that puts its provider string into any JSONObject under the key "provider".
 */
package welderex.hub

import org.json.JSONObject

class ProviderInjector(val provider: String) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("provider", provider)
    }
}
