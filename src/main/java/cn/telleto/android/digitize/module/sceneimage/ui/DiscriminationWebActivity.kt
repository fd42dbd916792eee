/*
 * Shows one full-screen web page for a word, and the page type decides which page loads: 811 for
 * discrimination, 813 for sentence lookup and 814 for statistics. initViews builds the web view
 * and links it both ways with the JS interface. handleIntent then reads the word id and page type,
 * sets the title, shows a loading overlay and loads the page. While the page loads, onRequest
 * serves its resources from the view model. onPageFinished hides the overlay and, for type 811,
 * hands the parsed discrimination JSON to the page. A new intent, or a type-5 favorite change
 * while the screen is in the background, runs handleIntent again.
 */
package cn.telleto.android.digitize.module.sceneimage.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ActivityCleanWebviewBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.repo.user.UserAuthApi
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import java.io.InputStream
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class DiscriminationWebActivity :
    BaseVmDbActivity<WordSearchViewModel, ActivityCleanWebviewBinding>(),
    OnWelderexWebLoadListener, WordPageJsInterface.OnWebDialogShowListener {

    //请求的参数
    private var wordUwid: String? = null
    /**
     * 811 is the type in force before any intent is read, and handleIntent overwrites it.
     */
    init { pageType = 811 }

    private var webView: WelderexWebView? = null
    internal var jsInterface: WordPageJsInterface? = null

    /**
     * This is true while the activity is resumed. onPause clears it and onResume sets it again.
     */
    private var resumed2: Boolean = true

    private var bianxiData: String? = null
    private var exampleUwids: JSONArray? = null

    override fun initViews() {
        lightStatusBar = true
        jsInterface = WordPageJsInterface(viewModel, this)
        // The web view is built on the application context, and returning true consumes every long
        // press so the web view's own long-press handling never runs.
        webView = WelderexWebView(BaseApplication.getApplication2(), jsInterface!!, this).apply {
            setOnLongClickListener { true }
        }
        jsInterface?.apply {
            // The interface needs the web view to call into the page, and it reports dialog
            // changes back through onWebDialogShow.
            setWebView(webView)
            onWebDialogShowListener = this@DiscriminationWebActivity
        }
        val binding = dataBinding!!
        binding.webviewContent.let {
            it.removeAllViews()
            it.addView(webView)
        }
        // addView gives the web view the container's default layout params, and this cast throws
        // unless they are FrameLayout.LayoutParams.
        val params = webView?.layoutParams as FrameLayout.LayoutParams
        params.width = FrameLayout.LayoutParams.MATCH_PARENT
        params.height = FrameLayout.LayoutParams.MATCH_PARENT
        webView!!.layoutParams = params

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        binding.includeToolbarLayout.root.visibility = View.VISIBLE

        binding.ivClose.visibility = View.GONE

        binding.includeToolbarLayout.ivBack?.setOnClickListener {
            finish()
        }
    }


    override fun initData3() {

        handleIntent(intent)

        // 页面不在前台时，收到类型 5 的变更后重新加载
        addFavoriteDataChangeListener { _, type ->
            if (type == 5) {
                // Reloading only while in the background avoids reloading the visible page, and it
                // uses the latest intent, which onNewIntent keeps current.
                if (!resumed2) {
                    handleIntent(intent)
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Storing the new intent means later reloads from the favorite listener use it rather than
        // the first one.
        setIntent(intent)
        // Any mask left from an open in-page dialog is cleared before new content loads.
        onWebDialogShow(false)
        handleIntent(intent)
    }

    // 页面类型：811 辨析，813 查句，814 统计
    private fun handleIntent(intent: Intent?) {
        if (intent == null) return

        wordUwid = intent.getStringExtra("extra_word_uwid")

        viewModel.lastQuery = wordUwid

        // If the type extra is missing, the page falls back to 811.
        pageType = intent.getIntExtra("extra_page_type", 811)

        dataBinding!!.includeToolbarLayout.tvToolbarTitle.apply {
            // Type 811 gets its title later from the JSON "unbox" field, and any other type
            // outside 813 and 814 keeps an empty title.
            text = when (pageType) {
                813 -> WelderexAppStringApi.text2Html(getString(R.string.title_chaju))
                814 -> WelderexAppStringApi.text2Html(getString(R.string.title_tongji))
                else -> ""
            }
        }

        intent.getStringExtra("extra_fulu_suffix")

        dataBinding!!.includeLayoutLoading.apply {
            // The overlay stays visible with no text until onPageFinished hides it.
            tvLoading.text = null
            llLoading.visibility = View.VISIBLE
        }
        when (pageType) {
            811 -> {
                // If no data is found, the title stays empty and exampleUwids keeps any earlier
                // value. Malformed JSON makes the JSONObject constructor throw. A missing "unbox"
                // field gives an empty title, and a missing "exampleUwid" field gives null.
                bianxiData = viewModel.getCikuStringByUwid(wordUwid, ".bianxi")
                bianxiData?.let {
                    JSONObject(it).also { j ->
                        dataBinding!!.includeToolbarLayout.tvToolbarTitle.text =
                            WelderexAppStringApi.text2Html(j.optString("unbox"))

                        exampleUwids = j.optJSONArray("exampleUwid")
                    }
                }

                // This runs on every 811 load, including reloads from a new intent or a favorite
                // change.
                UserAuthApi.incrementDailyCount(108, "")

                webView!!.loadUrl("https://localhost/bianxi/bianxi.html")
            }

            813 -> {
                webView!!.loadUrl("https://localhost/chaju/chaju.html")
            }

            814 -> {
                webView!!.loadUrl("https://localhost/lanmu/statistic/statistic.html")
            }
        }

    }

    override fun onPageStarted(url: String?) {
    }

    /**
     * Type 811 resources are served through openWebResource using the example ids read in
     * handleIntent. All other types go through interceptRequest with empty callbacks.
     */
    override fun onRequest(url: String?): InputStream? = if (pageType == 811) {
        viewModel.openWebResource(url, exampleUwids, null)
    } else {
        viewModel.interceptRequest(url, { }, { })
    }

    override fun onPageFinished(url: String?) {
        dataBinding!!.includeLayoutLoading.llLoading.visibility = View.GONE
        if (pageType == 811) {
            // The data is handed to the page only after it has finished loading, and this may pass
            // null if no data was found.
            jsInterface?.setBianxiData(bianxiData)
        }
    }

    override fun onProgressChanged(newProgress: Int) {
    }

    override fun onWebScrollX(isRightToLeft: Boolean) {
    }

    override fun onScrollChanged(l: Int, t: Int, oldL: Int, oldT: Int) {
    }

    override fun onDestroy() {
        super.onDestroy()
        webView?.release()
    }

    override fun onPause() {
        super.onPause()
        resumed2 = false
    }

    override fun onResume() {
        super.onResume()
        resumed2 = true
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {
    }

    override fun createObserver() {
    }

    override fun onWebDialogShow(isShow: Boolean) {
        launch {
            dataBinding!!.includeToolbarLayout.toolbarMask.let {
                it.visibility = if (isShow) View.VISIBLE else View.GONE
            }
            ScreenApi.setStatusBarColor2(
                this@DiscriminationWebActivity, ContextCompat.getColor(
                    this@DiscriminationWebActivity,
                    if (isShow) {
                        R.color.base_half_black
                    } else {
                        R.color.base_transparent
                    }
                )
            )

            if (isShow) {
                // The listener is set only when the mask is shown, and a tap undoes the mask and
                // status-bar change and closes the dialog inside the page.
                dataBinding!!.includeToolbarLayout.toolbarMask.setOnClickListener {
                    dataBinding!!.includeToolbarLayout.toolbarMask.visibility = View.GONE
                    ScreenApi.setStatusBarColor2(
                        this@DiscriminationWebActivity,
                        ContextCompat.getColor(this@DiscriminationWebActivity, R.color.base_transparent)
                    )
                    jsInterface?.hideWebInsideDialog()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

}
