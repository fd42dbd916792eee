package cn.telleto.android.digitize.module.robot.ui

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentRobotChatListBinding
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.widgets.dialog.DialogPurchase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RobotChatSingleActivityTest {

    @Test
    fun makeWordsAnswersTwoInputsADayFreeThenOpensThePurchaseDialog() {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        // As the home screen's robot card opens it (RobotChatItem_click): type 3 = make words (free id 112, 2 a day).
        val intent = Intent(ApplicationProvider.getApplicationContext(), RobotChatSingleActivity::class.java)
            .putExtra("extra_robot_type", 3).putExtra("extra_robot_title", "组词")
        val activity = Robolectric.buildActivity(RobotChatSingleActivity::class.java, intent).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofSeconds(1))
        val rows = { (activity.chatListFragment.dataBinding as FragmentRobotChatListBinding).rvRobotChatList.adapter!!.itemCount }
        fun submit(text: String) {
            activity.findViewById<EditText>(R.id.search_view).setText(text)
            activity.findViewById<android.view.View>(R.id.btn_commit).performClick()
            repeat(20) { looper.idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        }
        val start = rows()
        submit("中")
        submit("国")
        // Two distinct inputs a day are free (id 112): each gets the question and the robot's answer.
        assertEquals(start + 4, rows())
        assertNull(activity.supportFragmentManager.fragments.filterIsInstance<DialogPurchase>().firstOrNull())
        submit("人")
        // The third is shown, but refused with the purchase dialog and no answer.
        assertEquals(start + 5, rows())
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogPurchase>().firstOrNull()
        println("[screen] robot: ${rows()} rows, purchase dialog ${dialog?.arguments?.getInt("extra_limit_type")}")
        assertNotNull(dialog)
    }
}
