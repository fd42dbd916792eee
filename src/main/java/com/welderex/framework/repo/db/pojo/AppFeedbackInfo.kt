package com.welderex.framework.repo.db.pojo

/**
 * One message of table_feedback_message; message_time is in seconds.
 */
class AppFeedbackInfo {
    var message_id: Int = 0
    var message_time: Long = 0L
    var message_type: Int = 0
    var message_content: String? = null
}
