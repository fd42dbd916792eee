/*
 * Fills video request data with grant, video id, kc and dtype, plus the cert from the grant's
 * order info; org.json drops cert when it is null.
 */
package com.welderex.framework.repo.network.api

import com.welderex.framework.api.WelderexAppAuthApi
import org.json.JSONObject

internal class VodRequest(
    private val grant: String,
    private val videoid: String,
    private val kc: String,
    private val dtype: String,
) : (JSONObject) -> Unit {

    override fun invoke(cdata: JSONObject) {
        cdata.put("grant", grant)
        cdata.put("videoid", videoid)
        cdata.put("kc", kc)
        cdata.put("cert", WelderexAppAuthApi.getOrderInfo(grant)?.cert)
        cdata.put("dtype", dtype)
    }

}
