package welderex.hub

import android.net.Uri
import com.welderex.framework.api.WelderexAppEnvApi
import org.json.JSONObject

/**
 * Copies the given query parameters of [uri] into the JSON object and adds a timestamp.
 */
class QueryParamAppender(val queryKeys: Set<String>, val uri: Uri) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {

        queryKeys?.forEach {
            // A missing parameter yields null, and put with null removes that key instead of
            // storing it.
            cdata.put(it, uri.getQueryParameter(it))
        }

        cdata.put("ts", WelderexAppEnvApi.getTs())
    }
}
