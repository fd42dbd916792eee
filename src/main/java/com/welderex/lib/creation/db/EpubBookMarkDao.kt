/*
 * Declares the Room queries for EPUB reading bookmarks in table_lib_epub_bookmark_0001, where
 * queries pick rows by a book id and a cfi position string. Room generates the implementation.
 * Suspend methods run once and return, while the Flow methods keep emitting fresh results whenever
 * the table changes. EpubBookMarkRepository wraps each of these methods.
 */
package com.welderex.lib.creation.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.welderex.lib.creation.bean.EpubBookMarkBean
import kotlinx.coroutines.flow.Flow

/**
 * EPUB阅读书签表 DAO
 */
@Dao
interface EpubBookMarkDao {

    /**
     * REPLACE removes any row that clashes on the primary key or a unique index and writes this
     * bean in its place, so repeating a key overwrites rather than fails.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(epubBookMarkBean: EpubBookMarkBean): Unit

    /**
     * Room matches the row by the bean's primary key; if no row has that key, nothing is written
     * and no error is raised.
     */
    @Update
    suspend fun update(epubBookMarkBean: EpubBookMarkBean): Unit

    @Delete
    suspend fun delete(epubBookMarkBean: EpubBookMarkBean): Unit

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<EpubBookMarkBean>): Unit

    @Query("SELECT * FROM table_lib_epub_bookmark_0001 WHERE bookId = :bookId ORDER BY date DESC")
    suspend fun getByBookId(bookId: String): List<EpubBookMarkBean>

    /**
     * Returns null when nothing matches; if several rows share the pair, only the first is
     * returned.
     */
    @Query("SELECT * FROM table_lib_epub_bookmark_0001 WHERE bookId = :bookId AND cfi = :cfi")
    suspend fun getByBookIdAndCfi(bookId: String, cfi: String): EpubBookMarkBean?

    @Query("SELECT * FROM table_lib_epub_bookmark_0001 ORDER BY date DESC")
    suspend fun getAll(): List<EpubBookMarkBean>

    /**
     * Not suspend: Room runs the query when the Flow is collected and runs it again after every
     * change to the table.
     */
    @Query("SELECT * FROM table_lib_epub_bookmark_0001 WHERE bookId = :bookId ORDER BY date DESC")
    fun getByBookIdFlow(bookId: String): Flow<List<EpubBookMarkBean>>

    @Query("SELECT * FROM table_lib_epub_bookmark_0001 WHERE bookId = :bookId AND cfi = :cfi")
    fun getByBookIdAndCfiFlow(bookId: String, cfi: String): Flow<EpubBookMarkBean?>

    @Query("SELECT * FROM table_lib_epub_bookmark_0001 ORDER BY date DESC")
    fun getAllFlow(): Flow<List<EpubBookMarkBean>>

    @Query("DELETE FROM table_lib_epub_bookmark_0001 WHERE bookId = :bookId")
    suspend fun deleteByBookId(bookId: String): Unit

    @Query("DELETE FROM table_lib_epub_bookmark_0001 WHERE bookId = :bookId AND cfi = :cfi")
    suspend fun deleteByBookIdAndCfi(bookId: String, cfi: String): Unit

    @Query("DELETE FROM table_lib_epub_bookmark_0001")
    suspend fun deleteAll(): Unit

    @Query("SELECT COUNT(*) FROM table_lib_epub_bookmark_0001 WHERE bookId = :bookId")
    suspend fun getCountByBookId(bookId: String): Int

    @Query("SELECT COUNT(*) FROM table_lib_epub_bookmark_0001")
    suspend fun getCount(): Int

    /**
     * SQLite yields 0 or 1 here, which Room maps to false or true.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM table_lib_epub_bookmark_0001 WHERE bookId = :bookId AND cfi = :cfi)")
    suspend fun existsByBookIdAndCfi(bookId: String, cfi: String): Boolean

    @Query("SELECT EXISTS(SELECT 1 FROM table_lib_epub_bookmark_0001 WHERE bookId = :bookId)")
    suspend fun existsByBookId(bookId: String): Boolean
}
