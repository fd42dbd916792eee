/*
 * Shows scene-image words in a grid grouped under letter headers, with a letter index bar for
 * jumping between groups and a keyword search that rebuilds the grouped list. Word data comes from
 * the activity-scoped SceneImageViewModel: initData2 asks it to load words for indexType, and the
 * nodes observer pushes the result into the adapter and hides the loading view. searchDeal filters
 * a given node list on the IO dispatcher and swaps the adapter content on the main thread. The
 * grid's column count follows the screen width at setup and on configuration change, and header
 * rows (view type 101) span the whole row. initView must run first, because it creates the adapter
 * that every other method reaches through getAdapter.
 */
package cn.telleto.android.digitize.module.sceneimage.ui

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentDictIndexBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.index.vm.BookIndexIndicatorInfo
import cn.telleto.android.digitize.module.sceneimage.adapter.SceneImagePadAdapter
import cn.telleto.android.digitize.module.sceneimage.vm.SceneImageViewModel
import cn.telleto.android.digitize.pojo.WordDiscriminationHeaderInfo
import cn.telleto.android.digitize.pojo.WordDiscriminationInfo
import cn.telleto.android.digitize.repo.tool.StringTool
import cn.telleto.android.digitize.widgets.QuickIndexBar
import com.chad.library.adapter.base.entity.node.BaseNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import welderex.callback.DispatchingListener

class SceneImageListPadFragment : BaseVmDbFragment<BaseViewModel, FragmentDictIndexBinding>() {
    /**
     * Assigned only in initView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var adapter: SceneImagePadAdapter

    //获取activity中的viewModel对象
    private val viewModelLazy = activityViewModels<SceneImageViewModel>()

    /**
     * Replaced in initView by the "index_type" argument and passed to loadWordData in initData2.
     */
    var indexType = 1021

    var layoutManager: GridLayoutManager? = null

    var loadingView: View? = null

    var emptyTextView: TextView? = null

    override fun initView2() {
    }

    fun getAdapter(): SceneImagePadAdapter {
        return adapter
    }

    fun getSceneViewModel(): SceneImageViewModel {
        return viewModelLazy.value
    }

    /**
     * Picks the column count from the screen width in pixels, for example 2560 gives 4, 1600 gives
     * 3 and 1200 gives 2, and makes view type 101 rows take every column so each header sits on
     * its own line.
     */
    private fun updateLayoutManager() {
        val metrics = resources.displayMetrics
        val screenWidth = metrics?.widthPixels
        val spanCount = when {
            screenWidth != null && screenWidth > 2000 -> 4
            screenWidth != null && screenWidth > 1500 -> 3
            else -> 2
        }
        // A new manager is built on each call and kept in the field, so the scroll calls elsewhere
        // always target the manager that is attached.
        layoutManager = GridLayoutManager(context, spanCount).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (getAdapter().getItemViewType(position) == 101)
                        spanCount
                    else
                        1
                }
            }
        }
        dataBinding.recycleView.layoutManager = layoutManager
        getAdapter().apply {
            // Existing items are rebound so they pick up the margin that matches the new column
            // count.
            marginOverride = spanCount
            notifyDataSetChanged()
        }

    }

    override fun initData2() {
        // Leaves early when the fragment is detached, because the binding and resources are not
        // usable then.
        if (!isAdded) return
        // A list that is still moving is sent back to the top before the reload.
        if (dataBinding.recycleView?.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            layoutManager?.scrollToPosition(0)
        }
        // The loading view is shown with empty text on white; the nodes observer hides it again
        // once data arrives.
        loadingView?.findViewById<TextView>(R.id.tv_loading)?.text = ""
        loadingView?.setBackgroundResource(R.color.base_white)
        loadingView?.visibility = View.VISIBLE
        getSceneViewModel().loadWordData(indexType)
    }

    override fun initView() {
        dataBinding.flIndex.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_background_default
            )
        )
        // Built with an empty list before updateLayoutManager, because the span lookup and
        // marginOverride both go through getAdapter.
        adapter = SceneImagePadAdapter(
            arrayListOf(),
            getSceneViewModel()
        )
        updateLayoutManager()
        dataBinding.recycleView.adapter = getAdapter()
        getAdapter().setOnItemClickListener(DispatchingListener(6, this, getAdapter()))
        getAdapter().setFooterView(LayoutInflater.from(getAdapter().context).inflate(R.layout.layout_list_end, null))
        val emptyView = LayoutInflater.from(getAdapter().context)
            .inflate(R.layout.layout_list_empty, null)
        emptyTextView = emptyView.findViewById(R.id.tv_empty)
        emptyTextView?.text = getString(R.string.no_word_illustrate)
        emptyView.findViewById<ImageView>(R.id.iv_empty).apply {
            setImageResource(R.drawable.ic_index_empty)
            // setMargins takes pixels, so the empty image sits 200 px below the top at any screen
            // density.
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(0,200,0,0)
            setLayoutParams(layoutParams);
        }
        getAdapter().setEmptyView(emptyView)
        dataBinding.qibIndexScroller.setOnLetterUpdateListener(object :
            QuickIndexBar.OnIndicatorUpdateListener {
            override fun onIndicatorChanged(
                indexIndicatorInfo: BookIndexIndicatorInfo,
                percent: Float,
                fromTouch: Boolean
            ) {
                // Label text is preferred over key; when both are null the callback does nothing.
                val key_str = indexIndicatorInfo.text ?: indexIndicatorInfo.key ?: return
                dataBinding.tvIndexScrollerTip.setVisibility(View.VISIBLE)
                dataBinding.tvIndexScrollerTip.setText(key_str)
                // The code_slash entry jumps to the last header found by scanning backwards from
                // the end. Any other entry jumps to the first header whose headText matches while
                // ignoring case, so "b" matches a header "B".
                if (getString(R.string.code_slash).equals(key_str, ignoreCase = true)) {
                    for (i in (getAdapter().data.size - 1) downTo 0) {
                        if (getAdapter().getItem(i) != null && getAdapter().getItemViewType(i) == 101
                        ) {
                            // An offset of 0 puts the header at the very top of the list.
                            layoutManager?.scrollToPositionWithOffset(i, 0)
                            return
                        }
                    }
                } else {
                    val dataSize = getAdapter().data.size
                    for (i in 0 until dataSize) {
                        val item = getAdapter().getItem(i)
                        if (item is WordDiscriminationHeaderInfo) {
                            val headText = item.headText
                            if (headText != null && !headText.isBlank()
                                && item.headText.equals(key_str, ignoreCase = true)
                            ) {
                                //定位到指定字母分组，让其滚到顶部
                                layoutManager?.scrollToPositionWithOffset(i, 0)
                                return
                            }
                        }
                    }
                }
            }

            override fun onTouchEnd() {
                dataBinding.tvIndexScrollerTip.setVisibility(View.GONE)
            }
        })
        dataBinding.recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any drag or fling hides the keyboard; the cast throws if the host activity is
                // not a SceneImageActivity.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    val sceneImageActivity = activity as SceneImageActivity
                    sceneImageActivity.hideKeyboard()
                }
                // Keeps the index bar in step with the group of the first visible row: a header
                // gives its own text, and a word gives its parent header's text.
                val firstVisibleItemPosition =
                    layoutManager?.findFirstVisibleItemPosition() ?: return
                val firstVisibleItem =
                    getAdapter().getItem(firstVisibleItemPosition) ?: return
                if (firstVisibleItem is WordDiscriminationHeaderInfo) {
                    dataBinding.qibIndexScroller.setmTouchIndexSimple(firstVisibleItem.headText)
                } else {
                    val firstVisibleItemParent =
                        getAdapter().findParentNode(firstVisibleItem)
                    val parentItem =
                        getAdapter().getItemOrNull(firstVisibleItemParent) ?: return
                    // Assumes every parent node is a WordDiscriminationHeaderInfo; any other
                    // parent type throws ClassCastException.
                    dataBinding.qibIndexScroller.setmTouchIndexSimple(
                        (parentItem as WordDiscriminationHeaderInfo).headText
                    )
                }
            }
        })
        // If the stub is not available, loadingView stays null and every loading-view call is
        // skipped.
        loadingView = dataBinding.loadingViewStub.viewStub?.inflate()
        //获取参数
        val bundle = arguments
        // Throws if the fragment has no arguments; a missing key yields 0.
        indexType = bundle!!.getInt("index_type")
        // The index bar is hidden whenever the name list is null or empty.
        getSceneViewModel().nameList.observe(this) { nameList ->
            dataBinding.qibIndexScroller.visibility =
                if (nameList.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        getSceneViewModel().nodes.observe(this,
            Observer<List<BaseNode>> { dataList: List<BaseNode> ->
                loadingView?.findViewById<TextView>(R.id.tv_loading)?.text = ""
                loadingView?.setBackgroundResource(R.color.base_white)
                loadingView?.visibility = View.VISIBLE
                // Replaces the adapter's whole list; the loading view shown just above is hidden
                // in the same callback.
                getAdapter().setNewInstance(dataList as MutableList<BaseNode>?)
                dataBinding.qibIndexScroller.visibility = View.VISIBLE
                loadingView?.visibility = View.GONE
                emptyTextView?.text = getString(R.string.no_word_illustrate)
            })
        dataBinding.qibIndexScroller.visibility = View.VISIBLE
    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Width changes on rotation, so the column count and item margins are worked out again.
        updateLayoutManager()
    }
    fun searchDeal(dataList: List<BaseNode>,type:Int?,inputString: String?){
        // A null input does nothing. lifecycleScope resumes on the main thread, so the adapter is
        // touched only after the IO work has finished.
        inputString?.let { input ->
            lifecycleScope.launch {
                val result: ArrayList<BaseNode>? =
                    withContext(Dispatchers.IO) { buildSearchResult(dataList,type, input) }
                if (result != null) {
                    getAdapter().setNewInstance(result)
                    // The index bar is hidden while search results are shown.
                    dataBinding.qibIndexScroller.visibility = View.GONE
                    emptyTextView?.text = getString(R.string.no_word_illustrate)
                }
            }
        }
    }

    /**
     * 检索就是在原有数据上加了过滤条件，按照原有单词组装结构
     */
    private fun buildSearchResult(oem_list: List<BaseNode>,type:Int?, keyword: String): ArrayList<BaseNode> {
        // Key for the flat word list used by type 1; its entries are added without a header.
        val defaultHeader = "word"
        val result = arrayListOf<BaseNode>()
        // 用Map来存储分组，其中键是目标字段值，值是包含该字段值的原始数据类的列表
        val keyToOriginalObjectsMap = mutableMapOf<String?, MutableList<WordDiscriminationInfo>>()
        oem_list.forEach { item ->
            // 按类型取出待检索的单词，分组类型时取出分组下所有child单词
            val nodeList = when (type) {
                0 -> {
                    // Each header first registers an empty group under its headText, so group
                    // order follows header order.
                    if (item is WordDiscriminationHeaderInfo) {
                        keyToOriginalObjectsMap[item.headText] = mutableListOf()
                        item.childNode?.mapNotNull { it as? WordDiscriminationInfo }
                    } else null
                }
                1 -> if (item is WordDiscriminationInfo) listOf(item) else null
                else -> null
            }
            nodeList?.forEach { word ->
                val searchKey = if (type == 0) {
                    // The group key is the word's first letter in upper case; a null or empty word
                    // gives the key "null", because toString on a null Char returns that text.
                    val headerText = word.word?.firstOrNull()?.uppercaseChar().toString()
                    headerText
                } else {
                    defaultHeader
                }
                // 分组不存在或为空时放入新的列表
                if (keyToOriginalObjectsMap[searchKey].isNullOrEmpty())  keyToOriginalObjectsMap[searchKey] = mutableListOf()
                // Word, definition and spannable definition are joined with spaces, so a keyword
                // can match any of them.
                val searchText = (word.word ?: "") + " " + (word.def ?: "") + " " + (word.defSpannable ?: "")
                // The searched text is lowercased and the keyword is matched ignoring case.
                if ((StringTool.cleanAndTrim(searchText) ?: "").lowercase().contains(keyword, true)
                ) {
                    keyToOriginalObjectsMap[searchKey]?.add(word)
                }
            }
        }
        // mutableMapOf keeps insertion order, so groups come out in the order they were first
        // seen. Groups with no matches are dropped: with keyword "ap", header "A" holding "apple"
        // and "ant" becomes a new header "A" holding only "apple".
        keyToOriginalObjectsMap.forEach { mutableEntry ->
            if (mutableEntry.key == defaultHeader) result.addAll(mutableEntry.value)
            else {
                val wordList = mutableEntry.value
                if (wordList.isNotEmpty()) {
                    result.add(
                        WordDiscriminationHeaderInfo(
                            mutableEntry.key.orEmpty(),
                            wordList.map { word -> word as BaseNode }.toMutableList())
                    )
                }
            }
        }
        return result
    }

    companion object {
    }
}
