package cn.telleto.android.digitize.module.lesson.ui

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentLessonIntroDetailBinding
import cn.telleto.android.digitize.module.base.BaseViewModelFactory
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.home.vm.HomeStructViewModel
import cn.telleto.android.digitize.module.lesson.vm.LessonIntroductionViewModel
import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.repo.database.api.DBHomeModuleApi
import cn.telleto.android.digitize.repo.database.api.DBResourceApi
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.network.RequestApi
import cn.telleto.android.digitize.repo.web.js.LessonIntroductionJsInterface
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.db.pojo.AppOrderInfo
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import java.io.ByteArrayInputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 课程介绍详情
 */
class LessonIntroductionActivity : BaseVmDbActivity<LessonIntroductionViewModel, FragmentLessonIntroDetailBinding>(), View.OnClickListener, OnWelderexWebLoadListener {
    /**
     * Created on first access, which happens in the trial-button click; it is scoped to
     * currentActivity, so that must be non-null at that moment.
     */
    val structViewModel by lazy {
        ViewModelProvider(
            currentActivity!!,
            BaseViewModelFactory()
        )[HomeStructViewModel::class.java]
    }

    /**
     * Created in initViews, given the web view there, and released in onDestroy.
     */
    private var jsInterface: LessonIntroductionJsInterface? = null
    private var webView: WelderexWebView? = null

    /**
     * Filled from the "product_dtype" intent extra in initData3. It is used as the storage key for
     * resource lookups, the login tip and the study screen launch.
     */
    var productDtype: String? = null
    /**
     * Set by refreshLoginTip; its uid is handed to the account module when the login tip is
     * tapped, and is null when no order was found.
     */
    private var lastOrderInfo: AppOrderInfo? = null

    override fun initViews() {

        jsInterface = LessonIntroductionJsInterface(this)
        // Passing this as the load listener is what makes onRequest and the page callbacks below
        // run for this view.
        webView = WelderexWebView(BaseApplication.getApplication2(), jsInterface!!, this)


        val parentLayout = dataBinding.webViewContent
        parentLayout.addView(webView)

        // 铺满父布局
        val params = webView!!.layoutParams as FrameLayout.LayoutParams
        params.width = FrameLayout.LayoutParams.MATCH_PARENT
        params.height = FrameLayout.LayoutParams.MATCH_PARENT
        webView!!.layoutParams = params

        // The JS bridge needs the view to reach the page.
        jsInterface?.webView = webView

        // 设置标题
        dataBinding.includeToolbarLayout.tvToolbarTitle.text = getString(R.string.title_detail)

        // 数据同步完成以后，刷新按钮和登录提示
        addCommonDataSyncCompleteListener {
            // Only a successful sync refreshes the UI; a failed sync leaves the current buttons
            // and tip unchanged.
            if(it) {
                refreshMemberButtons(this)
                refreshLoginTip(this)
            }
        }
    }

    override fun initData3() {
        // The UI refreshes and first load run before the IO request. The page is loaded a second
        // time so it can pick up what the request stored.
        launch {
            // 获取产品的dtype
            productDtype = intent?.getStringExtra("product_dtype")

            // 刷新按钮
            refreshMemberButtons(this@LessonIntroductionActivity)

            // 刷新【游客登录后，显示权益】的提示
            refreshLoginTip(this@LessonIntroductionActivity)

            // 加载页面
            webView?.loadUrl("https://localhost/index.html")

            // 请求服务器数据
            withContext(Dispatchers.IO) {
                // Requires the product_dtype extra; a missing extra throws here.
                RequestApi.requestPricePage("pages", listOf(productDtype!!))
            }

            // 重新加载页面
            webView?.loadUrl("https://localhost/index.html")
        }

    }

    override fun initEvent() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // 免费试用
            R.id.free_taste_btn -> {
                productDtype?.let {
                    // Looks up the intro module info for this dtype, which the resource check
                    // below needs.
                    val structModuleInfo = structViewModel.getIntroInfo(it)

                    // Runs once the game resource check ends: on success it records the product
                    // state and opens the study screen, otherwise it shows a download-error toast.
                    val action: ((Boolean)->Unit) = { success ->
                        // 如果成功了，那么才能enter
                        if(success) {

                            // Stores the current server time against this dtype before entering.
                            DBStudyBookApi.saveUserProductState(WelderexAppEnvApi.getServertime(), it)

                            startActivity(Intent(currentActivity, StudyGameCenterActivity::class.java).apply {
                                putExtra("product_dtype", productDtype)
                            })
                        }
                        else {
                            // 资源拉取失败了
                            WelderexAppUiApi.showToast(R.string.ciku_down_erro)
                        }
                    }

                    // 请求本地游戏数据
                    HomeStructViewModel.checkGameResource2(this, structModuleInfo, action)
                }
            }
            // 开通会员
            R.id.open_member_btn -> {
                // 跳去购买页面
                currentActivity?.let {
                    // Opens the purchase screen without passing the dtype.
                    it.startActivity(Intent(it, ProductPurchaseActivity::class.java))
                }
            }

            // 登录提示
            R.id.user_login_tip -> {
                // The uid comes from the order found by refreshLoginTip and may be null.
                BaseApplication.getApplication2().openAccountModule(this, null, lastOrderInfo?.uid, null)
            }
        }
    }


    /**
     * 请求本地资源
     */
    private fun onRequestLocalWebView(url: String?, onSave: (String) -> Unit): InputStream? {
        var inputStream: InputStream? = null

        WelderexLogApi.debug(LessonIntroductionViewModel.TAG, "url: $url")

        if (url != null && url.isNotEmpty()) {
            try {
                var resourceBytes: ByteArray?
                val path = url.replace("https://localhost/", "")
                // Any path containing "index.html" takes this branch. It only reads the product
                // resource store and then the dict key dtype + "_html", and never downloads.
                if (path.contains("index.html")) {
                    resourceBytes = DBResourceApi.getResourceData(productDtype!!, path)

                    // 如果为空，那么去数据库取下
                    if (resourceBytes == null) {
                        resourceBytes = viewModel.lessonDetailDaoDict?.searchByKeyForBuffer(productDtype + "_html")
                    }
                }
                else {
                    // 读数据库
                    resourceBytes = DBResourceApi.getResourceData(productDtype!!, path)

                    // 如果为空，那么去数据库取下
                    if (resourceBytes == null) {

                        // Other paths fall back to the dict keyed by the bare path.
                        resourceBytes = viewModel.lessonDetailDaoDict?.searchByKeyForBuffer(path)

                        // 如果为空，那么去网络请求下
                        if (resourceBytes == null) {
                            // Used only when neither store has the path; the downloaded bytes are
                            // saved under dtype and path so the next request is served locally.
                            resourceBytes = RequestApi.downloadFileBytes(path)
                            DBResourceApi.saveProductResource(productDtype!!, path, resourceBytes)
                        }
                        else {
                            // A dict hit is served at once, and onSave lets the caller refresh
                            // that resource from the network.
                            onSave(path)
                        }
                    }
                }

                // No bytes from any source gives a null stream, which onRequest treats as a
                // failure.
                inputStream = if (resourceBytes != null) ByteArrayInputStream(resourceBytes) else null
            } catch (e: Exception) {
                inputStream = null
            }

            if (inputStream == null) {
                WelderexLogApi.error(LessonIntroductionViewModel.TAG, "url: $url")
            }
        }

        return inputStream
    }


    /**
     * When productDtype is null or empty, nothing is looked up and the page gets an empty body.
     */
    override fun onRequest(url: String?): InputStream? {
        if(productDtype?.isNotEmpty() == true) {
            // 请求本地资源
            var inputStream = onRequestLocalWebView(url) { downloadUrl ->
                // 在IO线程重新下载并保存资源
                launch(Dispatchers.IO) {
                    // The download runs in a background coroutine, so the current request returns
                    // the dict bytes without waiting.
                    DBResourceApi.saveProductResource(productDtype!!.toString(), url!!, RequestApi.downloadFileBytes(downloadUrl))
                }
            }

            // 如果仍然拿不到数据，那么我们返回一个空的输入流
            if(inputStream == null) {
                // An empty stream is returned instead of null, and the reload message is shown so
                // the user sees the load failed.
                inputStream = "".byteInputStream()

                // 显示重新加载的错误
                launch {
                    // Swaps the loading view for the network error text; onPageStarted reverses
                    // this on the next load.
                    dataBinding.tvReload.setText(R.string.refresh_error_net_suggestion_data)
                    dataBinding.tvReload.visibility = View.VISIBLE
                    dataBinding.includeLayoutLoading.llLoading.visibility = View.GONE
                }
            }
            // 将返回的字节流返回
            return inputStream
        }

        return "".byteInputStream()
    }

    override fun onPageStarted(url: String?) {
        // Each new load hides any earlier reload message and shows the loading view.
        dataBinding.let {
            it.tvReload.visibility = View.GONE
            it.includeLayoutLoading.llLoading.visibility = View.VISIBLE
        }
    }

    override fun onPageFinished(url: String?) {
        // Hides only the loading view, so an error shown by onRequest stays visible.
        dataBinding.includeLayoutLoading.llLoading.visibility = View.GONE
    }

    override fun onProgressChanged(newProgress: Int) {
    }


    override fun onScaleChanged(oldScale: Float, newScale: Float) {
    }


    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the JS bridge after the base class has finished its own destroy work.
        jsInterface?.release()
    }

    companion object  {

        /**
         * If the user is authorized for that id, the member button is hidden and the trial button
         * reads "enter"; otherwise both are shown with trial wording. Click listeners are attached
         * on every refresh so both buttons reach onClick.
         */
        private fun refreshMemberButtons(activity: LessonIntroductionActivity) {
            val dataBinding = activity.dataBinding!!
            if(WelderexAppAuthApi.isAuthorize("2562560", false)) {
                dataBinding.openMemberBtn.visibility = View.GONE
                dataBinding.freeTasteBtn.visibility = View.VISIBLE
                dataBinding.freeTasteBtn.text = activity.getString(R.string.enter)
            }
            else {
                dataBinding.openMemberBtn.visibility = View.VISIBLE
                dataBinding.freeTasteBtn.visibility = View.VISIBLE
                dataBinding.freeTasteBtn.text = activity.getString(R.string.free_give_a_trial)
            }

            dataBinding.openMemberBtn.setOnClickListener(activity)
            dataBinding.freeTasteBtn.setOnClickListener(activity)

        }

        /**
         * 刷新【游客登录后，显示权益】的提示
         */
        private fun refreshLoginTip(activity: LessonIntroductionActivity) {

            // Hides the tip for logged-in users. Otherwise it shows the tip only when the
            // product's intro info has a grant and an order exists for it.
            val dataBinding = activity.dataBinding!!

            // 如果当前用户是登录的，那么我们将这个tip给隐藏掉
            if(WelderexAppAccountApi.isLogin()) {
                dataBinding.userLoginTip.visibility = View.GONE
                return
            }

            // 找不到会员权益信息，那么直接返回掉
            val structModuleInfo: HomeModuleInfo.HomeModuleIntroInfo? = DBHomeModuleApi.loadIntroInfo(activity.productDtype ?: "", activity.viewModel.gson)
            // Covers both missing intro info and a null or empty grant.
            if(structModuleInfo?.grant.isNullOrEmpty()) {
                dataBinding.userLoginTip.visibility = View.GONE
                return
            }

            // The non-null assertions hold because the check above returned early otherwise.
            activity.lastOrderInfo = WelderexAppAuthApi.getLastOrderInfo(structModuleInfo!!.grant!!)

            // The tip is tappable only when an order was found, which gives onClick a uid to pass.
            if (activity.lastOrderInfo != null) {
                dataBinding.userLoginTip.visibility = View.VISIBLE
                dataBinding.userLoginTip.text = WelderexAppStringApi.text2Html(activity.getString(R.string.get_member_right_info_with_login))
                dataBinding.userLoginTip.setOnClickListener(activity)
            }
            else {
                dataBinding.userLoginTip.visibility = View.GONE
            }
        }
    }
}
