/*
 * Builds cdata with action updatelistId and the given grade. A null or empty nid is left out
 * instead of being sent blank.
 */
package com.welderex.framework.repo.network.api

import org.json.JSONObject

internal class CheckInUpdateGradeCdata(
    private val nid: String?,
    private val grade: String,
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        if (!nid.isNullOrEmpty()) {
            cdata.put("nid", nid)
        }
        cdata.put("action", "updatelistId")
        cdata.put("grade", grade)
    }
}
