/*
 * Writes one feedback message into table_feedback_message of the encrypted database. The write
 * holds the lock on AppDaoFeedbackImpl, so it runs one at a time with other code locking that
 * object. A missing database or a failed statement writes nothing and only logs.
 */
package com.welderex.framework.repo.db.api

import com.welderex.framework.repo.db.impl.AppDaoFeedbackImpl
import com.welderex.framework.repo.db.pojo.AppFeedbackInfo
import com.welderex.log.api.WelderexLogApi

/**
 * 数据层
 */
class AppDBFeedbackApi {

    companion object {
        fun saveFeedback(feedbackInfo: AppFeedbackInfo, isAddCount: Boolean) {
            synchronized(AppDaoFeedbackImpl) {

                try {
                    val wDb = AppDBApi.getDatabase(true)
                    // REPLACE removes any existing row that conflicts on a unique constraint
                    // before inserting, so a matching message is overwritten rather than
                    // duplicated.
                    wDb?.execSQL(
                        "REPLACE INTO table_feedback_message(message_time,message_type,message_content,message_flag) " +
                                "VALUES(?,?,?,?);",
                        arrayOf(
                            feedbackInfo.message_time,
                            feedbackInfo.message_type,
                            feedbackInfo.message_content,
                            if (isAddCount) "0" else "1"
                            //1表示加载的联网过来的反馈信息  0用户主动发的反馈信息
                        ))
                } catch (ex: Exception) {
                    WelderexLogApi.exception(AppDaoFeedbackImpl.getTag(), ex)
                }
            }
        }


    }
}
