/*
 * Shows three word-index list pages in a ViewPager with a linked tab layout, and lets the user
 * choose which study book or sub-book the index is built from. The three child fragments are
 * created lazily with the same index type. They differ only by the value each is reloaded with: 0,
 * 3 or 1 for pages 0, 1 and 2. Index choices go through the activity-scoped SearchTabViewModel,
 * which stores the setting; the header text is then refreshed and every page is reloaded. Page
 * swipes and tab taps each reload only the page that became current.
 */
package cn.telleto.android.digitize.module.home.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentPadSearchWordBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.collection.adapter.CollectionPageAdapter
import cn.telleto.android.digitize.module.dict.ui.WordsIndexListFragment
import cn.telleto.android.digitize.module.dict.vm.SearchTabViewModel
import cn.telleto.android.digitize.module.home.vm.MainPadHomeViewModel
import cn.telleto.android.digitize.pojo.IndexSettingInfo
import cn.telleto.android.digitize.widgets.dialog.DialogCommonSelectionList
import cn.telleto.android.digitize.widgets.dialog.DialogMainStudyBookList
import cn.telleto.android.digitize.widgets.tablayout.listener.OnTabSelectListener
import kotlinx.coroutines.launch

/**
 * 搜索英文部分
 */
class SearchEnglishTabPadFragment: BaseVmDbFragment<BaseViewModel, FragmentPadSearchWordBinding>(), ViewPager.OnPageChangeListener, OnTabSelectListener {

    /**
     * Filled in initData2 from a string array resource; its order must match the fragments list,
     * since the adapter pairs them by position.
     */
    private var tabTitles: Array<String>? = null

    /**
     * Key used both to create the child lists and to save and load the index setting in
     * SearchTabViewModel.
     */
    val indexType = 302
    private var pageAdapter: CollectionPageAdapter? = null
    private var fragments: ArrayList<Fragment>? = null
    /**
     * Both view models are scoped to the host activity, so other fragments of that activity share
     * their state with this one.
     */
    private val searchTabViewModelDelegate = activityViewModels<SearchTabViewModel>()

    private val mainPadHomeViewModelDelegate = activityViewModels<MainPadHomeViewModel>()

    override fun createObserver(){
        // Each value from loadingLiveData becomes the dictionary name shown above the tabs, and
        // the label is made visible before the text is set.
        searchTabViewModel.loadingLiveData.observe(viewLifecycleOwner) { title ->
            lifecycleScope.launch {
                dataBinding.tvIndexDictionaryName.visibility = View.VISIBLE
                if (indexType == 301){
                    dataBinding.tvIndexDictionaryName.text = getString(R.string.home_index_title)
                }else {
                    dataBinding.tvIndexDictionaryName.text = title?.toString()
                }
            }
        }
        mainPadHomeViewModel.wordDetail.observe(viewLifecycleOwner) { }
    }

    internal val mainPadHomeViewModel: MainPadHomeViewModel
    get() {
        return mainPadHomeViewModelDelegate.value
    }

    private val searchTabViewModel: SearchTabViewModel
    get() {
        return searchTabViewModelDelegate.value
    }

    /**
     * Being lazy, each list is created once and then shared by the pages list and the dialog
     * callbacks, so a reload from either reaches the fragment that is on screen.
     */
    private val allDictIndexFragment by lazy {
        WordsIndexListFragment.newInstance(indexType)
    }

    private val masterDictIndexFragment by lazy {
        WordsIndexListFragment.newInstance(indexType)
    }

    private val noMasterDictIndexFragment by lazy {
        WordsIndexListFragment.newInstance(indexType)
    }
    override fun initData2() {
        //下方对应的英文tab名
        tabTitles = resources.getStringArray(R.array.array_pab_tab_index_tabs)
        // The position of each fragment here decides which reload value it gets in onPageSelected
        // and onTabSelect.
        fragments = arrayListOf(allDictIndexFragment, masterDictIndexFragment, noMasterDictIndexFragment)

        pageAdapter = CollectionPageAdapter(childFragmentManager, fragments ?: return, tabTitles!!)
        dataBinding.viewPager.setAdapter(pageAdapter)
        dataBinding.viewPager.addOnPageChangeListener(this)
        // With three pages, a limit of 3 keeps every page's fragment attached after creation, so
        // reloads on pages that are not shown act on live fragments.
        dataBinding.viewPager.setOffscreenPageLimit(3)
        dataBinding.tabLayout.setOnTabSelectListener(this)
        dataBinding.tabLayout.visibility = View.VISIBLE
        dataBinding.tabLayout.setViewPager(dataBinding.viewPager)

        // The first dialog lists study books; what happens next depends on whether the chosen book
        // has sub-books.
        dataBinding.switchIndexDictionary.setOnClickListener {
            val p = DialogMainStudyBookList.newInstance()
            p.setItemSelectListener { bean ->
                val studyBookEntity = bean?.bookInfo?.list
                // A book with no sub-books is saved as the index right away, its title is shown,
                // and all three lists are reloaded.
                if (studyBookEntity.isNullOrEmpty()) {
                    val info = IndexSettingInfo(indexType)
                    info.indexKey = bean?.bookInfo?.bookId
                    info.indexname = bean?.bookInfo?.title
                    dataBinding.tvIndexDictionaryName.text = bean?.bookInfo?.title
                    searchTabViewModel.saveIndexSetting(info)
                    allDictIndexFragment.reloadWithType(0)
                    masterDictIndexFragment.reloadWithType(3)
                    noMasterDictIndexFragment.reloadWithType(1)
                } else {
                    bean?.bookInfo?.apply {
                        // Shared end step for the second dialog: it reads back the setting just
                        // saved, shows its name and reloads all three pages.
                        val selectCall = { isClick: Boolean ->
                            if (isClick) {
                                val info = searchTabViewModel.getIndexSetting(indexType)
                                dataBinding.tvIndexDictionaryName.text = info.indexname
                                allDictIndexFragment.reloadWithType(0)
                                masterDictIndexFragment.reloadWithType(3)
                                noMasterDictIndexFragment.reloadWithType(1)
                            }
                        }

                        // Item 0 is always the "all" entry, and the sub-books follow in list
                        // order, so dialog index i maps to list[i - 1].
                        val bookItems = arrayListOf<String>()
                        val info = searchTabViewModel.getIndexSetting(indexType)
                        var currentBook: String = ""
                        this.list?.run {
                            bookItems.add(getString(R.string.title_all))
                            forEach {
                                val book = SearchTabViewModel.findStudyBook(it)
                                bookItems.add(book?.title?:"")
                                // The saved key picks which title is preselected. If it equals the
                                // parent bookId, the "all" entry wins because this check runs
                                // after the loop.
                                if (info.indexKey == it){
                                    currentBook = book?.title?:""
                                }
                            }
                            if (info.indexKey == bookId){
                                currentBook = getString(R.string.title_all)
                            }
                        }
                        // A sub-book that cannot be found shows as an empty string but still takes
                        // its slot, so positions stay aligned with list.
                        val p = DialogCommonSelectionList.newInstance(title?: "", currentBook, bookItems)
                        p.setItemSelectListener { index ->
                            if (index == 0) {
                                info.indexKey = bookId
                                info.indexname = title
                                searchTabViewModel.saveIndexSetting(info)
                                selectCall?.let {
                                    it(true)
                                }
                            }else {
                                val bookId = list?.get(index - 1)
                                bookId?.run {
                                    val book = SearchTabViewModel.findStudyBook(this)
                                    info.indexKey = bookId
                                    // The saved name joins parent and sub-book titles; for
                                    // example, parent "A" with sub-book "B" is stored as "A->B".
                                    info.indexname = "$title->${book?.title}"
                                    searchTabViewModel.saveIndexSetting(info)
                                    selectCall?.let {
                                        it(true)
                                    }
                                }
                            }
                        }
                        p.show(childFragmentManager, logTag)
                    }
                }
            }
            p.show(childFragmentManager, logTag)
        }
    }

    override fun initView() {
        // Hides the dictionary switch for any index type other than 302; with the current value
        // the switch stays visible.
        if(indexType != 302){
            dataBinding.switchIndexDictionary.visibility = View.GONE
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Swiping to a page reloads only that page's list, with the same position-to-value mapping as
     * the dialog reloads.
     */
    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> (fragments?.get(0) as WordsIndexListFragment).reloadWithType(0)
            1 -> (fragments?.get(1) as WordsIndexListFragment).reloadWithType(3)
            2 -> (fragments?.get(2) as WordsIndexListFragment).reloadWithType(1)
        }
    }

    override fun onTabReselect(position: Int) {}

    /**
     * Selecting a tab applies the same reload as a page change for that position.
     */
    override fun onTabSelect(position: Int) {
        when (position) {
            0 -> (fragments?.get(0) as WordsIndexListFragment).reloadWithType(0)
            1 -> (fragments?.get(1) as WordsIndexListFragment).reloadWithType(3)
            2 -> (fragments?.get(2) as WordsIndexListFragment).reloadWithType(1)
        }
    }

}
