package com.welderex.account.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.welderex.log.api.WelderexLogApi

object AccountApi {
    /**
     * Opens [url] (the terms of service or the privacy policy) in the system browser; [title] names
     * the page in the log. [extra] is appended to the url as its query when given.
     */
    fun openBrowser(activity: Activity, url: String, title: String?, extra: String?) {
        val fullUrl = if (extra.isNullOrEmpty()) url else "$url?$extra"
        runCatching {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fullUrl)))
        }.onFailure { WelderexLogApi.exception("AccountApi", it, "openBrowser() title=$title url=$fullUrl") }
    }
}
