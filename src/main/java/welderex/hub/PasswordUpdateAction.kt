/*
 * Writes the old and new passwords, each passed through EnvConfigHolder.encode, into the given
 * JSONObject.
 */
package welderex.hub

import org.json.JSONObject

class PasswordUpdateAction(private val oldPwd: String, private val newPwd: String) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("pwdcode", EnvConfigHolder.encode(oldPwd))
        cdata.put("newpwdcode", EnvConfigHolder.encode(newPwd))
    }
}
