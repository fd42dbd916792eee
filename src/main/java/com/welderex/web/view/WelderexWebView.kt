/*
 * A WebView subclass that configures its settings and its WebViewClient once, in init, whichever
 * constructor is used. Only the three-argument constructor can set a load listener and an
 * interface; the two XML constructors pass neither. Page start, page finish, scale and scroll
 * events reach the listener, and shouldInterceptRequest lets it answer requests with a stream.
 * callJsMethod sends calls into the page, and release tears the view down.
 */
package com.welderex.web.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.js.WelderexBaseInterface
import com.welderex.web.listener.OnWelderexWebLoadListener
import org.json.JSONObject

/**
 * The app's WebView: JavaScript on, the given interface exposed to the page as "welderex", page
 * events and local content through the OnWelderexWebLoadListener.
 */
@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
open class WelderexWebView : WebView {
    private val tag by lazy { "WelderexWebView" }
    /**
     * Set only by the three-argument constructor and cleared by release; every forward checks it
     * for null.
     */
    private var loadListener: OnWelderexWebLoadListener? = null
    /**
     * Last size seen by onSizeChanged, and 0 until the first layout.
     */
    var webWidth = 0
    var webHeight = 0
    /**
     * The initial true does not run the setter, so the WebView's own default cache mode applies
     * until supportCache is assigned.
     */
    var supportCache: Boolean = true
        set(value) {
            field = value
            settings.cacheMode = if (value) WebSettings.LOAD_DEFAULT else WebSettings.LOAD_NO_CACHE
        }

    constructor(context: Context, jsInterface: WelderexBaseInterface?, listener: OnWelderexWebLoadListener?) : super(context) {
        loadListener = listener
        init(jsInterface)
    }

    /**
     * context!! throws at once if a null context is passed.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init(null)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        init(null)
    }

    private fun init(jsInterface: WelderexBaseInterface?) {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.allowFileAccess = true
        // The interface is only added when one is given, so a view built by either XML constructor
        // exposes none.
        jsInterface?.let { addJavascriptInterface(it, "welderex") }
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                loadListener?.onPageStarted(url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                loadListener?.onPageFinished(url)
            }

            override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
                super.onScaleChanged(view, oldScale, newScale)
                loadListener?.onScaleChanged(oldScale, newScale)
            }

            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                val url = request?.url?.toString()
                val stream = try {
                    // shouldInterceptRequest is called on a WebView background thread, not the
                    // main thread, so onRequest must not touch views.
                    loadListener?.onRequest(url)
                } catch (e: Exception) {
                    WelderexLogApi.exception(tag, e)
                    null
                } ?: return super.shouldInterceptRequest(view, request)
                // The MIME type is left null and the encoding is fixed to UTF-8, whatever the
                // content actually is.
                return WebResourceResponse(null, "UTF-8", stream)
            }
        }
    }

    fun setSupportZoom(supportZoom: Boolean) {
        settings.setSupportZoom(supportZoom)
        settings.builtInZoomControls = supportZoom
        // Pinch zoom follows supportZoom, while the on-screen zoom buttons are always hidden.
        settings.displayZoomControls = false
    }

    /** Calls the page function [methodName] with [params] as its argument (quoted when text). */
    fun callJsMethod(methodName: String?, params: Any? = null) {
        if (methodName.isNullOrEmpty()) return
        // The argument is left out for null, sent as JSON text for a JSONObject or Map, and sent
        // as a quoted JS string otherwise. For example, ("show", 5) runs show("5"), and a map of a
        // to 1 runs show({"a":1}).
        val arg = when (params) {
            null -> ""
            is JSONObject -> params.toString()
            is Map<*, *> -> JSONObject(params).toString()
            else -> JSONObject.quote(params.toString())
        }
        // Posting to the view runs the call on the UI thread even when callJsMethod is called from
        // another thread, and the script's result is discarded.
        post { evaluateJavascript("javascript:$methodName($arg)", null) }
    }

    override fun onSizeChanged(w: Int, h: Int, ow: Int, oh: Int) {
        super.onSizeChanged(w, h, ow, oh)
        webWidth = w
        webHeight = h
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Forwarded to the listener after the base handling has run.
        loadListener?.onScrollChanged(l, t, oldl, oldt)
    }

    /** Stops loading and frees the view; it is not used afterwards. */
    fun release() {
        // The listener is cleared first, so no page event reaches the caller during teardown.
        loadListener = null
        stopLoading()
        (parent as? android.view.ViewGroup)?.removeView(this)
        removeAllViews()
        // destroy comes last, after loading has stopped and the view has been detached from its
        // parent.
        destroy()
    }
}
