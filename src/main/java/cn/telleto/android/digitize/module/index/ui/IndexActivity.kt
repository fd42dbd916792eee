/*
 * Drives a three-level book index browser: a middle tab picks an index type, and a ViewPager shows
 * one page per level, with a tab indicator titled from the level infos. initViews resolves the
 * starting tab from the intent and wires the pager, then initData3 calls onTabSelect, which resets
 * the pages to the first level. Item taps flow up through listeners: a first-level pick goes to
 * addLevelPage, which sets page two, and a second-level pick looks up the word and either sets
 * page three or opens the word page. levelInfoList and fragmentList are kept in step, entry i
 * describing page i, and both are pushed to the adapter after every change.
 */
package cn.telleto.android.digitize.module.index.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivityBookIndexBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.index.adapter.IndexPagerAdapter
import cn.telleto.android.digitize.module.index.vm.BookIndexBodyInfo
import cn.telleto.android.digitize.module.index.vm.BookIndexLevelInfo
import cn.telleto.android.digitize.module.index.vm.IndexViewModel
import cn.telleto.android.digitize.widgets.tablayout.listener.OnTabSelectListener
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements OnTabSelectListener itself, so taps on stMiddleTab arrive at onTabSelect and
 * onTabReselect.
 */
class IndexActivity : BaseVmDbActivity<IndexViewModel, ActivityBookIndexBinding>(), OnTabSelectListener {

    /**
     * Index type keys from R.array.array_index_type; position i of this array matches tab i of
     * stMiddleTab.
     */
    private var indexTypes: Array<out String>? = null
    /**
     * Currently selected type; the item listeners read it at tap time, so new level infos carry
     * the tab active at that moment.
     */
    internal var indexType: String? = null
    private var pagerAdapter: IndexPagerAdapter? = null
    /**
     * Parallel to fragmentList: entry i holds the indicator data for page i, so both lists must
     * grow, shrink and be replaced together.
     */
    private val levelInfoList = ArrayList<BookIndexLevelInfo>()
    private val fragmentList = ArrayList<Fragment>()

    /**
     * One level page.
     */
    private var firstLevelFragment: IndexFirstLevelFragment? = null

    /**
     * Second page.
     */
    private var secondLevelFragment: IndexSecondLevelFragment? = null

    /**
     * Third level of the page.
     */
    private var thirdLevelFragment: IndexThirdLevelFragment? = null

    override fun onViewModelReady() {
    }

    override fun initViews() {
        indexTypes = resources.getStringArray(R.array.array_index_type)
        indexType = intent.getStringExtra("extra_index_type")
        dataBinding!!.apply {
            if (indexTypes != null && indexTypes!!.isNotEmpty()) {
                // A missing or empty extra falls back to DEFAULT_TAB_POSITION; an extra equal to
                // indexTypes[1] selects tab 1. A value equal to none of the first three entries
                // leaves currentTab untouched, and onTabSelect later overwrites indexType from
                // that tab.
                if (indexType == null || indexType!!.isEmpty()) {
                    indexType = indexTypes!![DEFAULT_TAB_POSITION] // Set default type.
                    stMiddleTab.currentTab = DEFAULT_TAB_POSITION
                } else if (indexType == indexTypes!![0]) {
                    stMiddleTab.currentTab = 0
                } else if (indexType == indexTypes!![1]) {
                    stMiddleTab.currentTab = 1
                } else if (indexType == indexTypes!![2]) {
                    stMiddleTab.currentTab = 2
                }
                // Created only when the type array is non-empty; otherwise pagerAdapter stays null
                // and every later pagerAdapter?. call, count checks included, does nothing.
                // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the
                // resumed state.
                pagerAdapter = IndexPagerAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
                viewPager.offscreenPageLimit = 3 // 三层 index.
                viewPager.adapter = pagerAdapter
                // Binding the indicator to the pager lets tabIndicator.notifyDataSetChanged redraw
                // the titles after each list update.
                tabIndicator.setViewPager(viewPager)

                val tabTitles = resources.getStringArray(R.array.array_index)
                stMiddleTab.setTabData(tabTitles)
                // Tab taps rebuild the pages through onTabSelect.
                stMiddleTab.setOnTabSelectListener(this@IndexActivity)
            }
            this.includeBack.ivBack
                .setOnClickListener {
                    // The back icon behaves like the system back action, whatever page is shown.
                    onBackPressedDispatcher.onBackPressed()
                }
        }
    }

    /**
     * Returns the single second-level fragment: the first call creates it, stores the level info
     * and attaches the item listener, while later calls only hand the new info to setData on the
     * same instance, so the listener is attached once.
     */
    private fun getSecondLevelFragment(bookIndexLevelInfo: BookIndexLevelInfo?): IndexSecondLevelFragment {
        if (null == secondLevelFragment) {
            secondLevelFragment = IndexSecondLevelFragment()
            secondLevelFragment?.levelInfo = bookIndexLevelInfo
            secondLevelFragment?.listener = object : IndexSecondLevelFragment.OnSecondLevelItemSelectListener {
                override fun onItemSelected(bookIndexBodyInfo: BookIndexBodyInfo) {
                    // The third key joins parent and own key, so parent "A" and key "B" give
                    // "A_B"; uwid and dictWord are copied for the word lookup below.
                    val levelInfo = BookIndexLevelInfo(2,
                        bookIndexBodyInfo.indexKey, // Here, the second level key is required, that is, the key structure "one level_two key" of the third level.
                        "${bookIndexBodyInfo.parentIndexKey}_${bookIndexBodyInfo.indexKey}",
                        indexType).apply {
                        this.uwid = bookIndexBodyInfo.uwid
                        this.dictWord = bookIndexBodyInfo.dictWord
                    }

                    // Items without a dictWord do nothing, and so does a lookup that returns null.
                    if (bookIndexBodyInfo.dictWord != null) {
                        // Look up third-level index entries for the word.
                        val lookupWordWithFallback = viewModel.lookupWordWithFallback(levelInfo.dictWord?.uwid)
                        if (lookupWordWithFallback != null) {
                            // Each key has the form s_<key>_<pinyin>_0, built from the looked-up
                            // word.
                            val bhMapSgKey1 = "s_${lookupWordWithFallback.key}_${lookupWordWithFallback.info?.pinyin}_0"
                            val bhMapSgKey2 = "s_${lookupWordWithFallback.key}_${lookupWordWithFallback.info?.pinyin}_0"
                            val bhMapSgKey3 = "s_${lookupWordWithFallback.key}_${lookupWordWithFallback.info?.pinyin}_0"
                            // Tries the .sugg type first, then .index, stopping at the first
                            // non-empty result.
                            var bhSgInfos = viewModel.queryLocalDictByType(bhMapSgKey1, ".sugg")
                            if (bhSgInfos == null || bhSgInfos.isEmpty()) {
                                bhSgInfos = viewModel.queryLocalDictByType(bhMapSgKey2, ".index")
                                if (bhSgInfos == null || bhSgInfos.isEmpty()) {
                                    bhSgInfos = viewModel.queryLocalDictByType(bhMapSgKey3, ".index")
                                }
                            }

                            if (bhSgInfos != null && bhSgInfos.isNotEmpty()) {
                                // Page changes are made on the main dispatcher because they touch
                                // the adapter and views.
                                launch(Dispatchers.Main) {
                                    when (pagerAdapter?.count) {
                                        // With two pages the third is appended; with three the
                                        // existing third is replaced in place. Both reuse one
                                        // IndexThirdLevelFragment, refreshing its data through
                                        // setData. Any other count leaves the lists as they were.
                                        2 -> {
                                            levelInfoList.add(levelInfo)
                                            fragmentList.add(run {
                                                if (null == thirdLevelFragment) {
                                                    thirdLevelFragment = IndexThirdLevelFragment()
                                                } else {
                                                    thirdLevelFragment?.setData(levelInfo)
                                                }
                                                thirdLevelFragment?.levelInfo = levelInfo
                                                thirdLevelFragment!!
                                            })
                                        }

                                        3 -> {
                                            levelInfoList[2] = levelInfo
                                            fragmentList[2] = run {
                                                if (null == thirdLevelFragment) {
                                                    thirdLevelFragment = IndexThirdLevelFragment()
                                                } else {
                                                    thirdLevelFragment?.setData(levelInfo)
                                                }
                                                thirdLevelFragment?.levelInfo = levelInfo
                                                thirdLevelFragment!!
                                            }
                                        }
                                    }
                                    // Pushes both lists, moves to page index 2 and shows all
                                    // spacers and both indicator arrows for the three-page layout.
                                    pagerAdapter?.setIndicatorTitlesAndFragments(levelInfoList, fragmentList)
                                    dataBinding!!.apply {
                                        tabIndicator.notifyDataSetChanged()
                                        viewPager.setCurrentItem(2)
                                        spaceLeft.visibility = View.VISIBLE
                                        spaceMiddle.visibility = View.VISIBLE
                                        spaceRight.visibility = View.VISIBLE
                                        ivTabIndicator01.visibility = View.VISIBLE
                                        ivTabIndicator02.visibility = View.VISIBLE
                                    }
                                }
                                // Returning here skips opening the word page, which therefore
                                // happens only when the word was found but had no third-level
                                // entries.
                                return
                            }
                            /** 当查询不出三级索引时，就直接跳转到目的地了 */
                            BaseActivity.openWordPageAt(this@IndexActivity, levelInfo.dictWord?.uwid)
                        }
                    }
                }
            }
        } else {
            secondLevelFragment!!.setData(bookIndexLevelInfo)
        }
        return secondLevelFragment!!
    }

    override fun initData3() {
        // Builds the first-level page for the tab selected in initViews.
        onTabSelect(dataBinding?.stMiddleTab?.currentTab ?: DEFAULT_TAB_POSITION)
    }

    /**
     * Resets the pager to one page for the tab at position. A null type array ends early, and so
     * does a position past its end, which also logs an error, for example position 3 with three
     * types.
     */
    override fun onTabSelect(position: Int) {
        if (indexTypes == null) return
        if (indexTypes!!.size <= position) {
            WelderexLogApi.error(getLogTag(), "index data is error, please config!")
            return
        }
        indexType = indexTypes!![position]

        indexType?.let { indexType ->
            val bookIndexLevelInfo = BookIndexLevelInfo(0, indexType, indexType, indexType)
            // Clear data before switching tabs.
            secondLevelFragment?.setData(null)
            // The second and third fragments are emptied and both lists cleared, so no page from
            // the previous tab remains.
            thirdLevelFragment?.setData(null)
            levelInfoList.clear()
            fragmentList.clear()

            // The first-level fragment is made once, with its key and type in arguments; later tab
            // switches reuse it and pass the new values through setData.
            if (null == firstLevelFragment) {
                firstLevelFragment = IndexFirstLevelFragment().apply {
                    arguments = Bundle().apply {
                        putString("extra_key_index_key", bookIndexLevelInfo.indexKey)
                        putString("extra_key_index_type", bookIndexLevelInfo.indexTypeKey)
                    }
                    firstLevelItemSelectListener = object : IndexFirstLevelFragment.OnFirstLevelItemSelectListener {
                        override fun onItemSelected(bookIndexBodyInfo: BookIndexBodyInfo) {
                            // An item with non-empty bhMapData opens a level-1 page built from
                            // that map. Otherwise a level-2 info with the joined key, uwid and
                            // secondLevelKeyList is used. Both go to addLevelPage, so either one
                            // becomes page index 1.
                            if (bookIndexBodyInfo.bhMapData != null && bookIndexBodyInfo.bhMapData!!.isNotEmpty()) {
                                val levelInfo = BookIndexLevelInfo(
                                    1,
                                    bookIndexBodyInfo.indexKey,
                                    bookIndexBodyInfo.parentIndexKey,
                                    this@IndexActivity.indexType).apply {
                                    bhMapData = bookIndexBodyInfo.bhMapData
                                }
                                addLevelPage(this@IndexActivity, levelInfo)
                            } else {
                                val levelInfo = BookIndexLevelInfo(2,
                                    bookIndexBodyInfo.indexKey, // Here, the second level key is required, that is, the key structure "one level_two key" of the third level.
                                    "${bookIndexBodyInfo.parentIndexKey}_${bookIndexBodyInfo.indexKey}",
                                    this@IndexActivity.indexType).apply {
                                    uwid = bookIndexBodyInfo.uwid
                                    secondLevelKeyList = bookIndexBodyInfo.secondLevelKeyList
                                }
                                addLevelPage(this@IndexActivity, levelInfo)
                            }
                        }
                    }
                }
            } else {
                firstLevelFragment?.setData(
                    bookIndexLevelInfo.indexKey,
                    bookIndexLevelInfo.indexTypeKey
                )
            }

            // The lists now hold only the first page, so the pager shows a single level.
            fragmentList.add(firstLevelFragment!!)

            levelInfoList.add(bookIndexLevelInfo)

            pagerAdapter?.setIndicatorTitlesAndFragments(levelInfoList, fragmentList)
            dataBinding!!.apply {
                tabIndicator.notifyDataSetChanged()
                // Page 0 is selected with all spacers and arrows hidden, the one-page layout.
                viewPager.setCurrentItem(0)
                spaceLeft.visibility = View.GONE
                spaceMiddle.visibility = View.GONE
                spaceRight.visibility = View.GONE
                ivTabIndicator01.visibility = View.GONE
                ivTabIndicator02.visibility = View.GONE
            }
        }
    }

    /**
     * Reselecting the current tab leaves the pages as they are.
     */
    override fun onTabReselect(position: Int) {
    }

    companion object {
        const val DEFAULT_TAB_POSITION = 0
        /**
         * Sets page index 1 from a first-level pick, branching on the adapter's page count: 1
         * appends, 2 replaces index 1, and 3 drops index 2 before replacing index 1. For example,
         * pages [first, second, third] become [first, newSecond], and the view moves to page 1. It
         * reaches the activity's private state through apply on the passed instance.
         */
        fun addLevelPage(indexActivity: IndexActivity, levelInfo: BookIndexLevelInfo) {
            indexActivity.apply {
                val fragments = fragmentList
                val levelInfos = levelInfoList
                // Clears the third-level fragment's data, since an old third page no longer
                // matches the new second level.
                thirdLevelFragment?.setData(null)

                when (pagerAdapter?.count) {
                    1 -> {
                        levelInfos.add(levelInfo)
                        fragments.add(getSecondLevelFragment(levelInfo))
                    }

                    2 -> {
                        levelInfos[1] = levelInfo
                        fragments[1] = getSecondLevelFragment(levelInfo)
                    }

                    3 -> {
                        // Drop the third-level page when the second level is replaced.
                        levelInfos.removeAt(2)
                        fragments.removeAt(2)

                        levelInfos[1] = levelInfo
                        fragments[1] = getSecondLevelFragment(levelInfo)
                    }
                }

                pagerAdapter?.setIndicatorTitlesAndFragments(levelInfos, fragments)
                dataBinding!!.apply {
                    tabIndicator.notifyDataSetChanged()
                    viewPager.setCurrentItem(1)
                    // Two-page layout: the left and middle spacers and the first arrow show, while
                    // the right spacer and second arrow hide.
                    spaceLeft.visibility = View.VISIBLE
                    spaceMiddle.visibility = View.VISIBLE
                    spaceRight.visibility = View.GONE
                    ivTabIndicator01.visibility = View.VISIBLE
                    ivTabIndicator02.visibility = View.GONE
                }
            }
        }
    }
}
