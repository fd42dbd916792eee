/*
 * Chooses between a plain renew and a forced renew, depending on whether a non-empty token was
 * given.
 */
package com.welderex.framework.repo.network.api

import org.json.JSONObject

class RenewHttpResult(private val token: String?, private val uid: String?, private val auth: String?) : (JSONObject) -> Unit {

    override fun invoke(cdata: JSONObject) {
        if (token.isNullOrEmpty()) {
            cdata.put("action", "renew")
        } else {
            cdata.put("action", "forcerenew")
            cdata.put("token", token)
            // A null uid or auth is not sent, because org.json drops keys that are put with null.
            cdata.put("uid", uid)
            cdata.put("auth", auth)
        }
    }
}
