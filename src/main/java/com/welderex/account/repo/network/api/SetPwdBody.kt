/*
 * Fills a JSON body with just the encrypted password under pwdcode, and does not trim the password
 * first.
 */
package com.welderex.account.repo.network.api

import com.welderex.framework.repo.network.api.AppRequestUrlApi
import org.json.JSONObject

internal class SetPwdBody(private val pwd: String) : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        val password = this.pwd
        json.put("pwdcode", AppRequestUrlApi.encryptPassword(password))
    }
}
