/*
 * Shows one web page in a WelderexWebView whose URL, title, zoom, share button and close behaviour
 * come from intent extras. initViews builds the web view and links it with BigImageJsInterface.
 * initData3 then reads the extras, loads the page and lays out the toolbar; because the web view
 * is reached through null checks, nothing loads if initData3 runs first. As the load listener, the
 * activity serves resources itself in onRequest, and pushes the app version into each finished
 * page through a JavaScript call. closeMode "2" makes back navigate the web history before
 * leaving.
 */
package cn.telleto.android.digitize.module.set.ui

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ActivityCleanWebviewBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.set.vm.WebShowViewModel
import cn.telleto.android.digitize.repo.system.BitmapApi
import cn.telleto.android.digitize.repo.system.VersionApi
import cn.telleto.android.digitize.repo.web.js.BigImageJsInterface

import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView

import java.io.ByteArrayInputStream
import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

/**
 * <pre>
 * app     : digitize
 * desc    : webshow
 * </pre>
 */
class WebShowActivity : BaseVmDbActivity<WebShowViewModel, ActivityCleanWebviewBinding>(), OnWelderexWebLoadListener {

    var mWelderexWebView: WelderexWebView? = null
    private var mWebShowUrl: String? = null
    private var mWebShowTitle: String? = null
    var jsInterface: BigImageJsInterface? = null
    private var webSite: String? = null
    private var mSearchKey: String? = null
    private var supportZoom: Boolean = false
    private var supportShare: Boolean = false
    private var closeMode = "0"
    /**
     * In mode "2" the back key or button steps back through the web view's pages; in every other
     * mode, or with no page to go back to, it leaves through onBackPressed.
     */
    fun handleBackPressed() {
        if ("2" == closeMode && mWelderexWebView != null && mWelderexWebView!!.canGoBack()) {
            mWelderexWebView?.goBack()
        } else {
            onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy(), so the web view is released only after the base class
        // teardown.
        mWelderexWebView?.release()
    }

    companion object {

        const val INITIAL_VALUE2 = 0
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so the default handling does not also run after
        // handleBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }



    override fun initEvent() {
    }

    override fun onPageStarted(url: String?) {}

    override fun onPageFinished(url: String?) {
        // Builds a javascript: URL that calls refreshAppVersion with a JSON object; for version
        // name 1.2 it loads javascript:refreshAppVersion({"version":"V 1.2"}); into the page.
        try {
            val temString = StringBuilder()
            temString.append("javascript:refreshAppVersion(")
            val jsonObject = JSONObject()
            jsonObject.put("version", "V " + VersionApi.getVersionName() + "")
            temString.append("$jsonObject);")
            val webShow = temString.toString()
            mWelderexWebView?.loadUrl(webShow)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }

    }

    override fun onProgressChanged(newProgress: Int) {
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {

    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {

    }

    override fun onRequest(url: String?): InputStream? {
        try {
            if (TextUtils.isEmpty(url)) {
                return null
            }
            if (url!!.startsWith("https://localhost/")) {
                if (url.endsWith(".html")) {
                    // The zoom flag is applied only for .html pages, launched on the main
                    // dispatcher; the stream is returned at once without waiting for it.
                    launch(Dispatchers.Main) { mWelderexWebView?.setSupportZoom(supportZoom) }
                }
                return viewModel.openResource(url)
            } else if (url.contains("guide/")) {
                // the digit right before ".png" is the guide image index
                val mStart = url.indexOf(".png")
                // Example: a URL ending in guide/3.png gives pos "3" and image 3. Without ".png",
                // indexOf gives -1 and substring throws; a non-digit character makes toInt throw.
                // Both land in the catch, and null is returned.
                val pos = url.substring(mStart - 1, mStart)
                val sInfo = BitmapApi.getImageBytes(currentActivity, pos.toInt())
                if (null != sInfo && sInfo.isNotEmpty()) {
                    return ByteArrayInputStream(sInfo)
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
        return null
    }

    override fun initData3() {
        // closeMode defaults to "0" when the extra is missing; its value drives both the toolbar
        // layout below and the back behaviour.
        closeMode = intent.getStringExtra("extra_close_mode") ?: "0"
        mWebShowUrl = intent.getStringExtra("extra_show_url")
        mWebShowTitle = intent.getStringExtra("extra_show_title")
        mSearchKey = intent.getStringExtra("extra_search_key")
        supportZoom = intent.getBooleanExtra("extra_support_zoom", false)
        supportShare = intent.getBooleanExtra("extra_support_share", false)
        intent.getBooleanExtra("extra_need_intercept", true)
        webSite = intent.getStringExtra("extra_web_site")
        // A known webSite replaces the passed URL with that site's page for mSearchKey; for
        // example, "wiki" with the key apple opens the mobile Wikipedia article for apple. Any
        // other value keeps extra_show_url.
        if (!TextUtils.isEmpty(webSite)) {
            if (webSite == "google") {
                mWebShowUrl = "https://translate.google.cn/m/translate#en/zh-CN/" + mSearchKey
            } else if (webSite == "wiki") {
                mWebShowUrl = "https://en.m.wikipedia.org/wiki/" + mSearchKey
            } else if (webSite == "dict_more") {
                mWebShowUrl = "https://about.test.example/more/41001/"
            }
        }
        // Needs initViews to have created the web view; while it is null, the page is not loaded.
        mWelderexWebView?.loadUrl(mWebShowUrl.toString())
        val binding: ActivityCleanWebviewBinding = dataBinding!! as ActivityCleanWebviewBinding
        // Modes 0 and 2 show a back arrow, 1 shows a close icon in the same button, and 3 keeps
        // the toolbar without that button. Mode 4 hides the toolbar and shows the separate close
        // button, and 5 hides both; any other value leaves the layout as inflated.
        when(closeMode) {
            "0" -> {
                binding.ivClose.visibility = View.GONE
                binding.includeToolbarLayout.root.visibility = View.VISIBLE
                binding.includeToolbarLayout.ivBack.visibility = View.VISIBLE
                binding.includeToolbarLayout.ivBack.setImageResource(R.drawable.ic_common_back)
            }
            "1" -> {
                binding.ivClose.visibility = View.GONE
                binding.includeToolbarLayout.root.visibility = View.VISIBLE
                binding.includeToolbarLayout.ivBack.visibility = View.VISIBLE
                binding.includeToolbarLayout.ivBack.setImageResource(R.drawable.ic_title_close)
            }
            "2" -> {
                binding.ivClose.visibility = View.GONE
                binding.includeToolbarLayout.root.visibility = View.VISIBLE
                binding.includeToolbarLayout.ivBack.visibility = View.VISIBLE
                binding.includeToolbarLayout.ivBack.setImageResource(R.drawable.ic_common_back)
            }
            "3" -> {
                binding.ivClose.visibility = View.GONE
                binding.includeToolbarLayout.root.visibility = View.VISIBLE
                binding.includeToolbarLayout.ivBack.visibility = View.GONE
            }
            "4" -> {
                binding.ivClose.visibility = View.VISIBLE
                binding.includeToolbarLayout.root.visibility = View.GONE
            }
            "5" -> {
                binding.ivClose.visibility = View.GONE
                binding.includeToolbarLayout.root.visibility = View.GONE
            }
        }
        // A passed title stays fixed; otherwise each non-empty page title reported by the web view
        // replaces the toolbar text.
        if (!TextUtils.isEmpty(mWebShowTitle)) {
            binding.includeToolbarLayout.tvToolbarTitle.text = mWebShowTitle
        } else {
            mWelderexWebView?.setWebChromeClient(object : WebChromeClient() {
                override fun onReceivedTitle(webView: WebView, title: String) {
                    super.onReceivedTitle(webView, title)
                    if (title.isNotEmpty()) {
                        binding.includeToolbarLayout.tvToolbarTitle.text = title
                    }

                }
            })
        }

        if (supportShare) {
            binding.includeToolbarLayout.ivToolbarRight2.visibility = View.VISIBLE
            binding.includeToolbarLayout.ivToolbarRight2.setImageResource(R.drawable.ic_tab_share)
            binding.includeToolbarLayout.ivToolbarRight2.setOnClickListener {
            }
        }
        // With no title, the template writes the text "null", giving app_41_null.
        pageName = "app_41_$mWebShowTitle"
    }


    override fun initViews() {
        // Created before the web view because the web view constructor takes it; setWebView at the
        // end links it back to the web view.
        jsInterface = BigImageJsInterface(currentActivity)
        val binding: ActivityCleanWebviewBinding = dataBinding!! as ActivityCleanWebviewBinding
        binding.ivClose.setOnClickListener {
            finish()
        }
        binding.includeToolbarLayout.ivBack?.setOnClickListener {
            if ("2" == closeMode) handleBackPressed() else finish()
        }
        mWelderexWebView = WelderexWebView(BaseApplication.getApplication2(), jsInterface!!, this).also {
            // Returning true consumes long presses, so the web view's default long-press handling
            // does not start.
            it.setOnLongClickListener { true }
        }
        binding.webviewContent!!.removeAllViews()
        binding.webviewContent!!.addView(mWelderexWebView)
        // The cast assumes webviewContent gives the added view FrameLayout.LayoutParams; the size
        // is then set to fill the container.
        val layoutParams: FrameLayout.LayoutParams = mWelderexWebView?.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        mWelderexWebView!!.layoutParams = layoutParams
        jsInterface?.setWebView(mWelderexWebView)
    }


}
