/*
 * Resolves word ids into display data, then either groups them by a head letter or returns them
 * sorted. Both public methods fill a list with one placeholder per id, split the ids into chunks,
 * and run one async job per chunk on the injected dispatcher. Each job looks up its ids' records
 * in ".dict", then ".example", and writes the word and head into the shared placeholders. Once
 * every job is awaited, the placeholders are grouped, or ordered by head, word, then id.
 */
package com.welderex.collection.api

import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import cn.welderex.lib.welderex_lib_common_base.vm.BaseLibViewModel
import com.welderex.framework.repo.system.AppStringApi
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class CollectBatchSorter(
    private val ioDispatcher: CoroutineContext = Dispatchers.IO
) {
    /**
     * One view model instance serves every lookup from every concurrent job.
     */
    val viewModel = BaseLibViewModel()

    /**
     * The ids per job grow with the input. For example, 1000 ids give 1000 one-id jobs, 5000 give
     * 100 jobs of 50, and 60000 give 300 jobs of 200. Empty input makes no chunks and no jobs.
     */
    private fun calculateChunkSize(total: Int): Int {
        return when {
            total <= 1000 -> 1
            total <= 10000 -> 50
            total <= 50000 -> 100
            else -> 200
        }
    }

    private fun sortItemsCompat(items: MutableList<IInsideWord>) {
        // Orders by head, then word, then id. A null head or word always sorts after non-null
        // ones, and strings compare with case-sensitive String.compareTo.
        val comparator = java.util.Comparator<IInsideWord> { a, b ->
            when {
                a.collectHead == null && b.collectHead == null -> 0
                a.collectHead == null -> 1
                b.collectHead == null -> -1
                else -> {
                    val headCompare = a.collectHead!!.compareTo(b.collectHead!!)
                    if (headCompare != 0) headCompare
                    else {
                        when {
                            a.word == null && b.word == null -> 0
                            a.word == null -> 1
                            b.word == null -> -1
                            else -> {
                                val aw = a.word
                                val bw = b.word
                                val wordCompare = aw!!.compareTo(bw!!)
                                // A null id on the left counts as equal, while a null id on the
                                // right compares as the empty string.
                                if (wordCompare != 0) wordCompare else a.uwid?.compareTo(b.uwid ?: "") ?: 0
                            }
                        }
                    }
                }
            }
        }
        // Collections.sort is stable, so items that compare equal keep their input order.
        java.util.Collections.sort(items, comparator)
    }

    suspend fun groupedHeadBatch(uwids: List<String>): Map<String, List<String>> = coroutineScope {
        val result = mutableMapOf<String, List<String>>()
        // Placeholders are created up front so the jobs only mutate existing items and the output
        // keeps the input order.
        val itemList = java.util.Collections.synchronizedList(mutableListOf<IInsideWord>())
        
        // 先创建所有对象占位
        uwids.forEach { uwid ->
            itemList.add(IInsideWord(uwid))
        }
        
        val chunkSize = calculateChunkSize(uwids.size)
        val batches = uwids.chunked(chunkSize)
        
        val deferredList = batches.map { batch ->
            async(ioDispatcher) {
                batch.forEach { uwid ->
                    try {
                        // find returns the first placeholder with this id, so with duplicate ids
                        // only the first copy is filled and the rest keep a null head.
                        itemList.find { it.uwid == uwid }?.let { word ->
                            // 先查dict表，再查example表
                            val wordInfo = viewModel.getCikuDataByUwid(IInsideWord::class.java, word.uwid.toString(), ".dict")
                                ?: viewModel.getCikuDataByUwid(IInsideWord::class.java, word.uwid.toString(), ".example")
                            word.word = wordInfo?.word
                            val htmlStripped = AppStringApi.stripHtmlTags(wordInfo?.word)
                            // Without a stored head, the head becomes the upper-cased first
                            // character of the word as returned by AppStringApi.stripHtmlTags.
                            word.collectHead = if (wordInfo == null || wordInfo.collectHead == null) {
                                htmlStripped?.firstOrNull()?.toString()?.uppercase()
                            } else wordInfo.collectHead!!
                        } ?: return@async // 找不到对应对象时结束本批处理
                    } catch (e: Exception) {
                        // 只在发生异常时才用兜底
                        itemList.find { it.uwid == uwid }?.let { word ->
                            word.word = ""
                            // An exception during this id's lookup files it under "#" with an
                            // empty word, and the loop moves on to the batch's next id.
                            word.collectHead = "#"
                        }
                    }
                }
            }
        }
        
        // awaitAll suspends until every chunk job finishes, so the grouping reads fully populated
        // placeholders.
        deferredList.awaitAll()
        
        // groupBy keeps first-seen key order and input order inside each group, and items whose
        // head stayed null are stored under "#".
        itemList.groupBy { it.collectHead }.forEach { (head, items) ->
            result[head ?: "#"] = items.mapNotNull { it.uwid }
        }
        
        result
    }

    /**
     * Returns the ids in comparator order, reversed as a whole when asc is false.
     */
    suspend fun sortBatch(uwids: List<String>, asc: Boolean = true): List<String> =
        coroutineScope {
            val itemList = java.util.Collections.synchronizedList(mutableListOf<IInsideWord>())
            
            // 先创建所有对象占位
            uwids.forEach { uwid ->
                itemList.add(IInsideWord(uwid))
            }
            
            val chunkSize = calculateChunkSize(uwids.size)
            val batches = uwids.chunked(chunkSize)
            
            val deferredList = batches.map { batch ->
                async(ioDispatcher) {
                    batch.forEach { uwid ->
                        try {
                            itemList.find { it.uwid == uwid }?.let { word ->
                                // 先查dict表，再查example表
                                val wordInfo = viewModel.getCikuDataByUwid(IInsideWord::class.java, word.uwid.toString(), ".dict")
                                    ?: viewModel.getCikuDataByUwid(IInsideWord::class.java, word.uwid.toString(), ".example")
                                word.word = wordInfo?.word
                                // The fallback head here uses the raw word without HTML stripping,
                                // so this method and groupedHeadBatch can give the same item
                                // different heads.
                                word.collectHead = if (wordInfo == null || wordInfo.collectHead == null) {
                                    wordInfo?.word?.firstOrNull()?.toString()?.uppercase()
                                } else wordInfo.collectHead!!
                            } ?: return@async // 找不到对应对象时结束本批处理
                        } catch (e: Exception) {
                            // 只在发生异常时才用兜底
                            itemList.find { it.uwid == uwid }?.let { word ->
                                word.word = ""
                                word.collectHead = "#"
                            }
                        }
                    }
                }
            }
            
            deferredList.awaitAll()
            
            // 统一用兼容排序写法
            sortItemsCompat(itemList)
            
            if (!asc) {
                // Reversing the ascending order also moves items with null heads or words to the
                // front.
                java.util.Collections.reverse(itemList)
            }
            
            // Placeholders whose id is null are dropped from the result.
            itemList.mapNotNull { it.uwid }
        }
}
