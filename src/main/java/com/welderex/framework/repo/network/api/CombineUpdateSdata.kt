/*
 * Puts the items-version JSON into cdata as slist and the gtype value as dtype.
 */
package com.welderex.framework.repo.network.api

import org.json.JSONObject

internal class CombineUpdateSdata(
    private val itemsVersionJson: JSONObject,
    private val gtype: String,
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("slist", itemsVersionJson)
        cdata.put("dtype", gtype)
    }
}
