/*
 * Makes the activity's status bar transparent by clearing the translucent status flag, adding
 * translucent navigation and setting a transparent color. A null window skips all of this, and
 * exceptions are logged rather than thrown.
 */
package welderex.hub

import android.graphics.Color
import android.view.WindowManager
import cn.telleto.android.digitize.module.base.BaseActivity
import com.welderex.log.api.WelderexLogApi

class SetStatusBarTransparentJob(
    private val activity: BaseActivity
) {
    suspend operator fun invoke() {
        try {
            activity.window?.apply {
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                statusBarColor = Color.TRANSPARENT
            }
        } catch (ex: Exception) {
            WelderexLogApi.exception(StatusBarHelper.tag.value, ex)
        }
    }
}
