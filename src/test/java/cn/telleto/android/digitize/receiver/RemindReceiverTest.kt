/*
 * Robolectric tests of the study plan and the study reminder. The first test saves a plan for the
 * word folder (bookId 110001) with five words a day and sets the reminder time to 07-20 through
 * the settings screen's picker. It then fires one scheduled alarm and checks that RemindReceiver
 * posts one tip notification and schedules another alarm at least a day later. The second test
 * confirms a plan with an empty daily limit and expects a toast, an open window and no stored
 * plan. wheels finds the picker's WheelViews without knowing its layout.
 */
package cn.telleto.android.digitize.receiver

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.clickV5Column
import cn.telleto.android.digitize.module.home.ui.MemorizeSelectionActivity
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.startV5Home
import cn.telleto.android.digitize.waitFor
import cn.telleto.android.digitize.module.set.ui.SettingActivity
import cn.telleto.android.digitize.module.set.ui.StudyRemindActivity
import cn.telleto.android.digitize.repo.system.DBOpenPreferenceApi
import com.contrarywind.view.WheelView
import com.welderex.framework.api.WelderexAppEnvApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RemindReceiverTest {

    /**
     * Walks the view tree depth first and collects each WheelView in layout order. The same out
     * list is passed down every recursive call, so one list holds them all.
     */
    private fun wheels(view: View, out: MutableList<WheelView> = mutableListOf()): List<WheelView> {
        if (view is WheelView) out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) wheels(view.getChildAt(i), out)
        return out
    }

    @Test
    fun aFolderPlanAndTheReminderTimeSetInSettingsShowTheReminderAndTheReceiverReschedulesItself() {
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        // The v5 memorize column without a plan opens the book selection; the word folder (three words) is tapped
        // and its plan saved from the plan window with five words a day.
        val main = startV5Home { listOf("100001", "100002", "100003").forEach { DBCollectionApi.addCollectionWord2(1, 50001, it) } }
        val open = clickV5Column(main, "3")
        assertEquals(MemorizeSelectionActivity::class.java.name, open?.component?.className)
        val selection = Robolectric.buildActivity(MemorizeSelectionActivity::class.java, open).setup().get()
        // A lambda rather than a value, so the index is looked up again on each call; it is -1
        // until the folder's entry is in the adapter's data.
        val folder = { selection.columnAdapter!!.data.indexOfFirst { (it as? StudyCategoryChildBean)?.bookInfo?.bookId == "110001" } }
        // The row can be clicked only once the entry is listed and its view holder is bound.
        waitFor("the word folder listed") { folder() >= 0 && selection.dataBinding.recycleView.findViewHolderForAdapterPosition(folder()) != null }
        selection.dataBinding.recycleView.findViewHolderForAdapterPosition(folder())!!.itemView.performClick()
        // The plan window opened by the folder click gets a daily limit of 5 before confirm.
        selection.reviewPlanEditWindow.binding.tvReviewEditSourceLimit.setText("5")
        selection.reviewPlanEditWindow.binding.btnReviewEditConfirm.performClick()

        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // With the plan saved, the remind row is visible on the settings screen.
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.tv_remind).visibility)
        settings.findViewById<View>(R.id.tv_remind).performClick()
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(StudyRemindActivity::class.java.name, intent.component?.className)

        val remind = Robolectric.buildActivity(StudyRemindActivity::class.java, intent).setup().get()
        remind.dataBinding!!.tvNotifyTime.performClick()
        val picker = ShadowDialog.getLatestDialog()
        // The first wheel found is taken as the start hour and the second as the end;
        // destructuring throws if fewer than two are found.
        val (start, end) = wheels(picker.window!!.decorView)
        start.value = 7
        end.value = 20
        // right_btn confirms the picker.
        picker.findViewById<View>(R.id.right_btn).performClick()
        val time by DBOpenPreferenceApi("review_notify_time", "")
        // Hours 7 and 20 are stored zero-padded as 07-20, and the row shows the same text.
        assertEquals("07-20", time)
        assertEquals("07-20", remind.dataBinding!!.tvNotifyTime.text.toString())

        // Two alarms a day, each on the reminder receiver; when one fires, the receiver sets the next.
        val alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // Setting the time schedules exactly two alarms.
        assertEquals(2, alarms.scheduledAlarms.size)
        val alarm = alarms.scheduledAlarms.first()
        // The alarm's PendingIntent keeps the intent it will send, and that intent targets
        // RemindReceiver.
        val fired = shadowOf(alarm.operation).savedIntent
        assertEquals(RemindReceiver::class.java.name, fired.component?.className)
        // Taken before sending, so the next alarm is measured from the moment of firing.
        val firedAt = System.currentTimeMillis()
        // send() broadcasts the saved intent; idling the main looper runs the receiver.
        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        // The folder's plan has its words due today: the reminder shows, with one of the review tips; the next alarm a day later.
        val nm = remind.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(nm).allNotifications.map { it.extras.getString("android.text") }
        println("[screen] reminder notification: $shown")
        // single() requires exactly one notification, and its text must be one entry of the tip
        // array.
        assertTrue(shown.single() in remind.resources.getStringArray(R.array.array_review_remind_tip))
        // The fired alarm is still counted, so the receiver's new alarm takes the total from 2 to
        // 3.
        assertEquals(3, alarms.scheduledAlarms.size)
        // The latest trigger time is the receiver's new alarm; dividing by 3,600,000 prints it as
        // whole hours.
        val next = alarms.scheduledAlarms.maxOf { it.triggerAtTime }
        println("[screen] reminder: time ${remind.dataBinding!!.tvNotifyTime.text}, next alarm in ${(next - firedAt) / 3_600_000} h")
        // 24 times 3,600,000 ms is one day.
        assertTrue(next >= firedAt + 24 * 3_600_000L)
    }

    @Test
    fun confirmingAPlanWithAnEmptyDailyLimitKeepsTheWindowOpenAndSavesNothing() {
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        val main = startV5Home { listOf("100001", "100002", "100003").forEach { DBCollectionApi.addCollectionWord2(1, 50001, it) } }
        val selection = Robolectric.buildActivity(MemorizeSelectionActivity::class.java, clickV5Column(main, "3")).setup().get()
        val folder = { selection.columnAdapter!!.data.indexOfFirst { (it as? StudyCategoryChildBean)?.bookInfo?.bookId == "110001" } }
        waitFor("the word folder listed") { folder() >= 0 && selection.dataBinding.recycleView.findViewHolderForAdapterPosition(folder()) != null }
        selection.dataBinding.recycleView.findViewHolderForAdapterPosition(folder())!!.itemView.performClick()
        val window = selection.reviewPlanEditWindow
        // An empty limit text is the case under test.
        window.binding.tvReviewEditSourceLimit.setText("")
        window.binding.btnReviewEditConfirm.performClick()
        // Idling lets the toast posted by confirm be recorded.
        shadowOf(Looper.getMainLooper()).idle()
        println("[screen] plan window: showing=${window.isShowing} toast=${ShadowToast.getTextOfLatestToast()}")
        assertEquals(selection.getString(R.string.review_limit_empty), ShadowToast.getTextOfLatestToast())
        // The window stays open so the limit can still be filled in.
        assertTrue(window.isShowing)
        // No plan is stored for the folder.
        assertNull(DBReviewApi.getCurrentReviewPlan("110001"))
    }
}
