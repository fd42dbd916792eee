package cn.telleto.android.digitize.repo.web.js

import cn.telleto.android.digitize.R

import org.json.JSONObject

/**
 * 展示加载框。
 *
 * @param cdata JS 参数
 * @param jsInterface 宿主接口
 */
internal fun showLoadingPanel(cdata: String, jsInterface: BaseJsInterface) {
    // Malformed JSON gives no message, so the loading text is shown.
    var message = runCatching { JSONObject(cdata).optString("message") }.getOrDefault("")
    val context = jsInterface.context ?: return
    // optString yields "" for a missing key, so an absent message falls back to the loading text.
    if (message.isNullOrEmpty()) {
        message = context.getString(R.string.loading) ?: ""
    }
    context.showLoadingDialog(message, true)
}
