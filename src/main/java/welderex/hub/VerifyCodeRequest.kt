/*
 * Writes the action, mob and vcode fields into the given JSONObject; put replaces any values
 * already stored under those keys.
 */
package welderex.hub

import org.json.JSONObject

class VerifyCodeRequest(private val mobile: String, private val verifyCode: String) : (JSONObject) -> Unit {

    override fun invoke(cdata: JSONObject) {
        cdata.put("action", "verifycode")
        cdata.put("mob", mobile)
        cdata.put("vcode", verifyCode)
    }
}
