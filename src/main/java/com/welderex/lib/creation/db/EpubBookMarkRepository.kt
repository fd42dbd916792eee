/*
 * Gives callers one place to read and change EPUB bookmarks, passing each call straight to
 * EpubBookMarkDao, which it takes from the shared Room database held by
 * CreationDatabaseRepository. Only saveOrUpdate adds logic of its own: it asks whether a bookmark
 * already exists at the same book and cfi, then chooses insert or update from that answer.
 */
package com.welderex.lib.creation.db

import com.welderex.lib.creation.bean.EpubBookMarkBean
import kotlinx.coroutines.flow.Flow

/**
 * EPUB阅读书签仓储
 */
class EpubBookMarkRepository {
    /**
     * Resolved on first use rather than at construction, so creating a repository does not touch
     * the database; Kotlin's default lazy synchronizes that first lookup across threads.
     */
    private val epubBookMarkDao: EpubBookMarkDao by lazy {
        CreationDatabaseRepository.roomDatabase.epubBookMarkDao()
    }

    /**
     * 插入或更新书签
     */
    suspend fun insert(epubBookMarkBean: EpubBookMarkBean) = epubBookMarkDao.insert(epubBookMarkBean)

    /**
     * 更新书签
     */
    suspend fun update(epubBookMarkBean: EpubBookMarkBean) = epubBookMarkDao.update(epubBookMarkBean)

    /**
     * 删除书签
     */
    suspend fun delete(epubBookMarkBean: EpubBookMarkBean) = epubBookMarkDao.delete(epubBookMarkBean)

    /**
     * 批量插入书签
     */
    suspend fun insertAll(list: List<EpubBookMarkBean>) = epubBookMarkDao.insertAll(list)

    /**
     * 根据书本ID获取书签列表
     */
    suspend fun getByBookId(bookId: String) = epubBookMarkDao.getByBookId(bookId)

    /**
     * 根据书本ID和cfi位置获取书签
     */
    suspend fun getByBookIdAndCfi(bookId: String, cfi: String) =
        epubBookMarkDao.getByBookIdAndCfi(bookId, cfi)

    /**
     * 获取所有书签
     */
    suspend fun getAll() = epubBookMarkDao.getAll()

    /**
     * 根据书本ID获取书签（Flow）
     */
    fun getByBookIdFlow(bookId: String) = epubBookMarkDao.getByBookIdFlow(bookId)

    /**
     * 根据书本ID和cfi位置获取书签（Flow）
     */
    fun getByBookIdAndCfiFlow(bookId: String, cfi: String) =
        epubBookMarkDao.getByBookIdAndCfiFlow(bookId, cfi)

    /**
     * 获取所有书签（Flow）
     */
    fun getAllFlow() = epubBookMarkDao.getAllFlow()

    /**
     * 根据书本ID删除所有书签
     */
    suspend fun deleteByBookId(bookId: String) = epubBookMarkDao.deleteByBookId(bookId)

    /**
     * 根据书本ID和cfi位置删除书签
     */
    suspend fun deleteByBookIdAndCfi(bookId: String, cfi: String) =
        epubBookMarkDao.deleteByBookIdAndCfi(bookId, cfi)

    /**
     * 删除所有书签
     */
    suspend fun deleteAll() = epubBookMarkDao.deleteAll()

    /**
     * 根据书本ID获取书签数量
     */
    suspend fun getCountByBookId(bookId: String) = epubBookMarkDao.getCountByBookId(bookId)

    /**
     * 获取书签总数
     */
    suspend fun getCount() = epubBookMarkDao.getCount()

    /**
     * 检查指定位置是否存在书签
     */
    suspend fun existsByBookIdAndCfi(bookId: String, cfi: String) =
        epubBookMarkDao.existsByBookIdAndCfi(bookId, cfi)

    /**
     * 检查书本是否存在书签
     */
    suspend fun existsByBookId(bookId: String) = epubBookMarkDao.existsByBookId(bookId)

    /**
     * 保存或更新书签
     */
    suspend fun saveOrUpdate(epubBookMarkBean: EpubBookMarkBean) {
        // Existence is judged by bookId plus cfi, not by the primary key, so a bookmark at a new
        // position in an already marked book goes to insert.
        if (!epubBookMarkDao.existsByBookIdAndCfi(epubBookMarkBean.bookId, epubBookMarkBean.cfi)) {
            epubBookMarkDao.insert(epubBookMarkBean)
        } else {
            // Update writes over the row whose primary key equals the bean's, so the bean must
            // carry the stored row's key to change it.
            epubBookMarkDao.update(epubBookMarkBean)
        }
    }
}
