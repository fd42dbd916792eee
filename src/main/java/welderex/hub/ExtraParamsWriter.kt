/*
 * Fills a JSON object with chosen URI query parameters, then any non-null sign fields and a
 * timestamp.
 */
package welderex.hub

import android.net.Uri
import com.welderex.framework.api.WelderexAppEnvApi
import org.json.JSONObject

class ExtraParamsWriter(
    private val queryKeys: Set<String>,
    private val uri: Uri,
    private val signParams: SignParams
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        queryKeys.forEach {
            cdata.put(it, uri.getQueryParameter(it))
        }
        signParams.code?.also { cdata.put("code", it) }
        signParams.bgrant?.also { cdata.put("bgrant", it) }
        signParams.crc?.also { cdata.put("crc", it) }
        // This is written last, so ts replaces any query key of that name. In the same way, a
        // non-null code, bgrant or crc replaces a query value with the same name.
        cdata.put("ts", WelderexAppEnvApi.getTs())
    }
}
