/*
 * Shows an HTML explanation in a web view that is built in code rather than declared in the
 * layout. The "arg_data" argument is handed to the activity-scoped DetailExplainViewModel, and
 * each page emitted by its explainHtml LiveData is loaded into the web view. A
 * WordPageV5JsInterface bound to the activity's WordDetailV5ViewModel is attached to the web view.
 * The web view and interface exist only between initView and onDestroyView. The web load callbacks
 * have empty bodies, and onRequest answers every URL with null.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.widget.FrameLayout
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentDetailExplainBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.dict.vm.DetailExplainViewModel
import cn.telleto.android.digitize.module.dict.vm.WordDetailV5ViewModel
import cn.telleto.android.digitize.repo.web.js.WordPageV5JsInterface
import cn.telleto.android.digitize.widgets.WordPageWebView
import com.welderex.web.listener.OnWelderexWebLoadListener
import java.io.InputStream

class DetailExplainDetailFragment : BaseVmDbFragment<BaseViewModel, FragmentDetailExplainBinding>(), OnWelderexWebLoadListener {


    companion object {
    }

    override fun onPageStarted(url: String?) {

    }

    override fun onPageFinished(url: String?) {

    }

    override fun onProgressChanged(newProgress: Int) {
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {

    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {

    }

    override fun onRequest(url: String?): InputStream? {
        return null
    }

    override fun initView2() {
    }

    private val parentViewModel: DetailExplainViewModel by lazy { getActivityViewModel(DetailExplainViewModel::class.java) }

    private val detailViewModel: WordDetailV5ViewModel by lazy { getActivityViewModel(WordDetailV5ViewModel::class.java) }

    /**
     * Null before initView and again after onDestroyView, which is why every use goes through ?.;
     * a page emitted while it is null is dropped.
     */
    internal var webView: WordPageWebView? = null
    private var jsInterface: WordPageV5JsInterface? = null

    override fun initData2() {
        arguments?.getString("arg_data")?.let {
            parentViewModel.loadExplainHtmlData(it)
        }
        parentViewModel.explainHtml.observe(viewLifecycleOwner) {
            // A 56px-high empty div is appended after the page's HTML so the last content is
            // followed by blank space; no base URL or history URL is given.
            webView?.loadDataWithBaseURL(null, "${it}<div style='height:56px;'></div>", "text/html", "utf-8", null)
        }
    }


    override fun initView() {
        dataBinding.vm = parentViewModel
        jsInterface = WordPageV5JsInterface(detailViewModel, activity as BaseActivity)
        // Created with the application context, and this fragment is passed in as the load
        // listener.
        webView = WordPageWebView(BaseApplication.getApplication(), jsInterface!!, this)
        // Returning true consumes every long click, so no default long-press handling runs on the
        // page.
        webView?.setOnLongClickListener { true }
        jsInterface?.setWebView(webView)

         // The container is emptied first so it holds only this web view; the params are read
         // after addView because the FrameLayout assigns its own default params then, which the
         // cast relies on.
         val lp = dataBinding.webviewContent.run {
            this.removeAllViews()
            this.addView(webView)
            webView!!.layoutParams as FrameLayout.LayoutParams
        }
            lp.width = FrameLayout.LayoutParams.MATCH_PARENT
            lp.height = FrameLayout.LayoutParams.MATCH_PARENT
            webView?.layoutParams = lp
    }

    override fun onDestroyView() {
        // The web view is released and both references are cleared so a later emission or call
        // cannot reach a destroyed view.
        webView?.release()
        webView = null
        jsInterface = null
        super.onDestroyView()
    }




}
