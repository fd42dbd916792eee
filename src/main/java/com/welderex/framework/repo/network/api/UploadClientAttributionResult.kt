/*
 * Adds the given track id to request data under a channel-specific key: hwtrackId for channel zhy,
 * honourtrackId for honour; other channels add nothing.
 */
package com.welderex.framework.repo.network.api

import com.welderex.framework.api.WelderexAppEnvApi
import org.json.JSONObject

internal class UploadClientAttributionResult(private val trackId: String) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        if (WelderexAppEnvApi.channel == "zhy") {
            cdata.put("hwtrackId", trackId)
        } else if (WelderexAppEnvApi.channel == "honour") {
            cdata.put("honourtrackId", trackId)
        }
    }

}
