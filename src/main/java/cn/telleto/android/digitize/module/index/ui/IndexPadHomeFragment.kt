/*
 * Hosts a three-level book index on a pager. initView builds the root page, a first-level
 * selection opens a second-level page through showSecondLevel, and a second-level selection either
 * opens a word's detail or adds a third-level page. levelInfos and levelFragments are kept
 * index-aligned (0 root, 1 second, 2 third) and are handed to the adapter and to
 * updateTabIndicator after every change. The adapter's current page count decides whether a level
 * is appended, replaced or trimmed. Each level fragment is created once and reused through
 * setData, and detail pages are opened by posting events on the activity-scoped view model.
 */
package cn.telleto.android.digitize.module.index.ui

import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentPadBookIndexBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.home.adapter.HomeLeftFragmentAdapter
import cn.telleto.android.digitize.module.home.vm.MainPadHomeViewModel
import cn.telleto.android.digitize.module.index.vm.BookIndexBodyInfo
import cn.telleto.android.digitize.module.index.vm.BookIndexLevelInfo
import cn.telleto.android.digitize.module.index.vm.BookIndexWordBodyInfo
import cn.telleto.android.digitize.module.index.vm.BookIndexWordInfo
import cn.telleto.android.digitize.module.index.vm.IndexViewModel
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.utils.Event
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.repo.io.api.AppResourceBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IndexPadHomeFragment :
    BaseVmDbFragment<IndexViewModel, FragmentPadBookIndexBinding>() {
    /**
     * Shared with the host activity; this fragment only posts openDetailEvent on it to hand a
     * chosen word to the detail screen.
     */
    private val parentViewModel by lazy {
        getActivityViewModel(MainPadHomeViewModel::class.java)
    }
    /**
     * Each level fragment is created on first use and then reused; later levels receive new data
     * through setData rather than a new instance.
     */
    private var firstLevelFragment: IndexFirstLevelFragment? = null
    private var secondLevelFragment: IndexSecondLevelFragment? = null
    private var thirdLevelFragment: IndexThirdLevelFragment? = null
    private var gson = Gson()
    private var indexType: String? = null
    val msAppResourceApi = AppResourceBuilder.getInstance()
    private var adapter: HomeLeftFragmentAdapter? = null
    /**
     * levelInfos and levelFragments must stay the same length and order, since position i of one
     * describes the pager page and tab label at position i of the other.
     */
    private val levelInfos = ArrayList<BookIndexLevelInfo>()
    private val levelFragments = ArrayList<Fragment>()

    companion object {
        // The index type travels in the arguments under extra_index_type and is read back in
        // initView, so it survives fragment recreation.
        fun newInstance(indexType: String): IndexPadHomeFragment {
            return IndexPadHomeFragment().apply {
                arguments = bundleOf(
                    "extra_index_type" to indexType,
                )
            }
        }


    }


    /**
     * The adapter's page count picks the case: with only the root page it appends, with two it
     * replaces page 1, and with three it first drops the third page so the deeper level
     * disappears, then replaces page 1. The third-level fragment's data is cleared up front for
     * the same reason.
     */
    private fun showSecondLevel(indexLevelInfo: BookIndexLevelInfo) {
        val list = levelFragments
        thirdLevelFragment?.setData(null)
        val y = adapter
        val itemCount = y?.itemCount ?: 0
        when (itemCount) {
            //第一层
            1 -> {
                levelInfos.add(indexLevelInfo)
                list.add(getSecondLevelFragment(indexLevelInfo))
            }
            //第二层
            2 -> {
                levelInfos[1] = indexLevelInfo
                list[1] = getSecondLevelFragment(indexLevelInfo)
            }
            //第三层
            3 -> {
                levelInfos.removeAt(2)
                list.removeAt(2)
                levelInfos[1] = indexLevelInfo
                list[1] = getSecondLevelFragment(indexLevelInfo)
            }
        }
        // The adapter and tab strip are refreshed from the updated lists before switching to page
        // 1, so the target page exists when currentItem is set.
        adapter?.setFragments(list)
        updateTabIndicator(levelInfos)
        dataBinding.run {
            viewPager.currentItem = 1
            spaceLeft.visibility = View.VISIBLE
            spaceMiddle.visibility = View.VISIBLE //显示Tab的横版
            spaceRight.visibility = View.GONE //隐藏Tab的横版
            ivTabIndicator01.visibility = View.VISIBLE
            ivTabIndicator02.visibility = View.GONE
        }
    }

    /**
     * Creates the second-level fragment once, with a listener that routes item selections to
     * onSecondItemClick; later calls only push the new level through setData, so the instance held
     * in levelFragments stays the same.
     */
    private fun getSecondLevelFragment(x: BookIndexLevelInfo): IndexSecondLevelFragment {
        if (secondLevelFragment == null) {
            secondLevelFragment = IndexSecondLevelFragment().apply {
                levelInfo = x
                listener =object : IndexSecondLevelFragment.OnSecondLevelItemSelectListener{
                    override fun onItemSelected(bookIndexBodyInfo: BookIndexBodyInfo) {
                        onSecondItemClick(bookIndexBodyInfo)
                    }

                }

            }
        } else {
            secondLevelFragment!!.setData(x)
        }
        return secondLevelFragment!!
    }

    /**
     * Handles a second-level selection. Without a dictWord nothing happens. Otherwise it looks for
     * related entries keyed by the word. If some are found, it opens a third-level page. If none
     * are found, it tries to open the word's detail instead, falling back to the third-level page
     * only when the word is absent from the list it builds.
     */
    private fun onSecondItemClick(bookIndexBodyInfo: BookIndexBodyInfo) {
        //第三层索引,传入第三层key和parent key（第二层key）,用来递归
        val indexKey = bookIndexBodyInfo.indexKey
        // Joins the parent key and this key with an underscore, e.g. parent a and key b give a_b,
        // so the next level keeps the path.
        val parentIndexKey = "${bookIndexBodyInfo.parentIndexKey}_${bookIndexBodyInfo.indexKey}"

        val indexLevelInfo: BookIndexLevelInfo = BookIndexLevelInfo(2, indexKey, parentIndexKey, indexType)
        indexLevelInfo.uwid = bookIndexBodyInfo.uwid
        indexLevelInfo.dictWord = bookIndexBodyInfo.dictWord
        if (bookIndexBodyInfo.dictWord == null) {
            return
        } else {
            // Stops here if the word cannot be resolved by its uwid.
            val dictWord = viewModel.lookupWordWithFallback(indexLevelInfo.dictWord?.uwid) ?: return
            // The lookup key is s_ + word key + _ + pinyin + _0, so key k with pinyin p gives
            // s_k_p_0. A null pinyin is concatenated as the text null.
            val inputWord = ("s_" + dictWord.key + "_" + dictWord.info?.pinyin) + "_0"
            val inputIndexWord = ("s_" + dictWord.key + "_" + dictWord.info?.pinyin) + "_0"
            val inputIndexWordFrequency = ("s_" + dictWord.key + "_" + dictWord.info?.pinyin) + "_0"

            // Tries the .sugg table first and only falls back to .index lookups when that yields
            // null or an empty list.
            var wordsUwid = viewModel.queryLocalDictByType(inputWord, ".sugg")
            if (wordsUwid.isNullOrEmpty()) {
                wordsUwid = viewModel.queryLocalDictByType(inputIndexWord, ".index")
                if (wordsUwid.isNullOrEmpty()) {
                    wordsUwid = viewModel.queryLocalDictByType(inputIndexWordFrequency, ".index")
                }
            }
            // No related entries were found, so a word list is built from the sw_gjxhdzd-prefixed
            // index for this key. It has one header row (type 4) followed by one row per uwid
            // (type 3).
            if (wordsUwid.isNullOrEmpty()) {
                //上一层没找到
                val indexViewModel = viewModel
                val data = ArrayList<BookIndexWordInfo>()
                val key = indexLevelInfo.indexKey
                if (!key.isNullOrEmpty()) {
                    BaseApplication.getInstance()
                    val wordUwidList = indexViewModel.queryLocalDictByType("sw_gjxhdzd-$key", ".index")
                    if (!wordUwidList.isNullOrEmpty()) {
                        // The header title is the resource named by the part of the key after its
                        // first underscore, so key x_y reads y. A key without an underscore is
                        // used whole, because indexOf returns -1.
                        val title = ResourceBuilder.getInstance().getStringByName(key.substring(key.indexOf("_") + 1)).toString()
                        val item = BookIndexWordInfo(title, null, 4)
                        // sectionPosition on the header holds the number of rows under it.
                        item.sectionPosition = wordUwidList.size
                        data.add(item)
                        for (uwid in wordUwidList) {
                            val body = BookIndexWordBodyInfo()
                            body.key = uwid
                            body.dictWord = indexViewModel.lookupWordWithFallback(uwid)
                            data.add(BookIndexWordInfo(null, body, 3))
                        }
                    }
                }
                // Only body rows carry a key, so the header is skipped and uwidList holds the word
                // uwids in display order.
                val uwidList = ArrayList<String>()
                for (item in data) {
                    item.body?.key?.let { uwidList.add(it) }
                }
                // With no word list at all, the detail screen is opened for the single uwid of the
                // selected entry.
                if (uwidList.isEmpty()) {
                    //再上一层没找到，INDEX没有单字
                    parentViewModel.openDetailEvent.postValue(Event(bundleOf("extra_uwid" to indexLevelInfo.uwid)))
                    return
                }
                // The selected word's position in the list becomes the starting point, and the
                // whole list is queued so the detail screen can page through it. A word missing
                // from the list (location -1) falls through to the third-level page.
                val location = uwidList.indexOf(indexLevelInfo.dictWord?.uwid)
                if (location >= 0) {
                    WelderexAppResApi.setUwidQueue(uwidList)
                    parentViewModel.openDetailEvent.postValue(
                        Event(
                            bundleOf(
                                "extra_detail_type" to "detail_type_index",
                                "detail_title" to "",
                                "extra_uwid_location" to location,
                            )
                        )
                    )
                    return
                }
            }
            // The page change touches views and the adapter, so it runs on the main dispatcher.
            launch(Dispatchers.Main) {
                addThirdLevelIndexPage(indexLevelInfo)
            }
            return
        }
    }

    /**
     * Shows the level as the third page: it is appended when two pages exist and replaced in place
     * when three exist. Any other count leaves the lists unchanged but still refreshes the adapter
     * and moves to page 2. levelInfo is set in both branches, so a newly created fragment receives
     * it as well as a reused one.
     */
    private fun addThirdLevelIndexPage(indexLevelInfo: BookIndexLevelInfo) {
        when (adapter?.itemCount) {
            2 -> {
                levelInfos.add(indexLevelInfo)
                if (thirdLevelFragment == null) {
                    thirdLevelFragment = IndexThirdLevelFragment()
                } else {
                    thirdLevelFragment!!.setData(indexLevelInfo)
                }
                thirdLevelFragment!!.levelInfo = indexLevelInfo
                levelFragments.add(thirdLevelFragment!!)
            }
            3 -> {
                levelInfos[2] = indexLevelInfo
                if (thirdLevelFragment == null) {
                    thirdLevelFragment =
                        IndexThirdLevelFragment()
                } else {
                    thirdLevelFragment!!.setData(indexLevelInfo)
                }
                thirdLevelFragment!!.levelInfo = indexLevelInfo
                levelFragments[2] = thirdLevelFragment!!
            }
        }
        adapter?.setFragments(levelFragments)
        updateTabIndicator(levelInfos)

        // Both divider spaces and both tab markers are shown because three levels are now visible.
        dataBinding.run {
            viewPager.currentItem = 2
            spaceLeft.visibility = View.VISIBLE
            spaceMiddle.visibility = View.VISIBLE
            spaceRight.visibility = View.VISIBLE //显示Tab的横版
            ivTabIndicator01.visibility = View.VISIBLE
            ivTabIndicator02.visibility = View.VISIBLE
        }
    }

    /**
     * Builds one tab label per level. Word levels show the word with its pinyin through the
     * word_and_pinyin string, or just the word when pinyin is null or empty. Other levels show the
     * index name looked up by indexKey, with its small and [n] markers removed, or an empty label
     * when no name is found. Each label goes through text2Html and is then taken as a string.
     */
    fun updateTabIndicator(messageModelList: ArrayList<BookIndexLevelInfo>?) {
        val tabLabelList = messageModelList?.map {
            if (it.dictWord != null) {
                if (it.dictWord?.info != null
                    && it.dictWord?.info?.pinyin.isNullOrEmpty().not()
                ) {
                    ("${it.dictWord?.info?.pinyin}")
                } else {
                    ("")
                }.let { pinyin ->
                    if (TextUtils.isEmpty(pinyin) ) {
                        (it.dictWord?.word)
                    } else {
                        getString(R.string.word_and_pinyin, it.dictWord?.word, pinyin)
                    }.run {
                        WelderexAppStringApi.text2Html(this)
                    }
                }
            } else {
                // Index names may carry markup that must not show in the tab label
                val indexName = WelderexAppResApi.getStringByName(it.indexKey)
                val label = indexName?.replace("<small>", "")?.replace("[n]", "")?.replace("</small>", "") ?: ""
                WelderexAppStringApi.text2Html(label)
            }.toString()
        }
        // A null or empty input yields an empty label list rather than null, so the indicator is
        // still rebuilt with no tabs.
        val tabLabelList2 = arrayListOf<String>()
        if (tabLabelList.isNullOrEmpty().not()) {
            tabLabelList2.clear()
            tabLabelList2.addAll(tabLabelList!!)
        }
        dataBinding.tabIndicator.run {
            data = tabLabelList2
            build()
        }

    }

    override fun initData2() {
    }

    override fun initView2() {
    }

    /**
     * Resets the pager to just the root level each time the view is set up. Stale second- and
     * third-level data are cleared and both lists emptied before the first-level page is added
     * again.
     */
    override fun initView() {
        dataBinding.run {
            indexType = arguments?.getString("extra_index_type")
            // A limit of 3 keeps every level page alive while the user moves between tabs.
            viewPager.offscreenPageLimit = 3
            adapter = HomeLeftFragmentAdapter(requireActivity())
            viewPager.adapter = adapter
            tabIndicator.setViewPager(viewPager)
        }

        // The root level uses indexType for its key, its parent key and its type alike.
        var indexLevelInfo: BookIndexLevelInfo = BookIndexLevelInfo(0, indexType, indexType, indexType)

        secondLevelFragment?.setData(null)
        thirdLevelFragment?.setData(null)
        levelInfos!!.clear()
        levelFragments!!.clear()


        // The first-level fragment is built once, with its key and type in its arguments; on later
        // runs it is refreshed through setData instead.
        if (firstLevelFragment == null) {
            val parentKey = indexLevelInfo.indexKey
            val parentIndexKey = indexLevelInfo.parentIndexKey
            firstLevelFragment = IndexFirstLevelFragment().apply {
                arguments = Bundle().also {
                    it.putString("extra_key_index_key", parentKey)
                    it.putString("extra_key_index_type", parentIndexKey)

                }
                firstLevelItemSelectListener = object : IndexFirstLevelFragment.OnFirstLevelItemSelectListener {
                    override fun onItemSelected(bookIndexBodyInfo: BookIndexBodyInfo) {
                        // Without bhMapData, the second level is keyed by the joined path
                        // parent_key and carries the entry's uwid and secondLevelKeyList. With
                        // bhMapData, the entry's own parent key is kept and the map is passed
                        // down.
                        if (bookIndexBodyInfo.bhMapData.isNullOrEmpty()) {
                            //当首层菜单点击，并且没有第二层数据时使用的 key
                            //第二层索引,传入第二层key和parent key（第一层key），用来递归
                            val parentIndexKey = "${bookIndexBodyInfo.parentIndexKey}_${bookIndexBodyInfo.indexKey}"

                            val indexLevelInfo: BookIndexLevelInfo = BookIndexLevelInfo(1, bookIndexBodyInfo.indexKey, parentIndexKey, this@IndexPadHomeFragment.indexType)
                            indexLevelInfo.uwid = bookIndexBodyInfo.uwid
                            indexLevelInfo.secondLevelKeyList = bookIndexBodyInfo.secondLevelKeyList
                            showSecondLevel(indexLevelInfo)
                        } else {
                            //当首层菜单点击，并且有第二层数据时使用的 key
                            //第二层索引,传入第二层key和parent key（第一层key），用来递归
                            val indexLevelInfo = BookIndexLevelInfo(1, bookIndexBodyInfo.indexKey, bookIndexBodyInfo.parentIndexKey, this@IndexPadHomeFragment.indexType)
                            indexLevelInfo.bhMapData = bookIndexBodyInfo.bhMapData
                            showSecondLevel(indexLevelInfo)
                        }
                    }

                }


            }
        } else {
            firstLevelFragment!!.setData(indexLevelInfo.indexKey, indexLevelInfo.parentIndexKey)
        }
        // The root page goes in at index 0 of both lists, matching the alignment that
        // showSecondLevel and addThirdLevelIndexPage rely on.
        levelFragments.add(firstLevelFragment!!)
        levelInfos!!.add(indexLevelInfo)
        adapter?.setFragments(levelFragments)
        updateTabIndicator(levelInfos)
        // Only the root level is shown, so both dividers and both tab markers are hidden.
        dataBinding.run {
            viewPager.currentItem = 0
            spaceLeft.visibility = View.GONE
            spaceMiddle.visibility = View.GONE
            spaceRight.visibility = View.GONE //隐藏Tab的横版
            ivTabIndicator01.visibility = View.GONE
            ivTabIndicator02.visibility = View.GONE
        }
    }

    /**
     * The indicator is rebuilt after a configuration change. Posting to the pager defers the
     * rebuild to a later pass on the UI thread instead of running it inside this callback.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dataBinding.run {
            viewPager.post {
                tabIndicator.build()
            }
        }
    }

}
