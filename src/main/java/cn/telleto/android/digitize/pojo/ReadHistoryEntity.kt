package cn.telleto.android.digitize.pojo

/**
 * 阅读答题记录（table_reading_history 的一行）。
 */
class ReadHistoryEntity {
    var source: String? = null
    /**
     * Stored in the type column.
     */
    var taskIndex: Int = 0
    var progress: Int = 0
    /**
     * Seconds.
     */
    var modifyTime: Long = 0
    var result: String? = null
    /**
     * Stored in the input column.
     */
    var userInput: String? = null
    var showingAnswer: String? = null
}
