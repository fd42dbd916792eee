/*
 * Shows the sub-entries of one index level as a list with up to three tabs, a side index bar and a
 * floating indicator letter. setData looks up the word for the level's uwid off the main thread,
 * loads three suggestion lists (the _0, _1 and _2 keys), and adds one tab for each list that has
 * rows. The first such list gets two extra rows in front and is shown first. initView must run
 * before setData, because it creates the layoutManager and adapter that setData and the tab,
 * scroll and index-bar listeners all share.
 */
package cn.telleto.android.digitize.module.index.ui

import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentBookIndexBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.index.adapter.BookIndexThirdLevelAdapter
import cn.telleto.android.digitize.module.index.vm.BookIndexIndicatorInfo
import cn.telleto.android.digitize.module.index.vm.BookIndexLevelInfo
import cn.telleto.android.digitize.module.index.vm.BookIndexWordBodyInfo
import cn.telleto.android.digitize.module.index.vm.BookIndexWordInfo
import cn.telleto.android.digitize.module.index.vm.IndexViewModel
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.widgets.QuickIndexBar

import com.google.android.material.tabs.TabLayout
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.log.api.WelderexLogApi

import welderex.callback.IndexFragmentRunnable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IndexThirdLevelFragment : BaseVmDbFragment<BaseViewModel, FragmentBookIndexBinding>() {
    var levelInfo: BookIndexLevelInfo? = null

    /**
     * Used only to post and cancel the two delayed runnables below, so a new touch can cancel one
     * that is still pending.
     */
    val handler = Handler()
    /**
     * Both runnables get this fragment at construction, and differ only in the number passed with
     * it.
     */
    val scrollToSelectedRunnable = IndexFragmentRunnable(this, 0)
    val hideIndicatorRunnable = IndexFragmentRunnable(this, 1)

    /**
     * These three lists stay as loaded, so a tab tapped later shows the same list object. Rows
     * inserted into the default list in setData therefore stay in it.
     */
    var plainHeaders: ArrayList<BookIndexWordInfo>? = null
    var starBothHeaders: ArrayList<BookIndexWordInfo>? = null
    var starPrefixHeaders: ArrayList<BookIndexWordInfo>? = null

    /**
     * Set from the touched index-bar section just before scrollToSelectedRunnable is posted.
     */
    var targetPosition: Int = 0
    /**
     * Row last expanded by highlightWord; -1 means none, and the range check there skips
     * collapsing in that case.
     */
    var selectedPosition = -1

    var layoutManager: LinearLayoutManager? = null
    var adapter: BookIndexThirdLevelAdapter? = null
    override val viewModel: IndexViewModel by activityViewModels()

    /**
     * Returns early while the fragment is not added, so dataBinding is only read when attached.
     * The coroutine runs in the view lifecycle scope and stops when the view is destroyed.
     */
    @Synchronized
    fun setData(info: BookIndexLevelInfo?) {
        if (!isAdded) {
            return
        }
        val b = dataBinding as FragmentBookIndexBinding

        // With no level, the list, index bar and tabs are all hidden, and no lookup is started.
        if (info == null) {
            b.recycleView.isVisible = false
            b.indexBarContent.isVisible = false
            b.tabs.isVisible = false
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            b.loadingView.isVisible = true
            b.recycleView.isVisible = true
            b.indexBarContent.isVisible = false
            val tabLayout = b.tabs
            // Tabs from an earlier call are cleared before new ones are added, so each call starts
            // with no tabs.
            tabLayout.removeAllTabs()
            // If no word is found, the spinner is hidden and the work stops. The tabs stay cleared
            // and the list keeps its old rows.
            val word = withContext(Dispatchers.IO) {
                viewModel.lookupWordWithFallback(info.uwid)
            } ?: run {
                b.loadingView.isVisible = false
                return@launch
            }
            withContext(Dispatchers.IO) {
                // Keys are joined as s_<key>_<pinyin>_<n>. For key "abc" and pinyin "xy", the
                // three lookups use s_abc_xy_0, s_abc_xy_1 and s_abc_xy_2. word.info must not be
                // null here.
                plainHeaders =
                    viewModel.loadSuggestionIndex("s_" + word.key + "_" + word.info!!.pinyin + "_0")
                starBothHeaders =
                    viewModel.loadSuggestionIndex("s_" + word.key + "_" + word.info!!.pinyin + "_1")
                starPrefixHeaders =
                    viewModel.loadSuggestionIndex("s_" + word.key + "_" + word.info!!.pinyin + "_2")
            }
            b.loadingView.isVisible = false

            var defaultData: ArrayList<BookIndexWordInfo>? = null
            var defaultHeaderKey: String? = null
            // Tabs are added in the fixed order plain, star-both, star-prefix. The first non-empty
            // list becomes defaultData, and its title becomes defaultHeaderKey.
            if (!plainHeaders.isNullOrEmpty()) {
                val plainHeaderKey = word.word!! + getString(R.string.ic_wildcard_star)
                defaultHeaderKey = plainHeaderKey

                val tabView =
                    View.inflate(context, R.layout.item_index_word_tab, null)

                val tabTextView = tabView.findViewById<TextView>(R.id.tv_title)
                // initialises the shared resource builder
                ResourceBuilder.getInstance()
                // Only the plain tab title gets this pinyin typeface. The other two tabs keep the
                // layout's default font.
                tabTextView.typeface = WelderexAppResApi.getTypefaceByName("font/pinyin.ttf")
                tabTextView.text = plainHeaderKey
                tabLayout.addTab(tabLayout.newTab().setCustomView(tabView))
                defaultData = plainHeaders
            }

            if (!starBothHeaders.isNullOrEmpty()) {
                // The title is built as star+word+star so that onTabSelected can pick this list
                // again by checking the start and end for the star.
                val starBothHeaderKey =
                    "${getString(R.string.ic_wildcard_star)}${word.word}${getString(R.string.ic_wildcard_star)}"
                val tabView =
                    View.inflate(context, R.layout.item_index_word_tab, null)
                tabView.findViewById<TextView>(R.id.tv_title).text = starBothHeaderKey
                tabLayout.addTab(tabLayout.newTab().setCustomView(tabView))
                if (defaultData == null) {
                    defaultData = starBothHeaders
                }
                if (TextUtils.isEmpty(defaultHeaderKey)) {
                    defaultHeaderKey = starBothHeaderKey
                }
            }

            if (!starPrefixHeaders.isNullOrEmpty()) {
                val starPrefixKey = getString(R.string.ic_wildcard_star) + word.word!!
                val tabView =
                    View.inflate(context, R.layout.item_index_word_tab, null)
                tabView.findViewById<TextView>(R.id.tv_title).text = starPrefixKey
                tabLayout.addTab(tabLayout.newTab().setCustomView(tabView))
                if (defaultData == null) {
                    defaultData = starPrefixHeaders
                }
                if (TextUtils.isEmpty(defaultHeaderKey)) {
                    defaultHeaderKey = starPrefixKey
                }
            }

            // The index bar is shown even when all three lists are empty and defaultData is still
            // null.
            b.indexBarContent.isVisible = true
            defaultData?.let { defaultHeaders ->
                val bookIndexWordCountInfo = BookIndexWordInfo(
                    getString(
                        R.string.index_word_count_one
                    )
                ).apply {
                    sectionPosition = 1
                    subtitle = "1"
                }

                val bodyInfo = BookIndexWordBodyInfo().apply {
                    key = word.uwid
                    dictWord = word
                }

                // Both rows go in at index 0, so the count row ends up at position 0 and the word
                // body at position 1, ahead of the loaded headers.
                defaultHeaders.add(0, BookIndexWordInfo(body = bodyInfo))
                defaultHeaders.add(0, bookIndexWordCountInfo)
            }
            b.slidingView.setBookIndexHeadersForWord(defaultData)
            adapter?.setNewDataForKey(defaultHeaderKey ?: "", defaultData)
            // Expands row 0, the count row, and scrolls it to the top. If there are no rows,
            // highlightWord catches the failed lookup and logs it.
            highlightWord(0)
            layoutManager!!.scrollToPositionWithOffset(0, 0)

            // The tab strip shows only when two or more lists had rows. A single list is shown
            // with no tabs.
            b.tabs?.let { it.isVisible = it.tabCount > 1 }
        }

    }

    override fun initView() {
        layoutManager = LinearLayoutManager(context)
        val b = dataBinding as FragmentBookIndexBinding
        b.recycleView.layoutManager = layoutManager

        // When scrolling stops, the index bar is moved to the first visible row so that both stay
        // in step after a drag or fling.
        b.recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val firstVisibleItemPosition = layoutManager!!.findFirstVisibleItemPosition()
                    b.slidingView.updateSelectedPosition(
                        firstVisibleItemPosition,
                        false
                    )
                }
            }
        })

        // The click listener is set but empty, so tapping a row does nothing here.
        adapter = BookIndexThirdLevelAdapter(viewModel)
        adapter!!.setOnItemClickListener { _, _, _ ->
        }
        b.recycleView.adapter = adapter

        // Adding the first tab to an empty TabLayout selects it, so this listener also runs during
        // setData before the two extra rows are inserted.
        b.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val custom = tab.customView ?: return
                val textView = custom.findViewById<TextView>(R.id.tv_title)
                val star = getString(R.string.ic_wildcard_star)
                val title = textView.text.toString()
                val recycleView = b.recycleView
                val recycleViewAdapter = recycleView.adapter as BookIndexThirdLevelAdapter?
                recycleViewAdapter?.let {
                    // The list is chosen by where the star sits in the title: at both ends it is
                    // starBoth, only at the start it is starPrefix, otherwise it is plain. The
                    // star-both check must come first, because those titles also start with the
                    // star.
                    when {
                        title.startsWith(star) && title.endsWith(star) -> {
                            b.slidingView.setBookIndexHeadersForWord(starBothHeaders)
                            it.setNewDataForKey(title, starBothHeaders)
                        }
                        title.startsWith(star) -> {
                            b.slidingView.setBookIndexHeadersForWord(starPrefixHeaders)
                            it.setNewDataForKey(title, starPrefixHeaders)
                        }
                        else -> {
                            b.slidingView.setBookIndexHeadersForWord(plainHeaders)
                            it.setNewDataForKey(title, plainHeaders)
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {


            }
        })

        b.slidingView.setOnLetterUpdateListener(object : QuickIndexBar.OnIndicatorUpdateListener {
            override fun onIndicatorChanged(
                indicatorInfo: BookIndexIndicatorInfo,
                moveY: Float,
                isTouched: Boolean
            ) {
                // While the bar is being touched, the indicator follows the finger and the scroll
                // is delayed. Without a touch, the section is expanded straight away.
                if (isTouched) {
                    b.tvIndexIndicator.text = indicatorInfo.text
                    b.tvIndexIndicator.isVisible = true

                    val params = (b.tvIndexIndicator.layoutParams as RelativeLayout.LayoutParams)
                    // The indicator's top is placed 25dp above the finger. For example, with top
                    // 100, moveY 240 and 25dp equal to 50px, topMargin is 290.
                    params.topMargin =
                        b.indexBarContent.top + moveY.toInt() - ScreenApi.let {
                            it.dpToPx(
                                context!!,
                                25f
                            )
                        }

                    b.tvIndexIndicator.requestLayout()
                    // Removing before posting means only the last touch counts. Moves at 0 ms and
                    // 150 ms give one hide post at 950 ms and one scroll post at 350 ms.
                    handler.removeCallbacks(this@IndexThirdLevelFragment.hideIndicatorRunnable)
                    handler.postDelayed(this@IndexThirdLevelFragment.hideIndicatorRunnable, 800)
                    targetPosition = indicatorInfo.sectionIndex

                    handler.removeCallbacks(this@IndexThirdLevelFragment.scrollToSelectedRunnable)
                    handler.postDelayed(this@IndexThirdLevelFragment.scrollToSelectedRunnable, 200)
                } else {
                    this@IndexThirdLevelFragment.highlightWord(indicatorInfo.sectionIndex)
                }
            }

            override fun onTouchEnd() {
            }

        })

    }

    /**
     * The scroll and tab listeners are removed before super.onDestroyView.
     */
    override fun onDestroyView() {
        val b = dataBinding as FragmentBookIndexBinding

        b.recycleView.clearOnScrollListeners()
        b.tabs.clearOnTabSelectedListeners()
        super.onDestroyView()
    }

    /**
     * The earlier row is collapsed only if it is a header, while the target row is expanded
     * whatever it is. For example, going from 3 to 5 collapses row 3 if it is a header, expands
     * row 5, and stores 5. An out-of-range target fails before any change, so the old selection
     * stays.
     */
    fun highlightWord(targetPosition: Int) {
        try {
            val item = adapter!!.data[targetPosition]
            if (selectedPosition >= 0 && selectedPosition < adapter!!.data.size) {
                val selectItem = adapter!!.data[selectedPosition]
                if (selectItem.header) {
                    selectItem.expanded = false;
                    adapter!!.notifyItemChanged(selectedPosition);
                }
            }
            item.expanded = true
            adapter!!.notifyItemChanged(targetPosition)
            selectedPosition = targetPosition
        } catch (e: Exception) {
            WelderexLogApi.exception(logTag, e)
        }
    }

    override fun initView2() {

    }

    /**
     * Loads whatever levelInfo holds at this time. A null value takes the hide-everything branch
     * of setData.
     */
    override fun initData2() {
        setData(levelInfo)
    }

    companion object {
    }
}
