/*
 * Serves content rows from the local table and fetches them through CreationRequestApi when the
 * local copy is missing, empty or older than the version recorded by CreationVersionRepository.
 * Most methods only delegate to the DAO. getOrFetchContent handles one poemId, and
 * getOrFetchContentList handles many with a single batch request. Items without a title get one
 * built from their data by StreamParserHelper, and only titled items are written back.
 */
package com.welderex.lib.creation.db

import com.welderex.lib.creation.api.CreationRequestApi
import com.welderex.lib.creation.api.StreamParserHelper
import com.welderex.lib.creation.bean.CreationContentInfo

import kotlinx.coroutines.flow.Flow

class CreationContentRepository {
    /**
     * Resolved on first use, so the database is first reached when a method first needs the DAO.
     */
    private val creationContentDao: CreationContentDao by lazy {
        CreationDatabaseRepository.roomDatabase.creationContentDao()
    }

    fun getAllFlow(): Flow<List<CreationContentInfo>> =
        creationContentDao.getAllFlow()

    fun getByPoemIdFlow(poemId: String): Flow<CreationContentInfo?> =
        creationContentDao.getByPoemIdFlow(poemId)

    fun getByCategoryIdFlow(categoryId: Int): Flow<List<CreationContentInfo>> =
        creationContentDao.getByCategoryIdFlow(categoryId)

    suspend fun getAll(): List<CreationContentInfo> =
        creationContentDao.getAll()

    suspend fun getByPoemId(poemId: String): CreationContentInfo? =
        creationContentDao.getByPoemId(poemId)

    suspend fun existsByPoemId(poemId: String): Boolean =
        creationContentDao.existsByPoemId(poemId)

    suspend fun getCount(): Int =
        creationContentDao.getCount()

    suspend fun insert(creationContentInfo: CreationContentInfo) {
        creationContentDao.insert(creationContentInfo)
    }

    suspend fun insertAll(list: List<CreationContentInfo>) {
        creationContentDao.insertAll(list)
    }

    suspend fun update(creationContentInfo: CreationContentInfo) {
        creationContentDao.update(creationContentInfo)
    }

    suspend fun delete(creationContentInfo: CreationContentInfo) {
        creationContentDao.delete(creationContentInfo)
    }

    suspend fun deleteByPoemId(poemId: String) {
        creationContentDao.deleteByPoemId(poemId)
    }

    suspend fun deleteAll() {
        creationContentDao.deleteAll()
    }

    suspend fun saveOrUpdate(creationContentInfo: CreationContentInfo) {
        creationContentDao.saveOrUpdate(creationContentInfo)
    }

    /**
     * 检查版本，按需请求原文
     */
    suspend fun getOrFetchContent(poemId: String): CreationContentInfo? {
        // A missing version row or content row counts as version 0 in the comparison below.
        val versionInfo = CreationVersionRepository().getByPoemId(poemId)
        var contentInfo = creationContentDao.getByPoemId(poemId)
        when {
            // Refetches when the recorded version is newer than a local row that has data; e.g.
            // recorded version 3 against local version 2 requests with 3 and saves the reply if
            // its title is set.
            versionInfo?.version ?: 0 > contentInfo?.version ?: 0 && !contentInfo?.data.isNullOrEmpty() -> {
                contentInfo = CreationRequestApi.getComposeDetails(poemId, versionInfo?.version ?: 0)
                // The response replaces the local row in the returned value, even when the
                // response is null.
                contentInfo?.takeIf { it.title.isNotEmpty() }?.let { saveOrUpdate(it) }
            }

            // Reached when no refetch was needed but the row is absent or its data is empty; the
            // request then uses version 0.
            contentInfo == null || contentInfo.data.isNullOrEmpty() -> {
                contentInfo = CreationRequestApi.getComposeDetails(poemId, 0)
                contentInfo?.takeIf { it.title.isNotEmpty() }?.let { saveOrUpdate(it) }
            }
        }
        // title 为空时，从 data 生成 cleanContent 补充
        if (contentInfo != null && contentInfo.title.isEmpty()) {
            val data = contentInfo.data
            if (!data.isNullOrEmpty()) {
                val cleanContent = StreamParserHelper.buildCleanContent(data, contentInfo.replaceData)
                // Only a non-empty built title is stored; otherwise the item is returned with its
                // empty title and is not written.
                if (!cleanContent.isNullOrEmpty()) {
                    contentInfo.title = cleanContent
                    // A derived title also triggers a write here.
                    saveOrUpdate(contentInfo)
                }
            }
        }
        return contentInfo
    }

    /**
     * 批量获取内容
     * @param poemIdList 列表，每项为 (poemId, delta)，其中 delta 不参与判断
     * @return 本地命中的内容在前，请求获取的内容在后，同一 poemId 不去重
     */
    suspend fun getOrFetchContentList(poemIdList: List<Pair<String, Int>>): List<CreationContentInfo> {
        if (poemIdList.isEmpty()) return emptyList()

        val result = mutableListOf<CreationContentInfo>()
        val needFetchPairs = mutableListOf<Pair<String, Int>>()
        // 同一 poemId 不去重，不设 seen 集合

        val versionRepo = CreationVersionRepository()

        for ((poemId, delta) in poemIdList) {
            // Empty ids are skipped entirely, so they appear neither in the result nor in the
            // request.
            if (poemId.isEmpty()) continue

            val versionInfo = versionRepo.getByPoemId(poemId)
            val localInfo = creationContentDao.getByPoemId(poemId)
            val hasLocalData = !localInfo?.data.isNullOrEmpty()

            // 没有本地数据，或版本数据比本地版本新时需要请求
            val shouldFetch = when {
                hasLocalData.not() && versionInfo == null -> true  // 没有本地数据，没有版本数据，全量获取
                hasLocalData.not() -> true  // 没有本地数据，但是有版本数据，全量获取
                // E.g. a local version 2 with data and a recorded version 3 fetches; a recorded
                // version 2, or no version row, keeps the local row.
                localInfo != null -> versionInfo?.version ?: 0 > localInfo.version || localInfo?.data.isNullOrEmpty()  // 有本地数据，比较版本，若有更新则获取
                else -> false
            }

            if (shouldFetch) {
                val delta = if (hasLocalData) localInfo?.version ?: 0 else 0  // 有本地缓存，则根据本地版本增量获取，否则全量获取
                needFetchPairs.add(Pair(poemId, delta))
            } else {
                localInfo?.let {
                    // The title filled here stays in memory only; local hits are not written back.
                    fillTitleIfEmpty(it)
                    result.add(it)
                }
            }
        }

        if (needFetchPairs.isEmpty()) return result

        // 单次批量接口获取
        val fetchedList = CreationRequestApi.getComposeDetailsList(needFetchPairs)

        // 补充 title 并批量保存到数据库（仅 title 不为空的项）
        fetchedList.forEach { fillTitleIfEmpty(it) }
        // Untitled fetched items are not saved but are still added to the result on the next line.
        batchSaveWithTitle(fetchedList)
        result.addAll(fetchedList)
        return result
    }

    /**
     * title 为空时，从 data 生成 cleanContent 补充
     */
    private fun fillTitleIfEmpty(content: CreationContentInfo) {
        if (content.title.isEmpty() && !content.data.isNullOrEmpty()) {
            // The non-null assertion holds because the condition above has just checked that data
            // is non-empty.
            val cleanContent = StreamParserHelper.buildCleanContent(content.data!!, content.replaceData)
            if (!cleanContent.isNullOrEmpty()) {
                content.title = cleanContent
            }
        }
    }

    /**
     * 批量保存：过滤掉 title 为空的项，再写入数据库
     */
    private suspend fun batchSaveWithTitle(list: List<CreationContentInfo>) {
        val listWithTitle = list.filter { it.title.isNotEmpty() }
        if (listWithTitle.isNotEmpty()) {
            insertAll(listWithTitle)
        }
    }
}
