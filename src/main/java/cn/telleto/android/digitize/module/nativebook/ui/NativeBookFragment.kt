/*
 * Hosts a paged book reader: a ViewPager2 shows each page through an adapter, with a bottom
 * control bar that holds a seek bar, a letter bar, page-number entry, a bookmark toggle and
 * back/forward buttons over the pages visited. The adapter reports taps, page numbers and control
 * visibility through pageListener. Page changes come in through pageChangeCallback, which
 * refreshes the bookmark icon and records history. The letter index and per-page data are read
 * from a local dictionary on the IO dispatcher the first time the progress panel opens. pinYinJson
 * then holds the selected letter's page range, and the seek bar listeners use it to turn progress
 * into a page index. initViewPager must run before restorePage, and onDestroyView cancels the
 * timer and the coroutine jobs.
 */
package cn.telleto.android.digitize.module.nativebook.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentNativeBookBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.nativebook.view.NativeBookSlidingView
import cn.telleto.android.digitize.pojo.BookPageInsideData
import cn.telleto.android.digitize.pojo.BookPagePinYin
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AppUtils2
import welderex.hub.BaseRepository
import welderex.hub.BookmarkStore
import welderex.hub.ClickHintRunnable
import welderex.hub.ClockRefreshTask
import cn.telleto.android.digitize.repo.system.ScreenApi
import welderex.hub.DispatchRunnable12
import welderex.hub.FingerprintDialog
import welderex.hub.FingerprintDismissHandler
import cn.telleto.android.digitize.module.nativebook.adapter.NativeBookAdapter
import welderex.hub.PageInputPopup
import welderex.hub.PreferenceDelegate
import welderex.callback.ComposeHelpers
import welderex.hub.SyncStore
import welderex.hub.TabConfigStrategy
import unnamed.ComposeNodeHelpers
import welderex.hub.TimerFactory
import org.apache.commons.lang3.StringUtils
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Timer

/**
 * The fragment is its own listener for the sliding view, the seek bar and clicks, so those
 * callbacks all arrive in the methods below.
 */
class NativeBookFragment : BaseVmDbFragment<BaseRepository, FragmentNativeBookBinding>(),
    NativeBookSlidingView.SlidingViewListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    companion object {
        /**
         * Delay in milliseconds before the hint runnable is posted after a tap on the first page.
         */
        private const val CLICK_HINT_DELAY = 200L
    }

    /**
     * Both base hooks stay empty. The view is set up in initViewPager, which onViewCreated calls.
     */
    override fun initData2() {}
    override fun initView() {}
    /**
     * Null until initViewPager runs.
     */
    var pageAdapter: NativeBookAdapter? = null

    //缓存每一页的数据
    private val bodyContentList = ArrayList<BookPageInsideData?>()
    /**
     * Maps a letter key from the dictionary entry "xhbzw" to its page range (s and e). It is
     * filled once, inside showProgress, so onLetterChanged does nothing until the panel has been
     * opened.
     */
    private val pinyinMap: LinkedHashMap<String, BookPagePinYin> = LinkedHashMap()
    /**
     * The letter range currently driving the seek bar. Progress p maps to page index p + s - 1, so
     * with s = 120 a progress of 5 means index 124.
     */
    private var pinYinJson: BookPagePinYin? = null
    /**
     * Uses synchronized lazy initialization because the first use can come from the IO dispatcher
     * inside showProgress.
     */
    private val gson by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ComposeNodeHelpers.createGson()
    }
    /**
     * Created with the no-argument constructor, which binds it to the looper of the constructing
     * thread. onDestroyView clears everything posted to it.
     */
    private val mainHandler: Handler? = Handler()
    /**
     * A 1-based page number from the arguments, or 0 when missing. restorePage subtracts one, and
     * onPageUwidChanged overwrites it.
     */
    var pinyinPosition = 0
    /**
     * Fixed at 1890 in initViewPager. It is the seek bar's first maximum, and pageCount - 1 is
     * treated as the last page.
     */
    var pageCount = 0
    /**
     * True between onResume and onPause.
     */
    private var isPageVisible = false

    /**
     * Handed to the adapter only for the current item by getUwidForPage. It is cleared when that
     * item is removed.
     */
    var clickUwid: String? = null
    /**
     * Fires ClockRefreshTask every second from initViewPager until onDestroyView cancels it.
     */
    private var timer: Timer? = null
    /**
     * Holds the single running bookmark update, used by updateBookmarkIcon to drop overlapping
     * taps.
     */
    private var bookMarkJob: Job? = null

    /**
     * Created on the first page-number tap and reused after that.
     */
    private var pageInputPopup: PageInputPopup? = null
    private var imm: InputMethodManager? = null

    /**
     * Last page index recorded by navigateHistory. It persists through PreferenceDelegate and is
     * restorePage's fallback.
     */
    private var lastHistory by PreferenceDelegate("welderex29", 0)
    /**
     * Read when the first page is tapped. While it is false, the hint runnable is posted on every
     * such tap, since nothing here sets it.
     */
    var guideShow by PreferenceDelegate("welderex25", false)
    /**
     * Set to true as the body dialog is shown, so that dialog appears only while the stored value
     * is false.
     */
    private var bodyShow by PreferenceDelegate("welderex26", false)
    /**
     * Set to true as the directory dialog is shown, so that dialog appears only while the stored
     * value is false.
     */
    private var directoryShow by PreferenceDelegate("welderex27", false)
    /**
     * Read through isZoomShown and set when the zoom dialog is shown.
     */
    var zoomShow by PreferenceDelegate("welderex28", false)

    val binding: FragmentNativeBookBinding get() = dataBinding

    /**
     * Visited page indices with no duplicates. currentHistoryIndex points into it, and -1 means
     * nothing has been recorded yet.
     */
    private var history = mutableListOf<Int>()
    private var currentHistoryIndex = -1

    //辞典
    private val dict by lazy {
        // Opened on first access. It may be null, so every lookup goes through a safe call.
        ComposeHelpers.getLocalDict(".mark")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave clickUwid null and pinyinPosition 0.
        clickUwid = arguments?.getString("extra_data_uwid")
        pinyinPosition = arguments?.getInt("extra_data_page") ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base inflates the layout through its binding, which the fragment reads.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter and listeners are attached once the base has created the binding.
        super.onViewCreated(view, savedInstanceState)
        initViewPager()
    }

    /**
     * 初始化PageAdapter及底部控制栏
     */
    fun initViewPager() {
        // pageCount must be set before the seek bar maximum below reads it.
        pageCount = 1890
        // pageListener is a property initializer, so it already exists when the adapter is built
        // here.
        pageAdapter = NativeBookAdapter(pageListener, requireActivity())
        binding.run {
            viewPager.adapter = pageAdapter
            //刷新时钟线程
            timer = TimerFactory.create("audio_timer")
            // No initial delay, then a period of 1000 ms on the timer's own thread.
            timer?.scheduleAtFixedRate(ClockRefreshTask(this@NativeBookFragment), 0, 1000)
            //页码选择监听
            viewPager.registerOnPageChangeCallback(pageChangeCallback)
            includeBookPosition.seekBar.setOnSeekBarChangeListener(this@NativeBookFragment)
            // This whole-book maximum holds only until a letter selection narrows it to that
            // letter's range.
            includeBookPosition.seekBar.max = pageCount
            //字母表监听
            includeBookPosition.letterBar.setOnTouchingLetterChangedListener(this@NativeBookFragment)
            includeBookPosition.letterBar.setTextView(includeBookPosition.tvLetter)

            //半透明显示
            includeBookPosition.pageTip.alpha = 0.9f
            includeBookPosition.containerControl.alpha = 0.9f

            //底部工具栏
            val layoutParams = includeBookPosition.llBottomBar.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
            // The mask extracts the size class, and >= LARGE also covers XLARGE screens, which get
            // the 52 dp bar. Smaller screens get 42 dp.
            layoutParams.height = if ((BaseApplication.getInstance().resources.configuration.screenLayout
                    and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
                ScreenApi.dpToPx(this@NativeBookFragment.context, 52f)
            } else {
                ScreenApi.dpToPx(this@NativeBookFragment.context, 42f)
            }
            includeBookPosition.llBottomBar.layoutParams = layoutParams

            includeBookPosition.page.typeface = WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf")
            includeBookPosition.menu.setOnClickListener(this@NativeBookFragment)
            includeBookPosition.bookmark.setOnClickListener(this@NativeBookFragment)
            includeBookPosition.progressBar.setOnClickListener(this@NativeBookFragment)
            includeBookPosition.llPageNum.setOnClickListener(this@NativeBookFragment)
            // Both history buttons go through the throttled listener, and their handlers also
            // require at least two history entries.
            AppUtils2.setThrottledClickListener(includeBookPosition.ivLast) {
                // 执行带频率限制的操作
                WelderexLogApi.uLog("纸书翻阅页上一页")
                onHistoryLastClick()
            }
            AppUtils2.setThrottledClickListener(includeBookPosition.ivNext) {
                // 执行带频率限制的操作
                WelderexLogApi.uLog("纸书翻阅页下一页")
                onHistoryNextClick()
            }
            includeBookPosition.back.setOnClickListener(this@NativeBookFragment)
        }

    }

    /**
     * 字母显示,确认文档位置
     */
    override fun onLetterChanged(word: String?) {
        // A non-empty letter that is in pinyinMap narrows the seek bar to e - s and jumps to index
        // s - 1. With s = 120 and e = 150, the maximum becomes 30 and index 119 is shown.
        word?.let {
            if (it.isNotEmpty()) {
                pinYinJson = pinyinMap[it]
                if (pinYinJson != null) {
                    binding.includeBookPosition.seekBar.max = pinYinJson!!.e - pinYinJson!!.s
                    binding.includeBookPosition.seekBar.progress = 0
                    jumpToPage(pinYinJson!!.s - 1)
                }
            }
        }
    }

    /**
     * 恢复上次阅读位置
     */
    fun restorePage() {
        // Runs in the base class's coroutine scope. A pinyinPosition of 0 or 1 gives pos <= 0, so
        // lastHistory is used instead. For example, pinyinPosition 10 jumps to index 9.
        launch {
            var pos = pinyinPosition - 1
            if (pos <= 0) {
                pos = lastHistory
            }
            if (pos >= 0) {
                jumpToPage(pos)
            }
        }
    }

    /**
     * 页码监听
     */
    private val pageListener = object : PageListener {
        /**
         * 点击页面时显示引导提示
         */
        override fun onPageTapped() {
            val activity = activity
            // Showing dialogs needs a live activity, so taps after it starts finishing are
            // ignored.
            if (activity == null || activity.isFinishing) {
                return
            }
            binding.viewPager.let {
                // Cases are checked in order. Item 0 only posts the hint. Items 1 to 16 and the
                // last page show the zoom dialog once. All other items go through the range checks
                // in the else branch.
                when {
                    it.currentItem == 0 -> {
                        if (!guideShow) {
                            // Posted on containerControl, so it runs on that view's thread after
                            // CLICK_HINT_DELAY.
                            binding.includeBookPosition.containerControl.postDelayed(
                                ClickHintRunnable(1, this@NativeBookFragment, activity), CLICK_HINT_DELAY)
                        }
                    }

                    (it.currentItem < 17 || it.currentItem == (pageCount - 1)) -> if (!isZoomShown) {
                        zoomShow = true
                        FingerprintDialog(activity).also {
                            it.setImage(R.drawable.ic_finger)
                            it.build()
                        }.show()
                    }

                    else -> {
                        // Items 22 to 88 show the directory dialog once. Items 17 to 21, and items
                        // 1856 up to the one before the last, show neither dialog.
                        if (!directoryShow && it.currentItem in 22..88) {
                            directoryShow = true
                            val fd = FingerprintDialog(activity).also {
                                it.setImage(R.drawable.ic_click_index)
                                it.build()
                            }
                            // The dismiss listener is attached before show() so it is in place for
                            // any dismissal.
                            fd.onDismissListener = TabConfigStrategy(this@NativeBookFragment, activity)
                            fd.show()
                        }

                        if (!bodyShow && it.currentItem in 89..1855) {
                            bodyShow = true
                            val fd = FingerprintDialog(activity).also {
                                it.setImage(R.drawable.ic_click_font)
                                it.build()
                            }
                            fd.onDismissListener = FingerprintDismissHandler(this@NativeBookFragment, activity)
                            fd.show()
                        }
                    }
                }
            }


        }

        /**
         * 更新底部页码
         */
        override fun showPageNumber(pinYinData: BookPageInsideData?, position: Int) {
            WelderexLogApi.info(logTag, "updateBottomPageNum: $position")
            // Negative positions and null data leave the current label unchanged.
            if (position < 0) {
                return
            }
            pinYinData?.let {
                // Positions up to 17 and from 1855 on show the page's des text. Other positions
                // format its page field with page_num_show. A thrown formatting or binding error
                // blanks the label instead.
                if (position <= 17 || position >= 1855) {
                    try {
                        binding.includeBookPosition.pageNum.text = it.des
                    } catch (e: Exception) {
                        WelderexLogApi.exception(logTag, e)
                        binding.includeBookPosition.pageNum.text = ""
                    }
                }else{
                    try {
                        binding.includeBookPosition.pageNum.text = getString(R.string.page_num_show, it.page)
                    } catch (e: Exception) {
                        WelderexLogApi.exception(logTag, e)
                        binding.includeBookPosition.pageNum.text = ""
                    }
                }
            }
        }

        override fun getUwidForPage(pos: Int): String? {
            // Only the current item receives the stored uwid. Every other page gets null.
            return if (pos == binding.viewPager.currentItem) clickUwid else null
        }


        /**
         * 点击目录条目后回调
         */
        override fun onPageUwidChanged(position: Int, uwid: String?) {
            // position is 1-based. The pager jumps to position - 1 and that item is rebound, so
            // the adapter asks getUwidForPage again and now receives this uwid. For example,
            // position 1 targets index 0.
            clickUwid = uwid
            this@NativeBookFragment.pinyinPosition = position
            if (pageCount > 0) {
                val newPos = position - 1
                if (newPos >= 0) {
                    jumpToPage(newPos)
                    pageAdapter?.notifyItemChanged(newPos)
                }
            }
        }

        /**
         * 显示或者隐藏控制项
         */
        override fun setControlsVisible(visible: Boolean) {
            // The page tip is hidden in both cases. Showing the controls also closes the progress
            // panel first.
            binding.includeBookPosition.pageTip.visibility = View.GONE
            if (visible) {
                showProgress(false);
                binding.includeBookPosition.containerControl.visibility = View.VISIBLE;
            } else {
                binding.includeBookPosition.containerControl.visibility = View.GONE;
            }
        }

        /**
         * 当前页的uwid失效时清除
         */
        override fun onPageRemoved(position: Int) {
            // Only the current item's uwid is dropped, which matches getUwidForPage handing it out
            // only for that item.
            if (position == this@NativeBookFragment.binding.viewPager.currentItem) {
              clickUwid=null
            }
        }

        /**
         * 设置是否允许滑动翻页
         */
        override fun setScrollEnabled(enabled: Boolean) {
            val log_tag=logTag
            WelderexLogApi.info(logTag, "enableScroll:$enabled")
            // Turns off swipe paging while keeping programmatic jumps through jumpToPage.
            binding.viewPager.isUserInputEnabled=enabled
        }

    }


    /**
     * 定位页面，立即切换到指定页（禁用动画）
     * @param position 页码索引(0-based)
     */
    fun jumpToPage(position: Int) {
        // ViewPager2 clamps the index to the adapter range. A changed item fires onPageSelected,
        // which refreshes the bookmark icon and records history.
        binding.viewPager.setCurrentItem(position, false)
    }

    val isZoomShown: Boolean
        get() = zoomShow

    /**
     * Dispatches by view id. Ids not listed fall through to the empty branch.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.progressBar -> {
                WelderexLogApi.uLog("纸书翻阅页打开底部进度")
                // Toggles the panel by asking for the opposite of its current visibility.
                showProgress(binding.includeBookPosition.llProgress.visibility != View.VISIBLE)
            }

            R.id.ll_page_num -> {
                WelderexLogApi.uLog("纸书翻阅页打开页码输入")

                // The popup's listener converts the entered 1-based page to an index and closes
                // the popup after jumping.
                if (pageInputPopup == null) {
                    pageInputPopup = PageInputPopup(activity as BaseActivity,
                        object : PageInputPopup.PageSelectListener {
                            override fun onPageSelected(position: Int) {
                                WelderexLogApi.uLog("纸书翻阅页输入页码跳转:$position")
                                jumpToPage(position - 1)
                                pageInputPopup?.dismiss()
                            }
                        })

                }

                pageInputPopup?.let {
                    // A 1-based page up to 89 opens in directory mode. Index 88 is page 89 and so
                    // opens in directory mode, while index 89 opens in body mode.
                    val currentPage = binding.viewPager.currentItem + 1
                    if (!it.isShowing) {
                        it.showAtLocation(binding.viewPager, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                    }
                    // The field is cleared before the popup is registered as its own text watcher.
                    it.binding.etInputPage.setText("")
                    it.directoryMode = currentPage <= 89
                    it.binding.group.check(if (it.directoryMode) R.id.rb_directory else R.id.rb_body)
                    it.binding.etInputPage.addTextChangedListener(it)
                }
                if (imm == null) {
                    imm =
                        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                }
                // This toggles the soft keyboard rather than only showing it.
                imm?.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
            }

            R.id.menu -> {
                WelderexLogApi.uLog("纸书翻阅页打开目录")
                val activity = activity
                // Only a NativeBookActivity host opens the drawer. The progress panel is hidden in
                // either case.
                if (activity is NativeBookActivity) {
                    activity.setDrawerOpen(true)
                }
                showProgress(false)
            }

            R.id.bookmark -> {
                WelderexLogApi.uLog("纸书翻阅页添加书签")
                // true makes this a toggle of the current page's bookmark rather than a plain
                // refresh.
                updateBookmarkIcon(true)
            }

            R.id.back -> finishHostActivity()
            else -> {}
        }
    }

    /**
     *显示底部进度，显示进度，高亮字母，显示页面内容
     */
    private var countJob: Job? = null
    /**
     * Only one countJob runs at a time. A call made while an earlier one is still active is
     * dropped, whether it asks to show or to hide.
     */
    fun showProgress(show: Boolean) {
        if (countJob == null || countJob?.isActive == false) {
            countJob = launch {
                if (show) {
                    // The dialog covers the first dictionary read, which can take many lookups.
                    showLoadingDialogWithText(getString(R.string.loading), true)
                    // 在IO线程中循环读取并解析JSON文件
                    withContext(Dispatchers.IO) {
                        //pageJson映射读入缓存
                        if (pinyinMap.isEmpty()) {
                            try {
                                val json = dict?.searchByKey("xhbzw")
                                if (!json.isNullOrEmpty()) {
                                    JSONObject(json).run {
                                        keys().forEach { key ->
                                            val pinyinJson=getString(key)
                                            val pinyinData: BookPagePinYin = gson.fromJson(pinyinJson, BookPagePinYin::class.java)
                                            pinyinMap[key] = pinyinData
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                WelderexLogApi.exception(logTag, e)
                            }
                        }
                        // Loaded once with 1855 lookups keyed by book_page_key with i + 1. Gson
                        // returns null for a null JSON string, so a missing entry becomes a null
                        // item. An entry whose lookup throws is skipped.
                        if (bodyContentList.isEmpty()) {
                            for (i in 0 until 1855) {
                                try {
                                    val json: String? = dict?.searchByKey(getString(R.string.book_page_key,i+1))
                                    val bodyData: BookPageInsideData? = gson.fromJson(json, BookPageInsideData::class.java)
                                    bodyContentList.add(bodyData)
                                } catch (e: Exception) {
                                    WelderexLogApi.exception(logTag, e)
                                }
                            }
                        }
                    }

                    notifyHostActivity()

                }

                binding.includeBookPosition.run {
                    if (show) {
                        llProgress.visibility = View.VISIBLE
                        progressBar.setColorFilter(ContextCompat.getColor(requireContext(), R.color.theme_color))
                        pinYinJson = null

                        // The bounds check guards pages beyond the loaded list. The page's l field
                        // picks the letter, and progress = currentItem - s + 1. With s = 120 and
                        // current item 130, the progress is 11, which onProgressChanged maps back
                        // to index 130.
                        if (bodyContentList.isNotEmpty() && binding.viewPager.currentItem < bodyContentList.size) {
                            val bodyData: BookPageInsideData? = bodyContentList[binding.viewPager.currentItem]
                            val pinyinStr = bodyData?.l
                            if (bodyData != null && !pinyinStr.isNullOrEmpty() && pinyinMap.isNotEmpty()) {
                                //初始化bottomBar
                                pinYinJson = pinyinMap[bodyData.l]
                                //解析当前页需要显示的
                                if (pinYinJson != null) {
                                    seekBar.max = pinYinJson!!.e - pinYinJson!!.s
                                    seekBar.progress = binding.viewPager.currentItem - pinYinJson!!.s + 1
                                    letterBar.setChoiceLetter(bodyData.l)
                                    tvLetter.text = bodyData.l
                                }
                            }
                        }
                        // With no letter found for the current page, the panel falls back to the
                        // "A" range starting at progress 0.
                        if (pinYinJson == null) {
                            pinYinJson = pinyinMap["A"]
                            if (pinYinJson != null) {
                                with(this@NativeBookFragment.binding.includeBookPosition) {
                                    seekBar.max = pinYinJson!!.e - pinYinJson!!.s
                                    seekBar.progress = 0
                                }
                                letterBar.setChoiceLetter("A")
                                tvLetter.text = "A"
                            }
                        }
                    } else {
                        // Hiding restores the white tint that marks the progress button as
                        // inactive.
                        llProgress.visibility = View.GONE
                        progressBar.setColorFilter(ContextCompat.getColor(requireContext(), R.color.base_white))
                    }
                }
            }
        }
    }

    /**
     * 更新书签状态
     */
    fun updateBookmarkIcon(isAddAction: Boolean) {
        // A removal cancels a running update and always starts its own. Any other tap while the
        // previous update is still running is ignored.
        if (!isAddAction) bookMarkJob?.cancel()
        if (bookMarkJob == null || bookMarkJob?.isActive == false) {
            bookMarkJob = launch {
                // The binding is captured once so the UI update after the IO block uses the same
                // reference.
                val fragmentBinding = binding
                // 书签页码从1开始
                val hasBookmark = withContext(Dispatchers.IO) {
                    // Bookmark ids are 1-based, so index 0 is stored as page 1.
                    val pageId = fragmentBinding.viewPager.currentItem + 1
                    // An add action toggles: a marked page is removed, and an unmarked one is
                    // written with replace into under SyncStore.LOCK. Either way the stored state
                    // is read back afterward.
                    if (isAddAction) {
                        val isMarked = BookmarkStore.isBookmarked(pageId)
                        if (isMarked) {
                            BookmarkStore.removeBookmark(pageId)
                        } else {
                            val uid = WelderexAppAccountApi.getCurrentLoginUserUid().toInt()
                            synchronized(SyncStore.LOCK) {
                                try {
                                    // SQL errors are only logged, so the read-back decides which
                                    // icon is shown.
                                    BaseApplication.getInstance().getDatabase(true)?.execSQL(
                                        "replace into table_bookmark_info(uid,absno,modify_time,state) values (?,?,?,?);",
                                        arrayOf<Any>(uid, pageId.toString(), WelderexAppEnvApi.getTs(), 2)
                                    )
                                } catch (e: java.lang.Exception) {
                                    WelderexLogApi.exception(SyncStore.TAG, e)
                                }
                            }
                        }
                        BookmarkStore.isBookmarked(pageId)
                    } else {
                        // A non-add call only reads the state so the icon matches a newly selected
                        // page.
                        BookmarkStore.isBookmarked(pageId)
                    }
                }
                // A marked page shows the delete icon in the theme color, and an unmarked page
                // shows the add icon in white.
                if (hasBookmark) {
                    fragmentBinding.includeBookPosition.bookmark.setColorFilter(ContextCompat.getColor(requireContext(), R.color.theme_color))
                    fragmentBinding.includeBookPosition.bookmark.setImageResource(R.drawable.ic_bookmark_delete)
                } else {
                    fragmentBinding.includeBookPosition.bookmark.setColorFilter(ContextCompat.getColor(requireContext(), R.color.base_white))
                    fragmentBinding.includeBookPosition.bookmark.setImageResource(R.drawable.ic_bookmark_add)
                }
            }
        }
    }

    /**
     * 更新历史记录
     * @param updatePageIndex 添加新的历史记录
     * @param historyAction 页码跳转，-1 上一页 1 下一页
     */
    fun navigateHistory(updatePageIndex: Int?, historyAction: Int?) {
        launch {
            // History changes run on the main thread after a 300 ms wait. A historyAction is
            // applied only after them.
            delay(300)
            if (updatePageIndex != null) {
                // Every recorded page also becomes the persisted fallback used by restorePage.
                lastHistory = updatePageIndex
                // A page already in history only moves the pointer to it. It does not reorder the
                // list or add a copy.
                if (history.contains(updatePageIndex)) {
                    // 已在历史中，定位到该位置
                    currentHistoryIndex = history.indexOf(updatePageIndex)
                } else {
                    // With history [5, 10, 20] and the pointer at 0, page 30 is larger than 20, so
                    // the list becomes [5, 30] with the pointer at 1. Page 7 would instead be
                    // appended, giving [5, 10, 20, 7] with the pointer at 3.
                    if (history.size > 0 && updatePageIndex > history[history.size - 1]) {
                        // 截断当前位置之后的历史
                        history = history.subList(0, currentHistoryIndex + 1)
                    }
                    history.add(updatePageIndex)
                    currentHistoryIndex = history.size - 1
                }
            }
            if(historyAction!=null){
                // The action moves the pointer by -1 or +1. The jump then fires onPageSelected,
                // which records the same page and sets the pointer to that page's position.
                currentHistoryIndex += historyAction

                if (currentHistoryIndex >= 0) {
                    val gotoPage = history[currentHistoryIndex]
                    // A stored page index of 0 is never jumped to.
                    if (gotoPage > 0) {
                        jumpToPage(gotoPage)
                    }
                }
            }

            //两个按钮锁
            binding.includeBookPosition.run {
                // Fewer than two entries grays out both buttons. Otherwise, back is disabled at
                // the first entry and forward at the last.
                if (history.size < 2) {
                    this.ivLast.isClickable = false
                    this.ivLast.setColorFilter(ContextCompat.getColor(requireContext(), R.color.base_gray))
                    this.ivNext.isClickable = false
                    this.ivNext.setColorFilter(ContextCompat.getColor(requireContext(), R.color.base_gray))
                } else {
                    if (currentHistoryIndex == 0) {
                        this.ivLast.isClickable = false
                        this.ivLast.setColorFilter(ContextCompat.getColor(requireContext(), R.color.base_gray))
                    } else {
                        this.ivLast.isClickable = true
                        this.ivLast.setColorFilter(ContextCompat.getColor(requireContext(), R.color.base_white))
                    }
                    if (currentHistoryIndex == history.size - 1) {
                        this.ivNext.isClickable = false
                        this.ivNext.setColorFilter(ContextCompat.getColor(requireContext(), R.color.base_gray))
                    } else {
                        this.ivNext.isClickable = true
                        this.ivNext.setColorFilter(ContextCompat.getColor(requireContext(), R.color.base_white))
                    }
                }


            }
        }
    }

    private fun onHistoryLastClick() {
        // Navigation with fewer than two entries would leave nothing to move between, so it is
        // skipped.
        if (history.size >= 2) {
            navigateHistory(null, -1)
        }
    }

    private fun onHistoryNextClick() {
        if (history.size >= 2) {
            navigateHistory(null, 1)
        }
    }

    //翻页监听
    private val pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Every page change refreshes the bookmark icon without toggling it, then records the
        // page. It also fires for jumps made by history navigation.
        override fun onPageSelected(pos: Int) {
            updateBookmarkIcon(false)
            //记录翻页历史
            navigateHistory(binding.viewPager.currentItem, null)
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Starting a drag hides the progress panel, but showProgress drops this while its job
            // is still active.
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                showProgress(false)
            }
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onViewCreated, so the adapter is already attached when the restored page
        // is set.
        restorePage()
    }

    override fun onResume() {
        super.onResume()
        isPageVisible = true
    }

    override fun onPause() {
        super.onPause()
        isPageVisible = false
    }

    override fun onDestroyView() {
        //销毁定时任务
        timer?.cancel()
        bookMarkJob?.cancel()
        countJob?.cancel()
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        mainHandler?.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    //进度条监听
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        //如果拖动进度条滑块
        if (fromUser && pinYinJson != null) {
            // Only user drags with a selected letter update the tip. The index is progress + s -
            // 1, so s = 120 with progress 0 maps to index 119.
            val index = progress + pinYinJson!!.s - 1
            if (index < bodyContentList.size) {
                //实时的显示当前SeekBar的滑块进度
                val book = bodyContentList[index]
                binding.includeBookPosition.run {
                    // A page with no loaded data hides the tip and leaves the pager where it is.
                    if (book == null) {
                        pageTip.visibility = View.GONE
                        return
                    }
                    //更新跳页提示
                    pageTip.visibility = View.VISIBLE
                    // Indices 0 to 2 and the last page show des. Other pages combine pyS, pyE,
                    // page and the space-joined words into HTML. Pages without words show des
                    // followed by page.
                    if (index < 3 || index == pageCount - 1) {
                        page.text = book.des
                    } else {
                        val words = book.words
                        if (words != null && words.isNotEmpty()) {
                            page.text = WelderexAppStringApi.text2Html(
                                getString(
                                    R.string.page_tip_content,
                                    book.pyS, book.pyE, book.page, StringUtils.join(words.toTypedArray(), " ")
                                )
                            )
                        } else {
                            page.text = book.des
                            page.append(book.page)
                        }
                    }
                }
            }

        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        //停止拖动后跳转到对应页
        pinYinJson?.let {
            // Uses the same formula as onProgressChanged, so the page shown after release matches
            // the tip.
            jumpToPage(binding.includeBookPosition.seekBar.progress + it.s - 1)
            mainHandler?.let { handler ->
                handler.removeCallbacks(hideControlsTask)
                handler.postDelayed(hideControlsTask, 1500)
            }
        }
    }

    /**
     * A single instance, so removeCallbacks can find and cancel its earlier postings.
     */
    private val hideControlsTask: Runnable = DispatchRunnable12(this, 2)

    /**
     * Implemented by pageListener and passed to NativeBookAdapter.
     */
    interface PageListener {
        fun onPageTapped()

        fun showPageNumber(pinYinData: BookPageInsideData?, position: Int)

        fun getUwidForPage(pos: Int): String?

        fun onPageUwidChanged(position: Int, uwid: String?)

        fun setControlsVisible(visible: Boolean)

        fun onPageRemoved(position: Int)

        fun setScrollEnabled(enabled: Boolean)
    }

}
