package cn.telleto.android.digitize.repo.web.js

import cn.telleto.android.digitize.repo.network.ApiRequests

suspend fun networkRequest(url: String, method: String): String? {
    return ApiRequests.Api.downloadFileText(url, method)
}
