/*
 * Puts the given push token and pipe into request data under token and pipe.
 */
package com.welderex.framework.repo.network.api

import org.json.JSONObject

internal class UploadPushTokenResult(private val token: String, private val pipe: String) :
    (JSONObject) -> Unit {

    override fun invoke(cdata: JSONObject) {
        cdata.put("token", token)
        cdata.put("pipe", pipe)
    }

}
