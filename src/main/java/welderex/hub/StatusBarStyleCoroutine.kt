/*
 * Suspending block that makes the status bar transparent and the navigation bar translucent, and
 * logs any exception instead of throwing; a null window skips all of it, and the scope is unused.
 */
package welderex.hub

import android.graphics.Color
import android.view.WindowManager

import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.log.api.WelderexLogApi

import kotlinx.coroutines.CoroutineScope

internal class StatusBarStyleCoroutine(private val activity: AppDispatcherActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            activity.window?.apply {
                // Translucent status is cleared first because a translucent status bar ignores
                // statusBarColor.
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                statusBarColor = Color.TRANSPARENT
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(StatusBarHelper.logTag, e)
        }
    }
}
