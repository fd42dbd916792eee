/*
 * Shows a two-pane vocabulary index. The left list holds collapsible category groups, and the
 * right list holds section headers with their word entries. Startup loads the left data on an IO
 * dispatcher and sets it on the left adapter. Only then does it load the right data, so the
 * right-side pass can search left data that is already in place. The panes are linked by title: a
 * left body item carries the title of a right header. A left click scrolls the right list, and
 * when the right list stops scrolling, expandToCategory re-selects the matching left item.
 */
package cn.telleto.android.digitize.module.index.ui

import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.ActivityDictCategoryBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.index.adapter.IndexRightBodyNodeProvider
import cn.telleto.android.digitize.module.index.adapter.IndexRightHeadNodeProvider
import cn.telleto.android.digitize.module.index.adapter.VocabularyCategoryLeftAdapter
import cn.telleto.android.digitize.module.index.adapter.VocabularyCategoryRightAdapter
import cn.telleto.android.digitize.module.index.vm.DictIndexBodyInfo
import cn.telleto.android.digitize.module.index.vm.DictIndexHeaderInfo
import cn.telleto.android.digitize.module.index.vm.IndexViewModel
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import com.chad.library.adapter.base.entity.node.BaseNode
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 词汇Activity
 */
class VocabularyListActivity : BaseVmDbActivity<IndexViewModel, ActivityDictCategoryBinding>(),
    VocabularyCategoryLeftAdapter.OnExpandedAndCollapseListener {
    /**
     * Read from the launching intent and used as a resource name for the toolbar title. It is then
     * prefixed with "fl_" before any load uses it.
     */
    var indexType: String? = null
    internal var leftAdapter: VocabularyCategoryLeftAdapter? = null
    var rightAdapter: VocabularyCategoryRightAdapter? = null

    // 当前选中分类的位置, -1 表示未选中
    var targetPosition = -1
    internal var leftLayoutManager: LinearLayoutManager? = null
    internal var rightLayoutManager: LinearLayoutManager? = null

    companion object

    /**
     * Finds the left body item whose title equals the given right header's title and clears every
     * other selection. It then expands that item's group, selects it and scrolls to it. A null
     * header does nothing. Positions follow the adapter's flattened data, where an expanded
     * group's children come right after their header.
     */
    private fun expandToCategory(header: DictIndexHeaderInfo?) {
        if (header != null) {
            val title = header.title
            val childNodeList = leftAdapter!!.data

            // 左侧需选中的行
            var position = -1
            // 符合条件的头尾index值
            var headerIndex = -1
            var bodyIndex = -1

            // Both header nodes and top-level body nodes are visited, because an expanded group's
            // children sit in the data list as well as in childList. Either way, a stale selection
            // is cleared and its row is redrawn.
            for (index in childNodeList.indices) {
                val node = childNodeList[index]
                if (node is DictIndexHeaderInfo) {
                    val children = node.childList
                    if (!children.isNullOrEmpty()) {
                        val childList = children.filterIsInstance<DictIndexBodyInfo>()
                        for (next in childList.indices) {
                            val nextNode = childList[next]
                            if (nextNode.selected) {
                                nextNode.selected = false
                                // index + next + 1 is the child's row when its group is expanded
                                // directly after the header at index.
                                leftAdapter!!.notifyItemChanged(index + next + 1)
                            }
                            if (title == nextNode.title) {
                                // 当前选中的是当前head的body下标
                                headerIndex = index
                                bodyIndex = next
                            }
                        }
                        // position is fixed by the first group in which a match was found. For
                        // example, data [H0(A,B), H1(C)] collapsed with title "C" gives
                        // headerIndex 1, bodyIndex 0 and position 2, which is C's row once H1 is
                        // expanded.
                        if (headerIndex >= 0 && position < 0) {
                            position = headerIndex + bodyIndex + 1
                        }
                    }
                } else if (node is DictIndexBodyInfo && node.selected) {
                    node.selected = false
                    leftAdapter!!.notifyItemChanged(index)
                }
            }

            // 目标category
            if (headerIndex >= 0) {
                // 展开到当前模块
                leftAdapter!!.expand(headerIndex)
                // 设置左侧被选中的行
                if (position >= 0) {
                    // This runs after expand, so position indexes the data list that now includes
                    // the group's children.
                    val newNode = leftAdapter!!.getItem(position)
                    if (newNode is DictIndexBodyInfo) {
                        newNode.selected = true
                    }
                }
                // 定位到指定item
                leftLayoutManager!!.scrollToPositionWithOffset(position, 0)

                // 让被展开的那部分刷新
                leftAdapter!!.notifyItemRangeChanged(
                    headerIndex,
                    ((leftAdapter!!.getItem(headerIndex) as DictIndexHeaderInfo).childList?.size ?: 0) + 1
                )
            }
        }
    }


    /**
     * Every non-null indexKey of the right data, in display order. The list is handed over as the
     * word queue when an entry is opened.
     */
    private val bodyKeys = ArrayList<String>()
    /**
     * Handle for the left load, cancelled before a new one starts.
     */
    private var loadDJob: Job? = null
    /**
     * Stored preference value for this index type; when empty, no entry is preselected.
     */
    private lateinit var keyTag: String
    /**
     * Flattened right-list position of the last entry whose key contains keyTag, or -1 if none
     * does.
     */
    private var pos: Int = -1
    internal val itemChildClickListener = VocabularyItemChildClickListener(this)

    override fun initViews() {
        indexType = intent.getStringExtra("extra_index_type")
        val binding = dataBinding!!
        ResourceBuilder.instance
        binding.includeToolbarLayout.tvToolbarTitle.text =
            WelderexAppResApi.getStringByName(indexType)
        // The prefixed value is passed to both view-model loads and is part of the preference key.
        indexType = "fl_" + indexType!!
        //初始化左边
        loadDJob?.cancel()
        // Cancelling first keeps a repeated call from running two loads that both replace the
        // adapter data.
        loadDJob = loadDictLeftIndexData(indexType!!)
        leftAdapter = VocabularyCategoryLeftAdapter(this)
        binding.wordIndexList!!.adapter = leftAdapter
        binding.wordIndexList!!.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        leftLayoutManager = LinearLayoutManager(currentActivity)
        binding.wordIndexList!!.layoutManager = leftLayoutManager
        // Scrolls the right list so the header titled like the clicked body item is at the top.
        // Header clicks, and titles with no right match, do nothing.
        leftAdapter!!.setOnItemClickListener { _, _, position ->
            // 右侧列表定位到所点击的分类
            val node = leftAdapter!!.getItem(position)
            if (node is DictIndexBodyInfo) {
                val target = rightAdapter!!.data.indexOfFirst {
                    it is DictIndexHeaderInfo && it.title == node.title
                }
                if (target >= 0) {
                    rightLayoutManager!!.scrollToPositionWithOffset(target, 0)
                }
            }
        }

        //初始化右边
        rightAdapter = VocabularyCategoryRightAdapter(null).apply {
            addNodeProvider(IndexRightHeadNodeProvider())
            addNodeProvider(IndexRightBodyNodeProvider(viewModel))
        }
        binding.wordIntroList!!.adapter = rightAdapter
        binding.wordIntroList!!.addItemDecoration(
            DividerItemDecoration(
                currentActivity,
                DividerItemDecoration.VERTICAL
            )
        )
        rightLayoutManager = LinearLayoutManager(currentActivity)
        binding.wordIntroList!!.layoutManager = rightLayoutManager
        // For an entry with a key: if bodyKeys holds the key, the whole list becomes the queue and
        // the page opens at that key's index. Otherwise the page opens at index 0 with just the
        // key.
        rightAdapter?.setOnItemClickListener { _, _, position ->
            if (position >= 0) {
                val data = rightAdapter!!.getItem(position)
                if (data is DictIndexBodyInfo) {
                    data.indexKey?.let { index ->
                        // 点击右侧词条，进入内容页
                        if (bodyKeys.isNotEmpty()) {
                            val indexOf = bodyKeys.indexOf(index)
                            if (indexOf >= 0) {
                                WelderexAppResApi.setUwidQueue(bodyKeys)
                                openWordPageByUwid(indexOf, null, false)
                                return@let
                            }
                        }
                        openWordPageByUwid(0, index, false)
                    }
                }
            }
        }
        rightAdapter!!.setOnItemChildClickListener(itemChildClickListener)
    }

    /**
     * Loads the left index off the main thread and replaces the left adapter data. Only then does
     * it start the right load, whose expandToCategory call searches that left data.
     */
    private fun loadDictLeftIndexData(indexType: String): Job = launch {
        val leftDataList = async(Dispatchers.IO) {
            viewModel.loadDictIndex(indexType)
        }.await()
        leftAdapter!!.setNewInstance(leftDataList?.toMutableList())
        loadDictRightIndexData()
    }

    private fun loadDictRightIndexData() {
        val begTime = System.currentTimeMillis()
        WelderexLogApi.error(tag, "loadDictRightIndexData start: $begTime")
        // Delegated preference read with an empty-string default; the key includes the prefixed
        // indexType.
        val tagVocabularyIndex: String by DBPreferenceApi("tag_index_category_vocabulary_$indexType", String())
        keyTag = tagVocabularyIndex
        launch {
            dataBinding!!.loadingProgressBar!!.visibility = View.VISIBLE
            rightAdapter?.let {
                // Rebuilt on each load so keys from an earlier load don't linger.
                bodyKeys.clear()
            }
            val rightData = async(Dispatchers.IO) {
                viewModel.loadHeaderIndex(indexType)
            }.await()
            rightAdapter!!.setNewInstance(rightData?.toMutableList())

            // 头部节点
            var targetHeader: DictIndexHeaderInfo? = null
            // 模块index
            var module = -1
            pos = -1

            if (rightData != null) {
                // body index
                var body = -1
                // module counts headers and body counts entries across all headers, so module +
                // body + 1 is the entry's row with every group expanded. For headers H0 (2
                // entries) and H1 (3 entries), H1's first entry has module 1 and body 2, giving
                // pos 4, which matches [H0, e, e, H1, e].
                for (node in rightData) {
                    if (node is DictIndexHeaderInfo) {
                        val bodyList = node.childList?.filterIsInstance<DictIndexBodyInfo>()
                        module++
                        bodyList?.forEach { child ->
                            body++
                            child.indexKey?.let { indexKey ->
                                if (keyTag.isNotEmpty() && indexKey.contains(keyTag, false)) {
                                    // Matching is case-sensitive substring containment, and with
                                    // several matches the last one wins.
                                    pos = module + body + 1
                                    child.selected = true
                                    targetPosition = pos
                                    targetHeader = node
                                }
                                // Every keyed entry is recorded, whether it matched or not.
                                bodyKeys.add(indexKey)
                            }
                        }
                    }
                }
            }

            // With no match, the first left group is expanded. Otherwise the right list scrolls to
            // the matched entry and the left pane follows that entry's header.
            if (pos < 0) {
                leftAdapter!!.expand(0)
            } else {
                rightLayoutManager!!.scrollToPositionWithOffset(pos, 0)
                //设置左侧展开，滚动
                targetHeader?.let { expandToCategory(it) }
            }

            // Attached only once the right data and its initial position are in place.
            dataBinding!!.wordIntroList!!.addOnScrollListener(onScrollListener)
            dataBinding!!.loadingProgressBar!!.visibility = View.GONE
        }
    }

    override fun onViewModelReady() {
    }

    override fun initData3() {
    }

    /**
     * When the right list comes to rest, the header of the top visible row is passed to
     * expandToCategory. That is the row itself if it is a header, or its parent found through
     * findParentNode.
     */
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val firstVisibleItemPosition =
                    rightLayoutManager!!.findFirstVisibleItemPosition()
                val node: BaseNode? = rightAdapter!!.getItem(firstVisibleItemPosition)
                if (node != null) {
                    if (node is DictIndexHeaderInfo) {
                        expandToCategory(node)
                    } else {
                        val findParentNode = rightAdapter!!.findParentNode(node)
                        if (findParentNode >= 0) {
                            expandToCategory(rightAdapter!!.getItem(findParentNode) as DictIndexHeaderInfo)
                        }
                    }
                }
            }

        }
    }

    /**
     * Removes the scroll listener that was added after the right data loaded.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (dataBinding!!.wordIntroList != null) {
            dataBinding!!.wordIntroList?.clearOnScrollListeners()
        }

    }
}
