/*
 * Robolectric tests that drive the settings screen and the screens it opens, and check what each
 * choice stores and where it shows up later. The quick-search switch must write its preference and
 * post one notification. The font-size row leads to a list whose choice is stored and then appears
 * in the word page's HTML and in its settingDone script call. The word-definition row starts a
 * screen for a result, and that result flows back into the row's text. openedFromSettings gives
 * the last two tests one path: agree, initialise the app, follow the mine page's settings row,
 * then click a row and return the settings activity with the intent it started.
 */
package cn.telleto.android.digitize.module.set.ui

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.account.ui.UserMineInfoActivity
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.module.home.ui.BriefInterpretationActivity
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.online
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.waitFor
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.base.AppBaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    @Test
    fun theQuickSearchSwitchStoresItsSettingAndShowsTheNotification() {
        // The database call comes first so it has run before setup() takes the activity through
        // onCreate to onResume.
        AppBaseApplication.getInstance().getDatabaseForInit2()
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val switch = activity.dataBinding.scOverappStatusSwitch
        // On a fresh test install the switch starts off, so performClick turns it on and runs its
        // change handler.
        assertFalse(switch.isChecked)
        switch.performClick()
        // The value is read back through the property delegate with default false, so the
        // assertion passes only if the click wrote true under this key.
        val quickSearch by SharedPreferenceApi("074", false)
        assertTrue(quickSearch)
        val nm = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The click must post exactly one notification; the shadow records every notify call.
        assertEquals(1, shadowOf(nm).allNotifications.size)
        // "android.text" is the extras key under which a notification keeps its text.
        println("[screen] settings: quick-search switch on, notification '${shadowOf(nm).allNotifications[0].extras.getString("android.text")}'")
    }

    /** The mine page's settings row, then [row] of the settings: the screen it starts, resolved as a device resolves it. */
    private fun openedFromSettings(row: (SettingActivity) -> View): Pair<SettingActivity, Intent> {
        // Agreement and app initialisation come before any activity is built; the listener object
        // overrides nothing.
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        val mine = Robolectric.buildActivity(UserMineInfoActivity::class.java).setup().get()
        // Runs the work the mine page posted during setup before its settings row is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        mine.findViewById<View>(R.id.tv_setting).performClick()
        // nextStartedActivity takes the intent off the shadow's queue of started activities.
        val toSettings = shadowOf(mine).nextStartedActivity
        // A non-null resolution shows the manifest declares a target for the intent, as a device
        // would require.
        assertNotNull(mine.packageManager.resolveActivity(toSettings, 0))
        // The settings screen is built from that same intent, so it sees whatever the mine page
        // put in it.
        val settings = Robolectric.buildActivity(SettingActivity::class.java, toSettings).setup().get()
        row(settings).performClick()
        // peek leaves the intent in the queue, so a caller can still take it with
        // nextStartedActivityForResult, as the word-definition test does.
        val next = shadowOf(settings).peekNextStartedActivity()
        assertNotNull(settings.packageManager.resolveActivity(next, 0))
        return settings to next
    }

    @Test
    fun theFontSizeChosenIsKeptAndTheWordPageCarriesIt() {
        // The server is started and online() applied before any screen opens, so every screen in
        // this test starts with both in place.
        StandInServer.startForThisJvm()
        online()
        val (_, intent) = openedFromSettings { it.dataBinding.settingFontSize }
        val fonts = Robolectric.buildActivity(FontSizeActivity::class.java, intent).setup().get()
        val list = fonts.dataBinding.rcFontSizeSetting
        // Measuring and laying out at an exact 1080 by 2200 makes the RecyclerView create and bind
        // its rows; without it childCount stays 0. It is called again after a click so the
        // adapter's pending changes are applied before rows are read.
        fun laidOut() = list.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 2200) }
        laidOut()
        val rows = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_font_size).text.toString() }
        // Every entry of the font_size array must be on screen in array order, so the whole list
        // fits within the 2200 px height.
        assertEquals(fonts.resources.getStringArray(R.array.font_size).toList(), rows)
        fun checked() = (0 until list.childCount).filter { list.getChildAt(it).findViewById<View>(R.id.iv_font_size_check).visibility == View.VISIBLE }
        // Before any choice, the third row (index 2) is the checked one.
        assertEquals(listOf(2), checked())
        // Taps the fifth row (index 4).
        list.getChildAt(4).performClick()
        laidOut()
        println("[screen] font sizes: ${rows.joinToString(" | ")}; checked ${checked()}")
        assertEquals(listOf(4), checked())
        val kept by DBPreferenceApi("word_font_size_eng", 20)
        // The fifth row is stored as the size 24 under word_font_size_eng, not as its index 4. The
        // default 20 comes back only if nothing was written.
        assertEquals(24, kept)

        // The word page's options carry the size: in the page it is built with and in its settings call.
        val word = Robolectric.buildActivity(WordPagesActivity::class.java, Intent(fonts, WordPagesActivity::class.java)
            .putExtra("extra_data", WordExtraInfo("100103").apply { gtype = "10035" })).setup().visible().get()
        // waitFor polls until the page fragment for 100103 has its indexHtml, which is not ready
        // when setup() returns.
        waitFor { word.pageAdapter?.fragmentsByUwid?.get("100103")?.parentViewModel?.indexHtml != null }
        val page = word.pageAdapter!!.fragmentsByUwid["100103"]!!
        // The stored size appears in the page's HTML as the initFontSize JSON field.
        assertTrue("\"initFontSize\":24" in page.parentViewModel.indexHtml!!)
        // The main looper is idled after notifySettingDone so any script call it posted has run
        // before the web view's shadow is read.
        page.notifySettingDone()
        shadowOf(Looper.getMainLooper()).idle()
        // orEmpty gives a non-null String when no script was evaluated, so startsWith can be
        // called and the assertion fails instead of throwing.
        val told = shadowOf(page.webView!!).lastEvaluatedJavascript.orEmpty()
        println("[screen] word page told: ${told.take(80)}")
        // The call must be settingDone and its JSON must carry fontSize 24; the script text
        // doubles as the failure message.
        assertTrue(told, told.startsWith("javascript:settingDone(") && "\"fontSize\":24" in told)
    }

    @Test
    fun theWordDefinitionChosenComesBackToTheSettingsRow() {
        // The helper clicks the word-definition row and only peeks at the intent it started, which
        // is taken below.
        val (settings, _) = openedFromSettings { it.dataBinding.wordDefineShowLl }
        // Before any choice the row shows the chinese string.
        assertEquals(settings.getString(R.string.chinese), settings.dataBinding.wordDefineShowArrow.text.toString())
        // The row started its screen for a result with request code 1122. receiveResult below uses
        // this same intent to match the result to that request.
        val started = shadowOf(settings).nextStartedActivityForResult
        assertEquals(1122, started.requestCode)
        val brief = Robolectric.buildActivity(BriefInterpretationActivity::class.java, started.intent).setup().get()
        // Choosing english moves the visible check mark from chinese to english.
        brief.dataBinding.english.performClick()
        assertEquals(View.VISIBLE, brief.dataBinding.englishCheck.visibility)
        assertEquals(View.GONE, brief.dataBinding.chineseCheck.visibility)
        // Back finishes the brief screen with its result set.
        brief.dataBinding.includeToolbarLayout.ivBack.performClick()
        assertTrue(brief.isFinishing)
        // Robolectric does not pass results between separately built activities, so the brief
        // screen's result code and intent are handed to the settings screen by hand.
        shadowOf(settings).receiveResult(started.intent, shadowOf(brief).resultCode, shadowOf(brief).resultIntent)
        println("[screen] settings: word definition row shows '${settings.dataBinding.wordDefineShowArrow.text}'")
        assertEquals(settings.getString(R.string.english), settings.dataBinding.wordDefineShowArrow.text.toString())
    }
}
