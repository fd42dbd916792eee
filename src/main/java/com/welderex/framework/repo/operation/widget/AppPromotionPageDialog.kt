/*
 * A full-screen dialog fragment that hosts a WelderexWebView and shows either a resource page or a
 * plain remote url. initView builds the web view and its JS bridge, wires the close and reload
 * buttons, and registers an activity state listener that reruns onViewReady. onViewReady picks the
 * source, fetches config on IO, and starts loading, while onPageFinished pushes the fetched
 * clientData into the page. viewGeneration ties each state listener to the view that registered
 * it.
 */
package com.welderex.framework.repo.operation.widget

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppBaseViewBindingDialogFragment
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.databinding.BaseLayoutDialogPromotionPageBinding
import com.welderex.framework.repo.db.api.AppDBPromotionApi
import com.welderex.framework.repo.db.api.AppDBResourceApi
import com.welderex.framework.repo.extension.setVisible
import com.welderex.framework.ui.js.AppPromotionPageJsInterface
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import welderex.callback.PromotionDialogClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.InputStream

/**
 * 通用促销页弹窗
 */
class AppPromotionPageDialog :
    AppBaseViewBindingDialogFragment<BaseLayoutDialogPromotionPageBinding>(), OnWelderexWebLoadListener {

    @JvmField
    var promotionId: String? = null
    @JvmField
    var resourceId: String? = null
    @JvmField
    var url: String? = null
    @JvmField
    var webView: WelderexWebView? = null
    @JvmField
    internal var jsInterface: AppPromotionPageJsInterface? = null
    @JvmField
    var clientData: JSONObject? = null
    @JvmField
    var cancelable: Boolean = true

    /**
     * Counter bumped by initView and onDestroyView; a state listener runs onViewReady only while
     * its captured value still equals this one, so listeners left by destroyed views go silent.
     */
    private var viewGeneration = 0

    companion object {}

    /**
     * Width and height both MATCH_PARENT; the third value, 0.7f, is handed to the base class.
     */
    override fun getDialogSize(): Triple<Int, Int, Float> {
        return Triple(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0.7f
        )
    }

    override fun onViewReady() {
        // With neither a resource nor a url there is nothing to load, so the dialog closes at
        // once.
        if (resourceId.isNullOrEmpty() && url.isNullOrEmpty()) {
            dismiss()
            return
        }
        if (!resourceId.isNullOrEmpty()) {
            webView?.setBackgroundColor(Color.TRANSPARENT)
            var noticeId = 0
            if (promotionId == "notice_data") {
                // For notice_data the resource id must be numeric: "42" gives noticeId 42, while
                // "abc" returns here before any request is made.
                noticeId = resourceId?.toIntOrNull() ?: return
            }
            launch {
                val type = "npages"
                showContentView(false, false, true)
                val config = withContext(Dispatchers.IO) {
                    val adNidList = when (type) {
                        "npages" -> {
                            // Collects the nid of every stored ad as a string; a null result from
                            // loadAllAdInfos leaves the list empty.
                            arrayListOf<String>().apply {
                                AppDBPromotionApi.loadAllAdInfos()?.forEach { ad ->
                                    add(ad.nid.toString())
                                }
                            }
                        }

                        "hongbaopages" -> {
                            arrayListOf("1")
                        }

                        else -> null
                    }
                    WelderexAppRequestApi.getPricePageResource(type, adNidList)
                    // The value of the IO block is this personal-data response; noticeId stays "0"
                    // unless promotionId is notice_data.
                    WelderexAppRequestApi.getPromotionPersonalData(
                        promotionId.toString(), noticeId.toString()
                    )
                }
                // Only state 1 counts as success; a null config or any other state shows the
                // reload text instead.
                if (null == config || config.state != 1) {
                    showContentView(false, true, false)
                    return@launch
                }
                clientData = config.clientData
                if ("hongbaopages" == type && clientData == null) {
                    showContentView(false, false, false)
                    return@launch
                }
                val urlPrefix = withContext(Dispatchers.IO) {
                    AppDBResourceApi.getString(resourceId!!, "url_prefix")
                }
                // onRequest passes this prefix to handleWebViewRequest2, so it is stored before
                // loadUrl below.
                jsInterface?.pendingCallback = urlPrefix

                showContentView(true, false, false)

                webView?.loadUrl("https://localhost/ad_detail.html")
            }
            return
        }
        // The url path needs a network; offline it just dismisses.
        if (!WelderexAppRequestApi.isNetworkAvailable(AppBaseApplication.getInstance())) {
            dismiss()
        } else {
            showContentView(true, false, false)
            webView?.webViewClient = WebViewClient()
            // A null url is loaded as an empty string.
            webView?.loadUrl(this.url ?: "")
        }
    }


    override fun initView() {
        jsInterface = AppPromotionPageJsInterface(activity as? AppDispatcherActivity?)
        webView =
            WelderexWebView(AppBaseApplication.getInstance(), jsInterface!!, this).apply {
                // The view is added first so the container supplies its layout params, which are
                // then widened to fill it.
                binding.webviewContent.addView(this)
                (this.layoutParams as FrameLayout.LayoutParams).also {
                    it.width = ViewGroup.LayoutParams.MATCH_PARENT
                    it.height = ViewGroup.LayoutParams.MATCH_PARENT
                    this.layoutParams = it
                }

                setScrollBarSize(0)
            }
        // Gives the bridge its view; onDestroyView releases the view through this reference.
        jsInterface?.webView = webView

        binding.run {
            // Codes 0 and 1 let the shared listener tell close from reload.
            ivClose.setOnClickListener(PromotionDialogClickListener(this@AppPromotionPageDialog, 0))
            // Applies the cancelable field, so it must be set before the view is built.
            setCancelable(this@AppPromotionPageDialog.cancelable)
            tvReload.setOnClickListener(PromotionDialogClickListener(this@AppPromotionPageDialog, 1))
        }
        // 状态变为 true 时重新加载页面
        val generation = ++viewGeneration
        (this.activity as? AppBaseActivity?)?.addStateListener {
            if (it == true && generation == viewGeneration) {
                onViewReady()
            }
        }

    }

    /**
     * Bumped before teardown so this view's state listener can no longer trigger a reload.
     */
    override fun onDestroyView() {
        viewGeneration++
        super.onDestroyView()
        jsInterface?.webView?.release()
    }

    override fun onScrollChanged(i: Int, i1: Int, i2: Int, i3: Int) {

    }

    /**
     * Reveals content, then pushes clientData and the ids to the page on IO; nothing is pushed
     * when clientData is null.
     */
    override fun onPageFinished(s: String?) {
        launch {
            showContentView(true, false, false)
            clientData?.let {
                withContext(Dispatchers.IO) {
                    jsInterface?.pushInitData(
                        promotionId, clientData!!, null, null, null, resourceId!!
                    )
                }
            }
        }

    }

    override fun onScaleChanged(f: Float, f1: Float) {
    }

    override fun onPageStarted(s: String?) {
    }

    /**
     * Without a bridge the request gets no stream.
     */
    override fun onRequest(s: String?): InputStream? {
        val jsInterface = this.jsInterface ?: return null
        return AppPromotionPageJsInterface.handleWebViewRequest2(
            this.url, jsInterface.pendingCallback, resourceId.toString()
        )
    }

    override fun onProgressChanged(i: Int) {

    }

    /**
     * Runs in a coroutine; when content shows and the dialog is cancelable, the close icon stays
     * invisible for 500 ms then appears, otherwise it stays gone.
     */
    private fun showContentView(isContent: Boolean, isError: Boolean, isLoading: Boolean) {
        launch {
            webView?.setVisible(isContent)
            binding.run {
                llLoading.setVisible(isLoading)
                tvReload.setVisible(isError)
                if (isContent) {
                    ivClose.visibility = if (isCancelable) View.INVISIBLE else View.GONE
                    delay(500)
                    ivClose.visibility = if (isCancelable) View.VISIBLE else View.GONE
                }

            }
        }
    }
}
