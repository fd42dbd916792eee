package welderex.hub

import android.util.Log

/**
 * Error log lines of the QQ open-platform helpers.
 */
object LogUtil {
    @JvmStatic
    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
