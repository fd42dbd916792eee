/*
 * Shows a promotion, coupon or red-packet page in a web view inside this activity, configured from
 * intent extras. initData3 reads the extras and sets the title, the empty-state image and the
 * header buttons from the action and close mode. For the four known actions it then fetches page
 * resources and personal data off the main thread and loads one fixed local URL. The web view
 * built in initViews reports back through the load listener: onRequest serves requests using the
 * prefix kept in the JS interface's pendingCallback, and onPageFinished pushes clientData into the
 * page. The file chooser and QR results return through onActivityResult.
 */
package com.welderex.framework.repo.operation.widget

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout

import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.framework.databinding.BaseLayoutActivityPromotionPageBinding
import com.welderex.framework.repo.db.api.AppDBPromotionApi
import com.welderex.framework.repo.db.api.AppDBResourceApi
import com.welderex.framework.repo.extension.setVisible
import com.welderex.framework.ui.js.AppPromotionPageJsInterface
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView

import welderex.callback.ActivityLongClickListener
import welderex.callback.DispatchRunnable2
import welderex.callback.PromotionClickListener

import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * 活动页面窗口
 */
class AppPromotionPageActivity : AppBaseViewBindingActivity<BaseLayoutActivityPromotionPageBinding>(),
    OnWelderexWebLoadListener {
    /**
     * Parsed from extra_notice_id, or DEFAULT_VALUE when the extra is missing or empty, and forced
     * to 1 for the three list actions; it keys the database lookups and is sent with the requests.
     */
    private var noticeId = DEFAULT_VALUE
    private var showTitle: String? = null
    /**
     * Chooses which header views show; the default "0" gives title plus back arrow.
     */
    private var closeMode = "0"
    private var webView: WelderexWebView? = null
    private var jsInterface: AppPromotionPageJsInterface? = null
    /**
     * Set from the personal-data response; onPageFinished pushes data into the page only while
     * this is non-null.
     */
    private var clientData: JSONObject? = null
    /**
     * Held from onShowFileChooser until onActivityResult answers request 1001, where it is
     * answered once and cleared.
     */
    private var fileUploadCallback: ValueCallback<Array<Uri>>? = null

    private var action: String? = null
    private var spotPrice: String? = null
    private var grants: ArrayList<String>? = null
    private var couponsData: String? = null

    /**
     * getCoupon calls this again after a successful claim, so it must tolerate repeats: it
     * re-reads the intent, reapplies the header, restarts loading and registers one more login
     * listener.
     */
    override fun initData3() {
        intent?.let {
            val notice_id = it.getStringExtra("extra_notice_id")
            noticeId = if (notice_id.isNullOrEmpty()) {
                DEFAULT_VALUE
            } else {
                // A non-numeric extra throws NumberFormatException here; only null or "" fall back
                // to DEFAULT_VALUE.
                notice_id.toInt()
            }
            action = it.getStringExtra("extra_action")
            spotPrice = it.getStringExtra("extra_ori_price")
            grants = it.getStringArrayListExtra("extra_grants")
            couponsData = it.getStringExtra("extra_coupons_data")
            showTitle = it.getStringExtra("extra_show_title")
                ?: getString(R.string.hub_title_promotion)
            closeMode = it.getStringExtra("extra_close_mode") ?: "0"
            WelderexLogApi.nLog(
                "$TAG->nid=" + notice_id + " action=" + action + " spotPrice=" + spotPrice +
                        " showTitle=" + showTitle + " closeMode=" + closeMode + " "
            )
        }
        jsInterface?.let {
            noticeId.toString()
        }

        binding.tvTitle.text = showTitle

        // Reads extra_action straight from the intent, which holds the same value as action.
        // Because this runs after the log line, the log still shows the original notice id.
        when (intent.getStringExtra("extra_action")) {
            "coupon_list" -> {
                // Example: coupon_list with extra_notice_id "7" makes noticeId 1, so the
                // url_prefix lookup and onRequest use "1" instead of "7".
                noticeId = 1
                binding.tvTitle.text = getString(R.string.hub_title_conpun)

                //划定优惠券界面
                binding.ivEmpty.setImageResource(R.drawable.base_ic_no_coupon)
            }

            "coupon_hongbao_list" -> {
                noticeId = 1
                binding.tvTitle.text = getString(R.string.hub_title_coupon_hongbao)
            }

            "hongbao_list" -> {
                noticeId = 1
                binding.tvTitle.text = getString(R.string.hub_title_hongbao)

                //划定红包界面
                binding.ivEmpty.setImageResource(R.drawable.base_ic_no_hb)
            }

            "coupon_get" -> {
                //优惠券领取请求
                binding.tvTitle.text = getString(R.string.hub_title_hongbao)
            }
        }

        // Any other mode, such as "2", leaves ivClose, tvTitle and ivBack as the layout defines them; modes "0" and
        // "1" differ only in the icon on ivBack.
        when (closeMode) {
            "0" -> {
                binding.ivClose.setVisible(false)
                binding.tvTitle.setVisible(true)
                binding.ivBack.setVisible(true)
                binding.ivBack.setImageResource(R.drawable.base_svg_ic_back)
            }

            "1" -> {
                binding.ivClose.setVisible(false)
                binding.tvTitle.setVisible(true)
                binding.ivBack.setVisible(true)
                binding.ivBack.setImageResource(R.drawable.base_ic_image_close)
            }

            "3" -> {
                binding.ivClose.setVisible(false)
                binding.tvTitle.setVisible(true)
                binding.ivBack.setVisible(false)
            }

            "4" -> {
                binding.ivClose.setVisible(true)
                binding.tvTitle.setVisible(false)
                binding.ivBack.setVisible(false)
            }

            "5" -> {
                binding.ivClose.setVisible(false)
                binding.tvTitle.setVisible(false)
                binding.ivBack.setVisible(false)
            }
        }

        // Only these four actions start a load; coupon_get or any other action leaves the web
        // view, spinner and empty image as they are.
        when (action) {
            "coupon_hongbao_list" -> {
                getWebPersonAndResourceDataThenLoadHtml("hongbaopages")
            }

            "notice_data" -> {
                // The stored record's title wins over showTitle; a missing record or an empty
                // title falls back to showTitle. WebShowChromeClient can still replace the title
                // later with the page's own title.
                val info = AppDBPromotionApi.findAdInfo(noticeId.toString())
                if (info != null) {
                    val nd_title = info.title
                    if (nd_title.isNullOrEmpty()) {
                        binding.tvTitle.text = showTitle
                        WelderexLogApi.wLog(TAG + "->promotion nid=" + noticeId + " no title!")
                    } else {
                        binding.tvTitle.text = nd_title
                    }
                } else {
                    binding.tvTitle.text = showTitle
                    WelderexLogApi.eLog(TAG + "->promotion nid=" + noticeId + " does not exist!")
                }
                getWebPersonAndResourceDataThenLoadHtml("npages")
            }

            "hongbao_list" -> {
                getWebPersonAndResourceDataThenLoadHtml("hongbaopages")
            }

            "coupon_list" -> {
                getWebPersonAndResourceDataThenLoadHtml("hongbaopages")
            }
        }

        // After a login, a pending JS login callback receives {"isLogin":"1"} and is then cleared,
        // so it fires once even if several listeners are registered.
        registerUserLoginListener { isLogin ->
            if (isLogin) {
                jsInterface?.let { javaScript ->
                    javaScript.loginCallback?.let { callback ->
                        if (callback.isNotEmpty()) {
                            val jsonObj = JSONObject()
                            jsonObj.put("isLogin", "1")
                            javaScript.callJsMethod(callback, jsonObj)
                            javaScript.loginCallback = null
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the spinner, runs the resource request and then the personal-data request on the IO
     * dispatcher. Depending on the result it shows the reload prompt, the empty image or the web
     * view with the fixed page.
     */
    private fun getWebPersonAndResourceDataThenLoadHtml(pageType: String) {
        val nid: Int
        // Only notice_data sends its real id with the personal-data request; every other action
        // sends DEFAULT_VALUE.
        if (action == "notice_data") {
            nid = noticeId
        } else {
            nid = DEFAULT_VALUE
        }
        launch {
            setViewsVisible(webView = false, error = false, empty = false, loading = true)

            // The resource request's return value is discarded. Only the personal-data result, the
            // block's last expression, decides what is shown next.
            val personalBean = withContext(Dispatchers.IO) {
                var nids: ArrayList<String>? = null
                // 先更新活动/优惠券/红包 页面静态数据
                if (pageType == "npages") {
                    nids = ArrayList()
                    // If loadAllAdInfos returns null, nids stays an empty list rather than null.
                    AppDBPromotionApi.loadAllAdInfos()?.forEach {
                        nids.add(it.nid.toString())
                    }
                } else if (pageType == "hongbaopages") {
                    nids = arrayListOf("1")
                }
                WelderexAppRequestApi.getPricePageResource(pageType, nids)

                // 然后才登陆用户数据
                WelderexAppRequestApi.getPromotionPersonalData(
                    action.toString(), nid.toString()
                )
            }

            // Either a null response or any state other than 1 shows tvReload, whose click
            // listener was given index 0 in initViews.
            if (personalBean == null || personalBean.state != 1) {
                setViewsVisible(webView = false, error = true, empty = false, loading = false)
                return@launch
            }

            clientData = personalBean.clientData
            // A missing clientData means "no data" only for hongbaopages; npages continues and
            // loads the page anyway.
            if (pageType == "hongbaopages" && clientData == null) {
                //优惠券/红包界面使用
                setViewsVisible(webView = false, error = false, empty = true, loading = false)
                return@launch
            }
            val resourcePrefix = withContext(Dispatchers.IO) {
                // Keyed by noticeId, not by nid, so the list actions look up the prefix under "1".
                AppDBResourceApi.getString(noticeId.toString(), "url_prefix")
            }
            // onRequest reads this value back later and passes it to handleWebViewRequest2.
            jsInterface?.pendingCallback = resourcePrefix

            setViewsVisible(webView = true, empty = false, error = false, loading = false)
            // Silently does nothing if initViews has not yet created webView.
            webView?.loadUrl("https://localhost/ad_detail.html")
        }
    }

    /**
     * Claims a coupon for the current noticeId. On success it reruns initData3 to refresh the
     * page, then toasts; if no user is logged in, the username argument is null.
     */
    fun getCoupon() {
        launch {
            val personalBean = withContext(Dispatchers.IO) {
                WelderexAppRequestApi.getPromotionPersonalData("coupon_get", noticeId.toString())
            }
            if (personalBean != null && personalBean.state == 1) {
                // Rerunning initData3 re-reads the same intent, so the loader runs again with the
                // same action.
                initData3()
                WelderexAppUiApi.showToast(
                    getString(
                        R.string.hub_get_coupon_success,
                        WelderexAppAccountApi.getLoginUserInfo()?.username
                    )
                )
            } else {
                WelderexAppUiApi.showToast(getString(R.string.hub_get_coupon_fail))
            }
        }
    }

    /**
     * Each flag drives one view. When empty is set, the image follows action: coupon_list and
     * coupon_hongbao_list show the no-coupon image, hongbao_list shows the no-red-packet image,
     * and the other actions keep the current image.
     */
    private fun setViewsVisible(
        webView: Boolean,
        error: Boolean,
        empty: Boolean,
        loading: Boolean
    ) {
        // The parameter named webView shadows the field, so this. is needed to reach the view.
        this.webView?.setVisible(webView)

        binding.llLoading.setVisible(loading)
        binding.tvReload.setVisible(error)
        binding.ivEmpty.setVisible(empty)

        if (empty) {
            // 活动/优惠券/红包 无数据
            when (action) {
                "coupon_list" -> {
                    binding.ivEmpty.setImageResource(R.drawable.base_ic_no_coupon)
                }

                "coupon_hongbao_list" -> {
                    binding.ivEmpty.setImageResource(R.drawable.base_ic_no_coupon)
                }

                "hongbao_list" -> {
                    binding.ivEmpty.setImageResource(R.drawable.base_ic_no_hb)
                }

                "coupon_get" -> {
                    //优惠券领取请求
                }

                "notice_data" -> {
                    //活动界面
                }
            }
        }
    }

    /**
     * Builds the JS interface first so the web view can be created with it, then links them both
     * ways. The interface needs it.webView for release() in onDestroy and for the back-key post.
     */
    override fun initViews() {
        AppPromotionPageJsInterface(this).also {
            jsInterface = it
            WelderexWebView(AppBaseApplication.getInstance(), it, this).also { wv ->
                webView = wv
                wv.setWebChromeClient(WebShowChromeClient())
                wv.setOnLongClickListener(ActivityLongClickListener(3))

                // Clearing the container first leaves exactly one web view in it.
                binding.webviewContent.removeAllViews()
                binding.webviewContent.addView(wv)
                // The cast holds only while binding.webviewContent is a FrameLayout, because addView then gives
                // the WebView FrameLayout.LayoutParams; any other container type throws
                // ClassCastException here.
                val layoutParams = wv.layoutParams as FrameLayout.LayoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                wv.layoutParams = layoutParams

                it.webView = wv
            }
        }

        // The integer tells the shared listener which view was tapped: 0 for tvReload, 1 for ivBack, 2 for ivClose.
        binding.tvReload.setOnClickListener(PromotionClickListener(this, 0))
        binding.ivBack.setOnClickListener(PromotionClickListener(this, 1))
        binding.ivClose.setOnClickListener(PromotionClickListener(this, 2))
        // Color.parseColor throws IllegalArgumentException if the theme colour string cannot be
        // parsed.
        binding.progressView.setColor(Color.parseColor(WelderexAppEnvApi.getThemeColor()))
    }

    override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
    }

    /**
     * Keeps the web view visible while showing the loading indicator on top.
     */
    override fun onPageStarted(url: String?) {
        setViewsVisible(webView = true, error = false, empty = false, loading = true)
    }

    /**
     * The push runs on the IO dispatcher, and the spinner is hidden afterwards on the coroutine's
     * original context. While clientData is null, nothing here runs and the indicator set by
     * onPageStarted stays visible.
     */
    override fun onPageFinished(url: String?) {
        launch {
            clientData?.let {
                withContext(Dispatchers.IO) {
                    jsInterface?.pushInitData(
                        action, clientData!!, spotPrice, grants, couponsData,
                        noticeId.toString()
                    )
                }
                setViewsVisible(webView = true, error = false, empty = false, loading = false)
            }
        }
    }

    /**
     * Without a JS interface no stream is supplied, and null is returned.
     */
    override fun onRequest(pageUrl: String?): InputStream? {
        jsInterface?.let {
            return AppPromotionPageJsInterface.handleWebViewRequest2(
                pageUrl,
                it.pendingCallback, noticeId.toString()
            )
        }
        return null
    }

    override fun onProgressChanged(progress: Int) {
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {
    }

    /**
     * Releases the web view through the interface before super.onDestroy, then queues an auth
     * request on the thread API so it runs independently of this activity.
     */
    override fun onDestroy() {
        jsInterface?.webView?.release()
        WelderexAppThreadApi.executeTask {
            WelderexAppRequestApi.auth()
        }
        super.onDestroy()
    }


    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    /**
     * For coupon_list and hongbao_list, while tvReload's visibility is GONE, Back posts
     * DispatchRunnable2(js, 4) to the web view and consumes the key. In every other case the key
     * goes to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (jsInterface != null) {
                if (action?.isNotEmpty() == true &&
                    (action == "coupon_list" || action == "hongbao_list") &&
                    binding.tvReload.visibility == View.GONE && webView != null
                ) {
                    jsInterface?.let { js ->
                        js.webView?.post(DispatchRunnable2(js, 4))
                        // This returns true even if js.webView is null and nothing was posted.
                        return true
                    }
                }

                // This branch gives the same result as returning super.onKeyDown directly.
                return if (super.onKeyDown(keyCode, event)) {
                    true
                } else {
                    false
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private inner class WebShowChromeClient : WebChromeClient() {
        /**
         * A non-empty page title overrides any title set from extras or the database.
         */
        override fun onReceivedTitle(webView: WebView, title: String) {
            super.onReceivedTitle(webView, title)
            if (title.isNotEmpty()) {
                binding.tvTitle.text = title
            }
        }

        /**
         * Stores the callback before building the chooser intent. On any exception it clears the
         * callback and returns false, so no result is expected for this request.
         */
        override fun onShowFileChooser(
            webView: WebView, filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            fileUploadCallback = filePathCallback
            try {
                WelderexLogApi.nLog(
                    "onShowFileChooser() onActivityResult onShowFileChooser type==" +
                            fileChooserParams.acceptTypes.joinToString(",")
                )
                val chooseFileIntent = fileChooserParams.createIntent()

                if (chooseFileIntent.type?.contains("/") == false) {
                    val accept_types = fileChooserParams.acceptTypes.joinToString(",")
                    when {
                        accept_types.contains("doc") ->
                            chooseFileIntent.type = "application/msword"

                        accept_types.contains("video") ->
                            chooseFileIntent.type = "video/*"

                        else ->
                            chooseFileIntent.type = "application/*"
                    }
                }
                WelderexLogApi.nLog(TAG + " onShowFileChooser() type=" + chooseFileIntent.type)
                // Request code 1001 is the one onActivityResult matches to deliver the chosen
                // file.
                startActivityForResult(chooseFileIntent, 1001)
                return true
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            fileUploadCallback = null
            return false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        WelderexLogApi.iLog("$TAG->onActivityResult() requestCode=$requestCode resultCode=$resultCode data=${data?.dataString}")
        if (requestCode == 1001) {
            var callbackDone = false

            // With no pending callback, the chooser result is dropped.
            if (fileUploadCallback == null) {
                WelderexLogApi.eLog(TAG + "->onActivityResult() failed fileUploadCallback is null")
                return
            }

            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    var outputUri: Uri? = null
                    // Only data.dataString is read, so at most one Uri is returned even if several
                    // were picked.
                    data.dataString?.let {
                        outputUri = Uri.parse(it)
                    }
                    val results = outputUri?.let { arrayOf(it) }
                    if (results != null) {
                        WelderexLogApi.nLog(
                            TAG + "->onActivityResult() onReceiveValue() data size=" + results.size
                        )
                        fileUploadCallback?.let { callback ->
                            callback.onReceiveValue(results)
                            callbackDone = true
                        }
                    }
                }
            }

            // Cancelled, empty or non-OK results answer the callback with null, so every pending
            // chooser gets exactly one answer.
            if (!callbackDone) {
                WelderexLogApi.nLog(TAG + "->onActivityResult() onReceiveValue() data is null")
                fileUploadCallback?.onReceiveValue(null)
                fileUploadCallback = null
            }

            // Cleared on every path, so a later result with code 1001 finds no callback.
            fileUploadCallback = null
        } else if (requestCode == 1002) {
            // A non-empty QR text goes to the page's getCodeCallback as {"code": text}; empty or
            // missing content is ignored.
            val result = data?.getStringExtra("extra_qr_code_content")
            WelderexLogApi.iLog("$TAG->onActivityResult() qrCodeContent=$result qrCodeSuccessCallback=${jsInterface?.getCodeCallback}")
            if (!result.isNullOrEmpty() && webView != null) {
                webView?.callJsMethod(jsInterface?.getCodeCallback, JSONObject().also { jsonObj ->
                    jsonObj.put("code", result)
                })
            }
        }
    }

    companion object {
        /**
         * Value used when no notice id is given, and the id sent with non-notice requests.
         */
        const val DEFAULT_VALUE = 0
    }
}
