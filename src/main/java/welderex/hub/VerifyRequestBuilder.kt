/*
 * Fills a JSON verification request: the account goes under mob for mobile and under email
 * otherwise, with the action chosen by type.
 */
package welderex.hub

import org.json.JSONObject

internal class VerifyRequestBuilder(
    private val account: String,
    private val isVoice: Boolean,
    private val isMobile: Boolean,
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        // Voice takes precedence over mobile when choosing the action, so a voice request for a
        // non-mobile account still sends the email key.
        cdata.put("action", if (isVoice) "voiceverify" else if (isMobile) "getvcode" else "emailverify")
        if (isMobile) {
            cdata.put("mob", account)
        } else {
            cdata.put("email", account)
        }
    }
}
