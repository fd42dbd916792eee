/*
 * Writes the prompt and, when non-empty, the language into the caller's JSON object.
 */
package com.welderex.framework.repo.network.api

import org.json.JSONObject

class TtsInfoRequest(private val prompt: String, private val lang: String?): (JSONObject) -> Unit {

    override fun invoke(cdata: JSONObject) {
        cdata.put("prompt", prompt)
        if (!lang.isNullOrEmpty()) {
            cdata.put("language", lang)
        }
    }
}
