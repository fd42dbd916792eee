/*
 * Shows one category of word-discrimination entries as a grouped list of header and word rows,
 * with a side letter bar for jumping between groups and a text filter over the same rows. initView
 * wires the list, its empty and footer views, the letter bar, scroll syncing and the LiveData
 * observers. initData2 then shows the loading view and asks the activity-scoped
 * SceneImageViewModel for the category in indexType. A nodes delivery replaces the adapter
 * contents, and searchDeal later swaps in a filtered copy built on the IO dispatcher. Touching a
 * letter scrolls the list, and each scroll state change marks the group of the top row on the bar.
 */
package cn.telleto.android.digitize.module.sceneimage.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentDictIndexBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.index.vm.BookIndexIndicatorInfo
import cn.telleto.android.digitize.module.sceneimage.adapter.DiscriminationHeadNodeProvider
import cn.telleto.android.digitize.module.sceneimage.adapter.DiscriminationItemNodeProvider
import cn.telleto.android.digitize.module.sceneimage.adapter.WordDiscriminationAdapter
import cn.telleto.android.digitize.module.sceneimage.vm.SceneImageViewModel
import cn.telleto.android.digitize.pojo.WordDiscriminationHeaderInfo
import cn.telleto.android.digitize.pojo.WordDiscriminationInfo
import cn.telleto.android.digitize.repo.tool.StringTool
import cn.telleto.android.digitize.widgets.QuickIndexBar
import com.chad.library.adapter.base.entity.node.BaseNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import welderex.callback.DispatchingListener

class SceneImageListFragment : BaseVmDbFragment<BaseViewModel, FragmentDictIndexBinding>() {

    /**
     * Inflated from the binding's view stub in initView and null until then, so every use goes
     * through a safe call.
     */
    var loadingView: View? = null
    /**
     * Text inside the list's empty view; searchDeal sets it again after each filter.
     */
    var emptyText: TextView? = null
    lateinit var rvLayoutManager: LinearLayoutManager
    lateinit var adapter: WordDiscriminationAdapter
    /**
     * Scoped to the host activity, so the data and loading calls are shared with the activity
     * rather than owned by this fragment.
     */
    override val viewModel: SceneImageViewModel by activityViewModels()

    //分类index目录类型
    var indexType: Int = 1021
    /**
     * Conflated, so it holds only the most recent uwid sent from a row tap; trySend replaces an
     * unread value instead of suspending.
     */
    val channel = BroadcastChannel<Any>(Channel.CONFLATED)
    override fun initView2() {

    }

    /**
     * Relies on initView having run: it may use the lateinit rvLayoutManager, and it passes the
     * indexType read there from the arguments.
     */
    override fun initData2() {
        dataBinding.recycleView.apply {
            // Only a list that is still scrolling is sent back to position 0; an idle list keeps
            // its position.
            if (scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                rvLayoutManager.scrollToPosition(0)
            }
        }
        // The loading view shows no message on a white background until nodes delivers, when the
        // observer in initView hides it.
        loadingView?.findViewById<TextView>(R.id.tv_loading)?.run { text = "" }
        loadingView?.setBackgroundResource(R.color.base_white)
        loadingView?.visibility = View.VISIBLE
        viewModel.loadWordData(indexType)
    }


    override fun initView() {
        rvLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        dataBinding.recycleView.layoutManager = rvLayoutManager
        // Header rows and word rows are drawn by separate node providers, and only the word
        // provider gets the view model.
        adapter = WordDiscriminationAdapter(arrayListOf<BaseNode>()).apply {
            viewMode = 9941
            addNodeProvider(DiscriminationHeadNodeProvider())
            addNodeProvider(DiscriminationItemNodeProvider(viewModel))
        }
        dataBinding.recycleView.adapter = adapter
        // Only word rows go further than hiding the keyboard; tapping a header does nothing else.
        adapter.setOnItemClickListener { quickAdapter, view, position ->
            //隐藏键盘～
            (requireActivity() as SceneImageActivity).hideKeyboard()
            val entity = adapter.getItem(position)
            if (entity is WordDiscriminationInfo) {
                // The uwid goes out on the conflated channel before the tap is handed on to
                // DispatchingListener.
                channel.trySend(entity.uwid)
                // The row opens the picture viewer at this word.
                DispatchingListener(5, this, adapter).onItemClick(quickAdapter, view, position)
            }
        }
        val footView: View = LayoutInflater.from(adapter.context)
            .inflate(R.layout.layout_list_end, null)
        adapter.setFooterView(footView)
        // This replaces the 9941 set in the apply block above, so the adapter ends up with 9942.
        adapter.viewMode = 9942
        val emptyView = LayoutInflater.from(adapter.context)
            .inflate(R.layout.layout_list_empty, null)
        emptyText = emptyView.findViewById(R.id.tv_empty)
        emptyText?.text = getString(R.string.no_word_illustrate)
        val ivEmpty = emptyView.findViewById<ImageView>(R.id.iv_empty)
        ivEmpty.setImageResource(R.drawable.ic_index_empty)
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        // The margins are in pixels, pushing the empty icon 200 pixels down.
        layoutParams.setMargins(0, 200, 0, 0)
        ivEmpty.layoutParams = layoutParams
        adapter.setEmptyView(emptyView)
        dataBinding.qibIndexScroller.setOnLetterUpdateListener(object :
            QuickIndexBar.OnIndicatorUpdateListener {
            override fun onIndicatorChanged(
                indexIndicatorInfo: BookIndexIndicatorInfo,
                ratio: Float,
                touch: Boolean,
            ) {
                // The tip prefers the indicator's text and falls back to its key; when both are
                // null the callback returns without showing the tip or scrolling.
                var showText = indexIndicatorInfo.text
                if (showText == null) {
                    showText = indexIndicatorInfo.key ?: return
                }
                dataBinding.tvIndexScrollerTip.visibility = View.VISIBLE
                dataBinding.tvIndexScrollerTip.text = showText
                // The code_slash letter, matched ignoring case, jumps to the last row whose view
                // type is 101, scanning from the end. Any other letter jumps to the first header
                // whose headText equals it ignoring case, skipping blank headers. With no match
                // the list does not move.
                if (getString(R.string.code_slash)
                        .equals(showText, ignoreCase = true)
                ) {
                    for (i in adapter.data.size - 1 downTo 0) {
                        if (adapter.getItem(i) != null) {
                            if (adapter.getItemViewType(i) == 101) {
                                rvLayoutManager.scrollToPositionWithOffset(i, 0)
                                break
                            }
                        }
                    }
                } else {
                    for (i in 0 until adapter.data.size) {
                        val entity = adapter.getItem(i) ?: continue
                        if (entity is WordDiscriminationHeaderInfo) {
                            if (entity.headText.isNullOrBlank()) continue
                            if (entity.headText.equals(showText, ignoreCase = true)) {
                                rvLayoutManager.scrollToPositionWithOffset(i, 0)
                                break
                            }
                        }
                    }
                }
            }

            // Hides the tip once touch ends; the list stays where the last letter put it.
            override fun onTouchEnd() {
                dataBinding.tvIndexScrollerTip.visibility = View.GONE
            }

        })
        dataBinding.recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any drag or fling hides the keyboard.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    (activity as SceneImageActivity).hideKeyboard()
                }
                // The bar is pointed at the group of the top visible row: a header marks its own
                // headText, and a word row marks the headText of its parent node, which is cast to
                // a header.
                val firstPosition = rvLayoutManager.findFirstVisibleItemPosition()
                val entity = adapter.getItem(firstPosition)
                if (entity != null) {
                    if (entity is WordDiscriminationHeaderInfo) {
                        dataBinding.qibIndexScroller.setmTouchIndexSimple(entity.headText)
                    } else {
                        val parentPosition = adapter.findParentNode(entity)
                        val parentEntity = adapter.getItemOrNull(parentPosition)
                        if (parentEntity != null) {
                            val headerInfo = parentEntity as WordDiscriminationHeaderInfo
                            dataBinding.qibIndexScroller.setmTouchIndexSimple(headerInfo.headText)
                        }
                    }
                }
            }
        })
        // The safe call leaves loadingView null when there is no stub to inflate. Right after,
        // index_type is read with !!, which throws when arguments are null, while a bundle without
        // that key gives 0.
        loadingView = dataBinding.loadingViewStub.viewStub?.inflate()
        //类型
        indexType = arguments?.getInt("index_type")!!
        val binding = dataBinding
        // An empty or null name list hides the letter bar, but each nodes delivery shows it again,
        // so whichever observer fires last decides.
        viewModel.nameList.observe(viewLifecycleOwner) {
            binding.qibIndexScroller.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        viewModel.nodes.observe(viewLifecycleOwner) {
            loadingView?.visibility = View.GONE
            // toMutableList makes a copy, so adapter changes do not write into the LiveData value.
            adapter.setNewInstance(it.toMutableList())
            binding.qibIndexScroller.visibility = View.VISIBLE
        }
        binding.qibIndexScroller.visibility = View.VISIBLE
    }


    // Filters the nodes by the input text off the main thread and shows the result;
    // type 0 groups the matches by their first letter, type 1 keeps them in one flat list.
    internal fun searchDeal(
        dataList: List<BaseNode>,
        type: Int?,
        inputString: String,
    ) {
        // Filtering runs on Dispatchers.IO, and setNewInstance runs back on the lifecycleScope's
        // main thread.
        lifecycleScope.launch {
            val filteredList: MutableList<BaseNode>? = withContext(Dispatchers.IO) {
                val list = ArrayList<BaseNode>()
                // Keys are group letters, or "word" for type 1. mutableMapOf keeps insertion order
                // and reassigning a key keeps its place, so groups come out in the order their
                // headers appear in dataList.
                val treeMap = mutableMapOf<String?, MutableList<BaseNode>?>()
                for (datum in dataList) {
                    // Type 0 takes the word children of each header and skips bare word rows. Type
                    // 1 takes only top-level word rows. Any other type, null included, collects
                    // nothing and gives an empty result.
                    val sourceList: MutableList<WordDiscriminationInfo>? = when (type) {
                        0 -> {
                            when (datum) {
                                is WordDiscriminationHeaderInfo -> {
                                    // Each header claims its headText slot with an empty list, so
                                    // words whose first letter equals that headText land in that
                                    // position.
                                    treeMap[datum.headText] = mutableListOf()
                                    val itemList = datum.childNode?.let {
                                        val itemList = mutableListOf<WordDiscriminationInfo>()
                                        for (node in it) {
                                            if (node is WordDiscriminationInfo) {
                                                itemList.add(node)
                                            }
                                        }
                                        itemList
                                    }
                                    itemList
                                }
                                else -> null
                            }
                        }
                        1 -> {
                            when (datum) {
                                is WordDiscriminationInfo -> mutableListOf(datum)
                                else -> null
                            }
                        }
                        else -> null
                    }
                    sourceList?.forEach {
                        // The group is the uppercased first letter, so "apple" files under "A". A
                        // null or empty word makes the chain null, and toString on null gives the
                        // key "null".
                        val head: String = if (type == 0) {
                            it.word?.firstOrNull()?.uppercaseChar().toString()
                        } else {
                            "word"
                        }
                        // A missing slot is created; an empty slot is replaced by a fresh empty
                        // list, which changes nothing.
                        if (treeMap[head].isNullOrEmpty()) {
                            treeMap[head] = mutableListOf()
                        }
                        // Word, definition and spanned definition are joined with spaces and
                        // searched together, so the input can match any of them.
                        val text =
                            ((it.word ?: "") + " " + (it.def ?: "") + " " + (it.defSpannable ?: ""))
                        // The haystack is lowercased and inputString is matched ignoring case.
                        val targetString = (StringTool.cleanAndTrim(text) ?: "").lowercase()
                        if (targetString.contains(inputString, true)) {
                            treeMap[head]?.add(it)
                        }
                    }
                }
                // Example, type 0, input "ap": header A with apple and axe plus header B with bat
                // gives slots A=[apple] and B=[]. B is dropped, and the result is one new header A
                // holding apple.
                treeMap.forEach {
                    val addList = when {
                        // The "word" slot from type 1 is added flat with no header, even when it
                        // is empty; other empty slots are dropped.
                        it.key == "word" -> {
                            it.value
                        }
                        it.value.isNullOrEmpty() or (it.value?.size == 0) -> {
                            null
                        }
                        else -> {
                            // Headers are rebuilt from the key, so the result holds new header
                            // objects with copies of the matched children, not the headers passed
                            // in.
                            val entity = WordDiscriminationHeaderInfo(it.key.orEmpty())
                            entity.childNode = it.value?.toMutableList()
                            mutableListOf<BaseNode>(entity)
                        }
                    }
                    if (addList != null) {
                        list.addAll(addList)
                    }
                }
                list
            }
            if (filteredList != null) {
                adapter.setNewInstance(filteredList)
                // The letter bar stays hidden while filtered results are shown, until the next
                // nodes delivery shows it again.
                dataBinding.qibIndexScroller.visibility = View.GONE
                emptyText?.text = getString(R.string.no_word_illustrate)
            }
        }
    }

    companion object

}
