/*
 * Intercepts link navigation in a WebView: the local-host prefix is stripped from each requested
 * URL, and if what remains parses as an integer it goes to the listener as a link id. Every URL is
 * reported as handled, so the WebView itself never loads it.
 */
package com.welderex.ciku.adapter

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.welderex.ciku.component.WordPageSliceView
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.log.api.WelderexLogApi

class GushiwenLinkViewClient(
    private val sliceView: WordPageSliceView,
    private val linkClickListener: (linkId: Int) -> Unit,
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(
        view: WebView?, request: WebResourceRequest?,
    ): Boolean {
        val linkUrl = request?.url?.toString()?.replace("https://localhost/", "")
        WelderexLogApi.error(
            sliceView.getTAG(),
            "linkUrl=" + linkUrl + " isMainThread=" + WelderexAppThreadApi.isMainThread()
        )
        if (linkUrl.isNullOrEmpty()) {
            return true
        }
        val number = linkUrl.toIntOrNull()
        if (number != null) {
            linkClickListener(number)
            return true
        }
        return true
    }
}
