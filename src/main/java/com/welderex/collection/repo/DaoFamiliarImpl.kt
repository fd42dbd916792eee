/*
 * Reads and writes one familiarity level per user and word in table_familiar, through companion
 * functions that need no instance. It also declares two result holders for merge and migration
 * outcomes.
 */
package com.welderex.collection.repo

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

/**
 * 熟悉程度接口实现
 */
class DaoFamiliarImpl {
    companion object {
        val TAG by lazy{ "DaoFamiliarImpl" }

        /**
         * 获取熟悉度
         */
        fun getLevel(uid: String, uwid: String): Int {
            val result = DatabaseExtensions.queryInt(
                """
        SELECT level FROM table_familiar
        WHERE uid = ? AND uwid = ?
    """, arrayOf(uid, uwid)
            )
            // A missing row, a missing database or a failed query all read as level 0.
            return result ?: 0
        }

        /**
         * 保存熟悉度
         */
        @Synchronized
        fun saveLevel(level: Int, uid: String, uwid: String) {
            try {
                val sql = """
        REPLACE INTO table_familiar
        (uid, uwid, level, modify_time, state)
        VALUES (?, ?, ?, ?, ?)
    """

                val db = WelderexAppDBApi.getDatabase(true)
                // Binds ints for level and state alongside strings. A null database skips the
                // write without error.
                db?.execSQL(sql, arrayOf(uid, uwid, level, WelderexAppEnvApi.getTs(), 2))
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        }
    }

    /**
     * 合并结果数据类
     */
    data class MergeResult(
        val success: Boolean,
        val mergedCount: Int,
        val errors: List<String> = emptyList()
    )

    /**
     * 迁移结果数据类
     */
    data class MigrateResult(
        val success: Boolean,
        val migratedCount: Int,
        val error: String? = null
    )
}
