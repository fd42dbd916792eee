/*
 * Assembles creation details by pairing creation history records with creation content records
 * that share a poemId, delegating all storage work to two lazily created repositories. One-shot
 * suspend reads query history first and then content, and list reads build a poemId-to-content map
 * to attach content to each history row. Flow variants either combine the two per-poemId streams
 * or re-map every history list emission into details on the IO dispatcher. Deletes and saves touch
 * the history repository before the content repository.
 */
package com.welderex.lib.creation.db

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.lib.creation.bean.CreationContentInfo
import com.welderex.lib.creation.bean.CreationDetailInfo
import com.welderex.lib.creation.bean.CreationHistoryInfo
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * 创作详情仓库
 *
 * 统一管理 [CreationHistoryInfo]（历史记录）和 [CreationContentInfo]（内容）的关联操作，
 * 内部路由到对应的底层 Repository。
 *
 * 使用方式：
 * ```kotlin
 * val repo = CreationDetailRepository()
 * val detail: CreationDetailInfo? = repo.getCreationDetail(poemId)
 * ```
 */
class CreationDetailRepository {

    /**
     * Used as the log tag in getDetailsByUidPagedFlow.
     */
    val TAG = "CreationDetailRepository"

    /** 创作内容仓库 */
    private val creationContentRepository: CreationContentRepository by lazy {
        CreationContentRepository()
    }

    /** 创作历史仓库 */
    private val creationHistoryRepository: CreationHistoryRepository by lazy {
        CreationHistoryRepository()
    }

    /**
     * 清空所有历史记录
     */
    suspend fun deleteAllHistory() {
        creationHistoryRepository.deleteAll()
    }

    /**
     * 根据 poemId 删除创作详情（同时删除历史和内容）
     */
    suspend fun deleteCreationDetail(poemId: String) {
        // History is removed before content with no shared transaction, so an exception from the
        // history delete skips the content delete.
        creationHistoryRepository.deleteByPoemId(poemId)
        creationContentRepository.deleteByPoemId(poemId)
    }

    /**
     * 删除一条历史记录
     */
    suspend fun deleteHistory(creationHistoryInfo: CreationHistoryInfo) {
        creationHistoryRepository.delete(creationHistoryInfo)
    }

    /**
     * 根据 poemId 删除历史记录
     */
    suspend fun deleteHistoryByPoemId(poemId: String) {
        creationHistoryRepository.deleteByPoemId(poemId)
    }

    /**
     * 检查 poemId 是否存在（任一表中有记录即返回 true）
     */
    suspend fun existsByPoemId(poemId: String): Boolean {
        // The || short-circuits: when history already has the poemId, the content repository is
        // not queried.
        return creationHistoryRepository.existsByPoemId(poemId) ||
                creationContentRepository.existsByPoemId(poemId)
    }

    /**
     * 获取当前用户的创作历史数量
     */
    suspend fun getCountByUid(): Int {
        // The uid is read at each call, so the count follows whichever user is logged in at that
        // moment.
        val uid = WelderexAppAccountApi.currentLoginUserUid
        return creationHistoryRepository.getCountByUid(uid)
    }

    /**
     * 根据 poemId 获取创作详情
     */
    suspend fun getCreationDetail(poemId: String): CreationDetailInfo? {
        val historyInfo = creationHistoryRepository.getByPoemId(poemId)
        val contentInfo = creationContentRepository.getByPoemId(poemId)
        // A detail is returned when either side exists, with the missing side left null; only when
        // both are null is the result null.
        return if (historyInfo != null || contentInfo != null) {
            CreationDetailInfo(poemId, historyInfo, contentInfo)
        } else {
            null
        }
    }

    /**
     * 根据 poemId 订阅创作详情变更，历史或内容任一变化均触发
     */
    fun getCreationDetailFlow(poemId: String): Flow<CreationDetailInfo?> {
        // combine emits nothing until both source flows have emitted once, then re-emits with the
        // latest pair whenever either side changes.
        return combine(
            creationHistoryRepository.getByPoemIdFlow(poemId),
            creationContentRepository.getByPoemIdFlow(poemId)
        ) { historyInfo, contentInfo ->
            if (historyInfo != null || contentInfo != null) {
                CreationDetailInfo(poemId, historyInfo, contentInfo)
            } else {
                null
            }
        }
    }

    /**
     * 根据用户 uid 获取创作详情列表
     */
    suspend fun getDetailsByUid(uid: String): List<CreationDetailInfo> {
        val historyList = creationHistoryRepository.getByUid(uid)
        // Returning early avoids calling getOrFetchContentList with an empty request list.
        if (historyList.isEmpty()) return emptyList()

        // Every poemId is paired with 0, keeping history order, e.g. history [a, b] gives [(a, 0),
        // (b, 0)].
        val requests = historyList.map { it.poemId to 0 }
        val contentList = creationContentRepository.getOrFetchContentList(requests)
        // If the content list holds the same poemId twice, associateBy keeps the last one.
        val contentMap = contentList.associateBy { it.poemId }

        // Output order and length follow the history list; history without matching content gets
        // null contentInfo, e.g. history [a, b] with content [a] yields details a (with content)
        // and b (content null).
        return historyList.map { history ->
            CreationDetailInfo(
                poemId = history.poemId,
                historyInfo = history,
                contentInfo = contentMap[history.poemId]
            )
        }
    }

    /**
     * 根据用户 uid 订阅创作详情列表变更
     *
     * 历史列表变化时，同时补齐对应内容并合并为 [CreationDetailInfo] 列表
     */
    fun getDetailsByUidFlow(uid: String = WelderexAppAccountApi.currentLoginUserUid): Flow<List<CreationDetailInfo>> {
        // The default uid is evaluated when this function is called, so the flow stays bound to
        // that user. Content is fetched again for every history emission, and flowOn moves the
        // history source and this mapping onto Dispatchers.IO.
        return creationHistoryRepository.getByUidFlow(uid)
            .map { historyList ->
                if (historyList.isEmpty()) return@map emptyList()

                val requests = historyList.map { it.poemId to 0 }
                val contentList = creationContentRepository.getOrFetchContentList(requests)
                val contentMap = contentList.associateBy { it.poemId }

                historyList.map { history ->
                    CreationDetailInfo(
                        poemId = history.poemId,
                        historyInfo = history,
                        contentInfo = contentMap[history.poemId]
                    )
                }
            }
            .flowOn(Dispatchers.IO)
    }

    /**
     * 根据用户 uid 分页获取创作详情列表
     */
    suspend fun getDetailsByUidPaged(uid: String, offset: Int, limit: Int): List<CreationDetailInfo> {
        // offset and limit go unchanged to the history repository, and content is requested only
        // for the returned page.
        val historyList = creationHistoryRepository.getByUidPaged(uid, offset, limit)
        if (historyList.isEmpty()) return emptyList()

        val requests = historyList.map { it.poemId to 0 }
        val contentList = creationContentRepository.getOrFetchContentList(requests)
        val contentMap = contentList.associateBy { it.poemId }

        return historyList.map { history ->
            CreationDetailInfo(
                poemId = history.poemId,
                historyInfo = history,
                contentInfo = contentMap[history.poemId]
            )
        }
    }

    /**
     * 根据用户 uid 分页订阅创作详情列表变更
     *
     * 每次历史分页变化都重新查询内容，以补齐新增/变更的 poemId。
     */
    fun getDetailsByUidPagedFlow(offset: Int, limit: Int, uid: String = WelderexAppAccountApi.currentLoginUserUid): Flow<List<CreationDetailInfo>> {
        // This logs when the flow is created, not each time it is collected or emits.
        WelderexLogApi.info(TAG, "getDetailsByUidPagedFlow:${offset}->${limit}")
        return creationHistoryRepository.getByUidPagedFlow(uid, offset, limit)
            .map { historyList ->
                if (historyList.isEmpty()) return@map emptyList()

                val requests = historyList.map { it.poemId to 0 }
                val contentList = creationContentRepository.getOrFetchContentList(requests)
                val contentMap = contentList.associateBy { it.poemId }

                historyList.map { history ->
                    CreationDetailInfo(
                        poemId = history.poemId,
                        historyInfo = history,
                        contentInfo = contentMap[history.poemId]
                    )
                }
            }
            .flowOn(Dispatchers.IO)
    }

    /**
     * 获取当前用户的创作历史列表
     */
    suspend fun getHistoryByUid(): List<CreationHistoryInfo> {
        // Unlike getHistoryByUidFlow, this always uses the uid logged in at call time rather than
        // a caller-supplied one.
        val uid = WelderexAppAccountApi.currentLoginUserUid
        return creationHistoryRepository.getByUid(uid)
    }

    /**
     * 根据用户 uid 订阅创作历史列表变更
     */
    fun getHistoryByUidFlow(uid: String): Flow<List<CreationHistoryInfo>> {
        return creationHistoryRepository.getByUidFlow(uid)
    }

    /**
     * 保存或更新创作详情（同时保存历史和内容）
     */
    suspend fun saveCreationDetail(detail: CreationDetailInfo) {
        // A null side is skipped, so a detail with both sides null saves nothing, and a failure
        // saving history skips the content save.
        detail.historyInfo?.let { creationHistoryRepository.saveOrUpdate(it) }
        detail.contentInfo?.let { creationContentRepository.saveOrUpdate(it) }
    }
}
