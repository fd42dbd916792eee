/*
 * Fills a request object for the resetpwd action with the phone, token and verification code. Only
 * the new password code is passed through CONFIG.encode before it is stored.
 */
package welderex.hub

import org.json.JSONObject

class ResetPasswordRequest(
    private val phone: String,
    private val newPwdCode: String,
    private val token: String,
    private val verificationCodeStr: String
) : (JSONObject) -> Unit {

    override fun invoke(cdata: JSONObject) {
        cdata.put("mob", phone)
        cdata.put("newpwdcode", CONFIG.encode(newPwdCode))
        cdata.put("token", token)
        cdata.put("vcode", verificationCodeStr)
        cdata.put("action", "resetpwd")
    }
}
