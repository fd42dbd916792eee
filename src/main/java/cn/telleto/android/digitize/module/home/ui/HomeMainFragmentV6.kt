/*
 * Builds the home screen's main fragment. It wires header, shortcut, search and suggestion clicks
 * to other activities, loads history words off the main thread into a horizontal list, and sets up
 * a Compose list of robot pages. initView must run first, because it creates historyAdapter and
 * only then calls bindWordHistoryData. On every resume it refreshes two red-point badges: one for
 * collection categories, one for pending push or feedback. HomeScrollStatusListener drives
 * animateFloatContainer: the float container tucks aside while the content scrolls and comes back
 * one second after scrolling stops.
 */
package cn.telleto.android.digitize.module.home.ui

import android.content.Intent
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentHomeMainV6LayoutBinding
import cn.telleto.android.digitize.module.account.ui.UserMineInfoActivity
import cn.telleto.android.digitize.module.auth.ui.AppDetailActivity
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.collection.ui.CollectionActivity
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.module.fulu.ui.FuluStudyActivity
import cn.telleto.android.digitize.module.home.adapter.HomeHistoryWordAdapter
import cn.telleto.android.digitize.module.home.components.ListRobotChatPages
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.module.index.ui.IndexActivity
import com.welderex.collection.pojo.FavoriteCategory
import cn.telleto.android.digitize.pojo.RobotTypeInfo
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.database.api.DBHistoryWordApi
import cn.telleto.android.digitize.repo.database.api.DBHomeModuleApi
import cn.telleto.android.digitize.repo.system.DBOpenPreferenceApi
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.widgets.ObservableScrollView
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.extension.setOnThrottledClickListener
import com.welderex.framework.repo.io.api.AppStatisticBuilder
import com.welderex.log.api.WelderexLogApi
import com.welderex.policy.api.WelderexUserPolicyApi
import com.welderex.push.api.WelderexPushModuleApi
import welderex.callback.AppBarOffsetListener
import welderex.callback.ClickDispatcher3
import welderex.callback.HomeFragmentListener
import welderex.callback.LiveDataObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeMainFragmentV6 : BaseVmDbFragment<BaseViewModel, FragmentHomeMainV6LayoutBinding>(), View.OnClickListener {

    /**
     * Holds the latest history load so that bindWordHistoryData can turn away a second call while
     * the first is still active. Once the job finishes or is cancelled, a new load may start.
     */
    private var wordHistoryJob: Job? = null

    /**
     * Computed once, on first read, from whatever context is attached at that moment.
     */
    private val searchBoxMargin: Int by lazy {
        ScreenApi.dpToPx(context, 20f)
    }

    override fun initView2() {
    }

    /**
     * Stays null until initView creates it. Because callers use safe calls, any history data that
     * arrives before then is dropped.
     */
    @JvmField internal var historyAdapter: HomeHistoryWordAdapter? = null

    private val suggestionPreference = DBOpenPreferenceApi("show_home_suggestion_view", true)
    /**
     * Reads and writes go through suggestionPreference. Its key is fixed and its default is true,
     * so the suggestion card is shown until something assigns false.
     */
    private var showSuggestionView by suggestionPreference
    /**
     * Scoped to the host activity, so the adapter built in initView shares this instance with
     * other fragments of the same activity.
     */
    private val homeModelViewModel: HomeModelViewModel by activityViewModels()

    /**
     * Runs the database query on the IO dispatcher and hands the result to the adapter back on
     * Main. A call made while the previous job is still active only logs and returns, so repeated
     * triggers never stack queries.
     */
    internal fun bindWordHistoryData() {
        if (wordHistoryJob?.isActive == true) {
            WelderexLogApi.info(logTag, "bindWordHistoryData()= 正在运行")
            return
        }
        wordHistoryJob = launch(Dispatchers.Main) {
            val data = withContext(Dispatchers.IO) {
                DBHistoryWordApi.queryHistoryWords(0, 200, "10035")
            }
            WelderexLogApi.info(logTag, "bindWordHistoryData() history.size = ${data.size}")
            historyAdapter?.setNewData(data)
        }
    }

    /**
     * When show is true, the container shifts 50 dp right and fades to 0.4 alpha. If its alpha is
     * already 0.4 or lower, the values are set directly rather than starting another animation on
     * every scroll event. Each call while alpha is still above 0.4 starts a new animation from the
     * current values.
     */
    internal fun animateFloatContainer(show: Boolean) {
        dataBinding.apply {
            val dp50 = ScreenApi.dpToPx(context, 50f)
            if (show) {
                if (ivHomeFloatContainer.alpha > 0.4f) {
                    ViewCompat.animate(ivHomeFloatContainer)
                        .translationX(dp50.toFloat())
                        .alpha(0.4f)
                        .start()
                } else {
                    ivHomeFloatContainer.translationX = dp50.toFloat()
                    ivHomeFloatContainer.alpha = 0.4f
                }
            } else {
                // Here show is always false, so both conditionals resolve to translationX 0 and
                // alpha 1, the container's resting state.
                ViewCompat.animate(ivHomeFloatContainer)
                    .translationX(if (show) dp50.toFloat() else 0f)
                    .alpha(if (!show) 1f else 0.4f)
                    .start()
            }
        }
    }

    override fun initData2() {
        dataBinding.apply {
            // Inside apply, this is the binding, not the fragment.
            appbarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this, 0))
        }

        // The fragment itself is the lifecycle owner, so observation lasts for the fragment's
        // lifecycle rather than its view's.
        sharedViewModel?.sharedLiveData?.observe(this, LiveDataObserver(this, 18))

        // 加上礼品/推广图标
        (activity as? BaseActivity)?.also {
            // Runs only when the host is a BaseActivity. With any other host, no promotion views
            // are bound.
            this@HomeMainFragmentV6.apply {
                bindAppPromotionView2(null,
                    dataBinding.ivGiftPromotionContainer,
                    dataBinding.ivHomeFloatContainer,
                    dataBinding.ivHomeNoticeAlert
                )
            }
        }
    }


    /**
     * Sets up the views in order: click listeners first, then suggestion-card visibility from the
     * stored preference, then the adapter and its layout manager, and only after that
     * bindWordHistoryData, so the loaded list has a target. It ends with the Compose content, the
     * child column fragment, the scroll listener and the insets listener.
     */
    override fun initView() {
        dataBinding.apply {
            icHomeMenu.setOnClickListener(this@HomeMainFragmentV6)
            ivDetail.setOnClickListener(this@HomeMainFragmentV6)


            includeHomeIndex.llHomeCollection.setOnClickListener(this@HomeMainFragmentV6)
            includeHomeIndex.llHomeLibraries.setOnClickListener(this@HomeMainFragmentV6)
            includeHomeIndex.llHomeStory.setOnClickListener(this@HomeMainFragmentV6)
            // This view gets a ClickDispatcher3 in place of the fragment, so taps on it reach
            // onClick only as far as that dispatcher forwards them.
            includeHomeInput.llSearch.setOnClickListener(ClickDispatcher3(16, this, this@HomeMainFragmentV6))
            includeHomeInput.ivHandWrite.setOnClickListener(this@HomeMainFragmentV6)
            includeHomeSuggest.ivCloseSuggestionItem.setOnClickListener(this@HomeMainFragmentV6)
            includeHomeSuggest.clSuggestionItem.setOnClickListener(this@HomeMainFragmentV6)

            includeHomeSuggest.suggestHint.text =
                WelderexAppStringApi.text2Html(getString(R.string.app_suggest_hint))
            // The comparison treats a null preference value the same as false, which hides the
            // card.
            if (showSuggestionView == true) {
                includeHomeSuggest.clSuggestionItem.visibility = View.VISIBLE
            } else {
                includeHomeSuggest.clSuggestionItem.visibility = View.GONE
            }

            historyAdapter = HomeHistoryWordAdapter(homeModelViewModel)
            includeHomeIndex.apply {
                homeHistoryRecycleview.adapter = historyAdapter

                val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                homeHistoryRecycleview.layoutManager = layoutManager
            }
            historyAdapter?.setOnItemClickListener(HomeFragmentListener(this@HomeMainFragmentV6))
            historyAdapter?.setOnItemLongClickListener(HomeFragmentListener(this@HomeMainFragmentV6))

            bindWordHistoryData()

            getDataBinding().compostRobotList.setContent {
                ListRobotChatPages(getRobotPageList())
            }

            addChildFragment(R.id.ll_content, HomeColumnFragment())
            nsvHomeMainContent.setOnScrollStatusListener(HomeScrollStatusListener(this@HomeMainFragmentV6))

            icHomeNotices.setOnThrottledClickListener {
                WelderexPushModuleApi.openPromotionList(requireActivity() as AppDispatcherActivity)
            }
            ViewCompat.setOnApplyWindowInsetsListener(getDataBinding().root, HomeFragmentListener(this@HomeMainFragmentV6))
        }
    }

    /**
     * The when takes the first branch whose value equals the clicked view's id. The
     * suggestion-card branch compares against the id read from the binding at click time.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ic_home_menu -> {
                dataBinding.apply {
                    // The reveal starts at the icon's bottom-right corner (measured width,
                    // measured height). Its first clip is width by height.
                    val activityOption = ActivityOptionsCompat.makeClipRevealAnimation(
                        icHomeMenu, icHomeMenu.measuredWidth,
                        icHomeMenu.measuredHeight,
                        icHomeMenu.measuredWidth,
                        icHomeMenu.measuredHeight)
                    ContextCompat.startActivity(requireContext(), Intent(context, UserMineInfoActivity::class.java), activityOption.toBundle())
                }
            }

            R.id.iv_detail -> {
                startActivity(
                    Intent(context, AppDetailActivity::class.java).apply {
                        putExtra("extra_page", "detail_page_v6")
                    })
            }

            R.id.ll_home_collection -> {
                // Users who are not logged in are sent to the account module instead of the
                // collection page. They have to tap again after logging in.
                if (!WelderexAppAccountApi.isLogin()) {
                    BaseApplication.getApplication2().also { app ->
                        BaseApplication.openAccountModule(activity, null, null, null)
                    }
                } else {
                    startActivity(Intent(context, CollectionActivity::class.java))
                }
            }

            R.id.ll_home_story -> {
                (DBHomeModuleApi.loadIntroInfo("228", viewModel.gson)?.apply {
                    title?.also { AppStatisticBuilder.getInstance().addPrefixedLabel(it, "app_010_") }
                })?.also { module ->
                    startActivity(Intent(context, FuluStudyActivity::class.java).apply {
                        putExtra("extra_fulu_key", module.dtype)
                    })
                }
            }

            R.id.ll_home_libraries -> {
                startActivity(Intent(context, IndexActivity::class.java))
            }

            R.id.iv_close_suggestion_item -> {
                // The preference is updated for later runs of initView, and the card is hidden
                // right away, because initView reads the preference only during setup.
                showSuggestionView = false
                dataBinding.includeHomeSuggest.clSuggestionItem.visibility = View.GONE
            }

            dataBinding.includeHomeSuggest.clSuggestionItem.id -> {
                WelderexUserPolicyApi.showFeedbackPage(activity)
            }

            R.id.ll_search -> {
                dataBinding
            }

            // The reveal starts at the centre of the search box and opens from a 500 by 500 pixel
            // clip, whichever button was tapped.
            R.id.iv_hand_write -> {
                dataBinding.includeHomeInput.llSearch.also { v ->
                    ActivityOptionsCompat.makeClipRevealAnimation(v, v.measuredWidth / 2, dataBinding.includeHomeInput.llSearch.measuredHeight / 2, 500, 500).also { ao ->
                        Intent(context, WordSearchActivity::class.java).apply {
                            putExtra("extra_search_type", 2)
                        }.also { intent ->
                            startActivity(intent, ao.toBundle())
                        }
                    }
                }
            }

        }
    }


    /**
     * Each resume builds a fresh category list, so categories from earlier resumes never pile up.
     * The push badge is checked only after the collection check has finished, because both run in
     * sequence inside one coroutine.
     */
    override fun onResume() {
        super.onResume()
        val favoriteData = arrayListOf<FavoriteCategory>()
        launch(Dispatchers.Main) {
            // The async block returns true at the first category whose red-point flag is set and
            // null if none is set. For example, with categories of fid 4 and 7, where only the
            // flag for 7 is true, it returns true once it reaches 7.
            val showFavoriteNew = async(Dispatchers.IO) {
                val collections = DBCollectionApi.getCollectionList(1, "10035")
                val myFaves = DBCollectionApi.getCollectionList(5, "10035")

                favoriteData.addAll(collections)
                favoriteData.addAll(myFaves)
                for (cate in favoriteData) {
                    val redPoint by DBPreferenceApi("red_point_collection_item_fid_${cate.fid}", false)
                    if (redPoint) return@async true
                }
                null
            }.await()

            // Null from the search becomes false, which hides the collection badge.
            val isVisible = showFavoriteNew ?: false
            dataBinding.includeHomeIndex.collectRedPointImage.visibility = if (isVisible) View.VISIBLE else View.GONE
            // Push Red point
            val hasPendingPush = withContext(Dispatchers.IO) { WelderexPushModuleApi.hasPendingPush() || WelderexUserPolicyApi.getNewFeedbackCount() > 0 }
            // The menu badge shows if there is a pending push or a new-feedback count above zero.
            dataBinding.ivHomeMenuAlert.visibility = if (hasPendingPush) View.VISIBLE else View.GONE
        }

        // 显示公告
        (activity as? BaseActivity)?.also {
            // Launched in the view model's scope on the IO dispatcher, unlike the badge work
            // above, which runs in the fragment's own scope.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                WelderexPushModuleApi.showPromotion(it, dataBinding.includeHomeBanner.flHomeBanner, null, dataBinding.includeHomeBanner.ivCloseHomeBanner)
            }
        }
    }

    /**
     * Must be Composable because stringResource only works inside a composition. The list is
     * rebuilt on each recomposition, and its entries appear in the written order, not sorted by
     * number.
     */
    @Composable
    private fun getRobotPageList(): ArrayList<RobotTypeInfo> {
        return arrayListOf(
            RobotTypeInfo(3, stringResource(R.string.robot_type_cz)),
            RobotTypeInfo(5, stringResource(R.string.robot_type_zaoju)),
            RobotTypeInfo(10, stringResource(R.string.match)),
            RobotTypeInfo(6, stringResource(R.string.robot_type_synon)),
            RobotTypeInfo(9, stringResource(R.string.robot_type_bianxi)),
            RobotTypeInfo(8, stringResource(R.string.robot_type_solit_commit)),
            RobotTypeInfo(7, stringResource(R.string.robot_type_format)),
            RobotTypeInfo(2, stringResource(R.string.robot_type_bs)),
            RobotTypeInfo(11, stringResource(R.string.robot_type_shufa_sep)),
        )
    }

    /**
     * Renders the same list as the fragment, for the design-time preview only.
     */
    @Preview
    @Composable
    private fun PreviewRobotList() {
        ListRobotChatPages(getRobotPageList())
    }
}

/**
 * Pairs scroll events with the fragment's float container: scrolling tucks it aside at once, and a
 * stop schedules its return after one second. Suppose scrolling stops at 0 s and resumes at 0.6 s.
 * The pending return is cancelled. If it then stops at 1.0 s, the container returns at 2.0 s.
 */
private class HomeScrollStatusListener(
    private val fragment: HomeMainFragmentV6
) : ObservableScrollView.OnScrollStatusListener {
    /**
     * Refers only to the latest scheduled return. A second stop with no scroll in between replaces
     * the reference, and the earlier job keeps running.
     */
    var scrollJob: Job? = null

    override fun onScrolled() {
        // Cancelling the pending return first keeps a late restore from undoing the tuck while the
        // user is still scrolling.
        scrollJob?.cancel()
        fragment.animateFloatContainer(true)
    }

    override fun onScrollStopped() {
        scrollJob = fragment.launch {
            delay(1000)
            // The isActive check skips the restore if cancellation arrives after the delay has
            // ended but before this line runs.
            if (this.isActive) fragment.animateFloatContainer(false)
        }
    }
}
