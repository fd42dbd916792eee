/*
 * Adds the supplied grants array to the request cdata under the grants key.
 */
package com.welderex.framework.repo.network.api

import org.json.JSONArray
import org.json.JSONObject

internal class AuthGrantsCdata(
    private val grantArray: JSONArray,
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("grants", grantArray)
    }
}
