/*
 * WebView client that takes over every link navigation. Links whose remaining text after the
 * localhost prefix is an integer are passed to onLinkClick as a link id.
 */
package welderex.hub

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.welderex.ciku.component.WordPageSliceView
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.log.api.WelderexLogApi

/**
 * desc 链接点击事件
 */
class WebLinkClient(
    private val slice: WordPageSliceView,
    private val onLinkClick:(linkId: Int) -> Unit
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        var linkUrl = request?.url?.toString()
        // Example: a link ending in 42 after the prefix calls onLinkClick(42). Non-numeric text or
        // an empty remainder calls nothing.
        linkUrl = linkUrl?.replace("https://localhost/", "")
        WelderexLogApi.error(slice.TAG, "linkUrl=$linkUrl isMainThread=${WelderexAppThreadApi.isMainThread()}")
        linkUrl?.let { string ->
            if (string.isNotEmpty()) {
                string.toIntOrNull()?.also { intStr->
                    onLinkClick(intStr)
                }
            }
        }
        // Returning true stops the WebView from loading any link, whether or not it was numeric.
        return true
    }
}
