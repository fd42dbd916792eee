package cn.telleto.android.digitize.receiver

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.module.set.ui.SettingActivity
import cn.telleto.android.digitize.module.set.ui.StudyRemindActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.repo.system.DBOpenPreferenceApi
import com.contrarywind.view.WheelView
import com.welderex.framework.api.WelderexAppEnvApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RemindReceiverTest {

    private fun wheels(view: View, out: MutableList<WheelView> = mutableListOf()): List<WheelView> {
        if (view is WheelView) out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) wheels(view.getChildAt(i), out)
        return out
    }

    @Test
    fun theReminderTimeSetInSettingsSchedulesTheReceiverWhichReschedulesItself() {
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        WelderexAppEnvApi.gtypeId = 10010
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.tv_remind).visibility)
        settings.findViewById<View>(R.id.tv_remind).performClick()
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(StudyRemindActivity::class.java.name, intent.component?.className)

        val remind = Robolectric.buildActivity(StudyRemindActivity::class.java, intent).setup().get()
        remind.dataBinding!!.tvNotifyTime.performClick()
        val picker = ShadowDialog.getLatestDialog()
        val (start, end) = wheels(picker.window!!.decorView)
        start.value = 7
        end.value = 20
        picker.findViewById<View>(R.id.right_btn).performClick()
        val time by DBOpenPreferenceApi("review_notify_time", "")
        assertEquals("07-20", time)
        assertEquals("07-20", remind.dataBinding!!.tvNotifyTime.text.toString())

        // Two alarms a day, each on the reminder receiver; when one fires, the receiver sets the next.
        val alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        assertEquals(2, alarms.scheduledAlarms.size)
        val alarm = alarms.scheduledAlarms.first()
        val fired = shadowOf(alarm.operation).savedIntent
        assertEquals(RemindReceiver::class.java.name, fired.component?.className)
        val firedAt = System.currentTimeMillis()
        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        // No word book has reviews due: no notification, the next alarm a day later.
        val nm = remind.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals(0, shadowOf(nm).allNotifications.size)
        assertEquals(3, alarms.scheduledAlarms.size)
        val next = alarms.scheduledAlarms.maxOf { it.triggerAtTime }
        println("[screen] reminder: time ${remind.dataBinding!!.tvNotifyTime.text}, next alarm in ${(next - firedAt) / 3_600_000} h")
        assertTrue(next >= firedAt + 24 * 3_600_000L)
    }
}
