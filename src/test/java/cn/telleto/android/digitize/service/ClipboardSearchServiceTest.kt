/*
 * Follows the quick-search path in one test. The settings switch posts a notification whose
 * content intent opens QuickSearchActivity, and its robot icon starts RobotChatActivity. The
 * copy-search command then starts ClipboardSearchService, which is fed clipboard contents. The
 * test checks that the floating window appears, that two notifications exist, and that copied
 * Chinese words show their pinyin. settings and nm from the first part are reused in the service
 * part, so the steps must run in this order.
 */
package cn.telleto.android.digitize.service

import android.app.NotificationManager
import android.content.ClipData
import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentRobotChatListBinding
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.module.robot.ui.RobotChatActivity
import cn.telleto.android.digitize.module.set.QuickSearchActivity
import cn.telleto.android.digitize.module.set.ui.SettingActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.texts
import cn.telleto.android.digitize.waitFor
import com.welderex.framework.api.WelderexAppEnvApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ClipboardSearchServiceTest {
    @Test
    fun theQuickSearchNotificationOpensQuickSearchWhoseRobotIconOpensTheRobotChatAndACopiedWordShowsTheFloatingWindow() {
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // Clicking the switch must leave exactly one notification; single() throws if there are
        // none or several.
        settings.dataBinding.scOverappStatusSwitch.performClick()
        val nm = settings.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The saved intent of the content PendingIntent is the one a tap would send. Its component
        // must be QuickSearchActivity.
        val open = shadowOf(shadowOf(nm).allNotifications.single().contentIntent).savedIntent
        assertEquals(QuickSearchActivity::class.java.name, open.component?.className)
        val quick = Robolectric.buildActivity(QuickSearchActivity::class.java, open).setup().get()

        // The robot icon opens the v5 robot chat, resolved as a device resolves it: its seven tabs, the
        // first page's list with the robot's opening line, and the input panel under it.
        quick.dataBinding.includeInputCn.ivRobot.performClick()
        val chat = shadowOf(quick).nextStartedActivity
        // resolveActivity returns non-null only when the intent matches an activity declared in
        // the manifest.
        assertNotNull(quick.packageManager.resolveActivity(chat, 0))
        val robot = Robolectric.buildActivity(RobotChatActivity::class.java, chat).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The tab strip's first child holds one view per tab, so its childCount is the tab count
        // asserted below.
        val tabs = robot.dataBinding.stlTab.getChildAt(0) as ViewGroup
        val list = (robot.adapter!!.fragmentList[0].dataBinding as FragmentRobotChatListBinding).rvRobotChatList
        // Reads the text of the first row in the first page's list. It must equal
        // robot_first_bianxi.
        val first = list.getChildAt(0).findViewById<TextView>(R.id.tv_item_robot_text).text
        println("[screen] robot chat: ${tabs.childCount} tabs, first page: '$first'")
        assertEquals(7, tabs.childCount)
        assertEquals(robot.getString(R.string.robot_first_bianxi), first.toString())
        assertNotNull(robot.findViewById<android.view.View>(R.id.btn_commit))

        // The copy-search command starts the clipboard service, which then watches copies.
        ServiceUtil.sendServiceCommand(settings, true)
        // The started service intent is replayed through buildService, with create followed by
        // startCommand using flags 0 and startId 1.
        val start = shadowOf(settings).nextStartedService
        val service = Robolectric.buildService(ClipboardSearchService::class.java, start).create().startCommand(0, 1).get()
        // Setting a primary clip of "good" reaches the service's clipboard handling once the
        // looper is drained. englishWordShowView must exist afterwards.
        service.clipboardManager!!.setPrimaryClip(ClipData.newPlainText("copy", "good"))
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(service.englishWordShowView)
        // Collects each notification's android.text extra. Two are expected here: the one from the
        // switch and one more.
        val notes = shadowOf(nm).allNotifications.map { it.extras.getString("android.text") }
        println("[screen] clipboard search: notifications $notes")
        assertEquals(2, notes.size)

        // A copied Chinese word shows in the window with its own pronunciation list (the row's).
        for ((word, pinyin) in listOf("中国" to "zhōng guó", "学生" to "xué shēng")) {
            // Each copy replaces the clip. The row lambda re-reads the window's first child and
            // accepts it only when its texts include the current word, so a row left over from the
            // previous word is ignored.
            service.clipboardManager!!.setPrimaryClip(ClipData.newPlainText("copy", word))
            val window = service.englishWordShowView!!.mDatabind.recycleView
            val row = { window.getChildAt(0)?.takeIf { word in texts(it) } }
            // Done when the row's nested recycle_view lists the expected pinyin, for example
            // "zhōng guó" for 中国.
            waitFor("$word shown") { row()?.findViewById<RecyclerView>(R.id.recycle_view)?.let { pinyin in texts(it) } == true }
            println("[screen] clipboard window: ${texts(row()!!)}")
        }
    }
}
