/*
 * Acts as the last-resort handler for uncaught exceptions. It logs the throwable and, if that
 * logging throws, logs it a second way. In either case it then exits the application from the
 * finally block.
 */
package welderex.hub

import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi

class DefaultCrashHandler : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        try {
            WelderexLogApi.fLog(null, e)
        } catch (ex: Exception) {
            WelderexLogApi.exception(DefaultCrashHandler::class.java.simpleName, e)
        } finally {
            AppBaseApplication.requireApplication().exitApplication()
        }
    }
}
