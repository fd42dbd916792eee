/*
 * Thin logging wrappers: each joins prefix and value by string concatenation and passes the result
 * with tag to the given log instance. All use info level except LogHelper.logError, which uses
 * error level.
 */
package welderex.callback

import com.welderex.log.api.WelderexLogApi

/**
 * Logs a message built as prefix + value under the given tag.
 */
object LogHelper {
    @JvmStatic
    fun logInfo(prefix: String, value: Any?, log: WelderexLogApi, tag: String?) = log.info(tag, prefix + value)

    @JvmStatic
    fun logError(prefix: String, value: Any?, log: WelderexLogApi, tag: String?) = log.error(tag, prefix + value)

    @JvmStatic
    fun logWithValue(prefix: String, value: Any?, log: WelderexLogApi, tag: String?) = log.info(tag, prefix + value)

    @JvmStatic
    fun logWithNumber(prefix: String, value: Int, log: WelderexLogApi, tag: String?) = log.info(tag, prefix + value)

    @JvmStatic
    fun logWithIndex(prefix: String, index: Int, log: WelderexLogApi, tag: String?) = log.info(tag, prefix + index)

    @JvmStatic
    fun logJoined(prefix: String, value: Any?, log: WelderexLogApi, tag: String?) = log.info(tag, prefix + value)
}

object StringLogHelper {
    /**
     * A null value appears as the text "null". For example, prefix "id=" with null logs "id=null".
     */
    @JvmStatic
    fun logJoined(prefix: String, value: String?, log: WelderexLogApi, tag: String?) = log.info(tag, prefix + value)

    @JvmStatic
    fun printJoined(prefix: String, value: String?, log: WelderexLogApi, tag: String?) = log.info(tag, prefix + value)
}

object IntLogHelper {
    @JvmStatic
    fun logJoined(prefix: String, value: Int, log: WelderexLogApi, tag: String?) = log.info(tag, prefix + value)
}
