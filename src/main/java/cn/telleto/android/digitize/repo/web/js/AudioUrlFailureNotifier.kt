/*
 * Shows the failure message as a toast, then packs the error code, type, message, uwid and extra
 * arguments into one JSON object and hands it to the page's onRequestAudioUrlFailed function
 * through the web interface.
 */
package cn.telleto.android.digitize.repo.web.js

import com.welderex.framework.api.WelderexAppUiApi
import org.json.JSONObject

/**
 * Reports a failed audio URL request to both the user and the web page.
 */
class AudioUrlFailureNotifier(
    private val message: String,
    private val errCode: String,
    private val type: String,
    private val uwid: String,
    private val extArgu: JSONObject,
    private val jsInterface: WordPageJsInterface
) {

    fun notifyFailure() {
        WelderexAppUiApi.showToast(message)
        val resultJson = JSONObject()
        resultJson.put("errCode", errCode)
        resultJson.put("type", type)
        resultJson.put("message", message)
        resultJson.put("uwid", uwid)
        resultJson.put("extArgu", extArgu)
        jsInterface.callJsMethod("onRequestAudioUrlFailed", resultJson)
    }
}
