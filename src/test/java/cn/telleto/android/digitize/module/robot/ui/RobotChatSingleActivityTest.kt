package cn.telleto.android.digitize.module.robot.ui

import android.os.Looper
import android.view.View
import android.widget.EditText
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentRobotChatListBinding
import cn.telleto.android.digitize.module.home.components.RobotChatItem_click
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.pojo.RobotTypeInfo
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.texts
import cn.telleto.android.digitize.widgets.dialog.DialogPurchase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RobotChatSingleActivityTest {
    private val looper = shadowOf(Looper.getMainLooper())

    private val start by lazy {
        Robolectric.buildActivity(InitActivity::class.java).setup().get().also { InitApi.initAppSystem2(it, object : LocalDictApi.OnLocalDictConvertListener {}) }
    }

    /** The robot screen of [type] as the home's robot card opens it (RobotChatItem_click), its intent resolved through the package manager. */
    private fun openRobot(type: Int, title: String): RobotChatSingleActivity {
        RobotChatItem_click(start, RobotTypeInfo(type, title))()
        val intent = shadowOf(start).nextStartedActivity
        assertEquals(RobotChatSingleActivity::class.java.name, start.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(RobotChatSingleActivity::class.java, intent).setup().get().also { looper.idleFor(Duration.ofSeconds(1)) }
    }

    /** Types [text] and sends it; then the texts the robot's answer (the last row) shows. */
    private fun ask(activity: RobotChatSingleActivity, text: String): List<String> {
        activity.findViewById<EditText>(R.id.search_view).setText(text)
        activity.findViewById<View>(R.id.btn_commit).performClick()
        return answer(activity)
    }

    private fun answer(activity: RobotChatSingleActivity): List<String> {
        repeat(20) { looper.idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        val list = (activity.chatListFragment.dataBinding as FragmentRobotChatListBinding).rvRobotChatList
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50_000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return texts(list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView)
    }

    @Test
    fun patternedWordsCollocationsAndCalligraphyAnswerFromTheLexiconOrSayNoResult() {
        // 格式词 (7): its pattern grid; AA has words in the lexicon, AAB none.
        val format = openRobot(7, "格式")
        looper.idleFor(Duration.ofSeconds(1))
        format.findViewById<View>(R.id.tv_geshi_aa).performClick()
        assertEquals(listOf("天天\u2003"), answer(format))
        format.findViewById<View>(R.id.tv_geshi_aab).performClick()
        assertEquals(listOf(format.getString(R.string.robot_no_geshi)), answer(format))
        // 搭配 (10): a word with a record and one without.
        val match = openRobot(10, "搭配")
        assertEquals(listOf("好学生\u2003当学生\u2003学生时代\u2003"), ask(match, "学生"))
        assertEquals(listOf(match.getString(R.string.robot_no_geshi)), ask(match, "天天"))
        // An empty send sends the hint's example; the next example keeps the collocation hint.
        ask(match, "")
        assertTrue(match.findViewById<EditText>(R.id.search_view).hint.startsWith(match.getString(R.string.msg_robot_hint_jinfan, "")))
        // 书法 (11): the styles its record shows, each drawing the character; no record, no result.
        val shufa = openRobot(11, "书法")
        assertEquals(listOf("中", "中", "中"), ask(shufa, "中"))
        assertEquals(listOf(shufa.getString(R.string.empty_result_shufa, "天")), ask(shufa, "天"))
        println("[screen] robot 11: ${answer(shufa)}")
    }

    @Test
    fun makeWordsAnswersTwoInputsADayFreeThenOpensThePurchaseDialog() {
        // Type 3 = make words (free id 112, 2 a day).
        val activity = openRobot(3, "组词")
        val rows = { (activity.chatListFragment.dataBinding as FragmentRobotChatListBinding).rvRobotChatList.adapter!!.itemCount }
        fun submit(text: String) = ask(activity, text)
        val first = rows()
        submit("中")
        submit("国")
        // Two distinct inputs a day are free (id 112): each gets the question and the robot's answer.
        assertEquals(first + 4, rows())
        assertNull(activity.supportFragmentManager.fragments.filterIsInstance<DialogPurchase>().firstOrNull())
        submit("人")
        // The third is shown, but refused with the purchase dialog and no answer.
        assertEquals(first + 5, rows())
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogPurchase>().firstOrNull()
        println("[screen] robot: ${rows()} rows, purchase dialog ${dialog?.arguments?.getInt("extra_limit_type")}")
        assertNotNull(dialog)
    }
}
