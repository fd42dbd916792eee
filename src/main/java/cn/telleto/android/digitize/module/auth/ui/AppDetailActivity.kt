/*
 * Shows an app detail page in a web view above a bottom bar whose switch row and price label
 * follow login and authorization state. initViews reads the page type from the intent and wires
 * the clicks. initData3 builds the web view and loads a local page. It then refreshes prices,
 * renewal and authorization on the IO dispatcher before recomputing the bar. When the local page
 * finishes, onPageFinished loads the remote page, and onRequest serves each web request through
 * the view model. updatePriceView is the shared refresh, called from startup, resume, login
 * events, post-login intents and purchase dialog dismissal.
 */
package cn.telleto.android.digitize.module.auth.ui

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ActivityAppDetailLayoutBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.init.ui.UserInfoCollectActivity
import cn.telleto.android.digitize.module.purchase.vm.UserVipViewModel
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.repo.database.api.DBHomeModuleApi
import cn.telleto.android.digitize.repo.network.RequestApi
import cn.telleto.android.digitize.repo.network.RequestUrlFactory
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.repo.web.js.BigImageJsInterface
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.pay.api.WelderexAppPayApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import welderex.callback.AppDetailClickListener
import welderex.callback.DialogDismissCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.InputStream

class AppDetailActivity : BaseVmDbActivity<WordSearchViewModel, ActivityAppDetailLayoutBinding>(),
    OnWelderexWebLoadListener {
    /**
     * Set from the "extra_page" extra in initViews. The value "guide_page" shows the switch row
     * instead of the close button and appends "&first=1" to the remote URL. It also makes
     * OldPurchaseResultListener open UserInfoCollectActivity.
     */
    var pageType2: String? = null
    /**
     * Filled by updatePriceView only when logged in but not authorized for "2562561". Otherwise it
     * keeps its last value, or null.
     */
    internal var priceInfo: HomeModuleInfo.HomeModulePriceInfo? = null
    private val userVipViewModel by viewModels<UserVipViewModel>()
    /**
     * Lazy, so the shared Gson is fetched only on the first price load.
     */
    private val gsonLazy = lazy {
        AppResourceBuilder.gson
    }
    /**
     * Cached on first read, so later setGtypeId calls made in this activity do not change what sc
     * compares against.
     */
    private val gtypeIdLazy = lazy {
        WelderexAppEnvApi.getGtypeId()
    }
    private var webView: WelderexWebView? = null
    private var bigImageJsInterface: BigImageJsInterface? = null
    /**
     * Holds the delayed refresh started in onResume, so a later resume or onDestroy can cancel the
     * pending one.
     */
    private var priceRefreshJob: Job? = null
    /**
     * Stays false until the remote page is about to load and is passed to openWebResource for
     * every request. Requests for the local page therefore see false.
     */
    private var webLoad = false
    // The remote page is loaded only once, after the local page has finished
    private var webLoad2 = false

    /**
     * Runs through checkAccount when the price label is clicked. If the cached gtype id is 10010,
     * it sets 10035, opens UserInfoCollectActivity and finishes. With any other id it only
     * refreshes the bar.
     */
    private val sc = {
        if (gtypeIdLazy.value == 10010) {
            WelderexAppEnvApi.setGtypeId(10035)
            val startIntent = Intent(currentActivity, UserInfoCollectActivity::class.java)
            startActivity(startIntent)
            finishActivity()
        } else {
            updatePriceView()
        }
    }

    /** Dismiss action of the purchase dialog: re-reads login and authorization for the bar. */
    internal val purchaseSuccessCallback: () -> Unit = {
        updatePriceView()
    }

    /**
     * When logged out, the price label shows the continue text. When logged in and authorized for
     * "2562561", the price is hidden. When logged in without that authorization, it loads the
     * price info and shows the first-offer text if UserVipViewModel reports any authorization,
     * else the buy-directly text; the price label's visibility is left as it was. The switch row
     * is made visible in every case and then hidden if both its children are gone.
     */
    private fun updatePriceView() {
        val login = WelderexAppAccountApi.isLogin()
        val hasPurchaseInfo: Boolean = UserVipViewModel.hasAnyAuthorization()
        val appAuth = WelderexAppAuthApi.isAuthorize("2562561", false)
        dataBinding.apply {
            tvHint.visibility = View.VISIBLE
            if (login) {
                if (appAuth) {
                    llSwitch.visibility = View.VISIBLE
                    tvPrice.visibility = View.GONE
                } else {
                    llSwitch.visibility = View.VISIBLE
                    priceInfo =
                        DBHomeModuleApi.loadPriceInfo("2562561", gsonLazy.value)
                    tvPrice.text =
                        if (hasPurchaseInfo) {
                            WelderexAppStringApi.text2Html(getString(R.string.first_offer_purchases_v6))
                        } else {
                            WelderexAppStringApi.text2Html(getString(R.string.buy_directly_v6))
                        }
                }
            } else {
                llSwitch.visibility = View.VISIBLE
                tvPrice.visibility = View.VISIBLE
                tvPrice.text = getString(R.string.detail_v5_continue)
            }
            if (tvSwitchIntoV6.isGone && tvPrice.isGone) {
                llSwitch.visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        // The job runs in the view model's scope, which can outlive this activity instance across
        // configuration changes, so it is cancelled before teardown.
        priceRefreshJob?.cancel()
        super.onDestroy()
        webView?.release()
    }

    override fun onViewModelReady() {

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only intents carrying extra_after_login, as built by AccountLoginDialogListener, trigger
        // this. Any other new intent gets just the super call.
        if (intent?.getBooleanExtra("extra_after_login", false) == true) {
            // 登录成功
            updatePriceView()
            // With authorization for "2562560", it forces the purchase_old_alert_forced preference
            // and gtype id 10010, then restarts into MainActivity. Without it, a one-button hint
            // dialog is shown and the user stays here.
            val appAuth = WelderexAppAuthApi.isAuthorize("2562560", false)
            if (appAuth) {
                DBPreferenceApi.putPreference(true, "purchase_old_alert_forced")
                WelderexAppEnvApi.setGtypeId(10010)
                val startIntent = Intent(currentActivity, MainActivity::class.java)
                startIntent.putExtra("extra_restart", true)
                startActivity(startIntent)
                finishActivity()
            } else {
                val hint = getString(R.string.switch_to_v5_hint1)
                val confirmInfo = getString(R.string.i_know)
                WelderexAppUiApi.showNativeCommonDialog(currentActivity, "", hint, confirmInfo, DialogDismissCallback(0))
            }
        }
    }

    override fun onPageStarted(url: String?) {
    }

    override fun onPageFinished(url: String?) {
        // Runs for every finished page, but webLoad2 lets only the first finish that has network
        // trigger the remote load. If the network was down then, a later finish can still trigger
        // it. For "guide_page" the URL becomes aboutAppUrl + "&first=1".
        if (WelderexAppRequestApi.isNetworkAvailable(this) && !webLoad2) {
            webLoad = true
            val targetUrl = RequestUrlFactory.aboutAppUrl + (if (pageType2 == "guide_page") "&first=1" else "")
            webView?.loadUrl(targetUrl)
            webLoad2 = true
        }
    }

    override fun onProgressChanged(newProgress: Int) {
    }

    override fun onRequest(url: String?): InputStream? {
        return getViewModel().openWebResource(url, null, "", webLoad)
    }

    override fun onScrollChanged(currentX: Int, currentY: Int, oldScrollX: Int, oldScrollY: Int) {
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {
    }

    override fun onResume() {
        super.onResume()
        priceRefreshJob?.cancel()
        // Each resume cancels any pending refresh and waits 600 ms before updating, so quick
        // repeated resumes produce a single update.
        priceRefreshJob = getViewModel().viewModelScope.launch {
            delay(600)
            updatePriceView()
        }
    }

    override fun initViews() {
        ScreenApi.setStatusBarColor2(this, ContextCompat.getColor(this, R.color.main_red))
        intent?.apply {
            pageType2 = getStringExtra("extra_page")
        }
        dataBinding.apply {
            // The switch row gets index 0 and the close button index 1. initData3 later replaces
            // the close button's listener with index 2.
            tvSwitchIntoV6.setOnClickListener(AppDetailClickListener(this@AppDetailActivity, 0))
            tvPrice.setOnClickListener {
                getViewModel().checkAccount(sc)
            }
            ivClose.setOnClickListener(AppDetailClickListener(this@AppDetailActivity, 1))
        }
    }

    override fun initData3() {
        WelderexAppPayApi.startPayService(this)
        // Refreshes the bar right away from stored state, before the network updates below change
        // it.
        updatePriceView()
        launch(Dispatchers.Main) {
            bigImageJsInterface = BigImageJsInterface(currentActivity)
            dataBinding.apply {
                ivClose.setOnClickListener(AppDetailClickListener(this@AppDetailActivity, 2))
                // Built on the main dispatcher with the application context. It receives this
                // activity, which implements OnWelderexWebLoadListener, for the page and request
                // callbacks.
                webView = WelderexWebView(BaseApplication.getApplication2(), bigImageJsInterface!!, this@AppDetailActivity)
                webView?.setOnLongClickListener { true }
                flFragmentContainer.removeAllViews()
                flFragmentContainer.addView(webView)
                // addView without parameters gives the child FrameLayout's default params, so this
                // cast holds. The params are then set to fill the container.
                val lp = webView?.layoutParams as FrameLayout.LayoutParams
                lp.width = FrameLayout.LayoutParams.MATCH_PARENT
                lp.height = FrameLayout.LayoutParams.MATCH_PARENT
                webView!!.layoutParams = lp
            }
            bigImageJsInterface?.setWebView(webView)
            // The local page loads first, and its finish starts the remote load in onPageFinished.
            webView?.loadUrl("https://localhost/upgrade/app.html")
            // 加载数据
            withContext(Dispatchers.IO) {
                // The price, renewal and authorization requests run in order off the main thread.
                // The bar is recomputed only after all three return.
                RequestApi.updateHomeModulePrice2()
                WelderexAppRequestApi.renew()
                WelderexAppRequestApi.auth(
                    listOf(
                        "2562561",
                        "2562560"
                    )
                )
            }
            updatePriceView()
            dataBinding.apply {
                // The guide page offers the switch row and hides close; other pages do the
                // reverse. The row is then collapsed if both its children are gone.
                if (pageType2 == "guide_page") {
                    tvSwitchIntoV6.visibility = View.VISIBLE
                    ivClose.visibility = View.GONE
                } else {
                    tvSwitchIntoV6.visibility = View.GONE
                    ivClose.visibility = View.VISIBLE
                }
                if (tvSwitchIntoV6.isGone && tvPrice.isGone) {
                    llSwitch.visibility = View.GONE
                }
            }
        }

        // Refreshes only when the reported state is true. A false state leaves the bar unchanged.
        addUserLoginListener { state ->
            if (state) {
                updatePriceView()
            }
        }
    }

    companion object {
        const val unusedZero = 0
    }
}
