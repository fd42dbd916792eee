/*
 * Reads a message from JSON and shows a loading indicator with it on the interface's context,
 * using the loading string resource when the message is missing or empty.
 */
package cn.telleto.android.digitize.repo.web.js

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import org.json.JSONObject

suspend inline fun showMessageCoroutine(
        target: BaseJsInterface, message: String,
) {
    val json = JSONObject(message)
    var messageStr = json.optString("message") // message为空显示加载中
    val context = target.context
    if (messageStr.isNullOrEmpty()) {
        // With no context the fallback is an empty string, and the showLoading call below is
        // skipped too.
        messageStr = target.context?.getString(R.string.loading) ?: "" // 加个防止为null的语句块
    }
    context?.showLoading("$messageStr", true)
}
