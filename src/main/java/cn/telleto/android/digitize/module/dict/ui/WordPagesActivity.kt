/*
 * Hosts a ViewPager2 of word detail pages keyed by word ids, with a toolbar menu inflated from a
 * view stub that follows the shown page. handlerIntent settles which word id to open from an
 * intent and calls searchByUwid. searchByUwid loads history ids off the main thread, appends the
 * target id, gives the list to the adapter and moves the pager to that id. Page selection updates
 * currentUwid, which the collect, previous/next and menu-refresh methods read.
 * updateToolbarMenuStatus recolours the toolbar by theme and recomputes each menu icon's enabled
 * state and tint, and the action classes call back into these members.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivityWordViewpageBinding
import cn.telleto.android.digitize.databinding.LayoutWordPageMenuBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.dict.adapter.WordPageAdapter
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.database.api.DBHistoryWordApi
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.utils.setClickAction
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import welderex.callback.MenuInflateListener
import welderex.callback.SwitchObserver
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class WordPagesActivity : BaseVmDbActivity<WordSearchViewModel, ActivityWordViewpageBinding>(),
    View.OnClickListener {


    companion object {

        /**
         * Uses the half colour when showMask is true and the full colour otherwise. The grey set
         * applies when englishWordThemeZici is 0 and the green set for any other value. Only the
         * status bar is recoloured; the toolbar background is left unchanged.
         */
        fun setToolbarColor(activity: WordPagesActivity, showMask: Boolean) {
            val colorId = if (showMask) {
                if (activity.englishWordThemeZici == 0) {
                    R.color.color_toolbar_wordpage_half
                } else {
                    R.color.color_toolbar_wordpage_green_half
                }
            } else {
                if (activity.englishWordThemeZici == 0) {
                    R.color.color_toolbar_wordpage
                } else {
                    R.color.color_toolbar_wordpage_green
                }
            }
            ScreenApi.setStatusBarColor2(activity, ContextCompat.getColor(activity, colorId))
        }

        /**
         * Reloads the fragment for currentUwid if the adapter has one, re-enables sharing and
         * resets the toolbar to its unlocked state. The cast gives null when no fragment is stored
         * under that id.
         */
        fun refreshCurrentWordMenu(activity: WordPagesActivity) {
            val currentFragment: WordPageFragment? =
                activity.pageAdapter?.fragmentsByUwid?.get(activity.currentUwid) as WordPageFragment?
            currentFragment?.loadWordData()
            activity.getMenuBinding()?.ivWordShare?.isEnabled = true
            activity.updateToolbarMenuStatus(false)
        }
    }

    var wordThemeZici by SharedPreferenceApi("043_01", 0)

    /**
     * Theme selector read by every colour choice in this class: 0 picks the grey colours and any
     * other value the green ones.
     */
    internal var englishWordThemeZici by SharedPreferenceApi("043_02", 0)

    var showContent by SharedPreferenceApi("053", 1)

    /// 字词详情页指南
    private var showImageGuidePage by SharedPreferenceApi(
        "033_1",
        false
    )

    /// 字词详情页指南
    private var showImageGuideEnglishPage by SharedPreferenceApi(
        "033_2",
        true
    )


    var wordMenuView: View? = null
    /**
     * Word id list read from WelderexAppResApi each time an intent is handled. A non-negative
     * uwidIndex in the intent picks its entry as the word to open, and onDestroy clears the shared
     * copy.
     */
    var uwidQueue: ArrayList<String>? = null
    var pageAdapter: WordPageAdapter? = null
    internal val bridge = MultiCaseClickListener(this, 2)
    var lastKeyword: String? = null
    var lastSearchWord: String? = null
    var lastWordUid: String? = null
    /**
     * Id of the word on the visible page. handlerIntent, searchByUwid and page selection set it,
     * and it is the key for finding the current fragment in the adapter's map.
     */
    var currentUwid: String? = null

    // 当前页词条已加载
    var wordLoaded = false

    // 待跳转的义项: 词条页加载后写入 WordExtraInfo 并清空
    var pendingWord: String? = null
    var pendingSource: String? = null
    var pendingTag: String? = null


    override fun onViewModelReady() {

    }

    /**
     * The elvis operator binds tighter than the comparison, so a null id list counts as size 0 and
     * the branch is skipped. Inside range, the selected id becomes current and the navigation and
     * collect icons are refreshed. The view model's pageIndex is reset to 0 on every selection,
     * even out of range.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            WelderexLogApi.error(tag, "onPageSelected() position=$position")

            //设置页面数据时机
            if (pageAdapter?.wordIds?.size ?: 0 > position) {
                val uwid = pageAdapter?.wordIds!![position]
                WelderexLogApi.error(tag, "onPageSelected() uwid=$uwid")
                currentUwid = uwid
                updatePreOrNextStatus()
                updateCollectStatus()
            }
            // postValue delivers the 0 later on the main thread to the SwitchObserver that
            // initData3 registers.
            viewModel.pageIndex.postValue(0)
        }
    }

    /**
     * Runs inside launch from initData3 and onNewIntent. It settles the word to open, caches the
     * extra info under that id, hides the full-text search and content icons, then starts the
     * search.
     */
    private fun handlerIntent(intent: Intent) {
        val extraInfo: WordExtraInfo? = intent.getParcelableExtra("extra_data")
        // Without auto_uwid, the word is looked up with its gtype, or with 10035 when gtype is
        // empty. If the result has a parent id, the requested id moves to auto_uwid and the parent
        // becomes the word to open. For example, word_uwid A with parent P leaves auto_uwid A and
        // word_uwid P.
        if (extraInfo?.auto_uwid.isNullOrEmpty()) {
            val gtype = extraInfo?.gtype
            val retWord = viewModel.lookupWordWithFallback(
                extraInfo?.word_uwid,
                if (gtype.isNullOrEmpty()) 10035 else gtype.toInt()
            )
            if (!retWord?.parentUwid.isNullOrEmpty()) {
                extraInfo?.auto_uwid = extraInfo?.word_uwid
                extraInfo?.word_uwid = retWord?.parentUwid
            }

        }
        // A non-empty queue overrides the id chosen above: a uwidIndex of 0 or more picks the
        // queue entry at that index. A missing index counts as -1 and keeps the earlier id.
        uwidQueue = WelderexAppResApi.getUwidQueue()
        if (!uwidQueue.isNullOrEmpty()) {
            val uwidIndex = extraInfo?.uwidIndex ?: -1
            if (uwidIndex >= 0) {
                extraInfo?.word_uwid = uwidQueue!![uwidIndex]
            }
        }
        WelderexLogApi.error(tag, "词表列表：${uwidQueue?.size ?: 0}")
        // The same id is stored on the adapter and the activity, and the extra info is cached
        // under it in the view model's resultCache.
        pageAdapter?.currentUwid = extraInfo?.word_uwid
        currentUwid = extraInfo?.word_uwid
        currentUwid?.let {
            viewModel.resultCache.put(it, extraInfo)
        }

        getMenuBinding()?.ivFullTextSearch?.visibility = View.GONE
        getMenuBinding()?.ivContentShow?.visibility = View.GONE

        searchByUwid(extraInfo?.word_uwid)
    }

    /**
     * A null uwid returns at once without touching the pager. Otherwise the list handed to the
     * adapter always ends with uwid.
     */
    fun searchByUwid(uwid: String?) {
        if (uwid == null) {
            return
        }
        launch {
            pageAdapter?.apply {
                updateWordIds(
                    async(Dispatchers.IO) {
                        val gtypeId = WelderexAppEnvApi.getGtypeId().toString()
                        val ids = DBHistoryWordApi.queryHistoryWords(0, 200, gtypeId)
                        Collections.reverse(ids)
                        if (ids.contains(uwid)) {
                            ids.remove(uwid)
                        }
                        ids.add(uwid)
                        return@async ids
                    }.await())
            }

            // If the target is already the pager's current item, no page-change callback fires, so
            // the fragment and menu are refreshed directly. Otherwise the jump without animation
            // triggers onPageSelected, which updates the icons.
            currentUwid = uwid
            if (pageAdapter?.wordIds?.contains(uwid) == true) {
                val index = pageAdapter?.wordIds?.indexOf(uwid) ?: 0
                with(dataBinding) {
                    if (index == viewPager.currentItem) {
                        refreshCurrentWordMenu(this@WordPagesActivity)
                    } else {
                        viewPager.setCurrentItem(index, false)
                    }
                }
            }

        }

    }

    /**
     * Wires the back button, inflates the toolbar menu stub, and forwards progressData changes to
     * a MultiCaseObserver.
     */
    override fun initViews() {

        dataBinding.includeToolbarLayout.ivBack.setClickAction {
            finishActivity()
        }

        // The inflate listener is attached before inflate() is called so that it sees this
        // inflation.
        dataBinding.includeToolbarLayout.wordMenuViewStub.setOnInflateListener(
            MenuInflateListener(this, 1)
        )
        // viewStub is null once the stub has already been inflated, which leaves wordMenuView null
        // in that case.
        wordMenuView =
            with(dataBinding.includeToolbarLayout.wordMenuViewStub) { viewStub?.inflate() }

        viewModel.progressData.observe(this, MultiCaseObserver(this, 4))
    }


    /**
     * The adapter and page callback are attached before the intent is handled, so the list set by
     * searchByUwid goes into the adapter the pager already uses. Favourite, sync and pageIndex
     * listeners are registered afterwards.
     */
    override fun initData3() {

        pageAdapter = WordPageAdapter(supportFragmentManager, lifecycle)
        with(dataBinding) {
            viewPager.adapter = pageAdapter

            //注册页面改变监听追踪当前字词ID
            viewPager.registerOnPageChangeCallback(pageChangeCallback)
        }
        intent?.let {
            launch {
                handlerIntent(it)
            }
        }

        // Type 1 refreshes the star icon at once. Type 5 reloads the collection state through the
        // current fragment's script interface, but only while resumed is false. Other types are
        // ignored.
        addFavoriteDataChangeListener { operation: Int?, type: Int? ->
            if (type == 1) {
                updateCollectStatus()
            }

            //仅在后台才触发
            if (type == 5 && !resumed) {
                val fragment = pageAdapter?.fragmentsByUwid?.get(currentUwid) as WordPageFragment?
                if (fragment != null) {
                    fragment.jsInterface?.reloadCollectionStautes(fragment.wordUwid)
                }
            }
        }

        // After a common data sync completes, the current word and its menu are reloaded.
        addCommonDataSyncCompleteListener {
            refreshCurrentWordMenu(this)
        }


        viewModel.pageIndex.observe(
            this@WordPagesActivity,
            SwitchObserver(this, 17)
        )
    }

    /**
     * Does nothing until the menu stub has been inflated and bound.
     */
    fun setMenuVisible(visible: Boolean) {
        val wordPageMenu: View = getMenuBinding()?.wordPageMenu ?: return
        wordPageMenu.visibility = if (visible) View.VISIBLE else View.GONE
    }


    /**
     * Moves the pager by offset with animation. The call is ignored when there are fewer than two
     * pages or when the target falls outside the range. For example, with 5 pages at item 4,
     * offset 1 gives 5 and is dropped, while offset -1 gives 3.
     */
    fun swipWordHistory(offset: Int) {
        WelderexLogApi.error(tag, "swipWordHistory() offset=$offset")
        val pageSize = pageAdapter?.itemCount ?: 0
        if (pageSize < 2) {
            return
        }
        var currentItem = dataBinding.viewPager.currentItem
        currentItem += offset
        if (currentItem < 0 || currentItem >= pageSize) {
            return
        }
        dataBinding.viewPager.setCurrentItem(currentItem, true)
    }

    //更新收藏状态
    fun updateCollectStatus() {
        // Returns early before the menu is bound. The star is re-enabled on every call; it shows
        // the selected icon and collect colour when currentUwid is in the collection, and
        // otherwise the unselected icon with the theme's enabled tint.
        val menuBinding = getMenuBinding() ?: return
        menuBinding.ivCollect.isEnabled = true

        val b = DBCollectionApi.isWordInCollection(currentUwid)
        menuBinding.ivCollect.setImageResource(
            if (b)
                R.drawable.ic_star_selected
            else
                R.drawable.ic_star_unselected
        )

        WelderexAppUiApi.setTint(
            menuBinding.ivCollect,
            ContextCompat.getColor(
                this,
                if (b) R.color.font_color_collect
                else
                    if (englishWordThemeZici == 0)
                        R.color.english_font_color_title_theme_grey_icon_enable
                    else R.color.english_font_color_title_theme_green_icon_enable
            )
        )
    }

    /**
     * Previous is enabled only after the first page and next only before the last, and both are
     * off with fewer than two pages. For example, 3 pages at item 2 gives previous on and next
     * off. The tints then follow these enabled flags.
     */
    fun updatePreOrNextStatus() {
        WelderexLogApi.error(tag, "updatePreOrNextStatus()")
        val menuBinding = getMenuBinding() ?: return
        val pageSize = pageAdapter?.itemCount ?: 0

        if (pageSize < 2) {
            menuBinding.ivPreWord?.isEnabled = false
            menuBinding.ivNextWord?.isEnabled = false
        } else {
            val currentItem = dataBinding.viewPager.currentItem
            menuBinding.ivPreWord?.isEnabled = currentItem > 0
            menuBinding.ivNextWord?.isEnabled = currentItem != pageSize - 1
        }
        val enableColor: Int = ContextCompat.getColor(
            this,
            if (englishWordThemeZici == 0)
                R.color.english_font_color_title_theme_grey_icon_enable
            else R.color.english_font_color_title_theme_green_icon_enable
        )
        val disableColor: Int = ContextCompat.getColor(
            this,
            if (englishWordThemeZici == 0)
                R.color.english_font_color_title_theme_grey_icon_disable
            else R.color.english_font_color_title_theme_green_icon_disable
        )

        WelderexAppUiApi.setTint(
            menuBinding.ivPreWord, if (menuBinding.ivPreWord.isEnabled)
                enableColor
            else
                disableColor
        )

        WelderexAppUiApi.setTint(
            menuBinding.ivNextWord, if (!menuBinding.ivNextWord.isEnabled)
                disableColor
            else
                enableColor
        )
    }


    /**
     * 更新工具栏菜单项
     *
     * @param isLock 是否浮层弹出
     */
    fun updateToolbarMenuStatus(isLock: Boolean) {
        // isLock true disables the full-text search and content icons while an overlay is open.
        // The back icon, toolbar background and status bar are recoloured by theme even before the
        // menu is bound.
        WelderexLogApi.error(tag, "updateToolbarMenuStatus() isLock=$isLock")
        val titleColor = ContextCompat.getColor(
            this,
            if (englishWordThemeZici == 0)
                R.color.toolbar_icon_color_style_0
            else R.color.toolbar_icon_color_style_1
        )
        val disableColor = ContextCompat.getColor(
            this,
            if (englishWordThemeZici == 0)
                R.color.english_font_color_title_theme_grey_icon_disable
            else R.color.english_font_color_title_theme_green_icon_disable
        )

        val toolbarColor = ContextCompat.getColor(
            this,
            if (englishWordThemeZici == 0)
                R.color.toolbar_background_style_0
            else R.color.toolbar_background_style_1
        )

        val binding = dataBinding
        WelderexAppUiApi.setTint(binding.includeToolbarLayout.ivBack, titleColor)
        binding.includeToolbarLayout.toolBar.setBackgroundColor(toolbarColor)
        ScreenApi.setStatusBarColor2(this, toolbarColor)
        // Stops here until the menu stub is bound. The collect and navigation helpers run before
        // the share, search and content tints, and those tints read the enabled flags that were
        // just set.
        val menuBinding = getMenuBinding() ?: return
        menuBinding.wordPageMenu.visibility = View.VISIBLE
        menuBinding.ivFullTextSearch.isEnabled = !isLock
        menuBinding.ivContentShow.isEnabled = !isLock
        updateCollectStatus()

        //信息和导航状态需要从元素状态中取得


        updatePreOrNextStatus()
        WelderexAppUiApi.setTint(
            menuBinding.ivWordShare, if (menuBinding.ivWordShare.isEnabled)
                titleColor else disableColor
        )

        WelderexAppUiApi.setTint(
            menuBinding.ivFullTextSearch,
            if (menuBinding.ivFullTextSearch.isEnabled) titleColor else disableColor
        )

        WelderexAppUiApi.setTint(
            menuBinding.ivContentShow, if (menuBinding.ivContentShow.isEnabled)
                titleColor else disableColor
        )

        WelderexAppUiApi.setTint(
            menuBinding.ivWordSetting,
            titleColor
        )
    }

    /**
     * Returns null until the stub is inflated and its binding is of the menu layout type.
     */
    fun getMenuBinding(): LayoutWordPageMenuBinding? {
        return dataBinding.includeToolbarLayout.wordMenuViewStub.binding as? LayoutWordPageMenuBinding
    }

    /** Toolbar title showing the dictionary name; its tag keeps the name set last. */
    val tvDictName: TextView get() = dataBinding.includeToolbarLayout.tvToolbarTitle

    fun setUpDictName(name: String) {
        tvDictName.tag = name
        tvDictName.text = name
    }

    /**
     * Calls notifySettingDone on each fragment the adapter has stored; nothing happens while the
     * adapter is null.
     */
    fun refreshAllFragments() {
        pageAdapter?.fragmentsByUwid?.values?.forEach {
            it.notifySettingDone()
        }
    }

    override fun onClick(v: View?) {
    }

    /**
     * Unregisters the page callback and clears the queue held by WelderexAppResApi before the base
     * class teardown.
     */
    override fun onDestroy() {
        with(dataBinding) {
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        }
        WelderexAppResApi.setUwidQueue(null)
        super.onDestroy()
    }


    /**
     * Back first closes the guide overlay if it is visible and consumes the key; otherwise the key
     * gets normal handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dataBinding.llWordPageGuide.visibility == View.VISIBLE) {
                dataBinding.llWordPageGuide.visibility = View.GONE
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * A new intent reruns handlerIntent in a coroutine, which rebuilds the page list and moves to
     * the new word.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent ?: return
        launch {
            handlerIntent(intent)
        }
    }
}
