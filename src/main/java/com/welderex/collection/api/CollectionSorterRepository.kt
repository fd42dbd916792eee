/*
 * Keeps a sorted list of word items keyed by uwid and fills each item's head and word from the
 * view model in parallel background workers. It re-sorts the list and publishes it through a
 * StateFlow. Call initialize first to fill the list, map and queue, then startLoading. Workers
 * drain the shared queue, and a merge runs after every mergeThreshold loaded items and again when
 * the last worker exits. release cancels all launched work.
 */
package com.welderex.collection.api

import androidx.annotation.WorkerThread

import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import cn.welderex.lib.welderex_lib_common_base.vm.BaseLibViewModel

import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CollectionSorterRepository(
    private val ioDispatcher: CoroutineContext = Dispatchers.IO,
    private val mergeThreshold: Int = 100,
    private val maxConcurrency: Int = 64,
    private val viewModel: BaseLibViewModel
) : CoroutineScope {
    /**
     * A SupervisorJob keeps one failing worker from cancelling its siblings.
     */
    private val delegate = CoroutineScope(SupervisorJob())
    override val coroutineContext: CoroutineContext get() = delegate.coroutineContext

    private val pendingQueue = ConcurrentLinkedQueue<String>()
    private val allItems = Collections.synchronizedList(mutableListOf<IInsideWord>())
    /**
     * Holds the same instances as allItems, so updates made through the map show up in the sorted
     * list.
     */
    private val itemMap = ConcurrentHashMap<String, IInsideWord>()
    /**
     * Counts items loaded since the last merge.
     */
    private val dirtyCount = AtomicInteger(0)

    // 使用 StateFlow 来支持热流
    private val _itemsFlow = MutableStateFlow(listOf<IInsideWord>())
    val itemsFlow: StateFlow<List<IInsideWord>> = _itemsFlow

    init {
        // allItems is still empty here, so the flow starts as an empty list.
        _itemsFlow.value = allItems.toList()
    }

    fun initialize(uwids: Collection<String>) {
        pendingQueue.clear()
        allItems.clear()
        itemMap.clear()
        dirtyCount.set(0)

        // With a duplicate uwid, both instances go into the list but only the last one is mapped,
        // so only that one is loaded.
        uwids.forEach { uwid ->
            IInsideWord(uwid).let {
                allItems.add(it)
                itemMap[uwid] = it
            }
        }
        // This first sort by uwid is not published to the flow.
        sortItems(compareBy { it.uwid })
        pendingQueue.addAll(uwids)
    }

    fun release() {
        coroutineContext.cancel()
    }

    fun startLoading() {
        // The last worker to exit triggers a merge, which publishes any remainder below the
        // threshold.
        val activeWorkers = AtomicInteger(maxConcurrency)
        repeat(maxConcurrency) {
            launch(ioDispatcher) {
                while (true) {
                    val uwid = pendingQueue.poll() ?: break
                    try {
                        itemMap[uwid]?.let { loadItem(it) }
                    } catch (e: Exception) {
                        // Rethrowing lets release stop the workers.
                        if (e is CancellationException) throw e
                        // 加载失败时放回队列重试
                        pendingQueue.offer(uwid)
                    }
                }
                if (activeWorkers.decrementAndGet() == 0) {
                    triggerMerge()
                }
            }
        }
    }

    @WorkerThread
    private suspend fun loadItem(item: IInsideWord) {
        val data = withContext(ioDispatcher) {
            // Tries ".dict" first and falls back to ".example" when that returns null.
            viewModel.getCikuDataByUwid(
                IInsideWord::class.java,
                item.uwid.toString(),
                ".dict"
            ) ?: viewModel.getCikuDataByUwid(
                IInsideWord::class.java,
                item.uwid.toString(),
                ".example"
            )
        }

        item.apply {
            collectHead = data?.collectHead
            word = data?.word
        }

        // With a threshold of 100, the 100th load merges, and the merge resets the count.
        if (dirtyCount.incrementAndGet() >= mergeThreshold) {
            triggerMerge()
        }
    }

    private suspend fun mergeUpdates() {
        // 无 collectHead 的排在最后，其次按 word（缺省时用 uwid）排序
        val snapshot = IdentityHashMap<IInsideWord, List<Comparable<*>?>>()
        // Keys are snapshotted under the lock so that workers changing fields cannot alter the
        // order during the sort.
        synchronized(allItems) {
            // A missing collectHead becomes a string of Char.MAX_VALUE, so it sorts last.
            allItems.forEach { snapshot[it] = listOf(it.collectHead ?: Char.MAX_VALUE.toString(), it.word ?: it.uwid) }
        }
        val comparator = compareBy<IInsideWord>(
            { snapshot[it]?.get(0) },
            { snapshot[it]?.get(1) }
        )
        sortItems(comparator)
        withContext(Dispatchers.Main) {
            _itemsFlow.value = allItems.toList()
        }
    }

    private fun sortItems(comparator: Comparator<IInsideWord>) {
        // Sorts a copy outside the lock, then swaps it in under the lock.
        val sortedArray = allItems.toTypedArray().also {
            it.sortWith(comparator)
        }

        synchronized(allItems) {
            allItems.clear()
            allItems.addAll(sortedArray)
        }
    }

    private fun triggerMerge() {
        launch(ioDispatcher) {
            // getAndSet lets only one of several concurrent triggers see a nonzero count and
            // merge.
            if (dirtyCount.getAndSet(0) > 0) {
                mergeUpdates()
            }
        }
    }
}
