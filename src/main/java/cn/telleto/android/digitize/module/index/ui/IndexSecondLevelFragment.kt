/*
 * Shows one level of a book index as a flat list of section headers, each followed by its entry
 * rows, with a side index bar for jumping between sections. setData resets the selection and
 * builds the rows on Dispatchers.IO through loadBookIndexSecondLevelData. It then gives the result
 * to both the sliding bar and the adapter and expands the first header. Touching the bar shows a
 * floating indicator and, after a short delay, selects and scrolls to the touched section. When
 * list scrolling stops, the first visible row is sent back to the bar, and tapping an entry row
 * forwards its BookIndexBodyInfo to listener.
 */
package cn.telleto.android.digitize.module.index.ui

import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentBookIndexBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.index.adapter.BookIndexSecondLevelAdapter
import cn.telleto.android.digitize.module.index.vm.BookIndexBodyInfo
import cn.telleto.android.digitize.module.index.vm.BookIndexIndicatorInfo
import cn.telleto.android.digitize.module.index.vm.BookIndexInfo
import cn.telleto.android.digitize.module.index.vm.BookIndexLevelInfo
import cn.telleto.android.digitize.module.index.vm.IndexViewModel
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.widgets.QuickIndexBar
import cn.telleto.android.digitize.widgets.SimpleDividerDecoration
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class IndexSecondLevelFragment : BaseVmDbFragment<BaseViewModel, FragmentBookIndexBinding>() {

    companion object

    /**
     * initData2 passes this to setData; when it is null, the list and the index bar are hidden.
     */
    var levelInfo: BookIndexLevelInfo? = null

    private var adapter: BookIndexSecondLevelAdapter? = null
    /**
     * Single-column grid created in initView; setData and scrollToTargetTask use it to bring a row
     * to the top with zero offset.
     */
    internal var layoutManager: GridLayoutManager? = null

    /**
     * Obtained from the hosting activity, so fragments of that activity share one IndexViewModel;
     * its queryLocalDictByType supplies all index rows.
     */
    override val viewModel: IndexViewModel by activityViewModels()

    /**
     * Row that the delayed scrollToTargetTask selects and scrolls to; overwritten on every
     * touch-start event from the bar.
     */
    internal var targetPosition = 0

    /**
     * Adapter position of the currently expanded header, or -1 when none; selectItem collapses
     * this row before expanding another.
     */
    internal var selectedPosition = -1

    private var lastPosition = -1

    /**
     * A null info hides the list and the index bar and returns without starting any work.
     */
    fun setData(info: BookIndexLevelInfo?) {
        with(dataBinding) {
            if (info == null) {
                recycleView?.visibility = View.GONE
                indexBarContent?.visibility = View.GONE
                return
            }
            // The selection is reset before loading, so selectItem never collapses a row index
            // that belonged to the previous list.
            launch {
                recycleView?.visibility = View.VISIBLE
                loadingView?.visibility = View.VISIBLE
                indexBarContent?.visibility = View.GONE
                lastPosition = -1
                selectedPosition = -1
                // async followed at once by await only moves the dictionary lookups onto
                // Dispatchers.IO; the view updates around it stay on the launching coroutine's
                // dispatcher.
                val infoList = async(Dispatchers.IO) {
                    loadBookIndexSecondLevelData(info)
                }.await()
                infoList.mapNotNull {
                    it.bodyInfo?.uwid
                }.toMutableList()
                loadingView?.visibility = View.GONE
                // The bar is bound first and the adapter then gets its own copy of the list.
                // selectItem(0) expands row 0 only when it is a header, and the list is brought
                // back to the top.
                if (infoList.isNotEmpty()) {
                    if (info.indexTypeKey == "bs") {
                        slidingView?.setFontSize(12)
                        indexBarContent?.visibility = View.GONE
                    } else {
                        indexBarContent?.visibility = View.GONE
                    }
                    slidingView?.bindIndexInfos(viewModel, infoList)
                    adapter?.setNewInstance(infoList.toMutableList())
                    selectItem(0)
                    layoutManager?.scrollToPositionWithOffset(0, 0)
                } else {
                    // An empty result clears the adapter but leaves the sliding bar bound to
                    // whatever it last received.
                    adapter?.setNewData(mutableListOf())
                }
            }
        }
    }

    /**
     * Each header row has a name and a null body, and each entry row has a null name and a body.
     * secondLevelKeyList takes precedence over bhMapData, and with neither the list is empty. Any
     * exception is logged and the rows built so far are returned, so callers can receive a partial
     * list instead of an error.
     */
    private fun loadBookIndexSecondLevelData(levelInfo: BookIndexLevelInfo): List<BookIndexInfo> {
        val indexTypeKey = levelInfo.indexTypeKey
        val indexKey = levelInfo.indexKey
        val list = ArrayList<BookIndexInfo>()
        try {
            WelderexLogApi.error(
                IndexViewModel.TAG,
                "loadBookIndexSecondLevelData start: " + System.currentTimeMillis()
            )
            if (!levelInfo.secondLevelKeyList.isNullOrEmpty()) {
                for (subKey in levelInfo.secondLevelKeyList!!) {
                    // For indexKey "k" and subKey "s", the keys are "sw_gjxhdzd-k" and
                    // "sw_gjxhdzd-k_s". Every entry row in this branch stores bookKey as its
                    // indexKey, even when the uwids came from subBookKey.
                    val bookKey = "sw_gjxhdzd-$indexKey"
                    val subBookKey = "sw_gjxhdzd-${indexKey}_$subKey"
                    // The per-subKey key is tried first, then the shared book key. If both return
                    // null, loading stops and returns only the rows built so far, so later subKeys
                    // are skipped.
                    val uwids = viewModel.queryLocalDictByType(subBookKey, ".index")
                        ?: viewModel.queryLocalDictByType(bookKey, ".index")
                        ?: return list
                    var name = WelderexAppResApi.getStringByName(subKey)
                    // A single "\u65e0" section gets no header
                    if (name != "\u65e0" || levelInfo.secondLevelKeyList!!.size > 1) {
                        // letter becomes the header's simpleTitle, while name becomes its display
                        // text.
                        val letter: String?
                        if (subKey!!.startsWith("bsc")) {
                            if (name == "\u65e0") {
                                name = "\u52690\u753b"
                                letter = "0"
                            } else {
                                val title = "\u5269$name"
                                if (name != null) {
                                    name = if (name.contains("\u753b")) {
                                        name.replace("\u753b", "")
                                    } else {
                                        "#"
                                    }
                                }
                                letter = name
                                name = title
                            }
                        } else if (subKey.startsWith("pyb")) {
                            // Middle dots are stripped before the ".letter" dictionary lookup. The
                            // letter is the text after the last underscore of the result, so
                            // "a_b_C" gives "C"; a result without an underscore is used whole, and
                            // a null or empty result is used as is.
                            val pinyin = name?.replace("\u00b7", "")
                            val dict = ResourceBuilder.findDict(".letter")
                            var value = dict?.searchByKey(pinyin)
                            if (!value.isNullOrEmpty()) {
                                val index = value.lastIndexOf("_")
                                if (index >= 0) {
                                    value = value.substring(index + 1)
                                }
                            }
                            letter = value
                        } else {
                            // Any other key type uses the resource name itself as the letter.
                            letter = name
                        }
                        val header = BookIndexInfo(name, null)
                        // itemCount is the number of entries in this section, which equals the
                        // number of entry rows that follow the header.
                        header.itemCount = uwids.size
                        header.simpleTitle = letter
                        list.add(header)
                    }
                    for (uwid in uwids) {
                        val bodyInfo = BookIndexBodyInfo()
                        bodyInfo.uwid = uwid
                        bodyInfo.indexKey = bookKey
                        bodyInfo.indexTypeKey = indexTypeKey
                        bodyInfo.parentIndexKey = indexKey
                        list.add(BookIndexInfo(null, bodyInfo))
                    }
                }
            } else if (!levelInfo.bhMapData.isNullOrEmpty()) {
                for (key in levelInfo.bhMapData?.keys!!) {
                    val subList = levelInfo.bhMapData?.get(key) ?: return list
                    if (subList.isNotEmpty()) {
                        for (subKey in subList) {
                            val title = WelderexAppResApi.getStringByName(levelInfo.indexKey)
                            val subTitle = WelderexAppResApi.getStringByName(subKey)
                            title?.replace("\u65e0", "")
                            val strokes = subTitle?.replace("\u65e0", "")
                            val text = BaseApplication.instance.getString(R.string.bh_start, strokes, "")
                            val header = BookIndexInfo(text, null)
                            header.simpleTitle = strokes
                            list.add(header)
                            // The lookup key joins indexKey, the map key and the subKey, for
                            // example "sw_gjxhdzd-k_m_s". Unlike the first branch, entry rows here
                            // store the map key as indexKey.
                            val uwids = viewModel.queryLocalDictByType("sw_gjxhdzd-${indexKey}_${key}_$subKey", ".index")
                            if (!uwids.isNullOrEmpty()) {
                                header.itemCount += uwids.size
                                for (uwid in uwids) {
                                    val bodyInfo = BookIndexBodyInfo()
                                    bodyInfo.uwid = uwid
                                    bodyInfo.indexKey = key
                                    bodyInfo.indexTypeKey = indexTypeKey
                                    bodyInfo.parentIndexKey = indexKey
                                    list.add(BookIndexInfo(null, bodyInfo))
                                }
                            }
                        }
                    }
                }
            }
            return list
        } catch (e: Exception) {
            WelderexLogApi.exception(IndexViewModel.TAG, e)
            return list
        }
    }

    /**
     * Collapses the previously expanded header and expands the row at position if it is a header,
     * notifying only those rows. A non-header position leaves selectedPosition on the old, now
     * collapsed row. Out-of-range positions or a null adapter throw, and the exception is only
     * logged.
     */
    internal fun selectItem(position: Int) {
        try {
            if (selectedPosition >= 0) {
                val lastItem = adapter!!.data[selectedPosition]
                if (lastItem.isHeader) {
                    lastItem.expanded = false
                    adapter!!.notifyItemChanged(selectedPosition)
                }
            }
            val item = adapter!!.data[position]
            if (item.isHeader) {
                item.expanded = true
                adapter!!.notifyItemChanged(position)
                selectedPosition = position
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(logTag, e)
        }
    }

    /**
     * Handler for the looper of the thread that constructs the fragment; both runnables below are
     * posted here, and onDestroyView drops any that are still pending.
     */
    private val handler = Handler()

    /**
     * Each touch-start event reposts this, so the indicator hides 800 ms after the last touch.
     */
    private val hideIndicatorTask = Runnable {
        dataBinding.tvIndexIndicator?.visibility = View.GONE
    }

    /**
     * Runs 200 ms after the latest touch-start event, so quick movement along the bar produces a
     * single jump. notifyDataSetChanged rebinds every row after the selection change.
     */
    private val scrollToTargetTask = Runnable {
        selectItem(targetPosition)
        adapter?.notifyDataSetChanged()
        layoutManager?.scrollToPositionWithOffset(targetPosition, 0)
    }

    override fun createObserver() {
    }

    override fun initView() {
        layoutManager = GridLayoutManager(context, 1)
        with(dataBinding) {
            recycleView!!.layoutManager = layoutManager
            recycleView!!.addItemDecoration(SimpleDividerDecoration(requireContext()))
            recycleView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only settled scrolls update the bar, with the first visible adapter position
                    // passed on.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val firstVisibleItem = layoutManager!!.findFirstVisibleItemPosition()
                        slidingView!!.updateSelectedPosition(firstVisibleItem, false)
                    }
                }
            })

            adapter = BookIndexSecondLevelAdapter(viewModel)
            // Header rows have a null bodyInfo, so only taps on entry rows reach the listener.
            adapter?.setOnItemClickListener { a, _, i ->
                val item = a.data[i] as BookIndexInfo
                item.bodyInfo?.let { listener?.onItemSelected(it) }
            }
            recycleView!!.adapter = adapter

            slidingView!!.setOnLetterUpdateListener(object : QuickIndexBar.OnIndicatorUpdateListener {
                override fun onTouchEnd() {
                }

                override fun onIndicatorChanged(
                    indexIndicatorInfo: BookIndexIndicatorInfo,
                    offsetY: Float,
                    touchStart: Boolean
                ) {
                    if (touchStart) {
                        tvIndexIndicator!!.text = indexIndicatorInfo.text
                        tvIndexIndicator!!.visibility = View.VISIBLE
                        val params = tvIndexIndicator!!.layoutParams as RelativeLayout.LayoutParams
                        // The indicator is placed 25 dp above the touch point relative to the bar.
                        // For example, a bar top of 100, offsetY 60.7 and 25 dp equal to 50 px
                        // give a topMargin of 110.
                        params.topMargin =
                            indexBarContent!!.top + offsetY.toInt() - ScreenApi.dpToPx(
                                this@IndexSecondLevelFragment.context!!,
                                25f
                            )
                        tvIndexIndicator!!.requestLayout()
                        // Removing before posting restarts the hide timer instead of queuing a
                        // second hide.
                        handler.removeCallbacks(hideIndicatorTask)
                        handler.postDelayed(hideIndicatorTask, 800)

                        // sectionIndex is used directly as an adapter row position, both here and
                        // by selectItem below.
                        targetPosition = indexIndicatorInfo.sectionIndex
                        handler.removeCallbacks(scrollToTargetTask)
                        handler.postDelayed(scrollToTargetTask, 200)
                    } else {
                        // Events without touchStart only change the expanded header and do not
                        // scroll.
                        selectItem(indexIndicatorInfo.sectionIndex)
                    }
                }
            })
        }
    }

    override fun onDestroyView() {
        with(dataBinding) {
            recycleView!!.clearOnScrollListeners()
            // Passing null removes every pending callback and message, so neither runnable runs
            // after the view is gone.
            handler.removeCallbacksAndMessages(null)
        }
        super.onDestroyView()
    }

    override fun initData2() {
        setData(levelInfo)
    }

    /**
     * Receives the body of a tapped entry row; when it is null, taps are ignored.
     */
    var listener: OnSecondLevelItemSelectListener? = null

    interface OnSecondLevelItemSelectListener {
        fun onItemSelected(index: BookIndexBodyInfo)
    }
}
