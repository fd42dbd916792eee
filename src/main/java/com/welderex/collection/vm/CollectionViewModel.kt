/*
 * Loads the entries of one favorite collection through local database helpers, regroups and totals
 * them, and publishes (rows, total) pairs for the UI. Word-block types 1 and 7 go to
 * wordsLiveData; every other type goes to sentencesLiveData, where a server result can replace the
 * local one. Loading runs in viewModelScope on the IO dispatcher, so LiveData is updated with
 * postValue. Each load overwrites the shared favType and category fields. syncThenAction syncs one
 * collection type and then runs a callback on the main thread with a possibly remapped fid.
 */
package com.welderex.collection.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import cn.welderex.lib.welderex_lib_common_base.vm.BaseLibViewModel
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.reflect.TypeToken
import com.welderex.collection.api.CollectionDictApi
import com.welderex.collection.api.CollectionRequestApi
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.pojo.CollectionSubstanceSubitemOne
import com.welderex.collection.pojo.CollectionSubstanceSubitemTitle
import com.welderex.collection.pojo.FavoriteCategory
import com.welderex.collection.pref.CollectionSyncFidCache
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 收藏夹ViewModel
 */
open class CollectionViewModel : BaseLibViewModel() {
    companion object {
        /**
         * Log tag shared by every log call in this class.
         */
        private val TAG by lazy { "CollectionViewModel" }
    }

    /**
     * Stays null until a load runs, then holds the category that the last loadCollectionWords or
     * sentence load looked up.
     */
    var category: FavoriteCategory? = null

    // The rows of the collection being edited or moved, with their selection flags.
    internal val cachedWords = arrayListOf<CollectionSubstanceSubitemOne<IInsideWord>>()
    /**
     * getSentenceList hands out this same instance, so callers change the ViewModel's own list.
     */
    private val sentenceList = arrayListOf<MultiItemEntity>()
    /**
     * Read only inside the sentence callback; the server request is made only when this list is
     * non-empty.
     */
    val uwidList = arrayListOf<String>()

    //FavoriteType
    var favType: Int? = 1

    /**
     * Second value is the sum of the title rows' num fields, not the number of rows.
     */
    val wordsLiveData = MutableLiveData<Pair<List<MultiItemEntity>, Int>>()
    val sentencesLiveData = MutableLiveData<Pair<List<MultiItemEntity>, Int>>()

    // The collection picked in the grid: (fid, type).
    val loadingState = MutableLiveData<Pair<Int, Int>?>(null)
    val errorLiveData = MutableLiveData<Throwable>()
    // The items of the collection now shown (null or empty when nothing was loaded).
    val collectionItems = MutableLiveData<List<MultiItemEntity>?>()

    /**
     * A null gtypeId falls back to WelderexAppEnvApi.gtypeId, converted to a string.
     */
    fun loadCollectionList(type: Int, gtypeId: String?) = DBCollectionApi.getCollectionList(type,gtypeId?:WelderexAppEnvApi.gtypeId.toString())

    /**
     * Type 5 is always sent, whatever favType the caller holds.
     */
    fun requestSentenceData(gtypeId: String?,uwidList: List<String>, categoryId: Int, sortType: String) =
        CollectionRequestApi.requestSentenceDataWithInfo(
            uwidList,
            5,
            categoryId,
            sortType, gtypeId?:WelderexAppEnvApi.gtypeId.toString(),
            this
        )

    fun loadCollectionWords(
        favType: Int?,
        categoryId: Int?,
        itemSortType: String?,
        gtypeId: String?,
    ): MutableList<MultiItemEntity>? {
        // Side effect: favType and category are replaced. For the category lookup, a null favType
        // counts as 1 and a null categoryId counts as 0.
        this.favType = favType
        category = DBCollectionApi.getCollectionByFid(favType ?: 1, categoryId?:0)
        val result = DBCollectionApi.getCollectionWordListBySortByTitle(
            favType,
            categoryId,
            itemSortType,
            gtypeId,
            this,
        )

        return result as MutableList<MultiItemEntity>
    }

    /**
     * Returns the live list rather than a copy.
     */
    fun getCachedWords(): ArrayList<CollectionSubstanceSubitemOne<IInsideWord>> {
        return cachedWords
    }

    /**
     * 根据 uwid 获取一个词识典数据
     */
    fun getInsideWordByUwid(uwid: String?): IInsideWord? {
        // A null uwid returns null at once, without any lookup.
        uwid ?: return null
        var insideWord =
            getCikuDataByUwid(IInsideWord::class.java, uwid, ".dict")

        // Fallback path: try the dictionary named "<atypeName>_<gtype>.dict" first, then
        // "<atypeName>.dict".
        if (insideWord == null) {
            insideWord = try {
                val atypeName = WelderexAppEnvApi.atypeName
                val dict = WelderexAppLexiconApi.getADict("${atypeName}_$gtype.dict")
                    ?: WelderexAppLexiconApi.getADict("$atypeName.dict")
                CollectionDictApi.parserCikuDataByUwid(IInsideWord::class.java, uwid, dict)
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                null
            }
        }
        return insideWord
    }

    /**
     * 根据uwid获取词识典例句数据
     */
    fun getSentenceByUwid(uwid: String?, gtypeId: String?): IInsideWord? {
        // A null or empty uwid returns null.
        if (uwid.isNullOrEmpty()) return null

        return try {
            val cikuData = getCikuDataByUwid(uwid, ".example", gtypeId)
            // The raw data is parsed as JSON into IInsideWord; a parse error is logged and gives
            // null.
            AppResourceBuilder.gson.fromJson(
                cikuData,
                object : TypeToken<IInsideWord>() {}.type
            )
        } catch (e: Exception) {
            WelderexLogApi.exception("getSentenceByUwid()", e)
            null
        }
    }

    fun getSentenceList(): ArrayList<MultiItemEntity> {
        return sentenceList
    }

    /**
     * 词块类型 (1、7) 的数据发送到 wordsLiveData，其余类型的例句数据发送到 sentencesLiveData
     */
    fun loadCollectionWordsData(favType: Int, fid: Int, sortType: String) {
        viewModelScope.launch(Dispatchers.IO) {
            if (favType == 1 || favType == 7) {
                //词块
                val result = loadCollectionWords(
                    favType,
                    fid,
                    sortType, gtype.toString(),
                )

                // For sort types 10010 and 10011, rows with the same title are merged. For
                // example, two "A" rows with num "3" and "2" become a single "A" row with num "5"
                // and both sets of subItems, kept at the position where "A" first appeared. Other
                // sort types pass the result through unchanged, and a null result becomes an empty
                // list.
                val title: List<MultiItemEntity> = when (sortType) {
                    "10010",
                    "10011",
                    -> {
                        //找到相同的title, subItems合并，统计最终num

                        val titleMap = linkedMapOf<String?, CollectionSubstanceSubitemTitle<IInsideWord>>()
                        result?.forEach { item ->
                            val title = item as? CollectionSubstanceSubitemTitle<IInsideWord>
                            title?.let {
                                val key = title.title
                                if (titleMap.containsKey(key)) {
                                    WelderexLogApi.error(TAG, "DEDEDE${(item as CollectionSubstanceSubitemTitle<IInsideWord>).itemType}")
                                    val tmpValue = titleMap[key]
                                    // A missing or non-numeric num counts as 0 on either side of
                                    // the sum.
                                    val tmp1 = tmpValue?.num?.toIntOrNull() ?: 0
                                    val tmp2 = title.num?.toIntOrNull() ?: 0
                                    val newNum = tmp1 + tmp2
                                    tmpValue?.num = newNum.toString()
                                    val subItems = arrayListOf<CollectionSubstanceSubitemOne<IInsideWord>>()
                                    tmpValue?.subItems?.let {
                                        subItems.addAll(
                                            it
                                        )
                                    }
                                    title.subItems?.let { subItems.addAll(it) }
                                    // Builds a new list so the first row's original subItems list
                                    // is not appended to in place.
                                    tmpValue?.subItems = subItems
                                } else {
                                    titleMap[key] = title
                                }
                            }
                        }
                        val values = titleMap.values.toList()
                        // Sorts by title, ascending for 10010 and descending for 10011; with the
                        // nullable title, null titles come first when ascending.
                        if (sortType == "10010") {//ALPHABETICAL_UP
                            values.sortedBy { item ->
                                item.title
                            }.toMutableList()
                        } else {//ALPHABETICAL_DOWN
                            values.sortedByDescending {
                                it.title
                            }.toMutableList()
                        }
                    }

                    else -> {
                        result ?: emptyList()
                    }

                }

                // Every element must be a CollectionSubstanceSubitemTitle here, otherwise the cast
                // throws.
                val flatMap = title.flatMap {
                    it as CollectionSubstanceSubitemTitle<IInsideWord>
                    it.subItems
                }
                // Positions are 1-based and run on across groups: titles with 2 and 3 children
                // give positions 1 to 5.
                flatMap.forEachIndexed { index, item -> item.position = index + 1 }

                var num = 0
                title.forEach {
                    it as CollectionSubstanceSubitemTitle<IInsideWord>
                    // As in the merge step, a missing or non-numeric num counts as 0.
                    num += it.num?.toIntOrNull() ?: 0
                }
                wordsLiveData.postValue(title to num)
            } else {
                // 先加载本地数据，回调为 true 时再从服务端获取
                val gtypeId = gtype.toString()
                // Set by the first successful callback; it decides whether the local result is
                // still posted.
                var needWebGet = false

                // The favType field is fixed at 5, while the lookups below use the favType
                // argument.
                this@CollectionViewModel.favType = 5
                category = DBCollectionApi.getCollectionByFid(favType, fid)
                // The callback is meant to fetch from the server when it reports success; failures
                // and repeat calls are ignored.
                val localData = DBCollectionApi.getCollectionSentenceListBySortWithTitle(
                    gtypeId, favType, fid, sortType, this@CollectionViewModel
                ) { success ->
                    if (success != true) return@getCollectionSentenceListBySortWithTitle
                    // Ensures the server request is made at most once per load.
                    if (needWebGet) return@getCollectionSentenceListBySortWithTitle
                    needWebGet = true

                    //出现了服务端的数据
                    val myAnswer = if (uwidList.isNotEmpty()) {
                        requestSentenceData(
                            gtype.toString(),
                            uwidList,
                            fid,
                            sortType,
                        )
                    } else null
                    val num = if (!myAnswer.isNullOrEmpty()) {
                        var tmpNum = 0
                        myAnswer.forEach { tmpNum += (it as CollectionSubstanceSubitemTitle<IInsideWord>).num?.toInt() ?: 0 }
                        tmpNum
                    } else 0
                    // A null server answer is posted as an empty list.
                    val liveDataValues = myAnswer ?: arrayListOf()
                    sentencesLiveData.postValue(liveDataValues to num)
                }

                var localNum = 0
                if (!localData.isNullOrEmpty()) {
                    localData.forEach { localNum += (it as CollectionSubstanceSubitemTitle<IInsideWord>).num?.toInt() ?: 0 }
                }

                // If the callback fires before this point, the local post is skipped. If it fires
                // later, the local data is shown first and then replaced by the server result.
                if (!needWebGet) {
                    sentencesLiveData.postValue( (localData?: arrayListOf()) to localNum)
                }
            }
        }
    }

    /**
     * 同步该收藏类型的数据，成功后在主线程以同步后的 fid 执行 action
     */
    fun syncThenAction(category: FavoriteCategory?, action: (FavoriteCategory) -> Unit) {
        // A null category makes the !! throw; the exception is caught and logged, and action does
        // not run.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Action runs only when the sync returns true; a false result does nothing.
                if (CollectionRequestApi.syncCollectionDataWithTypes(intArrayOf(category!!.type))) {
                    // 取同步后的 fid，没有则沿用原 fid
                    val newFid = CollectionSyncFidCache.getFid(category.fid) ?: category.fid
                    launch(Dispatchers.Main) {
                        // The caller's category object is changed on the main thread just before
                        // action reads it.
                        category.fid = newFid
                        action(category)
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the cached rows when the ViewModel is destroyed.
        cachedWords.clear()
        WelderexLogApi.info(TAG, "CollectionViewModel cache onCleared()")
    }

}
