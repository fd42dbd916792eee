/*
 * Fills a JSON body with the old and new passwords, each encrypted separately and neither trimmed,
 * under pwdcode and newpwdcode.
 */
package com.welderex.account.repo.network.api

import com.welderex.framework.repo.network.api.AppRequestUrlApi
import org.json.JSONObject

internal class UpdatePwdBody(private val pwd: String,private val newpwd: String) : (JSONObject) -> Unit{
    override fun invoke(json: JSONObject) {
        json.put("pwdcode", AppRequestUrlApi.encryptPassword(pwd))
        json.put("newpwdcode", AppRequestUrlApi.encryptPassword(newpwd))
    }
}
