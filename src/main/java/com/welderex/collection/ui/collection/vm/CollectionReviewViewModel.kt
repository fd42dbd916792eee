/*
 * Loads a folder's collected sentences for the review screen, filters them by review state or
 * keeps them grouped by title, and publishes the list with an item count through resultLiveData.
 * getCollectData reads the cached sort type, asks DBCollectionApi for title-grouped data, and then
 * takes one of two paths: filter values above zero flatten all titles into one renumbered list,
 * while zero or below keep the titles and drop sentences without a uwid. For filter zero or below,
 * the DB call's callback can also start a second load through requestSentenceData, and that result
 * is posted after the local one. The loading flag makes sure this second load starts at most once
 * per getCollectData call.
 */
package com.welderex.collection.ui.collection.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.pojo.CollectionSubstanceSubitemOne
import com.welderex.collection.pojo.CollectionSubstanceSubitemTitle
import com.welderex.collection.pref.CollectionPreferenceApi
import com.welderex.collection.vm.CollectionViewModel
import com.welderex.framework.api.WelderexAppEnvApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Uses uwidList, gtype and requestSentenceData from CollectionViewModel for the callback-driven
 * load.
 */
class CollectionReviewViewModel:CollectionViewModel() {
    /**
     * First is the list to show, or null, and second is the count shown with it. For grouped
     * results, the count is the sum of the titles' num values. For filtered results, it is the
     * flat list's size.
     */
    val resultLiveData = MutableLiveData<Pair<List<MultiItemEntity>?, Int>>()

    /**
     * Backs sortType so the chosen sort survives across visits. The key and default are passed
     * through unchanged.
     */
    private val sortTypePreference = CollectionPreferenceApi<String>("050_1", "10012")
    /**
     * Reset at the start of every load and set by the first accepted callback, so repeated
     * callbacks in one load cannot start more than one requestSentenceData call.
     */
    private var loading = false

    //排序类型
    private var sortType by sortTypePreference//进入页面先拿上次缓存的

    //filter  1-未复习，2-已复习，3-难词
    fun getCollectData(fid:Int, filter:Int) {
        // The whole load runs on the IO dispatcher, and results reach the UI only through
        // postValue.
        viewModelScope.launch(Dispatchers.IO) {
            // Re-enables the callback path for this new request.
            loading = false
            // read once and used for the whole load
            val sortType = sortType
            // Running total for the local grouped result. The callback keeps its own separate
            // count.
            var itemNum = 0
            // Always true here, so the uwid filtering below is always applied.
            val needFilterDerivatives = true
                // The DB query and all posting happen in this inner coroutine. The return@launch
                // further down exits only this inner coroutine.
                viewModelScope.launch (Dispatchers.IO){
                    // Returns title-grouped entities, or null. The callback may fire with true
                    // after this, which triggers the second load.
                    val data = DBCollectionApi
                        .getCollectionSentenceListBySortWithTitle(
                            WelderexAppEnvApi.gtypeId.toString(),
                            5,
                            fid,
                            sortType,
                            this@CollectionReviewViewModel,
                            callBack = {

                                if (it == true && !loading && filter <= 0) {
                                    // Set before switching threads, so a second true callback
                                    // arriving meanwhile is ignored.
                                    loading = true
                                    // the web result is counted on its own
                                    var itemNum = 0
                                    // The second load runs on Main. requestSentenceData itself
                                    // runs on Default.
                                    viewModelScope.launch(Dispatchers.Main) {
                                        // If there are no uwids to request, the load stops and
                                        // nothing more is posted, so the local result stays on
                                        // screen.
                                        if (uwidList.isNullOrEmpty()) return@launch
                                        var tip: List<MultiItemEntity>? = null
                                        withContext(Dispatchers.Default) {
                                            tip = requestSentenceData(
                                                gtype.toString(),
                                                uwidList,
                                                fid,
                                                sortType
                                            )
                                        }
                                        // An empty or null answer posts nothing, so it does not
                                        // overwrite the local result.
                                        if (tip.isNullOrEmpty()) return@launch
                                        // Every element is cast to a title. Any other entity type
                                        // would throw a ClassCastException.
                                        tip?.forEach { tip1 ->
                                            val tip2 = tip1 as CollectionSubstanceSubitemTitle<IInsideWord>
                                            // A null num throws, and so does a non-numeric one.
                                            // Example: two titles with num "2" and "3" give a
                                            // total of 5.
                                            itemNum += tip2.num!!.toInt()
                                        }
                                        // Posted after the local result, so it replaces that
                                        // result in the LiveData.
                                        resultLiveData.postValue(
                                            Pair(
                                                tip,
                                                itemNum
                                            )
                                        )
                                    }
                                }


                            }
                        )

                        // Filter values above zero produce one flat list with no titles.
                        if (filter > 0) {
                            val data1 = ArrayList<CollectionSubstanceSubitemOne<IInsideWord>>()
                            // Collects the sub-items of every title in order. Entities that are
                            // not titles are skipped.
                            val dataWithSubTitle = if (data != null) {
                                val titleList = data.filterIsInstance<CollectionSubstanceSubitemTitle<IInsideWord>>()
                                val datas = ArrayList<CollectionSubstanceSubitemOne<IInsideWord>>()
                                titleList.forEach {
                                    datas.addAll(it.subItems)
                                }
                                datas
                            } else {
                                null
                            }

                            // Keeps only sentences whose uwid is present and non-empty. Example:
                            // uwids "a", "" and null keep only "a".
                            val finalList =if (needFilterDerivatives && dataWithSubTitle != null) {
                                val filterDerivatives = ArrayList<CollectionSubstanceSubitemOne<IInsideWord>>()
                                dataWithSubTitle.forEach { item ->
                                    val uwid = item.sentenceData?.uwid ?: return@forEach
                                    if (uwid.isNotEmpty()) filterDerivatives.add(item)

                                }
                                filterDerivatives
                            } else {
                                dataWithSubTitle
                            }
                            // For filter 1 this list decides which items are excluded. For filter
                            // 2 it decides which items are kept.
                            val reviewed = emptyList<String>()
                            // Each branch renumbers position from 1 within its own result. Any
                            // filter value other than 1, 2 or 3 posts an empty list with a count
                            // of 0.
                            when (filter) {
                                1 -> {//未复习
                                    val listUnderline = if (finalList != null) {
                                        val tmp = ArrayList<CollectionSubstanceSubitemOne<IInsideWord>>()
                                        finalList.forEach { one ->
                                            if (reviewed.contains(one.sentenceData?.uwid.toString())) return@forEach
                                            tmp.add(one)
                                        }
                                        tmp
                                    } else {
                                        null
                                    }
                                    listUnderline?.forEachIndexed { index, one ->
                                        one.position = index + 1
                                    }
                                    if (listUnderline != null) data1.addAll(listUnderline)
                                }

                                // Of the sentences found in reviewed, those with familiar equal to
                                // 4 are left out, because filter 3 shows them.
                                2 -> {//已复习
                                    val listUnderline = if (finalList != null) {
                                        val tmp = ArrayList<CollectionSubstanceSubitemOne<IInsideWord>>()
                                        finalList.forEach { one ->
                                            if (reviewed.contains(one.sentenceData?.uwid.toString())) {
                                                if (one.sentenceData?.familiar == 4) return@forEach
                                                tmp.add(one)
                                            }
                                        }
                                        tmp
                                    } else {
                                        null
                                    }
                                    listUnderline?.forEachIndexed { index, one ->
                                        one.position = index + 1
                                    }
                                    if (listUnderline != null) data1.addAll(listUnderline)
                                }

                                // Keeps only sentences with familiar equal to 4. Sentences with no
                                // sentenceData or no familiar value are dropped.
                                3 -> {//难词
                                    val listUnderline = if (finalList != null) {
                                        val tmp = ArrayList<CollectionSubstanceSubitemOne<IInsideWord>>()
                                        finalList.forEach { one ->
                                            val familiar = one.sentenceData?.familiar ?: return@forEach
                                            if (familiar == 4) tmp.add(one)
                                        }
                                        tmp
                                    } else {
                                        null
                                    }
                                    listUnderline?.forEachIndexed { index, one ->
                                        one.position = index + 1
                                    }
                                    if (listUnderline != null) data1.addAll(listUnderline)
                                }
                            }
                            // The count is just the list size. Example: three matching sentences
                            // post (list, 3).
                            resultLiveData.postValue(Pair(data1, data1.size))
                        } else {
                            //派生词
                            if (needFilterDerivatives) {
                                // Builds new title objects instead of editing the ones from the
                                // DB.
                                val finalList = if (data != null) {
                                    data.mapNotNull { item->
                                        val item2 = item as? CollectionSubstanceSubitemTitle<IInsideWord> ?: return@mapNotNull null

                                        // Titles whose kept sub-items are empty are removed
                                        // entirely. Example: a title with uwids "a", "" and "b"
                                        // keeps 2 items.
                                        val tip2 = item2.subItems.mapNotNull {
                                            val uwid = it.sentenceData?.uwid?:return@mapNotNull null
                                            if (uwid.isNotEmpty()) {
                                                it
                                            } else {
                                                null
                                            }
                                        }.takeIf { it.isNotEmpty() }?:return@mapNotNull null
                                        // Numbering restarts at 1 inside each title, so positions
                                        // run per group and not across groups.
                                        tip2.forEachIndexed { index, one ->
                                            one.position = index + 1
                                        }
                                        // num is set to the kept count, so a header never shows
                                        // items that were filtered out.
                                        val collectionSubstanceSubitemTitle = CollectionSubstanceSubitemTitle<IInsideWord>(item2.title)
                                        collectionSubstanceSubitemTitle.num = tip2.size.toString()
                                        collectionSubstanceSubitemTitle.subItems = tip2
                                        collectionSubstanceSubitemTitle
                                    }
                                } else {
                                    null
                                }

                                // The total is the sum of the rebuilt titles' counts. A null
                                // finalList posts a count of 0.
                                finalList?.forEach { item2 ->
                                    itemNum += item2.num!!.toInt()
                                }
                                resultLiveData.postValue(
                                    Pair(
                                        finalList,
                                        itemNum
                                    )
                                )
                                // Ends only this inner coroutine. The callback's second load may
                                // still post afterward.
                                return@launch
                            }
                            data?.forEach { item ->
                                val item2 = item as CollectionSubstanceSubitemTitle<IInsideWord>
                                itemNum += item2.num!!.toInt()
                            }
                            resultLiveData.postValue(Pair(data, itemNum))
                        }

            }
        }

    }

}
