package welderex.hub

import com.welderex.framework.repo.network.api.AppRequestUrlApi
import org.json.JSONObject

/**
 * put overwrites any existing pwdcode and newpwdcode values.
 */
class PasswordUpdateAction(private val oldPwd: String, private val newPwd: String) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("pwdcode", AppRequestUrlApi.encryptPassword(oldPwd))
        cdata.put("newpwdcode", AppRequestUrlApi.encryptPassword(newPwd))
    }
}
