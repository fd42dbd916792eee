/*
 * Hosts a web view that shows appendix pages and reacts to its load events and to dialogs opened
 * inside the page. initViews builds the WelderexWebView with a WordPageJsInterface wired back to
 * this activity and places it in webviewContent. initData3 and onNewIntent then pass the intent to
 * applyIntent, which reads the extras, sets the title, shows the loading overlay and loads a
 * localhost url. onPageFinished puts in the page title and hides the overlay, and onWebDialogShow
 * dims the toolbar and status bar while an in-page dialog is open.
 */
package cn.telleto.android.digitize.module.sceneimage.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ActivityCleanWebviewBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import kotlinx.coroutines.launch
import java.io.InputStream

/**
 * Shows an appendix page in a WelderexWebView. extra_page_type picks the page: 815 loads the fixed
 * index page and 816 loads the path given in extra_fulu_suffix.
 */
open class AppendixWebActivity : BaseVmDbActivity<WordSearchViewModel, ActivityCleanWebviewBinding>(),
    OnWelderexWebLoadListener, WordPageJsInterface.OnWebDialogShowListener {
    companion object {
        const val ZERO = 0
    }

    internal var webView: WelderexWebView? = null
    private var wordUwid: String? = null
    private var fuluSuffix: String? = null
    /**
     * Defaults to 815 and is replaced from extra_page_type on each intent; applyIntent and
     * onPageFinished act only on 815 and 816.
     */
    var pageType5: Int = 815
    private var clearHistory = false
    private var jsInterface: WordPageJsInterface? = null
    fun onBindingCreated() {
    }

    override fun initData3() {
        applyIntent(intent)
    }

    /**
     * A null intent changes nothing. Any page type other than 815 or 816 leaves the title empty
     * and loads no page.
     */
    private fun applyIntent(intent: Intent?) {
        intent?.let { nonNull ->
            this.wordUwid = nonNull.getStringExtra("extra_word_uwid")
            viewModel.lastQuery = wordUwid

            this.pageType5 = nonNull.getIntExtra(
                "extra_page_type",
                815
            )
            dataBinding.includeToolbarLayout.tvToolbarTitle.text =
                when (pageType5) {
                    815 -> WelderexAppStringApi.text2Html(
                        getString(R.string.title_fulu)
                    )
                    816 -> WelderexAppStringApi.text2Html(
                        getString(R.string.title_fulu)
                    )
                    else -> ""
                }

            this.fuluSuffix = nonNull.getStringExtra("extra_fulu_suffix")
            this.clearHistory = nonNull.getBooleanExtra("extra_clear_history", false)

            dataBinding.includeLayoutLoading.apply {
                tvLoading.text = null
                llLoading.visibility = View.VISIBLE
            }

            when (pageType5) {
                815 -> {
                    // Needs webView from initViews; if that has not run yet, the !! throws.
                    webView!!.loadUrl("https://localhost/fulu/html/index.html")
                }
                816 -> {
                    webView!!.loadUrl("https://localhost/${fuluSuffix}")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        webView?.release()
    }

    override fun initViews() {
        lightStatusBar = true
        jsInterface = WordPageJsInterface(viewModel, this)
        // Built with the application instance rather than this activity, with jsInterface and this
        // activity as the load listener.
        webView = WelderexWebView(BaseApplication.instance, jsInterface!!, this)
        // Consume long presses on the page
        webView?.setOnLongClickListener { true }
        jsInterface?.apply {
            setWebView(webView)
            onWebDialogShowListener = this@AppendixWebActivity
        }
        dataBinding.webviewContent.apply {
            removeAllViews()
            addView(webView)
            // addView gave the view params from its parent; the cast holds only if those are
            // FrameLayout params, and the size is then set to fill the container.
            val webParam = webView?.layoutParams as FrameLayout.LayoutParams
            webParam.width = ViewGroup.LayoutParams.MATCH_PARENT
            webParam.height = ViewGroup.LayoutParams.MATCH_PARENT
            webView!!.layoutParams = webParam
        }
        dataBinding.ivClose.visibility = View.GONE

        dataBinding.includeToolbarLayout.ivBack?.setOnClickListener { finish() }
    }

    override fun onPageFinished(url: String?) {
        // Both branches hide the overlay; only pages 815 and 816 take the loaded page's title, and
        // a null or blank title keeps the one set in applyIntent.
        if (pageType5 == 815 || pageType5 == 816) {
            val webTitle = webView?.title
            if (!webTitle.isNullOrBlank()) {
                dataBinding.includeToolbarLayout.tvToolbarTitle.text = webTitle
            }
            dataBinding.includeLayoutLoading.llLoading.visibility = View.GONE
        } else {
            dataBinding.includeLayoutLoading.llLoading.visibility = View.GONE
        }

        // While the intent's flag is set, history is cleared after every finished page.
        if (clearHistory) {
            webView?.clearHistory()
        }
    }

    override fun onRequest(url: String?): InputStream? {
        // Returns whatever stream the view model's interceptRequest gives for the url, with two
        // empty lambdas as its callbacks.
        return viewModel.interceptRequest(url, {}, {})
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Hides any dialog mask left from the previous page before the new intent reloads the
        // view.
        this.onWebDialogShow(false)
        applyIntent(intent)
    }

    override fun onPageStarted(url: String?) {
    }

    override fun onProgressChanged(progress: Int) {
    }

    override fun onScrollChanged(
        l: Int,
        t: Int,
        oldl: Int,
        oldt: Int,
    ) {
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {
    }

    override fun onWebScrollX(scrollX: Boolean) {
    }

    override fun onWebDialogShow(show: Boolean) {
        // When show is true, toolbarMask dims the toolbar and the status bar turns
        // base_half_black; when false, the mask is hidden and the status bar turns transparent.
        launch {
            dataBinding.includeToolbarLayout.toolbarMask.visibility = if (show) {
                View.VISIBLE
            } else {
                View.GONE
            }
            ScreenApi.setStatusBarColor2(
                this@AppendixWebActivity,
                ContextCompat.getColor(
                    this@AppendixWebActivity,
                    if (show) R.color.base_half_black else R.color.base_transparent
                )
            )
            if (show) {
                // The click listener is set only when showing and stays on the mask afterwards; a
                // tap undoes the dimming and asks jsInterface to close the in-page dialog.
                dataBinding.includeToolbarLayout.toolbarMask.setOnClickListener {
                    dataBinding.includeToolbarLayout.toolbarMask.visibility = View.GONE
                    ScreenApi.setStatusBarColor2(
                        this@AppendixWebActivity,
                        ContextCompat.getColor(
                            this@AppendixWebActivity,
                            R.color.base_transparent
                        )
                    )
                    jsInterface?.hideWebInsideDialog()
                }
            }
        }
    }

}
