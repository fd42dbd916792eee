/*
 * Fills a registration JSON body with the email, the password code encoded by EnvConfigHolder, and
 * the action value reg.
 */
package welderex.hub

import org.json.JSONObject

class RegisterBodyAction(
    @JvmField val email: String,
    @JvmField val pwdCode: String,
) : Function1<JSONObject, Unit> {
    override fun invoke(body: JSONObject) {
        body.put("email", email)
        body.put("pwdcode", EnvConfigHolder.encodePassword(pwdCode))
        body.put("action", "reg")
    }
}
