/*
 * Writes the verification-code request fields into a given JSONObject, overwriting existing keys:
 * action depends on isVoice, and mob holds the email or mobile.
 */
package welderex.hub

import org.json.JSONObject

internal class VerifyCodeBody(
    private val isVoice: Boolean,
    private val emailOrMobile: String
) : (JSONObject) -> Unit {

    override fun invoke(cdata: JSONObject) {
        cdata.put("action", if (isVoice) "voiceverify" else "getvcode")
        cdata.put("mob", emailOrMobile)
    }
}
