/*
 * Adds the prompt to the request cdata as sentence, replacing any value already under that key.
 */
package com.welderex.framework.repo.network.api

import org.json.JSONObject

internal class AiStreamGrammarPointsData(
    private val prompt: String,
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("sentence", prompt)
    }
}
