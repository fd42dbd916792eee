/*
 * Hosts a two-page search screen, with the search history first and a word index list of type 302
 * second, and a dropdown panel for choosing the index's filter mode and study book. initData2
 * builds the pages, wires the tab strip, chips, category grid and panel toggles, then asks the
 * shared view model to load categories for the stored index key. Switching to the index page loads
 * its IndexSettingInfo into indexSetting, which the panel, the chips and the sublist dialog all
 * read and change. Each change is saved through the view model and followed by a reload of the
 * index list.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentHomeTabBinding
import cn.telleto.android.digitize.module.collection.adapter.CollectionPageAdapter
import cn.telleto.android.digitize.module.dict.vm.SearchTabViewModel
import cn.telleto.android.digitize.module.home.adapter.MemorizeColumnAdapter
import cn.telleto.android.digitize.pojo.IndexSettingInfo
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyCategorySectionBean
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.utils.ScreenUtils
import cn.telleto.android.digitize.widgets.dialog.DialogCommonSelectionList
import cn.telleto.android.digitize.widgets.tablayout.listener.OnTabSelectListener

import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.welderex.framework.base.AppBaseViewBindingFragment
import com.welderex.log.api.WelderexLogApi

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Listens to its own ViewPager and tab strip, so page swipes and tab taps both end in the panel
 * methods below; its host activity is cast to WordSearchActivity in several places, so it must be
 * attached to one.
 */
class SearchEnglishTabFragment : AppBaseViewBindingFragment<FragmentHomeTabBinding>(),
    ViewPager.OnPageChangeListener,
    OnTabSelectListener {
    /**
     * Scoped to the activity, so the same SearchTabViewModel is seen by every fragment of that
     * activity.
     */
    private val viewModelLazy = activityViewModels<SearchTabViewModel>()

    val searchViewModel: SearchTabViewModel get() = viewModelLazy.value
    /**
     * Persisted flag under the key "100_1" that defaults to true; it is set to false the first
     * time the index page opens, so the panel pops up by itself only once.
     */
    private val firstIndexBookPref = SharedPreferenceApi("100_1", true)
    private var firstIndexBook: Boolean by firstIndexBookPref

    /**
     * Loaded from R.array.array_home_tabs in initData2; the pager adapter needs it non-null.
     */
    private var tabTitles: Array<String>? = null
    /**
     * Page order is fixed by initData2: index 0 is the history page and index 1 is the word index
     * page; tab positions are looked up here.
     */
    private var fragmentList: ArrayList<Fragment>? = null
    private var pagerAdapter: CollectionPageAdapter? = null

    internal var memorizeAdapter: MemorizeColumnAdapter? = null

    /**
     * The setting of the index page on screen; null until changeTabFragment loads it, so filter
     * and dialog actions do nothing before then.
     */
    internal var indexSetting: IndexSettingInfo? = null

    /**
     * Reused if already created, so a second initData2 does not build a new index page.
     */
    internal var wordsIndexFragment: WordsIndexListFragment? = null
    private var historyFragment: SearchEnglishHistoryFragment? = null

    override fun getLayoutId(): Int = R.layout.fragment_home_tab

    override fun initView() {

    }

    /**
     * Must run after the view binding exists, since it wires views directly; it also starts the
     * category load that fills the dropdown grid through categoryList.
     */
    override fun initData2() {
        tabTitles = resources.getStringArray(R.array.array_home_tabs)
        fragmentList = arrayListOf()

        // The page to show first comes from the "EXTRA_PAGE" argument, falling back to page 0
        // (history).
        initialPage = arguments?.getInt("EXTRA_PAGE") ?: 0
        run {
            if (historyFragment == null) {
                historyFragment = SearchEnglishHistoryFragment()
                // Hides the activity's soft keyboard whenever the history page reports that the
                // keyboard is no longer visible.
                historyFragment?.keyBoardVisibleListener = object : WordSearchActivity.OnKeyBoardVisibleListener {
                    override fun visibleKeyBoard(visible: Boolean) {
                        if (!visible) {
                            (activity as WordSearchActivity).hideInput()
                        }
                    }
                }
            }
            historyFragment?.let { fragmentList?.add(it) }
        }
        run {
            if (wordsIndexFragment == null) {
                // Index type 302 is the same type used for getIndexSetting and loadStudyCategories
                // below, so the page and the panel describe one index.
                wordsIndexFragment = WordsIndexListFragment.newInstance(302)
            }
            wordsIndexFragment?.let { fragmentList?.add(it) }
        }

        // The adapter takes the titles array as non-null; both it and fragmentList were assigned
        // just above.
        pagerAdapter = CollectionPageAdapter(
            childFragmentManager, fragmentList ?: return, tabTitles!!
        )
        with(viewBinding) {
            with(viewPager) {
                with(viewPager) {
                    adapter = pagerAdapter
                    addOnPageChangeListener(this@SearchEnglishTabFragment)
                    // A limit of 2 keeps both pages alive while swiping, so neither page is
                    // rebuilt on return.
                    offscreenPageLimit = 2
                }

                with(tabLayout) {
                    setOnTabSelectListener(this@SearchEnglishTabFragment)
                    setViewPager(viewPager)
                }
            }

            //"组合筛选"点击
            with(includeDropPop.llIndexSelectionContent) {//组合Chip
                // Maps each chip to a stored filter mode: all is 0, undone is 1 and master is 3;
                // mode 2 is never produced here.
                setOnCheckedChangeListener { _, checkedId ->
                    when (checkedId) {
                        R.id.chip_index_filter_all -> {
                            // applyFilterMode reloads the index page at this position, falling
                            // back to wordsIndexFragment when another page is current.
                            applyFilterMode(viewBinding.viewPager.currentItem, 0)
                        }
                        R.id.chip_index_filter_undone -> {
                            applyFilterMode(viewBinding.viewPager.currentItem, 1)
                        }
                        R.id.chip_index_filter_master -> {
                            applyFilterMode(viewBinding.viewPager.currentItem, 3)
                        }
                        else -> {
                            // Any other id, such as the one reported when no chip is checked,
                            // redraws the panel from the saved setting so the chips show the
                            // stored mode again.
                            indexSetting?.let { updateDropPanel(it) }
                        }
                    }
                }
            }

            //初始化"固定单元"列表
            memorizeAdapter = MemorizeColumnAdapter(ArrayList())
            includeDropPop.rvDropMainlist.adapter = memorizeAdapter
            // A three-column grid whose row layout depends on the item kind looked up in
            // searchViewModel.categories at the same position.
            includeDropPop.rvDropMainlist.layoutManager = GridLayoutManager(context, 3).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Section headers and child items of view type 101 or 102 fill all 3
                        // columns; every other child and unknown node fills 1, so three leaf books
                        // share a row.
                        return when (val node = searchViewModel.categories?.get(position)) {
                            is StudyCategorySectionBean -> {
                                3   //标题全排
                            }
                            is StudyCategoryChildBean -> {
                                when (node.viewType) {
                                    101,
                                    102 -> {
                                        3   //一级父目录不排
                                    }
                                    else -> {
                                        1
                                    }
                                }
                            }
                            else -> {
                                1
                            }
                        }
                    }
                }
            }
            // Adds 12dp of spacing on both axes between grid cells.
            includeDropPop.rvDropMainlist.addItemDecoration(
                SpacingItemDecoration(ScreenApi.dpToPx(requireContext(), 12f), ScreenApi.dpToPx(requireContext(), 12f))
            )
            memorizeAdapter?.sectionKey = indexSetting?.indexKey
            // Only child items that carry a bookInfo react; tapping one opens its sublist dialog,
            // while section headers do nothing.
            memorizeAdapter?.setOnItemClickListener { adapter, _, position ->
                val currentEntity = adapter.getItem(position)
                if (currentEntity is StudyCategoryChildBean) {
                    currentEntity.bookInfo?.let {
                        showSublistSelectionDialog(it)
                    }
                }
            }

            // Each new category list replaces the adapter's data; the observer is tied to this
            // fragment's lifecycle.
            searchViewModel.categoryList.observe(this@SearchEnglishTabFragment) {
                memorizeAdapter?.setList(it)
            }

            with(includeDropPop.rvDropMainlist) {
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        when (newState) {
                            // State 1 is RecyclerView.SCROLL_STATE_DRAGGING, so the keyboard is
                            // hidden as soon as the user starts dragging the grid.
                            1 -> {
                                (activity as WordSearchActivity).hideInput()
                            }
                            else -> {
                            }
                        }
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)

                    }
                })
            }

            //Overlay
            viewLayoutCover.setOnClickListener {
                // Tapping the dimmed cover outside the panel closes the panel and the cover
                // together.
                hideDropdownPanel()
            }

            //组合筛选面板
            includeDropPop.llIndexSelectionContent.visibility = View.VISIBLE
            //组合筛选面板按钮点击
            includeDropPop.llIndexSelectionToggle.setOnClickListener {
                // Flips the filter chip area between shown and gone each time the toggle is
                // tapped.
                includeDropPop.llIndexSelectionContent.visibility =
                    if (includeDropPop.llIndexSelectionContent.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }


            //列表高度限制
            val params: ConstraintLayout.LayoutParams =
                includeDropPop.llDropListContent.layoutParams as ConstraintLayout.LayoutParams
            // Caps the dropdown list at 60% of the screen height; on a 2000 px tall screen the
            // list can grow to 1200 px and then scrolls.
            params.matchConstraintMaxHeight = (ScreenUtils.getScreenHeight(requireContext()) * 0.60f).toInt()


            //初始索引chips
            val initialIndexInfo = searchViewModel.getIndexSetting(302)
            // A missing stored key falls back to "3267", which is then looked up as a study book.
            var indexKey = initialIndexInfo.indexKey ?: "3267"
            val sbook = DBStudyBookApi.getStudyBook(indexKey)
            // The shown title prefers the stored index name, then the book's title, then the raw
            // key; indexKey is reused from here on as display text only.
            indexKey = initialIndexInfo.indexname ?: sbook?.title ?: indexKey

            tabLayout.getExpandTabTitle().setText(indexKey)
            //Pop Title
            includeDropPop.tvIndexShowingTitle.text = getString(R.string.index_title_prefix, indexKey)
            //二级索引
            var sbook2 = initialIndexInfo.indexKey
            // A key with "-" points to a sub-book: the part before the first "-" is the parent
            // key, so "12-5" becomes "12", and the arrow and title tap open the parent's sublist.
            if (initialIndexInfo.indexKey?.contains("-") == true) {//是否二级目录
                initialIndexInfo.indexKey?.let {
                    val bookKey = it.substring(0, it.indexOf("-"))
                    sbook2 = bookKey
                    val sbook = SearchTabViewModel.findStudyBook(bookKey)
                    if (sbook != null) {
                        with(includeDropPop) {
                            this.ivIndexSelectionSecondry.visibility = View.VISIBLE
                            this.tvIndexShowingTitle.setOnClickListener {
                                showSublistSelectionDialog(sbook)
                            }
                        }
                    }
                }
            } else {
                // A plain key shows the arrow only if its book has a non-empty sublist to choose
                // from.
                val sbook = sbook2?.let { SearchTabViewModel.findStudyBook(it) }
                if (sbook != null && !sbook.list.isNullOrEmpty()) {
                    with(includeDropPop) {
                        this.ivIndexSelectionSecondry.visibility = View.VISIBLE
                        this.tvIndexShowingTitle.setOnClickListener {
                            showSublistSelectionDialog(sbook)
                        }
                    }
                }
            }
            // initialPage is set from the arguments before this line runs, so the pager opens on
            // the requested page.
            viewPager.currentItem = initialPage
            // Runs after the pager is laid out, and sets the tab message margin only if a setting
            // has been loaded by then.
            viewPager.post {
                indexSetting?.let {
                    viewBinding.tabLayout.setMsgMargin(2, 3f, -2f)
                }
            }
            // Loads categories for index type 302 using the parent key, so a sub-book key still
            // fills the grid with its parent's tree.
            searchViewModel.loadStudyCategories(
                302,
                3,
                "$sbook2"
            )
        }
        WelderexLogApi.error(TAG, "initData:Finish.")
    }

    /**单击"组合筛选"Chips*/
    fun applyFilterMode(adapterPosition: Int, filterMode: Int) {
            // Does nothing when no setting is loaded; otherwise it stores the mode, saves it,
            // redraws the panel (which also closes it) and reloads the list.
            indexSetting?.let { indexSetting ->
                indexSetting.filterMode = filterMode
                searchViewModel.saveIndexSetting(indexSetting)
                updateDropPanel(indexSetting)
                (fragmentList?.get(adapterPosition) as? WordsIndexListFragment ?: wordsIndexFragment)?.reloadList()
            }
    }


    /**Tab选择事件*/
    override fun onTabSelect(position: Int) {
        // Tapping the index tab opens the dropdown; since showDropdownPanel toggles, a second call
        // closes it again.
        if (fragmentList?.get(position) is WordsIndexListFragment) {
            showDropdownPanel()
        }
    }

    override fun onTabReselect(position: Int) {
        // A reselected tab that is not the index page only closes any open panel.
        if (fragmentList?.get(position) !is WordsIndexListFragment) {
            hideDropdownPanel()
        }
    }


    internal var initialPage: Int = 0

    /**根据当前所选Fragment类型，建立相应下拉面板 */
    fun changeTabFragment(position: Int) {
        // Only the index page has a dropdown; for history nothing is loaded or changed.
        if (fragmentList?.get(position) is WordsIndexListFragment) {
            val indexList = fragmentList?.get(position) as WordsIndexListFragment
            WelderexLogApi.error(TAG, "changeTabFragment:${indexList.indexType}")
            // Replaces indexSetting with the stored setting for this page's index type, so later
            // filter and dialog actions edit that setting.
            indexSetting = searchViewModel.getIndexSetting(indexList.indexType)
            indexSetting?.let { updateDropPanel(it) }
            indexSetting?.let {
                // Only index type 302 shows its chosen book name in the tab's expand title.
                if (it.indexType == 302) {
                    indexSetting?.let {
                        it.indexname?.let {
                            viewBinding.tabLayout.getExpandTabTitle().setText(it)
                        }
                    }
                }
            }
            // Tells the grid adapter which book is current.
            memorizeAdapter?.sectionKey = indexSetting?.indexKey
            // On the very first visit the panel opens by itself; clearing the flag first keeps it
            // from opening again on later visits.
            if (firstIndexBook) {//第一次进来自动流出Drop面板
                firstIndexBook = false
                showDropdownPanel()
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // Pager swipes land here, so tab state is synced by hand for both page kinds.
        fragmentList?.get(position)?.also {
            if (it is WordsIndexListFragment) {
                viewBinding.tabLayout.let { tabLayout ->
                    tabLayout.currentTabIndex =
                        if (position >= tabLayout.tabCount) tabLayout.tabCount - 1 else position
                    tabLayout.updateTabSelection()
                    tabLayout.invalidateTabs()
                }
                // Loads the page's setting and panel state, then closes the keyboard.
                changeTabFragment(position)
                (activity as WordSearchActivity).hideInput()
            } else {
                viewBinding.tabLayout.let {
                    val tabCount = it.tabCount
                    // Leaving the index page hides each tab's expand arrow with a slide toward the
                    // bottom, resets its rotation and sets the selected index to -1, so no tab
                    // shows as selected.
                    for (i in 0 until tabCount) {
                        val tabView: View = it.tabsContainer.getChildAt(i)
                        val ivExpand = tabView.findViewById<ImageView>(R.id.iv_expand)
                        val tabView2 = tabView.findViewById<LinearLayout>(R.id.tab_view)
                        ivExpand?.let {
                            TransitionManager.beginDelayedTransition(tabView2, Slide(Gravity.BOTTOM))
                            it.visibility = View.INVISIBLE
                            it.rotation = 0f
                        }
                        it.currentTabIndex = -1
                    }
                }
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**按索引设置更新下拉面板的筛选状态与标题*/
    fun updateDropPanel(settingInfo: IndexSettingInfo) {
        // Closes the panel first, so any filter change ends with the panel shut.
        viewBinding.apply {
            hideDropdownPanel()
            includeDropPop.let {
                // Modes 0, 1 and 3 set their label; any other mode leaves the old label in place.
                when (settingInfo.filterMode) {
                    0 -> {
                        it.tvIndexFilterName.setText(R.string.index_drop_mode_all)
                    }
                    1 -> {
                        it.tvIndexFilterName.setText(R.string.index_drop_mode_undone)
                    }
                    3 -> {
                        it.tvIndexFilterName.setText(R.string.index_drop_mode_done)
                    }
                    else -> {
                    }
                }
            }
            // Checking the matching chip keeps the chip group in step with the saved mode; other
            // modes leave the chips unchanged.
            when (settingInfo.filterMode) {
                0 -> {
                    includeDropPop.chipIndexFilterAll.isChecked = true
                }
                1 -> {
                    includeDropPop.chipIndexFilterUndone.isChecked = true
                }
                3 -> {
                    includeDropPop.chipIndexFilterMaster.isChecked = true
                }
                else -> {
                }
            }
            // The title changes only when the setting has a name, so a null name keeps the old
            // title.
            settingInfo.indexname?.let { itn ->
                includeDropPop.tvIndexShowingTitle.text = getString(R.string.index_title_prefix, itn)
            }
        }
    }

    /**-----------------组合筛选下拉被点击-------------------*/
    fun showDropdownPanel() {
        val includeDropPop = viewBinding.includeDropPop
        // Index type 302 shows the book grid and its top bar with the chips hidden; other types
        // show only the filter chips on a white background.
        if (indexSetting?.indexType == 302) {
            includeDropPop.rvDropMainlist.visibility = View.VISIBLE
            includeDropPop.llIndexSelectionContent.visibility = View.GONE
            includeDropPop.rlDropdownTopContent.visibility = View.VISIBLE
            includeDropPop.llIndexSelectionContent.setBackgroundResource(R.color.bg_index_filter)
        } else {
            includeDropPop.rvDropMainlist.visibility = View.GONE
            includeDropPop.llIndexSelectionContent.visibility = View.VISIBLE
            includeDropPop.rlDropdownTopContent.visibility = View.GONE
            includeDropPop.llIndexSelectionContent.setBackgroundResource(R.color.base_white)
        }
        with(viewBinding) {
            // Works as a toggle: a closed panel slides in from the top with the cover, and an open
            // one is closed.
            if (flUnitDropPanel.visibility == View.GONE) {
                TransitionManager.beginDelayedTransition(llUnitDropContent, Slide(Gravity.TOP))
                flUnitDropPanel.visibility = View.VISIBLE
                viewLayoutCover.visibility = View.VISIBLE
                // The 100 ms delay lets the panel appear before the grid is refreshed and
                // scrolled.
                launch {
                    delay(100)
                    memorizeAdapter?.notifyDataSetChanged()
                    // The current key is cut at its first "-" so a sub-book selection scrolls to
                    // its parent book; with no match the grid scrolls to position 0.
                    var initialIndexKey = indexSetting?.indexKey ?: ""
                    if (initialIndexKey.contains("-")) {
                        initialIndexKey = initialIndexKey.substring(0, initialIndexKey.indexOf("-"))
                    }
                    var scrollPosition = 0
                    // Takes the first child whose bookId equals that key; the adapter must exist
                    // here.
                    for ((i, nodeEntry) in memorizeAdapter?.data?.withIndex()!!) {
                        if (nodeEntry is StudyCategoryChildBean) {
                            val nodeChild: StudyCategoryChildBean = nodeEntry
                            if (nodeChild.bookInfo?.bookId == initialIndexKey) {
                                scrollPosition = i
                                break
                            }
                        }
                    }
                    includeDropPop.rvDropMainlist.layoutManager?.also {
                        it.scrollToPosition(scrollPosition)
                    }
                }
                // Logs the height as measured before the delayed block runs.
                WelderexLogApi.error(TAG, "rvDropMainlist.measuredHeight:${includeDropPop.rvDropMainlist.measuredHeight}")
            } else {
                hideDropdownPanel()
            }
        }
    }

    /**
     * Acts only when the panel is visible, and always hides the panel and the cover together.
     */
    fun hideDropdownPanel() {
        viewBinding.flUnitDropPanel.let {
            if (it != null && it.visibility == View.VISIBLE) {
                it.visibility = View.GONE
                viewBinding.viewLayoutCover.visibility = View.GONE
            }
        }
    }


    /**-----------------固定参数下拉被点击-------------------*/
    fun showSublistSelectionDialog(bookInfo: StudyBookEntity) {
        // Runs after a choice is made: it shows and saves the new name, reloads the index list,
        // updates the tab title, marks this book as current in the grid, closes the panel, and
        // rebinds the title so a tap reopens this same book's dialog.
        val dialog: (Boolean) -> Unit = { result ->
            val includeDropPop = viewBinding.includeDropPop
            if (result) {
                includeDropPop.tvIndexShowingTitle.text =
                    getString(R.string.index_title_prefix, indexSetting?.indexname)
                indexSetting?.let {
                    searchViewModel.saveIndexSetting(it)
                }
                wordsIndexFragment?.reloadList()
                viewBinding.tabLayout.getExpandTabTitle().setText(indexSetting?.indexname)
                memorizeAdapter?.sectionKey = bookInfo.bookId
                hideDropdownPanel()

                //Top Title
                includeDropPop.tvIndexShowingTitle.setOnClickListener {
                    showSublistSelectionDialog(bookInfo)
                }
                includeDropPop.ivIndexSelectionSecondry.visibility = View.VISIBLE
            }
        }
        // Option 0 is always the "all" entry and option n is list[n - 1], so the dialog positions
        // line up with the book's sublist.
        val array = ArrayList<String>()
        var select = ""
        bookInfo.list?.also { list ->
            array.add(getString(R.string.title_all))
            for (i in list.withIndex()) {
                val itemValue = i.value
                val sub = SearchTabViewModel.findStudyBook(itemValue)
                // A sub-book that cannot be found still takes a slot, with an empty title, so
                // later positions stay aligned.
                array.add(sub?.title ?: "")
                indexSetting?.let {
                    if (it.indexKey == itemValue) {
                        select = sub?.title ?: ""
                    }
                }
            }
            // The preselected entry is the sub-book whose key equals the current key, or "all"
            // when the current key is the book itself; with no list, nothing is offered or
            // preselected.
            if (indexSetting?.indexKey == bookInfo.bookId) {
                select = getString(R.string.title_all)
            }
        }
        DialogCommonSelectionList.newInstance(bookInfo.title ?: "", select, array).also {
            it.itemSelectListener = object : DialogCommonSelectionList.OnItemSelectListener {
                override fun onItemSelected(position: Int) {
                    // Choosing "all" points the setting at the parent book and uses its plain
                    // title.
                    if (position == 0) {
                        indexSetting?.indexKey = bookInfo.bookId
                        indexSetting?.indexname = bookInfo.title
                        dialog(true)
                    } else {
                        // Any other position maps to list[position - 1]; with list ["A", "B"],
                        // position 2 picks "B" and names it "<title>->" plus B's title.
                        with(bookInfo.list?.get(position - 1)) {
                            if (this != null) {
                                val sub2 = SearchTabViewModel.findStudyBook(this)
                                indexSetting?.indexKey = this
                                indexSetting?.indexname = "${bookInfo.title}->${sub2?.title}"
                                dialog(true)
                            }
                        }
                    }
                }
            }
        }.show(childFragmentManager, TAG)
    }
}
