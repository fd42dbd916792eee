/*
 * Builds the app's notifications and the review alarms. Quick search and clipboard search each
 * post under a fixed id through BaseNotificationUtil, so showing again replaces the earlier
 * notification and hiding cancels it by that id. The clipboard toggle also saves its state through
 * SharedPreferenceApi and broadcasts it within the process. Review reminders are two one-shot
 * alarms to RemindReceiver, with times read from DB preferences. They are cancelled before being
 * set again, so repeated calls leave one pair.
 */
package cn.telleto.android.digitize.repo.notify

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.set.QuickSearchActivity
import cn.telleto.android.digitize.receiver.RemindReceiver
import cn.telleto.android.digitize.repo.system.DBOpenPreferenceApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.service.ClipboardSearchService
import com.welderex.log.api.WelderexLogApi
import java.util.Calendar

/**
 * The app's notifications: quick search entry, clipboard search switch and review reminders.
 */
object NotificationApi {
    private const val TAG = "NotificationApi"
    private const val ID_QUICK_SEARCH = 1003
    private const val ID_CLIPBOARD_SEARCH = 1004
    /**
     * 24 × 60 × 60 × 1000, added to push a reminder time that has already passed to the next day.
     */
    private const val DAY_MILLIS = 86400000L

    /**
     * Shows the quick search notification (tapping it opens QuickSearchActivity) or removes it.
     */
    @JvmStatic
    fun updateQuickSearchNotification(context: Context?, show: Boolean) {
        if (show) {
            // A null context falls back to the application context.
            val ctx = context ?: BaseApplication.getApplication()
            val title = ctx.getString(R.string.app_name)
            val content = ctx.getString(R.string.notification_quick_search)
            val intent = Intent(ctx, QuickSearchActivity::class.java)
            val pendingIntent = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_IMMUTABLE)
            BaseNotificationUtil.showNotification(ID_QUICK_SEARCH, title, content, pendingIntent)
        } else {
            BaseNotificationUtil.cancelNotification(ID_QUICK_SEARCH)
        }
    }

    /**
     * Shows the clipboard search notification for the new state: tapping it sends the opposite
     * command ("2" stop, "1" start) to ClipboardSearchService. The state is stored in "075" and
     * broadcast to the pages that show it.
     */
    @JvmStatic
    fun updateClipboardSearchNotification(enabled: Boolean) {
        try {
            val context = BaseApplication.getApplication()
            val intent = Intent(context, ClipboardSearchService::class.java)
            intent.putExtra("extra_key_command", if (enabled) "2" else "1")
            // Saved before the notification is built, so the new state is kept even if a later
            // step throws.
            SharedPreferenceApi.saveValue("075", enabled)
            val title = context.getString(R.string.app_name)
            val content = context.getString(
                if (enabled) R.string.clipboard_search_click_to_pause else R.string.clipboard_search_click_to_resume
            )
            val pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
            BaseNotificationUtil.showNotification(ID_CLIPBOARD_SEARCH, title, content, pendingIntent)
            val receiver = Intent("cn.dict.android.digitize.10010.login.clipboard")
            receiver.putExtra("clipboard_enable", enabled)
            // The broadcast stays in this process; receivers read the new state from
            // clipboard_enable.
            LocalBroadcastManager.getInstance(context).sendBroadcast(receiver)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * (Re)schedules the two daily review reminders of "review_notify_time" ("HH:mm-HH:mm") when
     * review notifications are on; times already past today move to tomorrow.
     */
    @JvmStatic
    fun initReviewPlanNotification() {
        val context = BaseApplication.getApplication()
        try {
            // With no stored value, reminders default to on.
            val supportReviewNotify by DBOpenPreferenceApi("support_review_notify", true)
            if (!supportReviewNotify) return
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(context, RemindReceiver::class.java)
            // Both alarms carry the same intent; request codes 1 and 2 keep their PendingIntents,
            // and so their alarms, apart.
            intent.action = "cn.telleto.android.digitize.sw_gjxhdzd_10010.receiver.RemindReceiver.review"
            val morningIntent = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_IMMUTABLE)
            alarmManager.cancel(morningIntent)
            val afternoonIntent = PendingIntent.getBroadcast(context, 2, intent, PendingIntent.FLAG_IMMUTABLE)
            alarmManager.cancel(afternoonIntent)

            val reviewNotifyTime by DBOpenPreferenceApi("review_notify_time", context.getString(R.string.default_review_notify_time))
            // A value without "-" fails at times[1] after both old alarms were already cancelled,
            // so the catch logs it and no alarm is scheduled.
            val times = reviewNotifyTime.split("-")
            var morning = todayTimeMillis(times[0])
            var afternoon = todayTimeMillis(times[1])
            val now = System.currentTimeMillis()
            // With "09:00-14:00", at 12:00 only the morning moves to tomorrow; at 15:00 both do.
            if (now >= morning) {
                morning += DAY_MILLIS
                if (now >= afternoon) {
                    afternoon += DAY_MILLIS
                }
            }
            // Each alarm is set once, not as a repeating alarm.
            alarmManager.set(AlarmManager.RTC_WAKEUP, morning, morningIntent)
            alarmManager.set(AlarmManager.RTC_WAKEUP, afternoon, afternoonIntent)
        } catch (e: Exception) {
            WelderexLogApi.error(TAG, e.message)
        }
    }

    /** Today's time of day "HH:mm" in milliseconds. */
    private fun todayTimeMillis(time: String): Long {
        // Only hour and minute are read, applied to today's date: " 9" gives 09:00 and "9:30"
        // gives 09:30. Non-digits throw NumberFormatException into the caller's catch.
        val parts = time.trim().split(":")
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, parts[0].toInt())
        calendar.set(Calendar.MINUTE, if (parts.size > 1) parts[1].toInt() else 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }
}
