/*
 * Adds the prompt to the request cdata under the sentence key, replacing any earlier value.
 */
package com.welderex.framework.repo.network.api

import org.json.JSONObject

internal class AiStreamCollectorData(
    private val prompt: String,
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("sentence", prompt)
    }
}
