/*
 * Fetches the text at url with the given method through RequestApi.
 */
package cn.telleto.android.digitize.repo.web.js

import cn.telleto.android.digitize.repo.network.RequestApi

suspend fun networkRequest(url: String, method: String): String? {
    return RequestApi.downloadFileText(url, method)
}
