/*
 * Shows promotion, red-packet and coupon pages in a WelderexWebView whose files are served locally
 * through onRequest and the view model. initViews reads the intent extras, builds the web view and
 * its AdJsInterface, and sets up the toolbar and close buttons. initData3 runs after a successful
 * common data sync or a reload tap, and picks a route from action. loadPage then waits on
 * webPersonalData, and loadUrlPrefixAndPage sets the URL prefix and loads the fixed page. Back
 * presses go to page JavaScript while the page asks for it, and otherwise close the activity.
 */
package cn.telleto.android.digitize.module.auth.ui

import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ActivityAdWebBinding
import cn.telleto.android.digitize.module.auth.vm.AdDetailViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.repo.database.api.DBResourceApi
import cn.telleto.android.digitize.repo.web.js.AdJsInterface

import com.welderex.framework.repo.db.api.AppDBPromotionApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView

import java.io.InputStream

class AdWebDetailActivity : BaseVmDbActivity<AdDetailViewModel, ActivityAdWebBinding>(),
        OnWelderexWebLoadListener {

    companion object {
        /** 默认活动id用来区分请求个人数据的场景，发红包和领优惠券 */
        const val DEFAULT_NOTICE_ID = 0
    }


    /**
     * Readable by the getCoupon extension; initData3 may replace the intent value with 1 or with
     * the ad's mainnid.
     */
    var noticeId = DEFAULT_NOTICE_ID
    private var action: String? = null
    private var oriPrice: String? = null
    private var grants :  ArrayList<String>? = null
    private var couponsData : String ?= null
    private var showTitle: String ?= null

    /**
     * Selects the toolbar and close-button layout in initViews: "0", "1", "3", "4" or "5"; any
     * other value leaves the layout as inflated.
     */
    private var closeMode: String = "0"

    private var webView: WelderexWebView? = null

    // WelderexWeb使用
    internal var jsInterface: AdJsInterface? = null

    /**
     * Set by the page through needPageBackControlListener; while true, onBackPressed hands the
     * back press to the page.
     */
    private var needPageBack = false

    // One observer for every loadPage, so reloads neither add observers nor replay the last data.
    private val webPersonalDataObserver = Observer<Any?> { loadUrlPrefixAndPage() }

    /**
     * Every request from the web view resolves through the view model with the current prefix and
     * noticeId. Both must be set before loadUrl, which loadUrlPrefixAndPage does.
     */
    override fun onRequest(path: String?): InputStream? {
        return viewModel.openResource(path, jsInterface?.urlPrefixReplacement, noticeId.toString())
    }

    override fun onProgressChanged(i: Int) {}

    override fun onPageStarted(url: String?) {
        updateViewVisibility(showWeb = true, showReload = false, showEmpty = false, showLoading = true)
    }

    /**
     * The bridge call is made only when the view model holds extraData. A missing action or
     * coupons extra is passed as the text "null" by toString().
     */
    override fun onPageFinished(url: String?) {
        viewModel.extraData?.let {
            viewModel.dispatchBridgeCall(action.toString(), it, oriPrice, grants, couponsData.toString(), noticeId.toString())
        }
        // Clearing old observers first keeps a repeated page finish from stacking a second
        // webResult observer.
        viewModel.webResult.removeObservers(this)
        viewModel.webResult.observe(this) {
            updateViewVisibility(showWeb = true, showReload = false, showEmpty = false, showLoading = false)
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {}

    override fun onScaleChanged(oldScale: Float, newScale: Float) {}


    override fun initViews() {
        // An empty or missing extra gives DEFAULT_NOTICE_ID, so "" becomes 0 and "12" becomes 12.
        noticeId = intent.getStringExtra("extra_notice_id")?.let {
            if (it.isNotEmpty()) it.toInt() else DEFAULT_NOTICE_ID
        } ?: DEFAULT_NOTICE_ID
        action = intent.getStringExtra("extra_action")
        oriPrice = intent.getStringExtra("extra_ori_price")
        grants = intent.getStringArrayListExtra("extra_grants")
        couponsData = intent.getStringExtra("extra_coupons_data")
        // Used as the title fallback when a notice_data ad has no title or is not found.
        showTitle = intent.getStringExtra("extra_show_title") ?: getString(R.string.web_title_event)
        closeMode = intent.getStringExtra("extra_close_mode") ?: "0"

        dataBinding.includeToolbarLayout.tvToolbarTitle.text = showTitle
        dataBinding.includeToolbarLayout.ivBack.setOnClickListener { finish() }

        // Reads the same extra as action and replaces the default title and empty icon for the two
        // list pages.
        when (intent.getStringExtra("extra_action")) {
            "hongbao_list" -> {
                dataBinding.includeToolbarLayout.tvToolbarTitle.text = getString(R.string.web_title_hongbao)
                showEmptyIcon(action)
            }
            "coupon_list" -> {
                dataBinding.includeToolbarLayout.tvToolbarTitle.text = getString(R.string.web_title_conpun)
                showEmptyIcon(action)
            }
        }

        // WelderexWeb使用
        jsInterface = AdJsInterface(currentActivity)
        // Built with the application context; the long-click listener returns true, which consumes
        // long presses in the page.
        webView = WelderexWebView(BaseApplication.getApplication2(), jsInterface!!, this).apply {
            setOnLongClickListener { true }
        }
        with(dataBinding.webviewContent) {
            this.removeAllViews()
            this.addView(webView)
        }
        // -1 is MATCH_PARENT, so the web view fills webviewContent; the cast relies on the
        // container producing FrameLayout params on addView.
        with(webView!!.layoutParams as FrameLayout.LayoutParams) {
            width = -1
            height = -1
            webView!!.layoutParams = this
        }
        // Links the interface to this web view, so that callJsMethod can reach the page.
        jsInterface?.setWebView(webView)

        dataBinding.tvReload.setOnClickListener { initData3() }
        dataBinding.ivClose.setOnClickListener { finish() }
        dataBinding.includeToolbarLayout.ivBack.setOnClickListener { finish() }

        // A page load starts only when the sync reports success; a failed sync leaves the screen
        // as it is.
        addCommonDataSyncCompleteListener {
            if (it) {
                initData3()
            }
        }
        WelderexLogApi.error(tag, "活动id: $noticeId mAction: $action")
        // "0" shows a back arrow, "1" a close icon in the toolbar, "3" the toolbar with no button,
        // "4" only the floating close button and "5" neither.
        when (closeMode) {
            "0" -> {
                dataBinding.ivClose.visibility = View.GONE
                dataBinding.includeToolbarLayout.root.visibility = View.VISIBLE
                dataBinding.includeToolbarLayout.ivBack.visibility = View.VISIBLE
                dataBinding.includeToolbarLayout.ivBack.setImageResource(R.drawable.ic_common_back)
            }
            "1" -> {
                dataBinding.ivClose.visibility = View.GONE
                dataBinding.includeToolbarLayout.root.visibility = View.VISIBLE
                dataBinding.includeToolbarLayout.ivBack.visibility = View.VISIBLE
                dataBinding.includeToolbarLayout.ivBack.setImageResource(R.drawable.ic_title_close)
            }
            "3" -> {
                dataBinding.ivClose.visibility = View.GONE
                dataBinding.includeToolbarLayout.root.visibility = View.VISIBLE
                dataBinding.includeToolbarLayout.ivBack.visibility = View.GONE
            }
            "4" -> {
                dataBinding.ivClose.visibility = View.VISIBLE
                dataBinding.includeToolbarLayout.root.visibility = View.GONE
            }
            "5" -> {
                dataBinding.ivClose.visibility = View.GONE
                dataBinding.includeToolbarLayout.root.visibility = View.GONE
            }
        }

        // WelderexWeb使用
        jsInterface?.needPageBackControlListener = AdJsInterface.WebNeedPageBackControlListener { needPageBack = it }
    }


    fun initData2() {
    }

    /**
     * The list actions force noticeId to 1, clear their red-point flag and load "hongbaopages".
     * coupon_get only sets the title and loads nothing. Unknown actions do nothing.
     */
    override fun initData3() {
        when (action) {
            "hongbao_list" -> { // 我的红包
                noticeId = 1
                dataBinding.includeToolbarLayout.tvToolbarTitle.text = getString(R.string.web_title_hongbao)
                viewModel.hongbaoRedPoint = false
                loadPage("hongbaopages")
            }
            "coupon_list" -> {
                noticeId = 1
                dataBinding.includeToolbarLayout.tvToolbarTitle.text = getString(R.string.web_title_conpun)
                viewModel.couponRedPoint = false
                loadPage("hongbaopages")
            }
            "coupon_get" -> { // 领抵用券页面 [显示文字]
                dataBinding.includeToolbarLayout.tvToolbarTitle.text = getString(R.string.web_title_hongbao)
            }
            "coupon_hongbao_list" -> {
                noticeId = 1
                dataBinding.includeToolbarLayout.tvToolbarTitle.text = getString(R.string.web_title_coupon_hongbao)
                loadPage("hongbaopages")
            }
            "notice_data" -> { // 抢红包等活动
                // Looks up the ad by the notice id taken from the intent, before any mainnid
                // substitution.
                val adInfo = AppDBPromotionApi.findAdInfo(noticeId.toString())
                if (adInfo != null) {
                    // Elvis binds tighter than the comparison, so a null condition or mainnid
                    // counts as 0. For example, notice 15 with mainnid 7 then loads with 7.
                    if (adInfo.condition?.mainnid ?: 0 > 0) {
                        noticeId = adInfo.condition!!.mainnid!!
                    }
                    if (adInfo.title.isNullOrEmpty()) {
                        dataBinding.includeToolbarLayout.tvToolbarTitle.text = showTitle
                        WelderexLogApi.error(tag, "警告：活动没有配置标题！")
                    } else {
                        dataBinding.includeToolbarLayout.tvToolbarTitle.text = adInfo.title.toString()
                    }
                } else {
                    dataBinding.includeToolbarLayout.tvToolbarTitle.text = showTitle
                    WelderexLogApi.error(tag, "警告：活动id不存在！")
                }
                loadPage("npages")
            }
        }
    }


    /**
     * A null url_prefix entry returns early and leaves the loading view showing. Empty bytes give
     * an empty prefix, and any other bytes are decoded as UTF-8.
     */
    internal fun loadUrlPrefixAndPage() {
        val result = DBResourceApi.getResourceData(noticeId.toString(), "url_prefix")
        val urlPrefix = if (result == null) null else if(result.isEmpty()) "" else String(result, Charsets.UTF_8)
        // 设置远程地址缓存
        if (null != urlPrefix) {
            updateViewVisibility(showWeb = true, showReload = false, showEmpty = false, showLoading = false)
            jsInterface?.urlPrefixReplacement = urlPrefix
            // The localhost page is not fetched over the network; its requests come back through
            // onRequest.
            webView?.loadUrl("https://localhost/ad_detail.html")
        }
    }

    /**
     * Only notice_data sends its noticeId; the list actions request with 0, even though initData3
     * set noticeId to 1.
     */
    private fun loadPage(route: String) {
        val tmpNoticeId = when (action) {
            "notice_data" -> noticeId
            else -> DEFAULT_NOTICE_ID
        }

        updateViewVisibility(showWeb = false, showReload = false, showEmpty = false, showLoading = true)
        // LiveData ignores a repeat observe of the same observer and owner, so reloads register it
        // once.
        viewModel.webPersonalData.observe(this, webPersonalDataObserver)
        viewModel.loadWebPersonalData(route, action.toString(), tmpNoticeId.toString())

    }

    private fun showEmptyIcon(action: String?) {
        when (action) {
            "hongbao_list" -> { // 红包
                dataBinding.ivEmptyIcon.setImageResource(R.drawable.icon_no_hb)
            }
            "coupon_list" -> {  // 优惠券
                dataBinding.ivEmptyIcon.setImageResource(R.drawable.icon_no_coupon)
            }
        }
    }

    /**
     * Each flag maps to VISIBLE or GONE for its own view, independent of the others.
     */
    internal fun updateViewVisibility(showWeb: Boolean, showReload: Boolean, showEmpty: Boolean, showLoading: Boolean) {
        webView?.visibility = if (showWeb) View.VISIBLE else View.GONE
        with(dataBinding) {
            includeLayoutLoading.llLoading.visibility = if (showLoading) View.VISIBLE else View.GONE
            tvReload.visibility = if (showReload) View.VISIBLE else View.GONE
            ivEmptyIcon.visibility = if (showEmpty) View.VISIBLE else View.GONE
        }

        // notice_data and coupon_get keep whatever empty icon is already set.
        if (showEmpty) {
            when (action) {
                "notice_data" -> { // 抢红包等活动
                }
                "coupon_hongbao_list" -> {
                    dataBinding.ivEmptyIcon.setImageResource(R.drawable.icon_no_coupon)
                }
                "hongbao_list" -> { // 我的红包
                    dataBinding.ivEmptyIcon.setImageResource(R.drawable.icon_no_hb)
                }
                "coupon_list" -> { // 我的优惠券
                    dataBinding.ivEmptyIcon.setImageResource(R.drawable.icon_no_coupon)
                }
                "coupon_get" -> { // 领取抵扣券 [显示文字]
                }
            }
        }
    }

    /**
     * While the page controls navigation, the page is told "pageback" and the activity stays open.
     */
    override fun onBackPressed() {
        // 对返回按钮控制
        if (needPageBack) {
            jsInterface?.callJsMethod("pageback")
            return
        }
        super.onBackPressed()
    }

    /**
     * Handling KEYCODE_BACK here and returning true stops onBackPressed from running for the list
     * pages.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // 当有页面的情况才需要处理web back事件.
                if (jsInterface != null) {
                    // The back press goes to the page only when the reload button is hidden, so
                    // the page decides whether it can go back. When reload is showing, the default
                    // back handling closes the screen.
                    if (!action.isNullOrEmpty() && (action == "coupon_list" || action == "hongbao_list")) {
                        // 加 web 返回正是出现重新加载界面返回直接退出
                        if (dataBinding.tvReload.visibility == View.GONE && webView != null) {
                            // 需要js确认是否有页面才能后退
                            jsInterface?.callJsMethod("clickBackButton")
                            return true
                        }
                    }
                    return super.onKeyDown(keyCode, event)
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

}
