/*
 * Shows a WordPageWebView with a locally served HTML page picked from the activity-scoped page
 * type, and feeds it word data through a WordPageJsInterface bridge. newInstance stores the word
 * ids as arguments. initView builds the bridge and the web view. initData2 picks and loads the
 * page and records daily-study progress, and onRequest answers each resource request the page
 * makes. LiveData from the three view models reaches FuluPageDataObserver, tagged 0, 1 and 2. When
 * a page finishes, types in dtypeGroupK get study time and bianxi data pushed into it.
 */
package cn.telleto.android.digitize.module.fulu.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.base.DataBindingConfig
import cn.telleto.android.digitize.constant.CommonConstant
import cn.telleto.android.digitize.databinding.FragmentContentPageWebBgBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseBindingFragment
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel
import cn.telleto.android.digitize.module.fulu.vm.FuluStudyViewModel
import cn.telleto.android.digitize.module.fulu.vm.FuluWebViewModel
import cn.telleto.android.digitize.module.home.vm.StudyViewModel
import cn.telleto.android.digitize.module.sceneimage.ui.DiscriminationListPadActivity
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.database.api.DBCommonStudyApi
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import cn.telleto.android.digitize.widgets.WordPageWebView
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import welderex.callback.FuluPageDataObserver
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class FuluContentPageWebFragment :
    BaseBindingFragment<FragmentContentPageWebBgBinding>(), OnWelderexWebLoadListener,
    WordPageJsInterface.OnWebDialogShowListener {

    companion object {
        /**
         * The bundle keys here must match the ones initData2 reads back, since the fragment takes
         * its uwid values only from its arguments.
         */
        fun newInstance(uwid: String?, autoUwid: String?): FuluContentPageWebFragment {
            return FuluContentPageWebFragment().apply {
                arguments = bundleOf(
                    "extra_word_uwid" to uwid,
                    "extra_word_auto_uwid" to autoUwid,
                )
            }
        }

    }

    var uwid: String? = null

    internal var autoUwid: String? = null

    internal var plainData: String? = null

    /**
     * Daily-study column types; only pages whose type is in this list can record learning progress
     * at the end of initData2.
     */
    private val typeIds: ArrayList<String> = CommonConstant.dtypeGroupB
    internal var extraWordType: String? = null

    private var webView: WordPageWebView? = null
    var jsInterface: WordPageJsInterface? = null

    val webViewModel: FuluWebViewModel by lazy {
        getFragmentViewModel(FuluWebViewModel::class.java)
    }

    internal val stateViewModel: FuluStudyViewModel by lazy {
        getActivityViewModel(FuluStudyViewModel::class.java)
    }

    private val wordViewModel: WordSearchViewModel by lazy {
        getFragmentViewModel(WordSearchViewModel::class.java)
    }

    private val studyViewModel: StudyViewModel by lazy {
        getFragmentViewModel(StudyViewModel::class.java)
    }


    /**
     * Runs inside the web view model's scope. It marks loading and records the query before
     * picking a page. Every loadUrl goes through the nullable webView, so if initView has not
     * created it yet, the load is skipped without error.
     */
    override fun initData2() {
        uwid = arguments?.getString("extra_word_uwid")
        autoUwid = arguments?.getString("extra_word_auto_uwid")
        plainData = arguments?.getString("extra_word_plain_data")

        webViewModel.viewModelScope.launch {
            wordViewModel.lastQuery = uwid
            webViewModel.isLoading.value = true

            val dtype = stateViewModel.pageType

            // 按栏目类型选择本地页面
            val path = when (dtype) {
                // A null page type loads nothing, but the shared-flag and daily-study steps below
                // still run. Types are matched top to bottom, so a type listed explicitly wins
                // over membership in dtypeGroupJ. An unknown type such as "999" falls back to the
                // zici bx page.
                null -> null
                "104", "101" -> "lanmu/day/ci/word.html"
                "125" -> "lanmu/chengyu/idiom/word.html"
                "217" -> "lanmu/day/zi/word.html"
                "216" -> "lanmu/chengyu/guess/word.html"
                "124" -> "lanmu/chengyu/game/word.html"
                "219", "247" -> "lanmu/zici/zdgs/word.html"
                in CommonConstant.dtypeGroupJ -> "lanmu/day/poetry/word.html"
                "102", "226" -> "lanmu/chengyu/xc/word.html"
                "107", "248" -> "lanmu/zici/bx/word.html"
                "218", "246" -> "lanmu/zici/wzyl/word.html"
                "136" -> "lanmu/gdhy/grammar/word.html"
                "228" -> "lanmu/chengyu/cygs/word.html"
                "223" -> "lanmu/gdhy/bx/word.html"
                "221" -> "lanmu/chengyu/bx/word.html"
                else -> "lanmu/zici/bx/word.html"
            }

            // For type "104", the day/ci path chosen above is ignored. The page is picked only
            // after the word entry is loaded, and a null uwid means no page is loaded at all.
            if (stateViewModel.pageType != "104") {
                if (path != null) webView?.loadUrl("https://localhost/${path}")
            } else {
                uwid?.let { it ->
                    // 先加载词条数据, 再按类别打开辨析页面
                    webViewModel.loadWordDataByUwidImmidiate(dtype.toString(), it) { info ->
                        if (info.guhanyu != null) {
                            webView?.loadUrl("https://localhost/lanmu/gdhy/bx/word.html")
                        } else if (info.chengyu != null) {
                            webView?.loadUrl("https://localhost/lanmu/chengyu/bx/word.html")
                        } else {
                            webView?.loadUrl("https://localhost/lanmu/zici/bx/word.html")
                        }
                    }
                }

            }

            // dtype.toString() turns a null type into the text "null" in the posted pair.
            sharedViewModel?.unPeekLiveData?.value = Pair(dtype.toString(), true)

            if (typeIds.contains(dtype)) {
                // Progress is recorded only for view style 3. It saves the learning info, a done
                // flag and the server time under keys suffixed with the type, for example
                // "home_daily_study_item_217". It then signals the home screen to refresh.
                if (stateViewModel.viewStyle == 3) {
                    if (dtype != null) uwid?.let {
                        DBCommonStudyApi.saveLearningInfo(dtype, it)
                    }
                    DBPreferenceApi.putPreferenceOrEmpty(
                        true, "home_daily_study_item_" + dtype,
                    )
                    DBPreferenceApi.putPreferenceOrEmpty(
                        WelderexAppEnvApi.getServertime(),
                        "home_daily_study_item_time_" + dtype,
                    )
                    sharedViewModel?.homeDailyStudyUpdate?.value = true
                }
            }
        }
    }

    /**
     * Layout choice: type "136", and type "228" outside view style 3, use the plain layout. So
     * does any page hosted by DiscriminationListPadActivity. All other cases get the background
     * variant. The web view model is bound to whichever layout is chosen.
     */
    override fun getFragmentBindingConfig(): DataBindingConfig {
        WelderexLogApi.error(
            getLogTag(), "getDataBindingConfig:" + stateViewModel.pageType
        )
        val layoutId = when {
            stateViewModel.pageType == "136" -> R.layout.fragment_content_page_web
            stateViewModel.pageType == "228" && stateViewModel.viewStyle != 3 ->
                R.layout.fragment_content_page_web

            else -> {
                if (activity is DiscriminationListPadActivity) {
                    R.layout.fragment_content_page_web
                } else {
                    R.layout.fragment_content_page_web_bg
                }
            }
        }
        return DataBindingConfig(layoutId, webViewModel)
    }


    override fun initView() {
        val dtype = stateViewModel.pageType
        // The web view is built on the application context rather than the activity.
        val requireContext = BaseApplication.getApplication2()
        jsInterface = WordPageJsInterface(
            wordViewModel, activity as BaseActivity?,
        ).apply {
            this.dtype = dtype
        }
        webView = WordPageWebView(
            requireContext, jsInterface!!,
            this
        ).apply {
            // The bridge and the view hold references to each other. The dialog listener lets
            // dialog visibility reach the hosting activity through onWebDialogShow.
            jsInterface?.setWebView(this@apply)
            jsInterface?.onWebDialogShowListener = this@FuluContentPageWebFragment
            jsInterface?.onNoUwidDetailListener = object :
                WordPageJsInterface.OnNoUwidDetailListener {
                override fun onDetail() {
                    // uwid is read when the callback fires, so it reflects the value set from the
                    // arguments in initData2.
                    openWordDetail(WordExtraInfo(uwid))
                }
            }
            // 创建容器添加
            this@FuluContentPageWebFragment.view?.findViewById<FrameLayout>(R.id.webview_content)
                ?.run {
                    // 清空旧视图
                    removeAllViews()
                    // The size is changed only after addView, because the container gives the view
                    // its FrameLayout params at that point.
                    addView(this@apply)
                }

            // 设置布局参数确保正确尺寸
            (layoutParams as FrameLayout.LayoutParams).apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                // Assigning layoutParams again makes the view request a layout with the new
                // match-parent size.
                layoutParams = this
            }
        }
    }

    override fun onDestroyView() {
        // 释放WebView资源
        webView?.release()


        // The web view is released before the base class tears down the fragment view.
        super.onDestroyView()
    }

    /***
     * 结束
     */
    override fun onPageFinished(url: String?) {
        // uwid.toString() sends "null" when no uwid was given. The bianxi data is read through
        // getCikuStringByUwid with the ".bianxi" suffix and handed to the page.
        if (CommonConstant.dtypeGroupK.contains(stateViewModel.pageType)) {
            webViewModel.getDailyWordStudyTime(uwid.toString(), stateViewModel.pageType.toString())
            jsInterface?.setBianxiData(
                BaseViewModel.getCikuStringByUwid(webViewModel, uwid, suffix = ".bianxi")
            )
        }
    }

    override fun onPause() {
        // Stops bridge audio whenever the fragment pauses, before the base pause runs.
        jsInterface?.audioPause()
        super.onPause()
    }

    /**
     * Each resource the page requests comes here, and the returned stream becomes the response
     * body.
     */
    override fun onRequest(url: String?): InputStream? {
        // 820 类型的请求单独拦截
        if (stateViewModel.pageType?.toIntOrNull() == 820) {
            // The type is compared as a number, so any text that parses to 820 matches. These
            // requests skip the mp3 network check and go to interceptRequest with empty callbacks.
            return wordViewModel.interceptRequest(url, {
            }, {
            })
        }
        url?.let {
            // An mp3 request while offline shows an error dialog, launched on Dispatchers.Main so
            // it appears on the main thread whatever thread calls onRequest. The request still
            // continues to openWebResource below.
            if (it.contains(".mp3")) {
                val isConnected =
                    WelderexAppRequestApi.isNetworkAvailable(context)
                if (!isConnected) {
                    stateViewModel.viewModelScope.launch(Dispatchers.Main) {
                        DialogFactory.showNetworkErrorDialog(context)
                    }
                }
            }
        }
        // autoUwid is passed so the resource lookup can use the automatic word id.
        return wordViewModel.openWebResource(url, null, autoUwid)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observers are bound to viewLifecycleOwner, so they are removed with the view. The
        // number tells FuluPageDataObserver which source fired.
        webViewModel.wordInfo.observe(viewLifecycleOwner, FuluPageDataObserver(this, 0))

        wordViewModel.pendingData.observe(viewLifecycleOwner, FuluPageDataObserver(this, 1))

        stateViewModel.sharedEvents.observe(
            viewLifecycleOwner, FuluPageDataObserver(this, 2),
        )
    }

    /**
     * Forwarded only when the host is FuluContentWebActivity; in any other host the event is
     * dropped.
     */
    override fun onWebDialogShow(b: Boolean) {
        if (activity is FuluContentWebActivity) {
            (activity as FuluContentWebActivity).onWebDialogShow(b)
        }
    }

    /**
     * These scroll, scale, progress and page-start callbacks from the web view listener are
     * accepted and ignored.
     */
    override fun onWebScrollX(b: Boolean) {
    }

    override fun onScrollChanged(unused: Int,
                                 unused0: Int,
                                 unused1: Int,
                                 unused2: Int) {

    }

    override fun onScaleChanged(unused: Float, unused0: Float) {

    }

    override fun onProgressChanged(unused: Int) {
    }

    override fun onPageStarted(url: String?) {

    }

}
