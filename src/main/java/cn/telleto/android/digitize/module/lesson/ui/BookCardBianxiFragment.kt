/*
 * Hosts a word page in a WelderexWebView and serves its resource requests through the
 * WordSearchViewModel. initData2 reads the uwid and JSON arguments, and initView builds the JS
 * bridge and the web view and then loads the page. onRequest sets the view model's lastQuery to
 * the uwid and hands it each requested URL. onDestroyView releases the bridge.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.widget.FrameLayout

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentBookBianxiShowBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface

import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView

import java.io.InputStream

/**
 * Shows a word page in a WelderexWebView and answers its requests through the view model.
 */
class BookCardBianxiFragment : BaseVmDbFragment<WordSearchViewModel, FragmentBookBianxiShowBinding>(),
    OnWelderexWebLoadListener {

    companion object {

        val TAG by lazy { "BookCardBianxiFragment" }
    }

    private var extraUwid: String? = null
    internal var extraJson: String? = null
    internal var jsInterface: WordPageJsInterface? = null
    private var webView: WelderexWebView? = null

    override fun initData2() {
        extraJson = arguments?.getString("extra_json")
        extraUwid = arguments?.getString("extra_uwid")
    }

    override fun initView() {
        dataBinding!!.run {
            // The bridge is created first because the web view constructor takes it; as? passes
            // null when the host activity isn't a BaseActivity.
            jsInterface = WordPageJsInterface(viewModel, activity as? BaseActivity)
            // Built from the application context rather than the activity, with this fragment as
            // the load listener, so page callbacks arrive in the methods below.
            webView = WelderexWebView(BaseApplication.getApplication(), jsInterface!!, this@BookCardBianxiFragment)
            webviewContent.addView(webView)
            (webView?.layoutParams as FrameLayout.LayoutParams).apply {
                height = FrameLayout.LayoutParams.WRAP_CONTENT
                width = FrameLayout.LayoutParams.MATCH_PARENT
                webView!!.layoutParams = this
            }

            webView?.setScrollBarSize(0)
            jsInterface?.setWebView(webView)
            webView?.loadUrl("https://localhost/lanmu/zici/bx/word.html")
        }
    }

    override fun initView2() {
        viewModel.pendingData.observe(this@BookCardBianxiFragment) {
        }
    }

    /**
     * 响应web的请求
     */
    override fun onRequest(url: String): InputStream? {
        // Set on every request, so the view model sees this fragment's uwid, which is null when
        // the argument is absent.
        viewModel.lastQuery = extraUwid
        return viewModel.openDefaultStream(url, null, "")
    }

    override fun onProgressChanged(progress: Int) {
    }

    override fun onPageStarted(url: String) {
    }

    override fun onPageFinished(url: String) {
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        jsInterface?.release()
    }


}
