/*
 * Hosts the usage help screens in one container and switches between a help list fragment and a
 * single-page help fragment, each created at most once. When launched with an html_name extra it
 * opens that page straight away, and otherwise it opens the list. showHelpPage swaps a page in on
 * request. The back key returns from a page to the list only when no html_name was given, and
 * finishes the activity in every other case.
 */
package cn.telleto.android.digitize.module.set.ui

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.base.BaseActivity
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppDispatcherActivity

class UsingHelpActivity : BaseActivity() {

    //使用帮助目录
    var listFragment: UsingHelpListFragment? = null

    //单个帮助文档Fragment
    internal var helpFragment: UsingHelpFragment? = null

    //单个帮助文档的文件名称
    internal var htmlName: String? = null


    //刷新HelpFragment
    private fun openHelpFragment(htmlPath: String, htmlIndex: String, resPackageName: String): UsingHelpFragment? {

        // The page fragment is built once with its arguments. Later calls reuse it and update the
        // path and package name in place, keeping the index it was first given.
        if (helpFragment == null) {
            var helpIndex = htmlIndex

            // An empty index opens the first page. A missing intent extra arrives here as empty.
            if (helpIndex.isEmpty()) {
                helpIndex = "0"
            }
            helpFragment = UsingHelpFragment()
            val bundle = Bundle()
            bundle.putString("html_path", htmlPath)
            bundle.putString("html_index", helpIndex)
            bundle.putString("res_packagename", resPackageName)
            helpFragment?.arguments = bundle
        } else {
            helpFragment?.htmlPath = htmlPath
            helpFragment?.resPackageName = resPackageName
            helpFragment?.arguments?.putString("html_path", htmlPath)
            helpFragment?.arguments?.putString("res_packagename", resPackageName)
            // The web view is set up again only when the fragment already has a view.
            if (helpFragment?.view != null) {
                helpFragment?.setupWebView()
            }
        }

        return helpFragment
    }


    //创建ListFragment
    @JvmName("obtainListFragment")
    private fun getListFragment(): UsingHelpListFragment {
        // Created lazily with an empty argument bundle and reused on every later switch back to
        // the list.
        if (listFragment == null) {
            listFragment = UsingHelpListFragment()
            val bundle = Bundle()
            listFragment?.arguments = bundle
        }

        return listFragment!!
    }


    /**
     * 跳转到纸质书帮助页面
     */
    fun showHelpPage(htmlPath: String, title: String, resPackageName: String) {
        findViewById<TextView>(R.id.tv_toolbar_title).text = title
        // Always asks for index "0", which takes effect only when the page fragment is new, since
        // a reused fragment keeps its old index.
        AppDispatcherActivity.replaceFragmentInActivity(this, R.id.webview_content, openHelpFragment(htmlPath, "0", resPackageName)!!, true)
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val currentFragment: Fragment? = WelderexAppUiApi.run { this@UsingHelpActivity.getCurrentFragment(R.id.webview_content) }
            // A help page opened from the list goes back to the list: the path is cleared, the web
            // view loads an empty URL and the title returns to dict_use_help. Otherwise
            // finishActivity is called, and the key still reaches super.onKeyDown.
            if (currentFragment != null && (null == htmlName || htmlName!!.isEmpty()) && currentFragment is UsingHelpFragment) {
                AppDispatcherActivity.replaceFragmentInActivity(this, R.id.webview_content, getListFragment(), false)
                helpFragment?.htmlPath = null
                helpFragment?.webView?.loadUrl("")
                val dictUseHelp = getString(R.string.dict_use_help)
                val titleView = this.findViewById<TextView>(R.id.tv_toolbar_title)
                titleView.text = dictUseHelp
                return true
            } else {
                finishActivity()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initData3() {
        htmlName = intent.getStringExtra("html_name")
        val htmlIndex = intent.getStringExtra("paper_book_html_index")

        if (!htmlName.isNullOrEmpty()) {
            // Pages opened by name always use the original_book_retrieve resource package; a
            // missing index is passed as empty and becomes "0".
            AppDispatcherActivity.replaceFragmentInActivity(this, R.id.webview_content, openHelpFragment(htmlName.toString(), htmlIndex ?: "", "original_book_retrieve")!!, false)
        } else {
            AppDispatcherActivity.replaceFragmentInActivity(this, R.id.webview_content, getListFragment(), false)
        }


    }

    override fun getLayoutId(): Int = R.layout.activity_clean_webview
    override fun initViews() {
        val dictUseHelp = getString(R.string.history_help)
        val titleView = this.findViewById<TextView>(R.id.tv_toolbar_title)
        titleView.text = dictUseHelp
        findViewById<FrameLayout>(R.id.webview_content).setBackgroundColor(Color.WHITE)
        // The toolbar back icon finishes at once, without the return to the list that the back key
        // offers.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { view -> finishActivity() }
    }

    companion object
}
