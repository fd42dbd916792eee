package cn.telleto.android.digitize.module.dict.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentWebCleanLayoutBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel
import cn.telleto.android.digitize.module.fulu.vm.FuluWebViewModel
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import java.io.InputStream

/**
 * 用 WelderexWebView 加载参数 extra_bundle_key 指定的页面
 */
class FuluWebFragment : BaseVmDbFragment<FuluWebViewModel, FragmentWebCleanLayoutBinding>(),
    OnWelderexWebLoadListener {

    /**
     * Replaced on every initView call, and the previous instance is released first.
     */
    private var webView: WelderexWebView? = null
    private var jsInterface: WordPageJsInterface? = null

    // Use activity scope for web view content
    private val searchViewModel by activityViewModels<WordSearchViewModel>()

    companion object {
        fun newInstance(key: String?): FuluWebFragment {
            val fragment = FuluWebFragment()
            val bundle = Bundle()
            bundle.putString("extra_bundle_key", key)
            fragment.arguments = bundle
            return fragment

        }
    }


    override fun initView2() {
    }

    override fun initView() {
        dataBinding.vm = viewModel
        dataBinding.includeToolbarLayout.root.visibility = View.GONE

        // Releases any web view left from an earlier initView run before a new one takes its
        // place.
        webView?.release()
        jsInterface = WordPageJsInterface(searchViewModel, activity as BaseActivity)
        // Built with the application object as context and this fragment as load listener, so page
        // requests reach onRequest.
        webView = WelderexWebView(BaseApplication.getApplication2(), jsInterface!!, this).apply {
            // 屏蔽长按
            setOnLongClickListener { true }
        }

        // The interface gets the web view after construction, because the view itself needs the
        // interface to be built.
        jsInterface?.setWebView(webView)

        dataBinding.webviewContent.apply {
            this.removeAllViews()
            this.addView(webView)
            // The cast works only if addView gave the web view FrameLayout params; any other type
            // throws here.
            val lp = webView?.layoutParams as FrameLayout.LayoutParams
            lp.width = FrameLayout.LayoutParams.MATCH_PARENT
            lp.height = FrameLayout.LayoutParams.MATCH_PARENT
            webView?.layoutParams = lp
        }

        val key = arguments?.getString("extra_bundle_key")
        webView?.loadUrl("https://localhost/$key")

    }

    override fun initData2() {
    }




    override fun onDestroy() {
        super.onDestroy()
        webView?.release()
    }

    // load the required assets
    override fun onRequest(url: String): InputStream? {
        // Each URL goes to openWebResource with null and an empty string as the other arguments.
        // The returned stream, or null, goes back to the web view.
        return searchViewModel.openWebResource(url, null, "")
    }

    override fun onPageStarted(url: String) {

    }

    override fun onPageFinished(url: String) {

    }

    override fun onScrollChanged(left: Int, top: Int, oldLeft: Int, oldTop: Int) {
    }

    override fun onScaleChanged(oldScale: Float, scale: Float) {

    }

    override fun onProgressChanged(progress: Int) {

    }
}
