package cn.telleto.android.digitize.repo.notify

import android.app.PendingIntent
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppUiApi

/**
 * Posts and cancels the app's own notifications (quick search, clipboard search, review reminder)
 * on the framework's notification channel.
 */
object BaseNotificationUtil {

    /** Shows (or replaces) notification [id]; tapping it sends [pendingIntent]. */
    @JvmStatic
    fun showNotification(id: Int, title: String?, content: String?, pendingIntent: PendingIntent?) {
        WelderexAppUiApi.sendNotification(
            BaseApplication.getApplication(), id, title ?: "", content ?: "",
            R.mipmap.app_icon, pendingIntent, false, false
        )
    }

    @JvmStatic
    fun cancelNotification(id: Int) {
        WelderexAppUiApi.cancelNotification(BaseApplication.getApplication(), id)
    }
}
