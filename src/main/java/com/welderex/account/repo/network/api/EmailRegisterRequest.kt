/*
 * Fills cdata for the reg action with the email as given and, under pwdcode, the password after
 * AppRequestUrlApi.encryptPassword rather than in plain form.
 */
package com.welderex.account.repo.network.api

import com.welderex.framework.repo.network.api.AppRequestUrlApi
import org.json.JSONObject

/**
 * 邮箱注册
 */
internal class EmailRegisterRequest(
    private val email: String,
    private val pwd: String
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("email", email)
        cdata.put("pwdcode", AppRequestUrlApi.encryptPassword(pwd))
        cdata.put("action", "reg")
    }
}
