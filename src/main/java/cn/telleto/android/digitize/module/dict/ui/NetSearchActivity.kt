/*
 * Searches the word passed in the intent on one of several web search sites and shows the result
 * in an embedded WebView. initViews reads the URL templates from resource arrays and shows either
 * the English or the Chinese panel of site buttons. It also wires each button to this activity and
 * installs a WebViewClient. A button click goes through onClick to loadSearchUrl, which picks a
 * template by view id, inserts the encoded word and loads it. The client callbacks hide the
 * progress layout that loadSearchUrl shows. They also clear the history of the previous search and
 * tint the previous and next menu icons. initViews must run before any click, because the URL
 * arrays are only set there.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.net.Uri
import android.net.http.SslError
import android.view.View
import android.view.ViewStub
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivityNetSearchBinding
import cn.telleto.android.digitize.databinding.LayoutWordPageMenuBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.repo.tool.StringTool
import cn.telleto.android.digitize.utils.setClickAction

import com.welderex.log.api.WelderexLogApi

/**
 * 3方网络搜索
 */
class NetSearchActivity : BaseVmDbActivity<BaseViewModel, ActivityNetSearchBinding>(), View.OnClickListener {

    companion object {
        /**
         * Passed to setScrollBarStyle on the WebView in initViews.
         */
        const val NO_OFFSET = 0
    }

    var webSettings: WebSettings? = null

    //搜索引擎的地址清空标记
    private var pendingClearHistory = false

    /**
     * Set directly from the stub's inflate call in initViews, and also by the inflate listener.
     */
    private var wordMenuView: View? = null

    //搜索引擎的网址
    private var englishUrls: Array<String>? = null
    /**
     * loadSearchUrl reads indices 0 to 3 of this array and of englishUrls. A resource array with
     * fewer than four entries makes the matching button throw.
     */
    private var chineseUrls: Array<String>? = null

    /**
     * Set on every loadSearchUrl call, even for an id that matches no site.
     */
    internal var lastClickedId: Int? = null

    fun initStatusBar() {}

    private var word: String? = null
        get() {
            return field
        }


    override fun initViews() {
        englishUrls = resources.getStringArray(R.array.net_addr_en)
        chineseUrls = resources.getStringArray(R.array.net_addr_zh)
        word = intent?.getStringExtra("extra_word")

        dataBinding!!.run {
            includeToolbarLayout.ivBack.setClickAction { finishActivity() }
            // Inflates the menu stub only while the ViewStub is still present. Once the stub has
            // been inflated, viewStub is null and this assigns null.
            wordMenuView = includeToolbarLayout.wordMenuViewStub.viewStub?.inflate()
            includeToolbarLayout.wordMenuViewStub.setOnInflateListener(ViewStub.OnInflateListener { _, inflated ->
                wordMenuView = inflated
            })
            // A true result from StringTool.matchesFormat shows the Chinese site buttons. Any
            // other result, including a null word, shows the English ones.
            if (StringTool.matchesFormat(word)) {
                addrEnLayout.visibility = View.GONE
                addrZhLayout.visibility = View.VISIBLE
            } else {
                addrEnLayout.visibility = View.VISIBLE
                addrZhLayout.visibility = View.GONE
            }
            googleEn.setOnClickListener(this@NetSearchActivity)
            wikiEn.setOnClickListener(this@NetSearchActivity)
            freeEn.setOnClickListener(this@NetSearchActivity)
            weishiEn.setOnClickListener(this@NetSearchActivity)
            googleZh.setOnClickListener(this@NetSearchActivity)
            wikiZh.setOnClickListener(this@NetSearchActivity)
            bdbkZh.setOnClickListener(this@NetSearchActivity)
            bdhdZh.setOnClickListener(this@NetSearchActivity)
            netWebview.setScrollBarStyle(NO_OFFSET)
            //获取webview的配置
            webSettings = netWebview.settings
            //设置webview支持javascript脚本
            webSettings?.javaScriptEnabled = true
            webSettings?.cacheMode = WebSettings.LOAD_DEFAULT
            //设置不使用缩放工具栏
            webSettings?.setBuiltInZoomControls(false)

            netWebview.webViewClient = object : WebViewClient() {
                // After a search load, the first history update clears the back stack, leaving the
                // new page as the only entry. The arrows are then tinted white when back or
                // forward navigation is possible and gray otherwise. They are skipped if the stub
                // binding is not a LayoutWordPageMenuBinding.
                override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReactivated: Boolean) {
                    super.doUpdateVisitedHistory(view, url, isReactivated)
                    WelderexLogApi.nLog("doUpdateVisitedHistory()")
                    if (pendingClearHistory) {
                        pendingClearHistory = false
                        dataBinding!!.netWebview?.clearHistory()
                    }
                    dataBinding!!.run {
                        (includeToolbarLayout.wordMenuViewStub.binding as? LayoutWordPageMenuBinding)?.ivPreWord?.setColorFilter(
                            if (netWebview.canGoBack()) ContextCompat.getColor(
                                this@NetSearchActivity,
                                R.color.base_white
                            ) else ContextCompat.getColor(this@NetSearchActivity, R.color.base_gray)
                        )
                        (includeToolbarLayout.wordMenuViewStub.binding as? LayoutWordPageMenuBinding)?.ivNextWord?.setColorFilter(
                            if (netWebview.canGoForward()) ContextCompat.getColor(
                                this@NetSearchActivity,
                                R.color.base_white
                            ) else ContextCompat.getColor(this@NetSearchActivity, R.color.base_gray)
                        )
                    }
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    WelderexLogApi.nLog("onPageFinished() url = $url")
                    super.onPageFinished(view, url)
                    // Hides the progress layout that loadSearchUrl made visible.
                    dataBinding!!.progressLayout?.visibility = View.GONE
                }

                // This overload also fires for failed subresources, so any failing request hides
                // the progress layout, even while the main page is still loading.
                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    super.onReceivedError(view, request, error)
                    WelderexLogApi.nLog("onReceivedError()")
                    dataBinding!!.progressLayout.visibility = View.GONE
                }

                // HTTP error responses are only logged. The progress layout stays visible until
                // onPageFinished.
                override fun onReceivedHttpError(
                    view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    WelderexLogApi.nLog("onReceivedHttpError()")
                }

                override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                    // The base WebViewClient cancels the load on an SSL error, so the progress
                    // layout is hidden here.
                    super.onReceivedSslError(view, handler, error)
                    WelderexLogApi.nLog("onReceivedSslError()")
                    dataBinding!!.progressLayout.visibility = View.GONE
                }

                // Returning true after loading the URL in the same view keeps every followed link
                // inside this WebView instead of handing it to another app.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    WelderexLogApi.nLog("shouldOverrideUrlLoading() url = $url")
                    view?.loadUrl(url.toString())
                    return true
                }
            }


        }

    }

    /**
     * Maps a clicked view id to a URL template and loads it with the encoded word. For example,
     * R.id.wiki_en selects englishUrls[1]. If that template holds a %s, the word "hello world"
     * becomes "hello%20world" through Uri.encode and String.format. An id that matches no branch,
     * or a null id, still shows the progress layout and sets pendingClearHistory, but loads
     * nothing.
     */
    internal fun loadSearchUrl(integer: Int?) {
        var searchUrl: String? = null
        // Raised before the load so that the next doUpdateVisitedHistory drops the previous
        // search's pages from the back stack.
        pendingClearHistory = true
        dataBinding!!.progressLayout.visibility = View.VISIBLE
        lastClickedId = integer
        when {
            (integer == R.id.google_en) -> {
                searchUrl = englishUrls?.get(0)
            }
            (integer == R.id.wiki_en) -> {
                searchUrl = englishUrls?.get(1)
            }
            (integer == R.id.free_en) -> {
                searchUrl = englishUrls?.get(2)
            }

            (integer == R.id.weishi_en) -> {
                searchUrl = englishUrls?.get(3)
            }
            (integer == R.id.google_zh) -> {
                searchUrl = chineseUrls?.get(0)
            }

            (integer == R.id.wiki_zh) -> {
                searchUrl = chineseUrls?.get(1)
            }

            (integer == R.id.bdbk_zh) -> {
                searchUrl = chineseUrls?.get(2)
            }

            (integer == R.id.bdhd_zh) -> {
                searchUrl = chineseUrls?.get(3)
            }
        }

        if (searchUrl != null) {
            //网络加载
            dataBinding!!.netWebview?.loadUrl(String.format(searchUrl, Uri.encode(word)))
        }

    }

    override fun onClick(v: View?) {
        // A null view yields a null id, which matches no site in loadSearchUrl.
        loadSearchUrl(v?.id)
    }

    override fun initData3() {
    }
}
