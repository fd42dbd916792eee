/*
 * Static screen helpers that convert dp to pixels with the context's display density and change
 * the status bar of an activity's window. setStatusBarTranslucent makes its window changes inside
 * a coroutine launched from the given AppDispatcherActivity and logs any exception.
 * setStatusBarColor3 changes the window directly on the calling thread.
 */
package com.welderex.framework.repo.system

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.WindowManager
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.launch

class AppScreenApi {
    companion object {
        val TAG: String by lazy { "AppScreenApi" }

        fun dpToPx(
            context: Context?,
            dp: Float,
        ): Int {
            val density: Float? = context?.resources?.displayMetrics?.density
            // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
            // 27.5 + 0.5, which becomes 28. A null context or missing metrics uses density 1, so
            // 10dp becomes 10.
            return (dp * (density ?: 1f) + 0.5f).toInt()
        }

        fun setStatusBarTranslucent(activity: AppDispatcherActivity?) {
            activity?.launch {
                try {
                    val window = activity.window
                    when {
                        window != null -> {
                            // The translucent-status flag is cleared so that the transparent color
                            // set below is what the status bar shows.
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                            window.setStatusBarColor(Color.TRANSPARENT)
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                }
            }
        }

        fun setStatusBarColor3(
            activity: Activity?,
            color: Int,
        ) {
            // The log line is written before the null check, so a null activity is still logged.
            WelderexLogApi.eLog("${TAG}->setStatusBarColor() color=$color")
            if (activity == null) {
                return
            }
            val window = activity.window
            // The window only paints the color passed to setStatusBarColor while
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.setStatusBarColor(color)
        }
    }
}
