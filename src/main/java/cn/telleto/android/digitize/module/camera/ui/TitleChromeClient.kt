/*
 * Mirrors page titles reported by the WebView into the bound toolbar's title text.
 */
package cn.telleto.android.digitize.module.camera.ui

import android.webkit.WebChromeClient
import android.webkit.WebView
import cn.telleto.android.digitize.databinding.ActivityCleanWebviewBinding

class TitleChromeClient(
    private val binding: ActivityCleanWebviewBinding,
) : WebChromeClient() {
    override fun onReceivedTitle(webView: WebView, title: String) {
        super.onReceivedTitle(webView, title)
        // An empty title is skipped, so the toolbar keeps whatever text it showed before.
        if (title.isNotEmpty()) {
            binding.includeToolbarLayout.tvToolbarTitle.text = title
        }
    }
}
