package cn.telleto.android.digitize.module.set.ui

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentContentPageWebBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import java.io.ByteArrayInputStream
import java.io.InputStream
import org.json.JSONException
import org.json.JSONObject

/**
 * 自己用的帮助页面
 */
class UsingHelpFragment : BaseVmDbFragment<BaseViewModel, FragmentContentPageWebBinding>(),
    OnWelderexWebLoadListener {

    // HTML文件名称
    internal var htmlPath: String? = null
    /**
     * Read from "html_index" and sent to the page as activeIndex after load; when it is null,
     * JSONObject.put drops the key and the page gets {}.
     */
    private var htmlIndex: String? = null

    //包名
    var resPackageName: String? = null

    /**
     * Replaced on every setupWebView call and set to null in onDestroyView, so the pause and
     * resume forwarding do nothing after the view is gone.
     */
    internal var webView: WelderexWebView? = null

    private var jsInterface: WordPageJsInterface? = null

    private val wordSearchViewModel: WordSearchViewModel by activityViewModels()

    /**
     * 初始化 web view
     */
    fun setupWebView() {
        val dataBinding = dataBinding
        //屏蔽点击刷新字样
        dataBinding.tvReload.visibility = View.GONE
        // A new JS bridge for each view, tied to the activity-scoped WordSearchViewModel that
        // onRequest also reads from.
        jsInterface = WordPageJsInterface(wordSearchViewModel, activity as BaseActivity?)
        // Clearing the container and destroying the old view first keeps repeated setups from
        // stacking web views.
        dataBinding.webviewContent.removeAllViews()
        webView?.destroy()
        webView =
            WelderexWebView(BaseApplication.application, jsInterface, this@UsingHelpFragment)
        jsInterface?.setWebView(webView)
        dataBinding.webviewContent.addView(webView)
        // 填充满屏幕
        val params: FrameLayout.LayoutParams =
            webView?.layoutParams as FrameLayout.LayoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        webView?.layoutParams = params
        val url = "https://localhost/extras/" + resPackageName + java.io.File.separator + htmlPath
        webView?.loadUrl(url)
    }

    override fun initView() {

    }

    override fun initData2() {
        // All three arguments must be read before setupWebView, because the URL and the later
        // active index are built from them.
        htmlPath = arguments?.getString("html_path")
        htmlIndex = arguments?.getString("html_index")
        resPackageName = arguments?.getString("res_packagename")
        setupWebView()
    }

    override fun onDestroyView() {
        // The JS bridge is released before the view is detached and destroyed, so no script call
        // reaches a dead view.
        jsInterface?.release() // 释放javascript
        webView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            it.destroy()
        }
        webView = null
        super.onDestroyView()
    }

    override fun initView2() {

    }

    // ----------------------------------------------------------------------------------
    // WebView的协议
    // ----------------------------------------------------------------------------------

    override fun onProgressChanged(newProgress: Int) {}

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {}

    override fun onScaleChanged(oldScale: Float, newScale: Float) {}

    override fun onRequest(url: String): InputStream? {
        // 帮助页来自 .ui_resources 的 extras/<包名>/<页面>
        return wordSearchViewModel.loadDictBytes(url.removePrefix("https://localhost/"), ".ui_resources")?.let { ByteArrayInputStream(it) }
    }

    override fun onPageStarted(url: String) {}

    override fun onPageFinished(url: String) {
        // The host is notified first, then the page is told which section to show with
        // jumpToActiveIndex({"activeIndex":...}).
        notifyHostActivity()
        val jsonObject = JSONObject()
        try {
            jsonObject.put("activeIndex", htmlIndex)
            val json = jsonObject.toString()
            val loadUrlUtil = "javascript:jumpToActiveIndex($json);"
            webView?.loadUrl(loadUrlUtil)
        } catch (e: JSONException) {
            WelderexLogApi.exception(logTag, e)
        }

    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    companion object {}
}
