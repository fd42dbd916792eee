/*
 * Hosts a web page in a WelderexWebView and serves many of its requests from local app resources
 * instead of the network. initViews builds the view and its JS interface, and initData3 then uses
 * them with the intent extras to set up the toolbar and load the page. onRequest routes each
 * request three ways: to the JS interface, to a local index template with injected environment
 * JSON, or to local resource bytes. The flags webPageRequest and skipReloadOnResume decide whether
 * onResume reloads the page. fileUploadCallback carries a file-chooser request from the Chrome
 * client to onActivityResult.
 */
package com.welderex.framework.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.KeyEvent
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLearningApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.framework.databinding.BaseLayoutActivityWebPageBinding
import com.welderex.framework.repo.extension.setVisible
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.framework.ui.js.AppWebPageJsInterface
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import java.io.ByteArrayInputStream
import java.io.InputStream
import org.json.JSONObject

class AppWebPageActivity : AppBaseViewBindingActivity<BaseLayoutActivityWebPageBinding>(),
    OnWelderexWebLoadListener {
    /**
     * Pending WebView file-chooser result, held from onShowFileChooser until onActivityResult for
     * request 1001 delivers it, after which it is cleared.
     */
    var fileUploadCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Becomes true once an index.html request has been intercepted; from then on every onResume
     * reloads showUrl unless skipReloadOnResume is set.
     */
    var webPageRequest = false

    /**
     * Set by onActivityResult for codes 1001 and 1002 so that returning from the chooser or
     * scanner does not reload the page; reset after each onResume.
     */
    private var skipReloadOnResume = false

    var webView: WelderexWebView? = null

    var jsInterface: AppWebPageJsInterface? = null

    var webNid: String? = null

    var showUrl: String? = null

    var showTitle: String? = null

    /**
     * When false, initData3 replaces the view's client with a plain WebViewClient.
     */
    var needIntercept: Boolean = true

    /**
     * Modes "0", "1", "3", "4" and "5" style the toolbar in initData3; "2" only changes back-key
     * handling in onKeyDown.
     */
    var closeMode: String = "0"

    /**
     * Relies on initViews having already created webView and jsInterface; without them the
     * null-safe calls here do nothing.
     */
    override fun initData3() {
        intent?.let {
            // A missing extra falls back to mode "0".
            closeMode = it.getStringExtra("extra_close_mode") ?: "0"
            showUrl = it.getStringExtra("extra_show_url")
            webNid = it.getStringExtra("extra_web_nid")
            showTitle = it.getStringExtra("extra_show_title")
            needIntercept = it.getBooleanExtra(
                "extra_need_intercept",
                true
            )
        }

        if (!needIntercept) webView?.webViewClient = WebViewClient()

        // An empty title keeps the layout's title, which onReceivedTitle may then replace with the
        // page's own title.
        showTitle?.let {
            if (it.isNotEmpty()) binding.tvToolbarTitle.text = it
        }

        // For example, mode "4" shows only the close icon, and mode "5" hides all three toolbar
        // views. Mode "2" and unknown values match no branch, so the toolbar keeps its layout
        // defaults.
        when (closeMode) {
            "0" -> {
                binding.ivToolbarClose.setVisible(false)
                binding.tvToolbarTitle.setVisible(true)
                binding.ivToolbarBack.setVisible(true)
                binding.ivToolbarBack.setImageResource(R.drawable.base_svg_ic_back)
            }

            "1" -> {
                binding.ivToolbarClose.setVisible(false)
                binding.tvToolbarTitle.setVisible(true)
                binding.ivToolbarBack.setVisible(true)
                binding.ivToolbarBack.setImageResource(R.drawable.base_ic_image_close)
            }

            "3" -> {
                binding.ivToolbarClose.setVisible(false)
                binding.tvToolbarTitle.setVisible(true)
                binding.ivToolbarBack.setVisible(false)
            }

            "4" -> {
                binding.ivToolbarClose.setVisible(true)
                binding.tvToolbarTitle.setVisible(false)
                binding.ivToolbarBack.setVisible(false)
            }

            "5" -> {
                binding.ivToolbarClose.setVisible(false)
                binding.tvToolbarTitle.setVisible(false)
                binding.ivToolbarBack.setVisible(false)
            }
        }

        webView?.setVisible(true)
        binding.llLoading.setVisible(false)
        binding.tvReload.setVisible(false)

        // Caching is switched off before the first load so that it applies to that load.
        webView?.supportCache = false
        // A null showUrl loads an empty string.
        webView?.loadUrl(showUrl ?: "")

        // When the user logs in and the page has left a non-empty loginCallback, the page's JS
        // callback gets {"isLogin":"1"}. The callback is then cleared so it fires only once.
        registerUserLoginListener {
            if (it) {
                jsInterface?.apply {
                    loginCallback?.let { callback ->
                        if (callback.isNotEmpty()) {
                            val jsonObject = JSONObject().apply {
                                put("isLogin", "1")
                            }
                            callJsMethod(callback, jsonObject)
                            loginCallback = null
                        }
                    }
                }
            }
        }
    }

    override fun initViews() {
        // Created before the view, because the WelderexWebView constructor takes it non-null.
        jsInterface = AppWebPageJsInterface(this)
        jsInterface?.loginCallback = ""

        webView = WelderexWebView(AppBaseApplication.getInstance(), jsInterface!!, this@AppWebPageActivity)
        webView?.setWebChromeClient(WebShowChromeClient())

        // Consuming long clicks stops the default long-press handling on the page.
        webView?.setOnLongClickListener { true }

        binding.webviewContent.apply {
            removeAllViews()
            addView(webView)
            // The cast needs addView to have given the view FrameLayout params; any other
            // container type would throw here.
            val layoutParams = webView!!.layoutParams as FrameLayout.LayoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            webView!!.layoutParams = layoutParams
        }

        jsInterface?.webView = webView

        binding.apply {
            tvReload.setOnClickListener { webView?.reload() }
            ivToolbarBack.setOnClickListener { onBackPressed() }
            ivToolbarClose.setOnClickListener { finish() }
            // parseColor throws if themeColor is not a valid color string.
            progressView.setColor(Color.parseColor(WelderexAppEnvApi.themeColor))
        }
    }

    override fun onResume() {
        super.onResume()
        // Reload the page once a local index page has been served
        if (webPageRequest && !skipReloadOnResume) {
            webView?.loadUrl(showUrl ?: "")
        }
        skipReloadOnResume = false
    }

    /**
     * The remaining load-listener callbacks are deliberately left empty.
     */
    override fun onPageStarted(url: String?) {}

    override fun onPageFinished(url: String?) {}

    override fun onScaleChanged(oldScale: Float, newScale: Float) {}

    override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {}

    override fun onProgressChanged(progress: Int) {}

    /**
     * Returning a stream replaces the response for that URL; returning null lets the WebView fetch
     * it normally. The checks run in order, so a URL containing "welderex" and "php" goes to the
     * JS interface even if it also matches the index rule.
     */
    override fun onRequest(requestUrl: String?): InputStream? {
        WelderexLogApi.debug(getLogTag(), "onRequest() requestUrl=$requestUrl")
        if (!requestUrl.isNullOrEmpty()) {
            if (requestUrl.contains("welderex") && requestUrl.contains("php")) {
                return jsInterface?.interceptWelderexRequest(requestUrl, webNid)
            } else if (requestUrl.contains("lwdky") && requestUrl.contains("/index.html")) {
                // Set before loading, so onResume reloads even if the resource is missing or
                // reading it throws.
                webPageRequest = true
                try {
                    // A null resource skips the let block and ends at return null.
                    AppResourceBuilder.getAppResourceData2(
                        WelderexAppEnvApi.atypeId.toString(),
                        requestUrl
                    )?.let {
                        var postData = String(it)
                        val jsonObject = JSONObject()

                        val loginUser = WelderexAppAccountApi.getLoginUserInfo()
                        // Guests get only nid, cid, atype, dtype and ver; logged-in users also get
                        // profile, vip and progress fields.
                        if (WelderexAppAccountApi.isLogin(loginUser)) {
                            loginUser!!.apply {
                                jsonObject.put("uid", uid)
                                jsonObject.put("auth", auth)
                                jsonObject.put("headimg", iconUrl)
                                jsonObject.put("name", nickname)
                                jsonObject.put(
                                    "mob", mobile ?: mobile_binding
                                )
                                jsonObject.put(
                                    "vip",
                                    if (WelderexAppAuthApi.isAuthorize(
                                            WelderexAppEnvApi.appMembershipGrant,
                                            true
                                        )
                                    ) 1 else 0
                                )

                                // Progress is stored as "todayTimes_todayMax"
                                val times = WelderexAppLearningApi.getUserCheckinCampProgress()
                                // Example: "3_10" gives todaytimes 3 and todaymax 10, and "3_x"
                                // gives 3 and 0. Null or a value without an underscore gives 0 and
                                // 0.
                                var num1 = 0
                                var num2 = 0
                                if (times != null && times.contains("_")) {
                                    times.split("_").let { split ->
                                        num1 = split.getOrNull(0)?.toIntOrNull() ?: 0
                                        num2 = split.getOrNull(1)?.toIntOrNull() ?: 0
                                    }
                                }
                                jsonObject.put("todaytimes", num1)
                                jsonObject.put("todaymax", num2)
                            }
                        }

                        // A null webNid leaves out the nid key, because JSONObject.put with a null
                        // value removes the mapping.
                        jsonObject.put("nid", webNid)

                        jsonObject.put("cid", WelderexAppEnvApi.clientId)
                        jsonObject.put("atype", WelderexAppEnvApi.atypeId)
                        jsonObject.put("dtype", WelderexAppEnvApi.atypeId)
                        jsonObject.put("ver", WelderexAppEnvApi.version)

                        WelderexLogApi.debug(getLogTag(), "##BASEOPTENVPARAM##=$jsonObject")
                        // Inject the environment parameters into the page template
                        postData = postData.replace("'##BASEOPTENVPARAM##'", jsonObject.toString())

                        return ByteArrayInputStream(postData.toByteArray())
                    }
                } catch (e: Throwable) {
                    // On any error the method falls through to return null, and the WebView loads
                    // the URL itself.
                    WelderexLogApi.exception(getLogTag(), e)
                }
            } else {
                // Any other URL is served from local resource bytes when they exist, otherwise the
                // WebView loads it itself.
                return AppResourceBuilder.getAppResourceData2(
                    WelderexAppEnvApi.atypeId.toString(),
                    requestUrl
                )?.let {
                    ByteArrayInputStream(it)
                }
            }
        }
        return null
    }

    inner class WebShowChromeClient: WebChromeClient() {
        override fun onReceivedTitle(webView: WebView, title: String) {
            super.onReceivedTitle(webView, title)
            showTitle?.let {
                // A non-empty title from the intent always wins over the page's title.
                if (it.isNotEmpty()) return
            }
            if (title.isNotEmpty()) binding.tvToolbarTitle.text = title
        }

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: WebChromeClient.FileChooserParams
        ): Boolean {
            // Stored before the intent is launched so onActivityResult can answer it.
            fileUploadCallback = filePathCallback
            try {
                WelderexLogApi.nLog("onShowFileChooser() onActivityResult onShowFileChooser type==" + fileChooserParams.acceptTypes.joinToString(","))
                val file = fileChooserParams.createIntent()
                val type: String? = file.type
                if (type != null && !type.contains("/")) {
                    val fileType = fileChooserParams.acceptTypes.joinToString(",")
                    if (fileType.contains("doc")) {
                        file.type = "application/msword"
                    } else if (fileType.contains("video")) {
                        file.type = "video/*"
                    } else {
                        file.type = "application/*"
                    }
                }
                WelderexLogApi.nLog(getLogTag() + " onShowFileChooser() type=" + file.type)
                // Request code 1001 is the one onActivityResult routes to fileUploadCallback.
                startActivityForResult(file, 1001)
                return true
            } catch (e: Exception) {
                WelderexLogApi.exception(getLogTag(), e)
                // Returning false after clearing the callback tells the WebView this chooser
                // request will not be answered through it.
                fileUploadCallback = null
            }
            return false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Set before the dispatch below so the onResume that follows skips its reload.
        if (requestCode == 1001 || requestCode == 1002) skipReloadOnResume = true
        WelderexLogApi.nLog("${getLogTag()}->onActivityResult() requestCode=$requestCode resultCode=$resultCode data=" + data?.dataString)
        when (requestCode) {
            1001 -> {
                // Nothing is pending, for example when no chooser was opened from this instance.
                if (null == fileUploadCallback) {
                    WelderexLogApi.eLog("${getLogTag()}->onActivityResult() failed fileUploadCallback is null")
                    return
                }
                // Cancelled or empty results still complete the pending request with null so the
                // page is not left waiting.
                if (resultCode != Activity.RESULT_OK || data == null) {
                    WelderexLogApi.nLog("${getLogTag()}->onActivityResult() onReceiveValue() data is null")
                    fileUploadCallback?.onReceiveValue(null)
                    fileUploadCallback = null
                    return
                }
                // Only the intent's single data URI is read, so the page receives at most one
                // file.
                val uri = data.dataString?.let { arrayOf(Uri.parse(it)) }
                if (null != uri) {
                    WelderexLogApi.nLog("${getLogTag()}->onActivityResult() onReceiveValue() data size=${uri.size}")
                    fileUploadCallback?.onReceiveValue(uri)
                } else {
                    WelderexLogApi.nLog("${getLogTag()}->onActivityResult() onReceiveValue() data is null")
                    fileUploadCallback?.onReceiveValue(null)
                    fileUploadCallback = null
                }
                fileUploadCallback = null
            }

            1002 -> {
                // Passes scanned text to the page's getCodeCallback as {"code": content}; empty or
                // missing content is ignored.
                val qrCodeContent = data?.getStringExtra("extra_qr_code_content")
                WelderexLogApi.nLog("${getLogTag()}->onActivityResult() qrCodeContent=${qrCodeContent} qrCodeSuccessCallback=${jsInterface?.getCodeCallback}")
                if (!qrCodeContent.isNullOrEmpty() && null != webView) {
                    val callback = jsInterface?.getCodeCallback
                    val jsonObject = JSONObject()
                    jsonObject.put("code", qrCodeContent)
                    webView?.callJsMethod(callback, jsonObject)
                }
            }
        }
    }

    override fun onDestroy() {
        // The view is released before the base class tears down, and an auth request then runs on
        // a background task.
        webView?.release()
        WelderexAppThreadApi.executeTask { WelderexAppRequestApi.auth() }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only mode "2" walks back through page history; in every other mode, or with no
            // history, the back key closes the screen.
            if (closeMode.isNotEmpty() && closeMode == "2" && null != webView && webView?.canGoBack() == true) {
                webView?.goBack()
                return true
            }
            // Returns true, so the key event is always consumed.
            super.onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
