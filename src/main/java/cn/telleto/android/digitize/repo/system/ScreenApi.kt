/*
 * Converts dp to pixels and changes the status bar of a given activity: its color, translucency,
 * full-screen layout and visibility. The color setters clear the translucent-status flag and ask
 * the window to draw the bar background before a color is applied, and fullScreenStatusBar reuses
 * setStatusBarColor2 for that step. getContrastColor picks a foreground color from the brightness
 * of the app's status bar color. Most functions return early on a null activity.
 */
package cn.telleto.android.digitize.repo.system

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.camera.ui.BookScanPageActivity
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.launch

class ScreenApi {
	companion object {
		val tag: String by lazy { ScreenApi::class.java.simpleName }
		fun dpToPx(context: Context?, dp: Float): Int {
			val density = context?.resources?.displayMetrics?.density ?: 1f
			// Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.75
			// gives 27.5 + 0.5 = 28. A null context counts as density 1.
			return (dp * density + 0.5f).toInt()
		}

		fun getContrastColor(context: Context): Int {
			val backgroundColor = ContextCompat.getColor(context, R.color.status_bar_color)

			// 计算背景颜色的亮度
			val brightness = (0.299 * Color.red(backgroundColor) +
					0.587 * Color.green(backgroundColor) +
					0.114 * Color.blue(backgroundColor)).toInt()
			// Weighted brightness runs from 0 to 255; 100 or above picks base_white and below
			// picks main_red, so a black bar color (0) gives main_red.
			return when {
				brightness >= 100 -> ContextCompat.getColor(context, R.color.base_white)

				else -> ContextCompat.getColor(context, R.color.main_red)
			}
		}


		/**
		 * 设置statusBar颜色
		 */
		fun setStatusBarColor2(activity: Activity?, statusColor: Int) {
			if (activity == null) {
				return
			}
			val window = activity.window
			// The bar color only shows when translucent status is off and the window draws system
			// bar backgrounds, so both flags are set first.
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
			window.statusBarColor = statusColor
		}

		/**
		 * Lays the content out under the status bar and gives the bar statusColor.
		 */
		fun fullScreenStatusBar(activity: Activity?, statusColor: Int) {
			if (activity == null) {
				return
			}
			// Assignment replaces any earlier system UI flags rather than adding to them; content
			// is laid out under the status bar.
			activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
			setStatusBarColor2(activity, statusColor)
		}

		fun setStatusBarTranslucent(activity: BookScanPageActivity) {
			// Runs in the activity's coroutine scope, so the change happens later, not before this
			// function returns; exceptions are logged, not thrown.
			activity.launch {
				try {
					activity.window?.let { window ->
						window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
						window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
						window.statusBarColor = Color.TRANSPARENT
					}
				} catch (e: Exception) {
					WelderexLogApi.exception(tag, e)
				}
			}

		}


		fun hideStatusBar(activity: FragmentActivity?) {
			if (activity == null) {
				return
			}
			// 隐藏顶部状态栏
			val window = activity.window
			// Nothing here clears this flag again, so the bar stays hidden until other code
			// removes it.
			window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
		}
	}
}
