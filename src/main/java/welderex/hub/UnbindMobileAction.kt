/*
 * Fills a request JSON object in place with the unbind-mobile action name, phone number and
 * verification code. put replaces any existing values under these keys.
 */
package welderex.hub

import org.json.JSONObject

/**
 * 解除绑定手机号
 * action=verifyunbindmob //解绑手机号
 * mob=手机号
 * vcode=验证码
 */
class UnbindMobileAction(private val mobile: String, private val verifyCode: String) : (JSONObject) -> Unit {

    override fun invoke(cdata: JSONObject) {
        cdata.put("mob", mobile)
        cdata.put("vcode", verifyCode)
        cdata.put("action", "verifyunbindmob")
    }

}
