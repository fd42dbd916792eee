/*
 * Shows web content in a WebView that it creates itself and adds to the webviewContent container.
 * initViews builds that view, wires the back and close buttons, and starts
 * WebShowTouchSetupCoroutine in the lifecycle scope. initData3 picks the content from the intent
 * extras. When a page finishes loading, the loading indicator is hidden and the toolbar shows the
 * page title. onDestroy destroys the WebView, and the gesture callbacks consume nothing.
 */
package com.welderex.policy.ui

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.framework.repo.extension.setVisible
import com.welderex.framework.repo.network.api.AppRequestUrlApi
import com.welderex.policy.databinding.ActivityWebviewShowBinding
import kotlinx.coroutines.launch
import welderex.callback.AppWebShowFinishClickListener
import welderex.hub.WebShowTouchSetupCoroutine

/**
 * 显示 关于我们(1000) / 常见问题(1003) / 指定网页(1004)
 */
class AppWebShowActivity : AppBaseViewBindingActivity<ActivityWebviewShowBinding>(), GestureDetector.OnGestureListener {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    var gestureDetector: GestureDetector? = null
    var webView: WebView? = null
    var touchView: View? = null
    var gestureView: ViewGroup? = null
    var layoutState = 0
    var pageHeight = 0
    var contentHeight = 0
    var pageMargin = 0
    var totalPages = 1

    @JvmName("tagOf")
    fun getTag() = TAG

    override fun initViews() {
        binding.ivBack.setOnClickListener(AppWebShowFinishClickListener(this, 0))
        binding.ivClose.setOnClickListener(AppWebShowFinishClickListener(this, 1))
        // The WebView is created in code with the activity as its context, not taken from the
        // layout, and the same instance is stored in both webView and gestureView.
        val web = WebView(this)
        web.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // This runs on every finished load, later navigations included, so the title
                // follows the current page; view?.title may be null.
                binding.llLoading.setVisible(false)
                binding.tvToolbarTitle.text = view?.title
            }
        }
        binding.webviewContent.addView(web)
        webView = web
        gestureView = web
        // Because it is launched in lifecycleScope, the coroutine is cancelled when the activity
        // is destroyed.
        lifecycleScope.launch { WebShowTouchSetupCoroutine(this@AppWebShowActivity).setup() }
    }

    override fun initData3() {
        val html = intent.getStringExtra("extra_key_page_build_in_html_data")
        val assetsPath = intent.getStringExtra("extra_key_build_in_assets_path")
        var url = intent.getStringExtra("extra_page_url")
        // 1000/1003 页面地址与协议页面同源: https://about.<tag><host><page>?f=<atype>&chn=<chn>
        val page = when (intent.getIntExtra("extra_key_page", 1004)) {
            1000 -> "about"
            1003 -> "question"
            else -> null
        }
        // For pages 1000 and 1003 the built address replaces any extra_page_url. A missing page
        // extra defaults to 1004, which keeps the URL that was passed in.
        if (page != null) {
            // A null server tag becomes an empty string, so the host is built without a tag.
            val serverTag = WelderexAppEnvApi.getServerTag() ?: ""
            url = String.format("https://about.%s%s%s?f=%s&chn=%s", serverTag,
                AppRequestUrlApi.resolveHost("about.", serverTag), page, WelderexAppEnvApi.getAtypeId(), WelderexAppEnvApi.getChannel())
        }
        when {
            // Inline HTML takes precedence over the other sources. The URL, which may be null,
            // then only serves as the base for resolving relative links.
            !html.isNullOrEmpty() -> webView?.loadDataWithBaseURL(url, html, "text/html", "utf-8", null)
            !assetsPath.isNullOrEmpty() -> webView?.loadUrl("file:///android_asset/$assetsPath")
            // When all three sources are empty nothing loads, and the loading indicator stays
            // visible because only onPageFinished hides it.
            !url.isNullOrEmpty() -> webView?.loadUrl(url)
        }
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy and the field is cleared, so any later
        // webView?. call does nothing.
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    /**
     * Every gesture callback either returns false or does nothing, so this listener never consumes
     * a gesture.
     */
    override fun onDown(e: MotionEvent): Boolean = false
    override fun onShowPress(e: MotionEvent) {}
    override fun onSingleTapUp(e: MotionEvent): Boolean = false
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean = false
    override fun onLongPress(e: MotionEvent) {}
    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean = false
}
