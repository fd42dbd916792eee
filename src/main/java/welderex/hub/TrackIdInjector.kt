/*
 * Adds trackId to the JSON under a channel-specific key, hwtrackId for channel zhy and
 * honourtrackId for honour, and leaves other channels unchanged.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppEnvApi
import org.json.JSONObject

internal class TrackIdInjector(val trackId: String) : Function1<JSONObject, Unit> {
    override operator fun invoke(cdata: JSONObject) {
        if (WelderexAppEnvApi.getChannel() == "zhy") {
            cdata.put("hwtrackId", trackId)
        } else if (WelderexAppEnvApi.getChannel() == "honour") {
            cdata.put("honourtrackId", trackId)
        }
    }
}
