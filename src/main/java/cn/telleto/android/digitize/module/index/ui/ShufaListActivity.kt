/*
 * Shows a two-pane calligraphy index: a collapsible category list on the left and a two-column
 * grid of headers and entries on the right, both loaded off the main thread through the view
 * model. initViews wires both adapters and starts loadDictLeftIndexData. That method fills the
 * left list, then the right list, and restores the saved entry by scrolling to it before it
 * attaches scrollListener. After that the panes are kept in step both ways. When the right list
 * comes to rest, expandHeaderAndScroll selects the matching left entry. A tap on a left entry
 * expands the right header with the same title and scrolls to it. Selection lives in each node's
 * selected flag and is redrawn through adapter notifications.
 */
package cn.telleto.android.digitize.module.index.ui

import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivityShufaCategoryBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.index.adapter.ShufaItemNodeProvider
import cn.telleto.android.digitize.module.index.adapter.ShufaListHeaderNodeProvider
import cn.telleto.android.digitize.module.index.adapter.ShufaListRightAdapter
import cn.telleto.android.digitize.module.index.adapter.VocabularyCategoryLeftAdapter
import cn.telleto.android.digitize.module.index.vm.DictIndexBodyInfo
import cn.telleto.android.digitize.module.index.vm.DictIndexHeaderInfo
import cn.telleto.android.digitize.module.index.vm.IndexViewModel
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.log.api.WelderexLogApi
import welderex.callback.LogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class ShufaListActivity : BaseVmDbActivity<IndexViewModel, ActivityShufaCategoryBinding>(),
    VocabularyCategoryLeftAdapter.OnExpandedAndCollapseListener {

    /**
     * Index type that builds the preference key of the last selected entry and selects which right
     * list is loaded; it is set in initViews before loading starts.
     */
    var currentIndexType: String? = null
    internal var leftAdapter: VocabularyCategoryLeftAdapter? = null
    internal var rightAdapter: ShufaListRightAdapter? = null
    internal var leftLayoutManager: LinearLayoutManager? = null
    internal var rightLayoutManager: GridLayoutManager? = null
    /**
     * Job of the current load; initViews cancels any earlier one before replacing it.
     */
    var loadJob: Job? = null

    /**
     * Keys of every right-list entry in display order, rebuilt on each right-list load. A tapped
     * entry's position in this list is the index passed to openWordPageByUwid.
     */
    private val vocabularyTags = ArrayList<String>()
    /**
     * Adapter position in the right list of the restored entry, or -1 when no entry matched the
     * saved key.
     */
    private var scrollTargetPosition = -1
    private var lastSelectedTag: String? = null

    override fun onViewModelReady() {}

    override fun onDestroy() {
        super.onDestroy()
        // Detaches scrollListener and any other scroll listeners from the right list as the
        // activity goes away.
        if (dataBinding.wordIntroList != null) {
            dataBinding.wordIntroList.clearOnScrollListeners()
        }
    }

    override fun initData3() {}

    override fun initViews() {
        dataBinding.includeToolbarLayout.tvToolbarTitle.text =
            getString(R.string.title_shufa)
        // The index type is fixed here; it drives both loads and the preference key.
        val indexType = "yt"
        currentIndexType = indexType

        loadJob?.cancel()
        loadJob = launch {
            loadDictLeftIndexData(indexType)
        }

        leftAdapter = VocabularyCategoryLeftAdapter(this)
        dataBinding.wordIndexList.adapter = leftAdapter
        dataBinding.wordIndexList.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        leftLayoutManager = LinearLayoutManager(currentActivity)
        dataBinding.wordIndexList.layoutManager = leftLayoutManager
        // Left taps are handled by ShufaLeftItemClickListener, which casts its target back to this
        // activity.
        leftAdapter!!.setOnItemClickListener(ShufaLeftItemClickListener(this))

        // Node adapter with two providers: one draws headers, the other draws entries and receives
        // the view model.
        rightAdapter = ShufaListRightAdapter(null).apply {
            addNodeProvider(ShufaListHeaderNodeProvider())
            addNodeProvider(ShufaItemNodeProvider(viewModel))
        }
        dataBinding.wordIntroList.setAdapter(rightAdapter)
        dataBinding.wordIntroList.addItemDecoration(
            DividerItemDecoration(currentActivity, DividerItemDecoration.VERTICAL)
        )

        rightLayoutManager = GridLayoutManager(this, 2)
        // Headers take both columns and entries take one each, so entries sit two to a row under a
        // full-width header.
        rightLayoutManager!!.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = rightAdapter?.getItem(position)
                return if (item is DictIndexHeaderInfo) 2 else 1
            }
        }
        dataBinding.wordIntroList.layoutManager = rightLayoutManager
        rightAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (position >= 0) {
                    val node = rightAdapter!!.getItem(position)
                    if (node is DictIndexBodyInfo) {
                        val key: String? = node.indexKey
                        if (key != null) {
                            // If the key is among the loaded keys, the whole key list becomes the
                            // queue and the page opens at the key's index. For example, tags [a,
                            // b, c] and key b open at 1. Otherwise the page opens by the key alone
                            // with index 0.
                            val tags: ArrayList<String>? = vocabularyTags
                            if (tags != null && !tags.isEmpty()) {
                                val index = tags.indexOf(key)
                                if (index >= 0) {
                                    WelderexAppResApi.setUwidQueue(tags)
                                    openWordPageByUwid(index, null, false)
                                    return
                                }
                            }
                            openWordPageByUwid(0, key, false)
                        }
                    }
                }
            }
        })

        dataBinding.rgShufaTab.setOnCheckedChangeListener(ShufaCheckedChangeListener(this))
    }

    /**
     * Fills the left list, reads the saved entry key, then starts the right-list load in the
     * activity's own scope. That inner launch is not a child of this coroutineScope, so this
     * function returns before the right list is ready, and cancelling loadJob does not stop it.
     */
    suspend fun loadDictLeftIndexData(indexType: String) = coroutineScope {
        val leftData =
            async(Dispatchers.IO) { viewModel.loadDictIndex(indexType) }.await()
        this@ShufaListActivity.leftAdapter!!.setNewInstance(leftData?.toMutableList())
        val start = System.currentTimeMillis()
        WelderexLogApi.error(tag, "loadDictRightIndexData start: $start")
        // Last selected entry key, read through a DBPreferenceApi delegate under a key that
        // includes the index type.
        val tagVocabularyIndex: String by DBPreferenceApi("tag_index_category_vocabulary_$currentIndexType", "")
        lastSelectedTag = tagVocabularyIndex

        this@ShufaListActivity.launch {
            dataBinding.loadingProgressBar.visibility = View.VISIBLE
            if (rightAdapter != null) {
                vocabularyTags.clear()
            }

            val rightData =
                async(Dispatchers.IO) { viewModel.loadHeaderIndex(currentIndexType) }.await()
            rightAdapter!!.setNewInstance(rightData?.toMutableList())

            // Reset before matching, so a null load leaves no stale target and falls back to
            // opening the first left group.
            scrollTargetPosition = -1
            var scrollToPosition: BaseNode? = null
            if (rightData != null) {
                var bodyIndex = -1
                var headerIndex = -1
                // Walks headers only and counts headers and entries seen so far, treating each
                // header as followed directly by its entries.
                for (node in rightData) {

                    if (node !is DictIndexHeaderInfo) {
                        continue
                    }
                    val list = ArrayList<DictIndexBodyInfo>()
                    val childList = node.childList
                    if (childList != null) {
                        for (it in childList) {
                            if (it is DictIndexBodyInfo) {
                                list.add(it)
                            }
                        }
                    }
                    headerIndex++
                    for (bodyNode in list) {
                        bodyIndex++
                        val key = bodyNode.indexKey
                        if (key != null) {
                            // Case-sensitive comparison with the saved key.
                            if (key.equals(
                                    lastSelectedTag,
                                    false
                                )
                            ) {
                                // Row = headers up to and including this one plus the entries
                                // before it. For example, header 0 with three entries fills rows 0
                                // to 3 and header 1 is row 4. Header 1's first entry has
                                // headerIndex 1 and bodyIndex 3, giving 1 + 3 + 1 = 5. If several
                                // entries match, the last one sets the target, though each is
                                // flagged selected.
                                scrollTargetPosition = headerIndex + bodyIndex + 1
                                bodyNode.selected = true
                                scrollToPosition = node
                            }
                            vocabularyTags.add(key)
                        }
                    }
                }
            }

            // With no match the first left group is expanded. Otherwise the right list puts the
            // entry at the top and the left list is synced to its header.
            if (scrollTargetPosition < 0) {
                leftAdapter!!.expand(0)
            } else {
                rightLayoutManager!!.scrollToPositionWithOffset(scrollTargetPosition, 0)
                scrollToPosition?.let { node ->
                    expandHeaderAndScroll(this@ShufaListActivity, node as DictIndexHeaderInfo)
                }
            }
            // Added only after the initial scroll and selection are done.
            dataBinding.wordIntroList.addOnScrollListener(scrollListener)
            dataBinding.loadingProgressBar.visibility = View.GONE
        }
    }

    /**
     * Acts only when scrolling stops (state 0 is idle). It takes the first visible right-list row
     * and resolves it to its header, either directly or through findParentNode for an entry, then
     * syncs the left list to that header.
     */
    internal val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState != 0) {
                return
            }

            val firstVisibleItemPosition =
                this@ShufaListActivity.rightLayoutManager!!.findFirstVisibleItemPosition()
            val firstVisibleItem = rightAdapter!!.getItem(
                firstVisibleItemPosition
            ) as BaseNode?
            if (firstVisibleItem != null) {
                if (firstVisibleItem is DictIndexHeaderInfo) {
                    expandHeaderAndScroll(
                        this@ShufaListActivity,
                        firstVisibleItem
                    )
                } else {
                    val findParentNode: Int =
                        this@ShufaListActivity.rightAdapter!!.findParentNode(firstVisibleItem)
                    if (findParentNode >= 0) {
                        val node: DictIndexHeaderInfo =
                            this@ShufaListActivity.rightAdapter!!.getItem(findParentNode) as DictIndexHeaderInfo
                        expandHeaderAndScroll(this@ShufaListActivity, node)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Clears the old selection in the left index, then expands the group holding the
         * entry titled like [node], selects that entry and scrolls to it.
         */
        fun expandHeaderAndScroll(
            activity: ShufaListActivity,
            node: DictIndexHeaderInfo?
        ) {
            if (node == null) {
                return
            }
            // Left-list row of the matched entry, taken from the first group in which a match is
            // found.
            var bodyPosition = -1
            val key: String? = node.title
            val items = activity.leftAdapter!!.data
            val size = items.size
            var currentNode: DictIndexHeaderInfo? = null
            var childPosition = -1
            var parentIndex = -1
            // Left data is flat: a header's shown children follow it directly, so child i of the
            // header at index sits at index + i + 1. For example, a header at 4 puts child 2 at
            // row 7.
            for (index in 0 until size) {
                val item = items[index] as? BaseNode
                if (item != null) {
                    if (item is DictIndexHeaderInfo) {
                        currentNode = item
                        val childNode = currentNode.childList
                        if (childNode != null && !childNode.isEmpty()) {

                            val childList = currentNode.childList ?: emptyList<BaseNode>()
                            val childSize = childList.size
                            for (childIndex in 0 until childSize) {
                                val child = childList[childIndex] as DictIndexBodyInfo
                                // Old selections are cleared and redrawn in every group, not only
                                // the target group.
                                if (child.selected) {
                                    child.selected = false
                                    activity.leftAdapter!!.notifyItemChanged(index + childIndex + 1)
                                }
                                // Exact title equality with the header. A later match in another
                                // group overwrites parentIndex and childPosition, while
                                // bodyPosition keeps the first.
                                if (key == child.title) {
                                    parentIndex = index
                                    childPosition = childIndex
                                }
                            }

                            if (parentIndex >= 0 && bodyPosition < 0) {
                                bodyPosition = parentIndex + childPosition + 1
                            }
                        }
                    } else if (item is DictIndexBodyInfo) {
                        val body = item
                        if (body.selected) {
                            body.selected = false
                            activity.leftAdapter!!.notifyItemChanged(index)
                        }
                    }
                }
            }
            // Nothing more happens when no left entry carries the header's title.
            if (parentIndex >= 0) {
                activity.leftAdapter!!.expand(parentIndex)
                if (bodyPosition >= 0) {
                    // After expand, the group's children sit right after parentIndex, so
                    // bodyPosition addresses the matched entry.
                    val item = activity.leftAdapter!!.getItem(bodyPosition) as? BaseNode
                    if (item is DictIndexBodyInfo) {
                        item.selected = true
                    }
                }
                activity.leftLayoutManager!!.scrollToPositionWithOffset(bodyPosition, 0)
                // Redraws the header row plus as many following rows as currentNode (the last
                // header met in the loop) has children.
                activity.leftAdapter!!.notifyItemRangeChanged(
                    parentIndex,
                    if (currentNode == null) 1 else (currentNode.childList?.size ?: 0) + 1
                )
            }
        }
    }
}

/**
 * The calligraphy index's left list click: selects the tapped
 * category and moves the right list to its header.
 */
class ShufaLeftItemClickListener(val target: Any?) : OnItemClickListener {
    /**
     * Only entry rows react; a tap on a header row does nothing.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val activity = target as ShufaListActivity
        with(activity) {
            LogHelper.logWithIndex("leftAdapter onItemClick: ", position, WelderexLogApi, tag)
            val rootItemTop = leftAdapter!!.getItem(position) as BaseNode
            if (rootItemTop is DictIndexBodyInfo) {
                val mRootItemTop = rootItemTop as DictIndexBodyInfo
                // First clears the selected flag on every entry row currently in the flat left
                // data.
                leftAdapter!!.data.indices.forEach {
                    val temp = leftAdapter!!.data[it]
                    if (temp is BaseNode && temp is DictIndexBodyInfo && temp.selected) {
                        temp.selected = false
                        leftAdapter!!.notifyItemChanged(it)
                    }
                }

                // All scroll listeners are removed while the right list is moved here, and only
                // scrollListener is added back at the end.
                dataBinding.wordIntroList.clearOnScrollListeners()
                // Finds the first right header whose title equals the tapped entry's title
                // (case-sensitive), expands it and scrolls it to the top.
                for (headerIndex in rightAdapter!!.data.indices) {
                    val headerNode = rightAdapter!!.data[headerIndex]
                    if (headerNode is BaseNode && headerNode is DictIndexHeaderInfo) {
                        val headerHead = headerNode as DictIndexHeaderInfo
                        if (headerHead.title.equals(mRootItemTop.title, false)) {
                            rightAdapter!!.expand(headerIndex)
                            rightLayoutManager!!.scrollToPositionWithOffset(headerIndex, 0)
                            break
                        }
                    }
                }

                // Clears selections within the tapped entry's own group, notifying only rows
                // inside the adapter's range. It then flags the tapped entry and scrolls the left
                // list to it.
                val rootPosition = leftAdapter!!.findParentNode(mRootItemTop)
                if (rootPosition >= 0 && rootPosition < leftAdapter!!.itemCount) {
                    val headerNode = leftAdapter!!.getItem(rootPosition) as DictIndexHeaderInfo
                    val children = headerNode.childList
                    children?.forEachIndexed { index, child ->
                        if ((child as DictIndexBodyInfo).selected) {
                            child.selected = false
                            if (rootPosition + index + 1 >= 0 && rootPosition + index + 1 < leftAdapter!!.itemCount)
                                leftAdapter?.notifyItemChanged(rootPosition + index + 1)
                        }
                    }
                    mRootItemTop.selected = true
                    if (position > 0) {
                        leftAdapter?.notifyItemChanged(position)
                        leftLayoutManager?.scrollToPositionWithOffset(position, 0)
                    } else {
                        leftAdapter?.notifyItemChanged(rootPosition + 1)
                        leftLayoutManager?.scrollToPositionWithOffset(rootPosition, 0)
                    }
                }
                dataBinding.wordIntroList.addOnScrollListener(scrollListener)
            }
        }
    }
}
