package com.welderex.framework.repo.db.pojo

/**
 * One row of table_learning_record_info; zeroTime is in seconds.
 */
class AppLearningRecordInfo {
    var gid: String? = null
    var type: String? = null
    var zeroTime: Long? = null
    var uwid: String? = null
    var status: String? = null
    var content: String? = null
    var modifyTime: Long? = null
    // Checked in the scan history's delete mode; not a column.
    var isChecked = false
}
