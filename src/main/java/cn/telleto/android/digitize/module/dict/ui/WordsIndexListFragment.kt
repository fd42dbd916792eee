/*
 * Shows a word index list made of header rows and word rows, with a side index bar for jumping and
 * a loading overlay over the list. initView builds the RecyclerView and adapter, shows the overlay
 * and asks the view model to load data for indexType and selectedFilter. initData2 observes that
 * view model's two LiveData sources and mainViewModel.wordDetail through WordsIndexObserver, using
 * codes 0, 1 and 2. While scrolling, the header that owns the first visible row becomes the index
 * bar's selection and the adapter's highlightedHeader. Dragging on the index bar scrolls the list
 * to a matching header. openItemAt gathers the uwid of every word under the headers into a queue,
 * stores it with WelderexAppResApi, and opens the word detail either as a page or, on a tablet
 * inside MainPadActivity, by handing it to that activity.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentDictIndexBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.dict.vm.SearchTabViewModel
import cn.telleto.android.digitize.module.dict.vm.WordsIndexListViewModel
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.home.vm.MainPadHomeViewModel
import cn.telleto.android.digitize.module.index.vm.BookIndexIndicatorInfo
import cn.telleto.android.digitize.module.lesson.adapter.WordIndexAdapter
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.pojo.WordIndexHeaderInfo
import cn.telleto.android.digitize.pojo.WordIndexInfo
import cn.telleto.android.digitize.utils.Event
import cn.telleto.android.digitize.widgets.QuickIndexBar

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.log.api.WelderexLogApi

import welderex.callback.WordHeaderRefreshRunnable
import welderex.callback.WordsIndexObserver

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WordsIndexListFragment : BaseVmDbFragment<WordsIndexListViewModel, FragmentDictIndexBinding>() {

    /**
     * Index type passed to loadIndexData. It defaults to 301 and is replaced in onCreate by the
     * "index_type" argument.
     */
    var indexType: Int = 301
    /**
     * Filter passed along with indexType on each load; null means no filter. reloadWithType sets
     * it, while reloadList loads with null but leaves this value unchanged.
     */
    var selectedFilter: Int? = null
    val nameFilteringList = mutableListOf<TextView?>()
    /**
     * Scoped to the host activity, so every fragment of that activity shares the same instance.
     */
    val searchViewModel : SearchTabViewModel by activityViewModels()
    /**
     * Also activity-scoped: its wordDetail is observed here, and its errorMessage carries the
     * auto-open request from postUwidDetail.
     */
    val mainViewModel: MainPadHomeViewModel by activityViewModels()
    /**
     * Assigned in initRecyclerView; reading this or the two fields below before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rvLayoutManager: LinearLayoutManager
    lateinit var adapter: WordIndexAdapter
    lateinit var emptyTextView: TextView

    companion object {
        /**
         * Stores the type under "index_type" in the arguments, so it survives fragment recreation
         * and is read back in onCreate.
         */
        fun newInstance(indexType: Int): WordsIndexListFragment {
            return WordsIndexListFragment().apply {
                arguments = Bundle().apply { putInt("index_type", indexType) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 when the key is missing, so the 301 fallback applies only when
        // arguments itself is null.
        indexType = arguments?.getInt("index_type") ?: 301
        WelderexLogApi.info(logTag,"onCreate:index_type->$indexType")
    }

    override fun initData2() {

        // viewLifecycleOwner ties these observers to the view, so they stop delivering once the
        // view is destroyed.
        viewModel.nameListLiveData.observe(viewLifecycleOwner, WordsIndexObserver(this, 0))
        viewModel.indexDataLiveData.observe(viewLifecycleOwner, WordsIndexObserver(this, 1))

        mainViewModel.wordDetail.observe(viewLifecycleOwner, WordsIndexObserver(this, 2))
        
    }

    override fun initView2() {
        
    }

    override fun initView() {

        // Must run first, because it creates the adapter and loadingView that showLoading and
        // later updates rely on.
        initRecyclerView()

        showLoading()
        viewModel.loadIndexData(indexType, selectedFilter)

        postUwidDetail()

        
    }
    
    /**
     * Inflated in initRecyclerView and null before that; every use goes through ?., so a missing
     * overlay is skipped silently.
     */
    var loadingView: View? = null

    private fun initRecyclerView(){
        rvLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        dataBinding.recycleView.layoutManager = rvLayoutManager

        // Starts with an empty list, so the empty view set below is what shows until rows are put
        // into the adapter.
        adapter = WordIndexAdapter(list = arrayListOf<MultiItemEntity>(), viewModel = viewModel, showPoints = true)

        // 分割线创建后未添加到列表
        val deco = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(requireContext(), R.drawable.list_sep_line_e3e3e3)?.let {
            deco.setDrawable(it)
        }

        dataBinding.recycleView.adapter = adapter

        // Separate WordsIndexItemClickListener instances handle whole-item clicks here and
        // child-view clicks below.
        adapter.setOnItemClickListener(WordsIndexItemClickListener(this))

        // Inflating with a null parent means the layout_* attributes on the layout's root are not
        // applied.
        val footerView =
            LayoutInflater.from(this.context).inflate(R.layout.layout_list_end, null)
        adapter.setFooterView(footerView)

        adapter.setOnItemChildClickListener(WordsIndexItemClickListener(this))

        val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_list_empty, null)
        // emptyTextView is kept so its message can be changed later. The icon is fixed to
        // ic_index_empty.
        emptyTextView = emptyView.findViewById(R.id.tv_empty)
        emptyView.findViewById<ImageView>(R.id.iv_empty).setImageResource(R.drawable.ic_index_empty)
        adapter.setEmptyView(emptyView)
        // 快速索引栏
        dataBinding.qibIndexScroller.setOnLetterUpdateListener(object : QuickIndexBar.OnIndicatorUpdateListener {
            override fun onIndicatorChanged(
                indexIndicatorInfo: BookIndexIndicatorInfo,
                oldScore: Float,
                newScore: Boolean,
            ) {

                // Uses the indicator's text, falls back to its key, and ignores the event when
                // both are null.
                val key = indexIndicatorInfo.text?:indexIndicatorInfo.key?:return
                dataBinding.tvIndexScrollerTip.visibility = View.VISIBLE
                dataBinding.tvIndexScrollerTip.text = key

                // The comparison ignores case, unlike the contains check in the A-Z branch, which
                // is case-sensitive.
                if(getString(R.string.code_slash).equals(key, true)){
                    // 点击“/”跳转到最后一个
                    for(i in adapter.data.size -1 downTo 0){
                        // Walking backwards stops at the last header. For example, with headers at
                        // positions 0, 5 and 9, it scrolls to 9.
                        val item = adapter.getItem(i)
                        if(item!=null && item is WordIndexHeaderInfo){
                            // Offset 0 puts the header at the top edge. highlightedHeader changes
                            // here, but rows are only rebound in onTouchEnd.
                            rvLayoutManager.scrollToPositionWithOffset(i, 0)
                            adapter.highlightedHeader = item.name
                            break
                        }
                    }
                }else{
                    // A-Z跳到首个
                    for (i in 0..<adapter.data.size) {
                        val item = adapter.getItem(i)
                        if (item != null && item is WordIndexHeaderInfo){
                            // The first header whose name contains the key wins. For example, with
                            // headers "A" at 0 and "B" at 4, key "B" scrolls to 4.
                            if(item.name?.contains(key) == true) {
                                rvLayoutManager.scrollToPositionWithOffset(i, 0)
                                adapter.highlightedHeader = item.name
                                break
                            }
                        }
                    }
                }

            }

            override fun onTouchEnd() {
                dataBinding.tvIndexScrollerTip.visibility = View.GONE
                // Rebinds every row with payload 776, the same payload the scroll listener uses
                // when it moves the header highlight.
                adapter.notifyItemRangeChanged(0, adapter.itemCount, 776)
            }
        })

        dataBinding.recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                WelderexLogApi.info(logTag, "onScrollStateChanged:$newState")
                super.onScrollStateChanged(recyclerView, newState)
                // Starting a drag calls hideInput, but only when the host is WordSearchActivity.
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    if(activity is WordSearchActivity) {
                        (activity as WordSearchActivity).hideInput()
                    }
                }
                try {
                    // On every scroll-state change, the header that owns the first visible row
                    // becomes the index bar's selection and the highlighted header.
                    val first = rvLayoutManager.findFirstVisibleItemPosition()
                    val item = adapter.getItem(first)
                    if (item != null) {
                        if(item is WordIndexHeaderInfo){
                            dataBinding.qibIndexScroller.setmTouchIndexSimple(item.name.toString())
                            adapter.highlightedHeader = item.name
                            adapter.notifyItemChanged(first, 776)
                        }else{
                            // 滚动到分类项头
                            val parentPosition = (first downTo 0).firstOrNull { adapter.getItem(it) is WordIndexHeaderInfo } ?: return
                            val parentItem =   adapter.getItem(parentPosition)?:return
                            dataBinding.qibIndexScroller.setmTouchIndexSimple((parentItem as WordIndexHeaderInfo).name.toString())
                            adapter.highlightedHeader = parentItem.name
                            adapter.notifyItemChanged(parentPosition, 776)

                        }
                    }
                }catch (e: Throwable){}
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                WelderexLogApi.info(logTag, "onScrolled:$dy")
                // RecyclerView also calls onScrolled with zero deltas after a layout changes the
                // visible range, so this path resyncs the header without a real scroll.
                if(dy == 0) {
                    try {
                        val first = rvLayoutManager.findFirstVisibleItemPosition()
                        val item = adapter.getItem(first)
                        if (item != null) {
                            if (item is WordIndexHeaderInfo) {
                                dataBinding.qibIndexScroller.setmTouchIndexSimple(item.name.toString())

                                // The highlight update is deferred to a posted runnable. It
                                // receives the header, the first visible position, and 0 when that
                                // row is the header itself or 1 when the header was found above
                                // it.
                                dataBinding.qibIndexScroller.post(
                                    WordHeaderRefreshRunnable(
                                        this@WordsIndexListFragment,
                                        item,
                                        first,
                                        0
                                    )
                                )
                            } else {
                                // 滚动到分类项头
                                val parentPosition = (first downTo 0).firstOrNull { adapter.getItem(it) is WordIndexHeaderInfo } ?: return
                                val parentItem = adapter.getItem(parentPosition)?:return
                                dataBinding.qibIndexScroller.setmTouchIndexSimple((parentItem as WordIndexHeaderInfo).name.toString())
                                dataBinding.qibIndexScroller.post(
                                    WordHeaderRefreshRunnable(
                                        this@WordsIndexListFragment,
                                        parentItem,
                                        first,
                                        1
                                    )
                                )

                            }
                        }
                        }catch (e: Throwable){}
                }
            }
        })

        // The ?. chain leaves loadingView null when the binding has no stub.
        loadingView = dataBinding.loadingViewStub?.viewStub?.inflate()

        // If the list is still moving when the view is set up, it jumps back to the first row.
        if (dataBinding.recycleView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            rvLayoutManager.scrollToPosition(0)
        }
    }

    fun postUwidDetail(){
        // 跳转至详情页
        val wordDetail = mainViewModel.wordDetail.value
        // The request is posted only when wordDetail's content is 1, the host is MainPadActivity
        // and firstUwid is non-null. The Event wraps a bundle with detail type "detail_type_uwid"
        // and that uwid, and postValue delivers it on the main thread later.
        if(wordDetail!=null && wordDetail.content == 1 && activity is MainPadActivity) {
            // 自动跳转至单词详情页
            viewModel.firstUwid?.let {
                mainViewModel.errorMessage.postValue(
                    Event(
                        bundleOf(
                            "extra_detail_type" to "detail_type_uwid",
                            "extra_uwid" to it
                        )
                    )
                )
            }
        }
    }

    fun reloadList() {
        // Loads with no filter but keeps selectedFilter, so a later initView load applies the old
        // filter again.
        showLoading()

        viewModel.loadIndexData(indexType, null)
    }

    fun reloadWithType(index: Int?) {
        showLoading()
        // Stored before loading, so any later initView load reuses this filter.
        selectedFilter = index
        viewModel.loadIndexData(indexType, index)
    }

    fun showLoading() {
        // Clears the loading text and applies a half-white background before showing the overlay.
        loadingView?.findViewById<TextView>(R.id.tv_loading)?.text = ""
        loadingView?.setBackgroundResource(R.color.base_half_white)
        loadingView?.visibility = View.VISIBLE
    }


    // 将打开跳转页面的公共逻辑提取为一个挂起函数
    suspend fun openItemAt(pos: Int) {

        // Holds the uwid of every word under every header, in list order. targetIndex is the
        // opened word's position in this queue.
        val uwidQueue = ArrayList<String>()

        // Only WordIndexInfo rows react; clicks on headers or other items do nothing here.
        val item = adapter.getItem(pos)

        if (item is WordIndexInfo) {
            // Words of type "nodetails" have no detail page, so their key is searched instead. A
            // null key is sent as an empty string on the padViewModel path.
            if (item.dictWord?.type == "nodetails") {

                // 打开跳转词典页
                if (activity is WordSearchActivity) {
                    (activity as? WordSearchActivity)?.openWordSearch(item.dictWord?.key)
                } else {
                    padViewModel.searchStateLiveData.postValue(Event(item.dictWord?.key ?: ""))
                }

            } else {
                // Shown on the main thread before the IO work below starts.
                showLoadingDialog(R.string.loading)

                // 到单词计算uwid，再跳转到详情页
                withContext(Dispatchers.IO) {
                    // Everything in this block, including the openWordDetail and sendWordExtraInfo
                    // calls, runs on Dispatchers.IO.
                    adapter.data.forEach {
                        if (it != null && it is WordIndexHeaderInfo) {
                            it.subItems?.forEach { pair ->
                                if (pair != null) {
                                    // uwid!! throws NullPointerException for a sub-item without a
                                    // uwid, and that exception ends openItemAt.
                                    uwidQueue.add(pair.uwid!!)
                                }
                            }
                        }
                    }

                    val uwid = item.dictWord?.uwid
                    // -1 when the clicked word's uwid is not in the queue.
                    var targetIndex = uwidQueue.indexOf(uwid)
                    WelderexAppResApi.setUwidQueue(uwidQueue)

                    var bookId = viewModel.bookId
                    // Only the part before the first '-' is used as the fenlei key, so "1234-2"
                    // becomes "1234". A bookId without '-' is used unchanged.
                    if (bookId.contains("-")) {
                        bookId = bookId.substring(0, bookId.indexOf("-"))
                    }

                    // Whether this lookup finds info for the book decides which of the two
                    // branches below runs.
                    val fenleiInfo: DictWord.DictFenleiInfo? = item.dictWord?.fenlei?.get(bookId)

                    var curUwid = item.dictWord?.uwid
                    var curAuto = fenleiInfo?.aimuwid

                    if (fenleiInfo != null) {
                        // A word with a parent opens the parent instead. The auto uwid is aimuwid,
                        // or the clicked word's own uwid when aimuwid is null.
                        if (item.dictWord?.parentUwid != null) {
                            curUwid = item.dictWord?.parentUwid
                            curAuto = fenleiInfo.aimuwid
                            if (curAuto == null) {
                                curAuto = item.dictWord?.uwid
                            }
                        }

                        // If the opened uwid is not queued, it takes the clicked word's slot (or is
                        // appended when that word is not queued) so targetIndex points at it.
                        // Otherwise the index moves to its position.
                        if (!uwidQueue.contains(curUwid)) {
                            // Example: queue [a, b, c], clicked b (targetIndex 1) with parent p
                            // not in the queue; the queue becomes [a, p, c] and targetIndex stays
                            // 1.
                            if (curUwid != null) {
                                if (targetIndex >= 0) {
                                    uwidQueue[targetIndex] = curUwid
                                } else {
                                    uwidQueue.add(curUwid)
                                    targetIndex = uwidQueue.size - 1
                                }
                                WelderexAppResApi.setUwidQueue(uwidQueue)
                            }
                        } else {
                            targetIndex = uwidQueue.indexOf(curUwid)
                        }

                        // 跳转至单词详情页
                        if (!WelderexAppUiApi.isTabletDevice() || activity !is MainPadActivity) {
                            WordExtraInfo(curUwid).run {
                                auto_uwid = curAuto
                                uwidIndex = targetIndex
                                // Falls back to an empty string when senseindex is null.
                                senseIndex = fenleiInfo.senseindex ?: ""
                                openWordDetail(this)
                            }
                        } else {
                            WordExtraInfo(curUwid).run {
                                auto_uwid = curAuto
                                uwidIndex = targetIndex
                                (activity as? MainPadActivity)?.sendWordExtraInfo(this)
                            }
                        }

                    } else {
                        // 跳转至单词详情页
                        if (!WelderexAppUiApi.isTabletDevice() || activity !is MainPadActivity) {
                            WordExtraInfo(null).run {
                                // A missing index of -1 becomes 0, so the page opens at the first
                                // queued word. The tablet path below passes the raw index, which
                                // may be -1.
                                uwidIndex = if (targetIndex < 0) 0 else targetIndex
                                openWordDetail(this)
                            }
                        } else {
                            WordExtraInfo(curUwid).run {
                                auto_uwid = null
                                uwidIndex = targetIndex
                                (activity as? MainPadActivity)?.sendWordExtraInfo(this)
                            }
                        }

                    }
                }
            }

            // Runs after every WordIndexInfo click, whichever branch handled it.
            notifyHostActivity()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // notifyDataSetChanged rebinds all rows after the change. This requires adapter to be
        // initialized, which holds once initView has run.
        super.onConfigurationChanged(newConfig)
        // 在配置更改时更新 adapter
        adapter.notifyDataSetChanged()
    }

}
