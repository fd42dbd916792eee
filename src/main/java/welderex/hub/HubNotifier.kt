/*
 * Controls the app's status-bar notifications and the review reminder alarms through a companion
 * object. The quick-search and clipboard-search notifications use fixed ids 1003 and 1004, so
 * showing one again replaces it and cancelling by the same id removes it. Toggling clipboard
 * search also sends a command to the clipboard service and broadcasts the new state locally. The
 * review reminder reads two times from preferences, cancels any earlier alarms and sets one
 * morning and one afternoon alarm, each on its next future occurrence.
 */
package welderex.hub

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.set.QuickSearchActivity
import cn.telleto.android.digitize.receiver.RemindReceiver
import cn.telleto.android.digitize.service.ClipboardSearchService
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.log.api.WelderexLogApi

/**
 * 通知管理助手类
 */

class HubNotifier {

    /**
     * 通知控制
     */
    companion object Notifier {
        /**
         * The tag is computed once, on the first logged exception.
         */
        private val logTag by lazy {
            return@lazy HubNotifier::class.java.simpleName
        }

        /**
         * 显示或隐藏快捷查词通知
         */
        fun showQuickSearchNotification(activity: BaseActivity?, show: Boolean) {
            if (show) {
                val title = BaseApplication.application.getString(com.mobile.auth.R.string.app_name)
                val content = BaseApplication.application.getString(R.string.notification_quick_search)
                val intent = Intent(activity, QuickSearchActivity::class.java)
                // Tapping the notification opens QuickSearchActivity; the activity may be null,
                // and the request code is 0.
                val pendingIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_IMMUTABLE)
                NotificationHelper.showNotification(1003, title, content, pendingIntent)
            } else {
                NotificationHelper.notificationManager?.cancel(1003)
            }
        }

        /**
         * 切换剪切板查词状态
         */
        fun toggleClipboardSearch(toggleOn: Boolean) {
            try {
                val context = BaseApplication.application

                val intent = Intent(context, ClipboardSearchService::class.java)
                // The service command is "2" when turning on and "1" when turning off; the action
                // is also recorded under "075".
                intent.putExtra("extra_key_command", if (toggleOn) "2" else "1")
                ActionRecorder.record("075", toggleOn)

                val title = context.getString(com.mobile.auth.R.string.app_name)
                // The text offers the opposite action: pause while on, resume while off.
                val content = if (toggleOn) {
                    context.getString(R.string.clipboard_search_click_to_pause)
                } else {
                    context.getString(R.string.clipboard_search_click_to_resume)
                }

                // Tapping the notification starts ClipboardSearchService with the command above.
                val pIntent = PendingIntent.getService(BaseApplication.application, 0, intent, PendingIntent.FLAG_IMMUTABLE)

                NotificationHelper.showNotification(1004, title, content, pIntent)

                val receiver = Intent("cn.dict.android.digitize.10010.login.clipboard")
                receiver.putExtra("clipboard_enable", toggleOn)
                // Local broadcast keeps the new clipboard state inside this app's process.
                LocalBroadcastManager.getInstance(BaseApplication.application).sendBroadcast(receiver)
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            }
        }

        /**
         * 安排复习提醒事宜
         */
        fun scheduleReviewReminder() {
            val context = BaseApplication.application
            try {
                val supportReviewNotify by PreferenceItem("support_review_notify", true)
                // With reminders turned off no alarms are set; alarms from earlier calls stay as
                // they are, since the cancels below are skipped.
                if (!supportReviewNotify) {
                    return
                }

                val alarmMan: AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

                val intent = Intent(context, RemindReceiver::class.java)
                intent.action = "cn.telleto.android.digitize.sw_gjxhdzd_10010.receiver.RemindReceiver.review"

                val flags = PendingIntent.FLAG_IMMUTABLE

                // Request codes 1 and 2 give two distinct pending intents for the same intent, so
                // each alarm can be cancelled and set on its own; cancelling first avoids keeping
                // stale alarms.
                val pendingIntentMorning = PendingIntent.getBroadcast(context, 1, intent, flags)
                alarmMan.cancel(pendingIntentMorning)

                val pendingIntentAfterNoon = PendingIntent.getBroadcast(context, 2, intent, flags)
                alarmMan.cancel(pendingIntentAfterNoon)

                val reviewNotifyTime by PreferenceItem("review_notify_time", context.getString(R.string.default_review_notify_time))

                // The stored value holds two times separated by "-".
                var morning = DateUtils.todayTimeMillis(reviewNotifyTime.split("-")[0])
                // A value without "-" makes index 1 throw, which the catch below logs and no
                // alarms are set.
                var afternoon = DateUtils.todayTimeMillis(reviewNotifyTime.split("-")[1])

                val curTime = System.currentTimeMillis()

                // Move past times to the next day.
                if (curTime >= morning) {
                    morning += 86400000L
                    // The afternoon is checked only once the morning has passed: between the two
                    // times, morning moves forward 86400000 ms (one day) while afternoon stays
                    // today; after both, both move.
                    if (curTime >= afternoon) {
                        afternoon += 86400000L
                    }
                }

                BaseApplication.application.setAlarm(morning, pendingIntentMorning)
                BaseApplication.application.setAlarm(afternoon, pendingIntentAfterNoon)
            } catch (e: Exception) {
                // Any failure, such as a bad stored time, is logged and leaves the alarms
                // cancelled.
                WelderexLogApi.error(logTag, e.message)
            }
        }
    }

}
