/*
 * Queues text labels as messages with code 101 to a handler on one background HandlerThread shared
 * through the companion; getInstance returns a single shared instance. Both methods log and drop
 * the label when the thread is not alive.
 */
package welderex.hub

import android.os.HandlerThread
import android.os.Message
import com.welderex.log.api.WelderexLogApi

class TaskLogger {

    fun addLabel(label: String) {
        // The thread starts on first use; this check keeps the handler from being created on,
        // or sent to, a thread that has ended, whose looper is null.
        if (!handlerThread.isAlive) {
            WelderexLogApi.eLog(tagName + "->addLabel() label=" + label + " failed taskHandlerThread is not alive!")
            return
        }

        // 加入同步任务
        if (label.isNotEmpty()) {
            // Empty labels are skipped here, unlike in addPrefixedLabel.
            handler.sendMessage(Message.obtain(handler, 101, label))
        }
    }

    fun addPrefixedLabel(labelValue: Any, labelPrefix: String) {
        if (!handlerThread.isAlive) {
            WelderexLogApi.eLog(tagName + "->addLabel() labelPrefix=" + labelPrefix + " labelValue=" + labelValue + " failed taskHandlerThread is not alive!")
            return
        }
        // Prefix and value join with no separator: prefix "step=" and value 3 send "step=3".
        handler.sendMessage(Message.obtain(handler, 101, labelPrefix + labelValue))
    }

    companion object TaskHandlerHolder {
        private val tagName by lazy { TaskLogger::class.java.simpleName }
        /**
         * SYNCHRONIZED, so concurrent first calls to getInstance build only one TaskLogger.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TaskLogger() }

        // 得到自定义的flag debug模式，默认为false
        private val isDebug: Boolean by ConfigItem("0050", false)

        private val handlerThread by lazy {
            HandlerThread(tagName).apply { start() }
        }
        private var nextLabelId = 0
        private var labelSeq = 0
        /**
         * HandlerThread.getLooper waits until the started thread has prepared its looper.
         */
        private val handler by lazy { TaskHandler(handlerThread.looper) }

        fun getInstance(): TaskLogger = lazyInstance.value
    }
}
