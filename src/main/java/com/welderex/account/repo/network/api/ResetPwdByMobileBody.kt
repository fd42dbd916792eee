/*
 * Fills a password-reset-by-mobile JSON body with the trimmed number and code, the password
 * encrypted after trimming, and the token exactly as given.
 */
package com.welderex.account.repo.network.api

import com.welderex.framework.repo.network.api.AppRequestUrlApi
import org.json.JSONObject

internal class ResetPwdByMobileBody(
    private val mob: String,
    private val pwd: String,
    private val token: String,
    private val vcode: String
) : (JSONObject) -> Unit{
    override fun invoke(json: JSONObject) {
        json.put("mob", mob.trim())
        json.put("newpwdcode", AppRequestUrlApi.encryptPassword(pwd.trim()))
        json.put("token", token)
        json.put("vcode", vcode.trim())
        json.put("action", "resetpwd")
    }
}
