/*
 * Groups status bar helpers: dp to pixel conversion, a text color chosen against the app's status
 * bar color, and window flag setters for status bar color and full screen. Both setters return
 * quietly on a null activity.
 */
package welderex.hub

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

class UiHelper {
    companion object {
        @JvmField
        val logTag = lazy { UiHelper::class.java.simpleName }
    }

    object StatusBarHelper {
        @JvmStatic
        fun dpToPx(context: Context?, dp: Float): Int {
            // A null context falls back to density 1, so 8dp gives 8px. At density 2.75, 8dp gives
            // 22 + 0.5 = 22.5, truncated to 22.
            val density = context?.resources?.displayMetrics?.density ?: 1.0f
            return (dp * density + 0.5f).toInt()
        }

        // Picks the text color from the perceived brightness of the status bar color
        @ColorInt
        @JvmStatic
        fun getContrastTextColor(context: Context): Int {
            val color = ContextCompat.getColor(context, R.color.status_bar_color)
            // These weights are the Rec. 601 luma coefficients. Pure red (255, 0, 0) gives about
            // 76, which is under 100, so main_red is returned.
            val luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)
            return if (luminance.toInt() >= 100) {
                ContextCompat.getColor(context, R.color.base_white)
            } else {
                ContextCompat.getColor(context, R.color.main_red)
            }
        }

        @JvmStatic
        fun setStatusBarColor2(activity: Activity?, @ColorInt color: Int) {
            if (activity == null) return
            // Translucent status must be cleared and system bar background drawing enabled, or
            // setting statusBarColor has no visible effect.
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            activity.window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            activity.window.statusBarColor = color
        }

        @JvmStatic
        fun setFullScreenFlag(activity: Activity?) {
            if (activity == null) return
            activity.window.addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }
}
