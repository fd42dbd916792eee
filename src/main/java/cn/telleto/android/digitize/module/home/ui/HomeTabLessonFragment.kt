/*
 * Shows the home lesson tab as a RecyclerView of four row types (banner pager, group header,
 * lesson card and game banner), with a toolbar and a retry empty view. The activity-scoped
 * LessonViewModel is asked for today's recommendation for the first lesson module on data load, on
 * retry and on each visible resume. When that data arrives, rows can be refreshed with a
 * RecommendTodayInfo payload that rebinds only the recommendation part of a lesson card. Banner
 * rows with more than one page start a shared Timer that advances the pager every 3 s. The timer
 * skips ticks while isResumed is false and is cancelled in onDestroyView.
 */
package cn.telleto.android.digitize.module.home.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentHomeTabLessonBinding
import cn.telleto.android.digitize.databinding.LayoutListEmptyBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.home.vm.HomeStructViewModel
import cn.telleto.android.digitize.module.home.vm.LessonViewModel
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.RecommendTodayInfo
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.viewpagerindicator.CirclePageIndicator
import java.util.Timer
import kotlin.concurrent.fixedRateTimer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils

class HomeTabLessonFragment : BaseVmDbFragment<BaseViewModel, FragmentHomeTabLessonBinding>() {

    val homeStructViewModel by activityViewModels<HomeStructViewModel>()
    val lessonViewModel by activityViewModels<LessonViewModel>()

    private val ivBack: ImageView by lazy {
        dataBinding.includeToolbar.ivBack
    }
    private val tvToolbarTitle: TextView by lazy {
        dataBinding.includeToolbar.tvToolbarTitle
    }
    private val ivToolbarRight1: ImageView by lazy {
        dataBinding.includeToolbar.ivToolbarRight1
    }
    private val recycleView: RecyclerView by lazy {
        dataBinding.recycleView
    }

    private var bannerTimer: Timer? = null

    // Banner auto-scroll only advances while this is set
    internal var isResumed: Boolean = false
    internal var adapter: HomeTabLessonAdapter? = null

    override fun initView2() {
    }

    override fun initData2() {
        // Keeps recommendation loads from overlapping: while a previous job is still active the
        // call only logs and returns, so a repeated retry tap does not start a second load.
        if (assembleLessonDataJob?.isActive == true) {
            WelderexLogApi.nLog("HomeTabLessonFragment initData() assembleLessonDataJob?.isActive=${assembleLessonDataJob?.isActive}")
            return
        }
        assembleLessonDataJob = launch(Dispatchers.Main) {
            loadLessonData()
        }

    }

    private var assembleLessonDataJob: Job? = null
    /**
     * Uses only the adapter's current rows. If no row passes isHomeLessonModule it calls
     * getRecommendSuccess instead of requesting anything. Otherwise it takes the first matching
     * row's children that pass isLessonConcreteItemType and requests with the first child's union
     * id plus the whole child list. A null adapter or null data list does nothing.
     */
    private fun loadLessonData() {
        adapter?.data?.filter {
            isHomeLessonModule(it)
        }?.let {
            if (it.isEmpty()) {
                lessonViewModel.getRecommendSuccess()
                return
            }
            // The cast assumes every row accepted by isHomeLessonModule is a HomeModuleIntroInfo.
            val moduleIntroInfo = it[0] as HomeModuleInfo.HomeModuleIntroInfo
            moduleIntroInfo.childItems?.filter { childInfo ->
                HomeDataApi.isLessonConcreteItemType(childInfo)
            }?.let { children ->
                if (children.isNotEmpty()) {
                    lessonViewModel.getRecommendTodayInfo(children[0].getUnionId().toInt(), children)
                }
            }
        }
    }

    /**
     * Same lookup as loadLessonData, but on the list it is given. It has no fallback when no
     * lesson module is found, and it is not tracked by assembleLessonDataJob, so calls from
     * onResume are not de-duplicated.
     */
    fun getRecommendInfo(list: List<MultiItemEntity>) {
        launch(Dispatchers.Main) {
            list.filter {
                isHomeLessonModule(it)
            }.firstOrNull()?.let { module ->
                (module as HomeModuleInfo.HomeModuleIntroInfo).childItems?.filter { childInfo ->
                    HomeDataApi.isLessonConcreteItemType(childInfo)
                }?.let { children ->
                    if (children.isNotEmpty()) {
                        lessonViewModel.getRecommendTodayInfo(children[0].getUnionId().toInt(), children)
                    }
                }
            }
        }
    }

    override fun initView() {
        ivBack.visibility = View.GONE
        tvToolbarTitle.text = getString(R.string.home_tab_0)
        ivToolbarRight1.setImageResource(R.drawable.kc_play)
        ivToolbarRight1.visibility = View.VISIBLE
        ivToolbarRight1.setOnClickListener {
            toModolePage("10")
        }

        // The adapter is created here and nowhere else, so adapter stays null until initView has
        // run, and the ?. calls elsewhere do nothing before that.
        recycleView.layoutManager = LinearLayoutManager(context)
        adapter = HomeTabLessonAdapter()
        recycleView.adapter = adapter
        //初始化空布局
        val emptyView = LayoutListEmptyBinding.inflate(LayoutInflater.from(context), recycleView, false)
        // The empty layout hides its message and shows only the retry action, which re-runs
        // initData2 and its active-job guard.
        with(emptyView.tvEmpty) {
            visibility = View.GONE
        }
        with(emptyView.tvRetry) {
            visibility = View.VISIBLE
            setOnClickListener {
                initData2()
            }
        }
        adapter?.setEmptyView(emptyView.root)

        // Every clickable row is cast to HomeModuleIntroInfo. A row with an empty dtype is treated
        // as a container, and its first child is used instead. The !! throws if such a row has no
        // child list.
        adapter?.setOnItemClickListener { adapter, _, position ->
            var clickItemEntity = adapter.getItem(position) as HomeModuleInfo.HomeModuleIntroInfo
            WelderexLogApi.info(logTag, "initView() clickItemEntity=${clickItemEntity}")
            if (TextUtils.isEmpty(clickItemEntity.dtype)) {
                clickItemEntity = clickItemEntity.childItems!![0]
            }
            WelderexLogApi.info(logTag, "initView() clickItemEntity dtype=${clickItemEntity.dtype}")
            // Any dtype not listed below falls through with no action.
            when (clickItemEntity.dtype) {
                "1013", "1014", "1015", "1017", "5016" -> {
                    // With no jumpLink these types go to payment through goPayPcwap with the
                    // Android channel's component id; otherwise jumpLink opens in the SDK web
                    // activity.
                    if (TextUtils.isEmpty(clickItemEntity.jumpLink)) {
                        activity?.goPayPcwap(PayActivityEnum.PAYMENT_CHANEL_ANDROID.compId.toInt())
                    } else {
                        val wapUrl = clickItemEntity.jumpLink
                        activity?.toSdkWebActivity(wapUrl)
                    }
                }
                "3030" -> {
                    PageSkipUtil.startNavigationActivity(activity)
                }
                "5010", "5011", "5012" -> {
                    // The last argument is the item's position, as computed by
                    // getRecommendModuleConcreteItemPosition, passed as a string.
                    PageSkipUtil.startUnitDetailActivity(
                        activity,
                        clickItemEntity.getUnionId().toInt(),
                        clickItemEntity.clientModuleId.toInt(),
                        clickItemEntity.getHomeSrc(),
                        "${HomeDataApi.getRecommendModuleConcreteItemPosition(adapter, clickItemEntity)}"
                    )
                }
                "5013" -> {
                    PageSkipUtil.startEntryAssessmentActivity(activity, 0)
                }
                "1037" -> {
                    // isEntryAssessment == 1 sends the user to the entry assessment first and
                    // returns, so the jumpLink and module-page branches below are skipped.
                    if (clickItemEntity.isEntryAssessment == 1) {
                        //没有评测
                        PageSkipUtil.startEntryAssessmentActivity(activity, 0)
                        return@setOnItemClickListener
                    }
                    if (TextUtils.isEmpty(clickItemEntity.jumpLink))
                        toModolePage("20")
                    else
                        PageSkipUtil.startWebJsActivity(activity, true, clickItemEntity.jumpLink)
                }
            }

        }
    }

    override fun onDestroyView() {
        // Cancelling here stops the timer thread from posting page changes to a pager whose view
        // is gone.
        bannerTimer?.cancel()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Banner ticks keep firing while paused but do nothing, because each tick checks this
        // flag.
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the recommendation on every visible resume, but only once the adapter already
        // holds rows.
        if (isVisible) {
            adapter?.data?.let { list ->
                if (list.isNotEmpty()) {
                    getRecommendInfo(list)
                }
            }
        }
        isResumed = true
    }

    /**
     * Builds rows from MultiItemEntity item types: 1 banner, 2 group header, 3 lesson card, 4 game
     * banner. Each item's type must match one of these for convert to bind it.
     */
    inner class HomeTabLessonAdapter() :
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

        init {
            addItemType(1, R.layout.item_layout_home_tab_banner)
            addItemType(2, R.layout.item_layout_home_tab_group)
            addItemType(3, R.layout.item_layout_home_tab_lesson)
            addItemType(4, R.layout.item_layout_home_tab_game)
        }

        /**
         * Every branch casts the item to HomeModuleIntroInfo, so items of the other
         * MultiItemEntity types must not carry these view types.
         */
        override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
            when (holder.itemViewType) {
                1 -> {
                    bindBannerViewPayloads(holder, item as HomeModuleInfo.HomeModuleIntroInfo)
                }
                2 -> {
                    bindHomeLessonColumnGroup(holder, item as HomeModuleInfo.HomeModuleIntroInfo)
                }
                3 -> {
                    bindLessonView(holder, item as HomeModuleInfo.HomeModuleIntroInfo)
                }
                4 -> {
                    bindGameBannerViewPayloads(holder, item as HomeModuleInfo.HomeModuleIntroInfo)
                }
            }
        }

        fun bindHomeLessonColumnGroup(holder: BaseViewHolder, item: HomeModuleInfo.HomeModuleIntroInfo) {
            WelderexLogApi.info(logTag, "dtype = ${item.dtype}  entity.banner = ${item.banner}")
            // The divider is hidden only on the row at adapter position 1, and shown on every
            // later group header.
            holder.getView<View>(R.id.view_group_divider).visibility = if (1 == holder.layoutPosition) View.GONE else View.VISIBLE
            holder.getView<TextView>(R.id.tv_group_title).text = item.title
            holder.getView<TextView>(R.id.tv_view_all).visibility = if (item.layoutViewAll) View.VISIBLE else View.GONE
            holder.getView<TextView>(R.id.tv_view_all).setOnClickListener {
                toModolePage(item.clientModuleId)
            }
        }

        /**
         * Sets an explicit size on each bind, so every game banner gets the same 16:9 box whatever
         * image is loaded.
         */
        fun bindGameBannerViewPayloads(holder: BaseViewHolder, item: HomeModuleInfo.HomeModuleIntroInfo) {
            val ivGameBanner = holder.getView<ImageView>(R.id.iv_game_banner)
            WelderexLogApi.info(logTag, "dtype = ${item.dtype}  entity.banner = ${item.banner}")
            var layoutParams = ivGameBanner.layoutParams
            layoutParams.width = gameBannerWidth
            layoutParams.height = gameBannerHeight
            ivGameBanner.layoutParams = layoutParams
            WelderexAppUiApi.loadNetImage(ivGameBanner, item.banner, R.drawable.cover_module_default)
            ivGameBanner.setOnClickListener {
                toModolePage(item.clientModuleId)
            }
        }

        /**
         * Screen width minus margin_xlarge on both sides. For example, 1080 px with a 48 px margin
         * gives 984 px. Computed once for the adapter's lifetime.
         */
        val gameBannerWidth by lazy {
            (resources.displayMetrics.widthPixels - resources.getDimensionPixelSize(R.dimen.margin_xlarge) * 2)
        }

        /**
         * 9/16 of the width, truncated. For example, 984 × 0.5625 = 553.5, which becomes 553 px.
         */
        private val gameBannerHeight by lazy {
            ((9f / 16f) * gameBannerWidth).toInt()
        }

        /**
         * Resets the recommend row and the live badge to GONE before binding, so a recycled holder
         * never shows a previous item's recommendation. They are shown again only when
         * recommendTodayInfo is set.
         */
        fun bindLessonView(holder: BaseViewHolder, item: HomeModuleInfo.HomeModuleIntroInfo) {
            WelderexAppUiApi.loadNetImage(
                holder.getView<ImageView>(R.id.iv_icon),
                item.cover,
                R.drawable.cover_module_default
            )
            holder.setText(R.id.tv_title, item.title)
            holder.setText(
                R.id.tv_author,
                if (!item.author.isNullOrEmpty()) StringUtils.join(item.author, " ") else " "
            )
            holder.getView<TextView>(R.id.tv_introduction).text = item.introduction
            holder.getView<TextView>(R.id.tv_introduction).visibility =
                if (item.introduction.isNullOrEmpty()) View.GONE else View.VISIBLE
            // A missing customer is shown as a single space rather than an empty string.
            holder.setText(R.id.tv_customer, item.customer ?: " ")
            holder.getView<TextView>(R.id.tv_unit_list).visibility =
                if (item.dtype == "5015" || item.dtype == "5016") View.VISIBLE else View.GONE
            holder.getView<TextView>(R.id.tv_unit_list).text = getString(R.string.past_period)
            holder.getView<View>(R.id.ll_lesson_recommend).visibility = View.GONE
            holder.getView<TextView>(R.id.tv_live_broadcast).visibility = View.GONE
            if (item.recommendTodayInfo != null) {
                bindRecommendInfo(holder, item)
            }
        }

        /**
         * Builds a new pager adapter on every bind. With zero or one page the indicator is hidden
         * and no timer starts.
         */
        fun bindBannerViewPayloads(holder: BaseViewHolder, item: HomeModuleInfo.HomeModuleIntroInfo) {
            val adapter = BannerPagerAdapter(item.childItems)
            val viewPager: ViewPager = holder.itemView.findViewById<View>(R.id.view_pager) as ViewPager
            val indicator: CirclePageIndicator = holder.itemView.findViewById<View>(R.id.indicator) as CirclePageIndicator
            viewPager.adapter = adapter
            val childItemCnt = item.childItems?.size ?: 0
            if (childItemCnt > 1) {
                indicator.setViewPager(viewPager)
                isResumed = false
                // Only one timer is held, so binding a banner row cancels the previous timer
                // before starting a new one.
                bannerTimer?.cancel()
                isResumed = true
                // Runs on a timer thread after 3000 ms and then every 3000 ms. The page change is
                // posted to the pager so it happens on the UI thread.
                bannerTimer = fixedRateTimer("lesson_banner_timer", false, 3000L, 3000L) {
                    if (isResumed) {
                        viewPager.post {
                            val count = viewPager.adapter?.count ?: 0
                            if (count > 0) {
                                // Wraps to the first page. For example, with 3 pages, position 2
                                // goes to (2 + 1) % 3 = 0.
                                viewPager.currentItem = (viewPager.currentItem + 1) % count
                            }
                        }
                    }
                }
            } else {
                indicator.visibility = View.GONE
            }
        }

        /**
         * Also used alone for payload updates, so it sets every recommendation-related view it
         * touches rather than relying on bindLessonView.
         */
        fun bindRecommendInfo(holder: BaseViewHolder, itemEntity: HomeModuleInfo.HomeModuleIntroInfo) {
            if (null == itemEntity.recommendTodayInfo) {
                return
            }
            val recommendTodayInfo = itemEntity.recommendTodayInfo!!
            WelderexLogApi.error(logTag, "bindLessonViewPayloads() recommendTodayInfo=${recommendTodayInfo}")
            // live "0" shows the live badge. Only live "1" uses the hint color; every other value
            // uses the theme color.
            holder.getView<TextView>(R.id.tv_live_broadcast).visibility = if ("0" == recommendTodayInfo.live) View.VISIBLE else View.GONE
            holder.getView<TextView>(R.id.tv_lesson_recommend).setTextColor(
                WelderexAppUiApi.getCompatColor(if ("1" == recommendTodayInfo.live) R.color.font_color_hint else R.color.theme_color)
            )
            // For "0" and for any other value, the row is hidden when the title is empty. For "1"
            // the row is always shown, with liveTime included in the text only when present.
            if (recommendTodayInfo.live == "0") {
                holder.getView<TextView>(R.id.tv_lesson_recommend).text = recommendTodayInfo.title ?: ""
                holder.getView<LinearLayout>(R.id.ll_lesson_recommend).visibility =
                    if (recommendTodayInfo.title.isNullOrEmpty()) View.GONE else View.VISIBLE
            } else if (recommendTodayInfo.live == "1") {
                holder.getView<TextView>(R.id.tv_lesson_recommend).text = (if (recommendTodayInfo.liveTime.isNullOrEmpty())
                    getString(R.string.live_broadcast_hint, recommendTodayInfo.title ?: "")
                else
                    getString(R.string.live_broadcast_time_hint, recommendTodayInfo.liveTime, recommendTodayInfo.title ?: ""))
                holder.getView<LinearLayout>(R.id.ll_lesson_recommend).visibility = View.VISIBLE
            } else {
                holder.getView<TextView>(R.id.tv_lesson_recommend).text =
                    getString(R.string.recommend_today, recommendTodayInfo.title ?: "")
                holder.getView<LinearLayout>(R.id.ll_lesson_recommend).visibility =
                    if (recommendTodayInfo.title.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            // Tapping the recommendation opens the same unit detail as a direct card click, using
            // the card's own ids and position.
            holder.getView<LinearLayout>(R.id.ll_lesson_recommend)
                .setOnClickListener {
                    PageSkipUtil.startUnitDetailActivity(
                        activity,
                        itemEntity.getUnionId().toInt(),
                        itemEntity.clientModuleId.toInt(),
                        itemEntity.getHomeSrc(),
                        "${HomeDataApi.getRecommendModuleConcreteItemPosition(this@HomeTabLessonAdapter, itemEntity)}"
                    )
                }
        }

        /**
         * Looks only at the first payload. A RecommendTodayInfo payload on a lesson card rebinds
         * just the recommendation views, leaving cover and text untouched; any other non-empty
         * payload binds nothing here.
         */
        override fun convert(holder: BaseViewHolder, item: MultiItemEntity, payloads: List<Any>) {
            if (payloads.isNotEmpty()) {
                val payload = payloads.get(0)
                if (payload is RecommendTodayInfo && 3 == holder.itemViewType) {
                    bindRecommendInfo(holder, item as HomeModuleInfo.HomeModuleIntroInfo)
                }
            }
        }
    }

    /**
     * Pages are keyed by their own root view: instantiateItem returns the view, isViewFromObject
     * compares against it, and destroyItem removes it.
     */
    inner class BannerPagerAdapter(
        val banners: List<HomeModuleInfo.HomeModuleIntroInfo>?
    ) : PagerAdapter() {
        override fun destroyItem(collection: ViewGroup, i: Int, view: Any) {
            collection.removeView(view as View)
        }

        /**
         * A null list yields 0 pages, so instantiateItem, which uses banners!!, is never reached
         * in that case.
         */
        override fun getCount(): Int = banners?.size ?: 0

        /**
         * Inflates without a parent; the view is attached to the pager container by addView below.
         */
        override fun instantiateItem(collection: ViewGroup, i: Int): Any {
            val view: View = layoutInflater.inflate(R.layout.item_home_banner, null)
            val ivBanner = view.findViewById<ImageView>(R.id.iv_banner)
            WelderexLogApi.info(logTag, "dtype = ${banners!![i].dtype}  entity.banner = ${banners[i].banner}")
            WelderexAppUiApi.loadNetImage(
                ivBanner,
                banners[i].banner,
                R.drawable.cover_module_default
            )
            // Each page opens the module page for its own clientModuleId.
            ivBanner.setOnClickListener {
                toModolePage(banners[i].clientModuleId)
            }
            collection.addView(view, 0)
            return view
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj
    }
}
