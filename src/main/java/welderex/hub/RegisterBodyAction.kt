package welderex.hub

import com.welderex.framework.repo.network.api.AppRequestUrlApi
import org.json.JSONObject

class RegisterBodyAction(
    @JvmField val email: String,
    @JvmField val pwdCode: String,
) : Function1<JSONObject, Unit> {
    /**
     * Writes the registration fields; the password is encoded before it is sent.
     */
    override fun invoke(body: JSONObject) {
        body.put("email", email)
        body.put("pwdcode", AppRequestUrlApi.encryptPassword(pwdCode))
        body.put("action", "reg")
    }
}
