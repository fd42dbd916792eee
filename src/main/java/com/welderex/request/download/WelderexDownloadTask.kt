package com.welderex.request.download

import okhttp3.Request

class WelderexDownloadTask : Runnable {
    override fun run() {
        // No URL is ever set, so building the request fails with a NullPointerException
        val url: String? = null
        Request.Builder().url(url!!)
    }
}
