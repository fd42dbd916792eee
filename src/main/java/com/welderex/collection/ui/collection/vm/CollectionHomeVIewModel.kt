/*
 * Keeps the user's favourite collections grouped by type id and publishes them as StateFlows,
 * alongside a load state, a syncing flag and a last-sync text. loadAllCollections first publishes
 * what the local database holds. It then moves to IO, runs a network sync at most once per
 * instance, reloads, and touches the UI only when the map's hash changed. moveCategory reorders
 * one type's list by giving items new weights, swaps in the new map by compare-and-set, and then
 * writes the changed weights on IO. syncCollectionThen and syncThenAction run a sync, look up the
 * new fid for an old one in CollectionSyncFidCache, and pass the result to a callback on the main
 * thread.
 */
package com.welderex.collection.ui.collection.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.welderex.lib.welderex_lib_common_base.vm.BaseLibViewModel
import com.welderex.collection.api.CollectionRequestApi
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.pojo.FavoriteCategory
import com.welderex.collection.pref.CollectionSyncFidCache
import com.welderex.collection.pref.DBCollectionPreferenceApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.system.AppTimeApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlin.math.pow

open class CollectionHomeVIewModel : BaseLibViewModel() {
    val logTag = "CollectionHomeVIewModel"

    sealed class UiState {
        object Loading : UiState()
        object Success : UiState()
        /**
         * Unlike Loading and Success, Empty is a class, so each instance is a distinct value and a
         * StateFlow emits every new one.
         */
        class Empty : UiState()
    }

    private val mutableUiState = MutableStateFlow<UiState>(UiState.Loading)
    open val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    val lastSyncText = MutableLiveData<String>()

    /**
     * Each update replaces the whole map rather than editing it in place, which lets moveCategory
     * detect concurrent writers through compareAndSet.
     */
    internal val mutableCategories = MutableStateFlow<Map<Int, List<FavoriteCategory>>>(emptyMap())
    val categories: StateFlow<Map<Int, List<FavoriteCategory>>> = mutableCategories.asStateFlow()

    /**
     * Once set, this flag is never cleared in this class, so the background sync in
     * loadAllCollections runs at most once per view model.
     */
    private val dataSyncState = AtomicBoolean(false)
    val mutableSyncing: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val syncing: StateFlow<Boolean> = mutableSyncing.asStateFlow()

    protected var loadJob: Job? = null
    /**
     * Holds the hashCode of the last map published; the reload after the sync compares against it
     * to skip redundant UI updates.
     */
    var dataHash = 0
    fun loadAllCollections() {
        WelderexLogApi.error(logTag, "[scb]-[bdc] loadAllCollections() dataSyncState=${dataSyncState.get()}")
        // 防重复：若已在执行则直接返回
        if (loadJob?.isActive == true) {
            WelderexLogApi.error(logTag, "[scb]-[bdc] loadAllCollections() 任务正在执行中，跳过")
            return
        }
        // A delegated property is read when it is accessed, and that happens only on the last line
        // of the job, after the sync step.
        val lastSyncTs by DBCollectionPreferenceApi("last_sync_ts", 0L)

        // This first read runs synchronously on the calling thread, so cached data shows before
        // any network work starts.
        val localData = loadLocalCategories()
        val newHash = localData.hashCode()
        mutableCategories.value = localData
        // Only a screen still in Loading is promoted; any other state is left alone.
        if (mutableUiState.value == UiState.Loading) {
            mutableUiState.value = UiState.Success
        }
        dataHash = newHash
        WelderexLogApi.error(logTag, "[scb]-[bdc] 本地数据已加载, hash=${dataHash}")

        loadJob = viewModelScope.launch(Dispatchers.IO) {
            // 后台同步只执行一次
            if (dataSyncState.compareAndSet(false, true)) {
                WelderexLogApi.error(logTag, "[scb]-[bdc] 开始后台同步...")
                CollectionRequestApi.syncAllCollectionData()
                WelderexLogApi.error(logTag, "[scb]-[bdc] 后台同步完成")
            }

            // 1. 加载本地数据
            val data = loadLocalCategories()
            // Example: if the sync changed nothing locally, both maps hash alike and only the
            // state is settled to Success.
            val newDataHash = data.hashCode()
            if (newDataHash != dataHash) {
                WelderexLogApi.error(logTag, "[scb]-[bdc] 数据有变化，更新UI, oldHash=${dataHash}, newHash=${newDataHash}")
                dataHash = newDataHash
                withContext(Dispatchers.Main) {
                    mutableCategories.value = data
                    mutableUiState.value = UiState.Success
                }
            } else {
                WelderexLogApi.error(logTag, "[scb]-[bdc] 数据无变化，不更新UI")
                withContext(Dispatchers.Main) {
                    if (mutableUiState.value != UiState.Success) {
                        mutableUiState.value = UiState.Success
                    }
                }
            }

            // The job runs on IO, so postValue is used rather than setValue; the stored value is
            // scaled by 1000 before formatting.
            lastSyncText.postValue(AppTimeApi.formatDate(lastSyncTs*1000, "yyyy-MM-dd HH:mm:ss"))
        }
    }

    /**
     * Builds one entry per type name, keyed by categoryTypeOf, in the order of
     * getCategoryTypeNames because the map is linked. With the defaults the keys are 1 then 5, and
     * a null name list yields an empty map. Names that map to the same id overwrite each other.
     */
    fun loadLocalCategories(): LinkedHashMap<Int, List<FavoriteCategory>> {
        val data = LinkedHashMap<Int, List<FavoriteCategory>>()
        val types = this.getCategoryTypeNames()
        for (type in types.orEmpty()) {
            val typeId = categoryTypeOf(type)
            val defaultCollectionFid = DBCollectionApi.getDefaultCollectionFid(typeId)

            val list = DBCollectionApi.getCollectionList(typeId, this.getGtype().toString()).toMutableList()
            list.sortWith(compareByDescending { it.weight })
            // 为默认分类设置标识
            list.find { it.fid == defaultCollectionFid }?.isDefault = true
            data.put(typeId, list)
        }
        return data
    }

    /**
     * Weights order each list in descending order, so only the moved item gets a new weight unless
     * that weight would drop below 0.001. The loop retries when another writer replaces the map
     * between the read and the compareAndSet.
     */
    fun moveCategory(type: Int, fromIndex: Int, toIndex: Int) {
        if (fromIndex == toIndex) return

        var dbUpdateActions: List<() -> Unit> = emptyList()
        while (true) {
            val oldMap = mutableCategories.value
            // A missing type or an out-of-range index leaves dbUpdateActions empty, so the
            // launched IO block does nothing.
            val currentList = oldMap[type] ?: break
            val list = ArrayList(currentList)
            if (fromIndex < 0 || fromIndex >= list.size || toIndex < 0 || toIndex >= list.size) break

            val movedItem = list.removeAt(fromIndex)
            list.add(toIndex, movedItem)

            // Examples: moved to top above a weight of 3000 gives 4000; moved to the bottom below
            // 1000 gives 500; placed between 3000 and 2000 gives 2500.
            val newWeightCandidate = when (toIndex) {
                0 -> {
                    // 置顶
                    val firstWeight = calculateInsertWeight(1, list)
                    firstWeight + 1000
                }
                list.size - 1 -> {
                    // 置底：权重为前一个元素权重的一半
                    val prevWeight = calculateInsertWeight(toIndex - 1, list)
                    prevWeight / 2.0
                }
                else -> {
                    // 插中：取前后元素权重的平均值
                    val prevWeight = calculateInsertWeight(toIndex - 1, list)
                    val nextWeight = calculateInsertWeight(toIndex + 1, list)
                    (prevWeight + nextWeight) / 2.0
                }
            }

            // 精度保护：若新权重过小，触发批量重分配
            if (newWeightCandidate < 0.001) {
                val actions = mutableListOf<() -> Unit>()
                val total = list.size
                list.forEachIndexed { index, item ->
                    val rebalancedWeight = (total - index) * 1000.0
                    if (abs(item.weight - rebalancedWeight) > 0.001) {
                        item.weight = rebalancedWeight
                        list[index] = item
                        actions.add {
                            DBCollectionApi.updateCollectionWeight(item.type, item.fid, rebalancedWeight)
                        }
                    }
                }
                dbUpdateActions = actions
            } else {
                movedItem.weight = newWeightCandidate
                list[toIndex] = movedItem
                dbUpdateActions = listOf({
                    DBCollectionApi.updateCollectionWeight(movedItem.type, movedItem.fid, newWeightCandidate)
                })
            }

            // 创建新Map并更新 StateFlow
            val newMap = oldMap.toMutableMap().apply {
                put(type, list)
            }
            if (mutableCategories.compareAndSet(oldMap, newMap)) {
                break
            }
            // 若失败则重试
        }

        // 异步执行数据库写
        viewModelScope.launch(Dispatchers.IO) {
            // The in-memory map is already updated, so the UI does not wait for these writes; they
            // run in list order.
            for (action in dbUpdateActions) {
                action()
            }
        }
    }

    /**
     * Subclasses override this to change which type sections are loaded.
     */
    open fun getCategoryTypeNames(): List<String>? {
        return listOf("单词", "其他")
    }

    /**
     * The JVM name keeps this getter from clashing with getCategoryTypeNames().
     */
    @get:JvmName("categoryTypeNamesValue")
    val categoryTypeNames: List<String>? get() = getCategoryTypeNames()

    // The collections per type, under the name the screens use.
    val modeFlow: StateFlow<Map<Int, List<FavoriteCategory>>> get() = categories

    @JvmName("gtypeOf")
    fun getGtype(): Int = WelderexAppEnvApi.getGtypeId()

    fun setSyncing(syncing: Boolean) {
        mutableSyncing.value = syncing
    }

    /**
     * Reloads the local collections of one type (sorted and with the default marked) into the map.
     */
    fun refreshCollectionList(type: Int) {
        // Every type is read from the database, but only this type's entry is replaced; if the
        // type is absent, the map is left unchanged.
        loadLocalCategories()[type]?.let { list -> mutableCategories.value = mutableCategories.value + (type to list) }
    }

    /**
     * A drag in the grid ended: the item at fromIndex now stands at toIndex.
     */
    fun updateCategoriesSort(type: Int, toIndex: Int, fromIndex: Int, fromPosition: Int, toPosition: Int) {
        // Only the two indexes drive the move; the positions are just logged.
        WelderexLogApi.debug(logTag, "updateCategoriesSort() type=$type from=$fromPosition to=$toPosition")
        moveCategory(type, fromIndex, toIndex)
    }

    fun syncCollectionThen(
        oldFid: Int,
        action: (newFid:Int) -> Unit
    ) {
        // viewModelScope runs on the main thread, so action is invoked there. A result state of
        // -17 passes 0. Otherwise action gets the fid mapped from oldFid, and it is not called at
        // all when no mapping exists.
        viewModelScope.launch {
            val ret = withContext(Dispatchers.IO){
                CollectionRequestApi.syncAllCollectionData(intArrayOf(1,5), true)
            }
            if (ret.state == -17) {
                action.invoke(0)
            }else{
                val newFid: Int? = CollectionSyncFidCache.getFid(oldFid)?.toInt()
                if (newFid != null) {
                    action.invoke(newFid)
                }
            }
        }
    }
    /**
     * A false sync result or an exception skips the callback; exceptions are only logged.
     */
    fun syncThenAction(category: FavoriteCategory,  action: (FavoriteCategory) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                if( CollectionRequestApi.syncCollectionDataWithTypes(intArrayOf(category.type)) ){
                    // Falls back to the category's current fid when the cache has no mapping.
                    val newFid:Int =  CollectionSyncFidCache.getFid(category.fid)?.toInt() ?: category.fid

                    launch(Dispatchers.Main){
                        // If an earlier load is still active, this reload returns early, but the
                        // callback still runs with the updated fid.
                        loadAllCollections()
                        category.fid = newFid;
                        action.invoke(category)
                    }
                }
            }catch (e:Exception){
                WelderexLogApi.exception(logTag,e)
            }
        }
    }
    final override fun onCleared() {
        super.onCleared()
        WelderexLogApi.error(logTag, "[scb]-[bdc] onCleared()")
        loadJob?.cancel()
        loadJob = null
    }
    companion object {

        /**
         * Unknown names map to 0.
         */
        fun categoryTypeOf(type: String): Int {
            return when (type) {
                "单词" -> 1
                "其他" -> 5
                else -> 0
            }
        }

        /**
         * Returns a weight to interpolate against. Out-of-range indexes give 0.0, and a weight
         * above 0.001 is returned as is. Otherwise it walks back to the nearest positive weight
         * and halves it once per step. Example: weights [800, 0, 0] at index 2 give 800 / 2² =
         * 200. With no positive weight before it, index 3 gives 1000 / 2³ = 125, and index 0 gives
         * 1000.
         */
        fun calculateInsertWeight(index: Int, list: ArrayList<FavoriteCategory> ): Double{
            if (index < 0 || index >= list.size) return 0.0

            if(list[index].weight > 0.001){
                return list[index].weight
            }

            var preW = 0.0
            var hasW = false
            var k = 0;
            // 向前查找最近的非0权重值
            for (i in index-1 downTo 0){
                ++k
                if(list[i].weight > 0.001){
                    preW = list[i].weight
                    hasW = true
                    break
                }
            }
            val weight = if (hasW) {
                preW / 2.0.pow(k)
            }else {
                1000.0 / 2.0.pow(index)
            }
            return weight
        }
    }
}
