/*
 * Thin wrapper that obtains PoemConfigDao lazily from the shared Room database on first use and
 * forwards save, get and clear to it.
 */
package com.welderex.lib.creation.db

import com.welderex.lib.creation.bean.PoemManagementConfigEntity

/**
 * 诗词管理配置仓库
 *
 * 对PoemConfigDao进行封装，提供保存、获取、清空诗词配置的方法。
 */
class PoemConfigRepository {
    private val poemConfigDao by lazy { CreationDatabaseRepository.roomDatabase.poemConfigDao() }

    suspend fun save(entity: PoemManagementConfigEntity) = poemConfigDao.insert(entity)

    suspend fun get(): PoemManagementConfigEntity? = poemConfigDao.get()

    suspend fun clear() = poemConfigDao.deleteAll()
}
