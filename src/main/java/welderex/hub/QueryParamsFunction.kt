/*
 * Copies the value of each named query parameter from the URI into a JSONObject, then adds the
 * "ts" value.
 */
package welderex.hub

import android.net.Uri
import com.welderex.framework.api.WelderexAppEnvApi
import org.json.JSONObject

class QueryParamsFunction(
    val keys: Set<String>,
    val uri: Uri
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        keys.forEach {
            // A missing parameter gives null, and org.json put with a null value removes that key.
            cdata.put(
                it,
                uri.getQueryParameter(it)
            )
        }
        cdata.put(
            "ts",
            WelderexAppEnvApi.ts
        )
    }
}
