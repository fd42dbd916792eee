/*
 * Reads the local feedback message table: the number of rows flagged "1", the newest message, the
 * latest message_time, and all messages oldest first. Each query opens the database with the false
 * flag, passes its cursor and a row-reading lambda to WelderexAppDBApi.safeQuery, and stores the
 * result in a local captured by the lambda. Exceptions are logged under tag, and the method
 * returns its default: 0, null, 0 or null.
 */
package com.welderex.framework.repo.db.impl

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.framework.repo.db.pojo.AppFeedbackInfo
import com.welderex.log.api.WelderexLogApi

/**
 * 反馈数据DAO
 */
internal class AppDaoFeedbackImpl {
    companion object {
        private val tag: String by lazy { "AppDaoFeedbackImpl" }

        /**
         * Java callers see this getter as requireTag().
         */
        @JvmName("requireTag")
        fun getTag(): String = tag

        /**
         * 获得新消息数
         */
        fun newMessageCount(): Int {
            var count = 0
            try {
                // The flag is bound as the string "1", and only the single count(*) column is
                // read.
                WelderexAppDBApi.safeQuery(AppDBApi.getDatabase(false)?.rawQuery("select count(*) from table_feedback_message where message_flag = ?",
                        arrayOf("1")), { rsQuery ->
                    rsQuery.moveToFirst()
                    count = rsQuery.getInt(0)
                })
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
            return count
        }

        /**
         * 找到反馈消息
         *
         * @return [AppFeedbackInfo]
         */
        fun findLatestMessage(): AppFeedbackInfo? {
            var data: AppFeedbackInfo? = null
            try {
                WelderexAppDBApi.safeQuery(AppDBApi.getDatabase(false)?.rawQuery("select * from table_feedback_message order by message_time desc", null), { rsQuery ->
                    rsQuery.moveToFirst()
                    data = AppFeedbackInfo()
                    // Columns are read by position, 1 to 3, as time, type and content, so this
                    // relies on the table's column order and skips column 0.
                    data!!.message_time = rsQuery.getLong(1)
                    data!!.message_type = rsQuery.getInt(2)
                    data!!.message_content = rsQuery.getString(3)
                })
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
            return data
        }

        /**
         * 找到上次拉取的时间
         */
        fun findLastUpdateTime(): Long {
            var lastUpdateTime: Long = 0
            try {
                // max() returns a single row even when the table is empty, and any exception
                // leaves the 0 default.
                WelderexAppDBApi.safeQuery(AppDBApi.getDatabase(false)?.rawQuery("select max(message_time) from table_feedback_message", null), { rsQuery ->
                    rsQuery.moveToFirst()
                    lastUpdateTime = rsQuery.getLong(0)
                })
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
            return lastUpdateTime
        }

        /**
         * 找到全部消息对象
         *
         * @return 返回反馈消息LIst
         */
        fun findAllMessage(): MutableList<AppFeedbackInfo>? {
            var msgList: ArrayList<AppFeedbackInfo>? = null
            try {
                WelderexAppDBApi.safeQuery(AppDBApi.getDatabase(false)?.rawQuery("select * from table_feedback_message order by message_time asc", null), { rsQuery ->
                    rsQuery.moveToFirst()
                    while (!rsQuery.isAfterLast) {
                        val info = AppFeedbackInfo()
                        info.message_time = rsQuery.getLong(1)
                        info.message_type = rsQuery.getInt(2)
                        info.message_content = rsQuery.getString(3)
                        // The list is created on the first row, so an empty table returns null
                        // rather than an empty list; for example, three rows give a three-item
                        // list ordered by ascending message_time.
                        if (null == msgList) {
                            msgList = ArrayList()
                        }
                        msgList!!.add(info)
                        rsQuery.moveToNext()
                    }
                })
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
            return msgList
        }
    }
}
