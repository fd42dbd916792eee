/*
 * Writes the constructor's prompt into the caller's JSON object.
 */
package com.welderex.framework.repo.network.api

import org.json.JSONObject

class TranslateInfoTransRequest(private val prompt: String): (JSONObject) -> Unit {

    override fun invoke(cdata: JSONObject) {
        cdata.put("prompt", prompt)
    }
}
