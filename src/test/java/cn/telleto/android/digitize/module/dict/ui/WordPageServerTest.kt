package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.online
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.repo.io.FileStorageApi
import com.welderex.framework.api.WelderexAppEnvApi
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WordPageServerTest {
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
    }

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() && v.isShown })

    @Test
    fun theEntryOfAWordShowsItsDetailsFromTheServerAndIsListedInTheHistory() {
        StandInServer.startForThisJvm()
        online()
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        // As BaseActivity.openWordPageByUwid starts it.
        val intent = Intent(RuntimeEnvironment.getApplication(), WordPagesActivity::class.java)
            .putExtra("extra_data", WordExtraInfo("100103").apply { gtype = "10035" })
        val activity = Robolectric.buildActivity(WordPagesActivity::class.java, intent).setup().visible().get()
        var page: WordPageFragment? = null
        until {
            page = activity.pageAdapter?.fragmentsByUwid?.get("100103")
            // A non-null indexHtml is taken as the sign that the page content has arrived.
            page?.parentViewModel?.indexHtml != null
        }
        val html = page?.parentViewModel?.indexHtml.orEmpty()
        println("[screen] word page 100103 from the server: ${html.length} chars, senses shown: ${"在学校读书的人" in html}, example: ${"我是一名小学生。" in html}")
        // On failure, the first 300 characters of the HTML become the assertion message.
        assertTrue(html.take(300), "在学校读书的人" in html && "我是一名小学生。" in html)
        val history = Robolectric.buildActivity(LookupHistoryActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), LookupHistoryActivity::class.java).putExtra("extra_gtype", "10035")).setup().get()
        var shown = emptyList<String>()
        // The entry checked here is the one the word page recorded itself, since this test saves
        // no history directly.
        until { shown = history.historyFragment?.view?.let { texts(it) } ?: emptyList(); "学生" in shown }
        println("[screen] lookup history after the page: " + shown.joinToString(" | "))
        assertTrue(shown.toString(), "学生" in shown)
    }

    @Test
    fun aPronunciationIsFetchedFromTheAudioServerAndHandedToThePagesPlayer() {
        StandInServer.startForThisJvm()
        online()
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, WordPagesActivity::class.java).putExtra("extra_data", WordExtraInfo("100103").apply { gtype = "10035" })
        val activity = Robolectric.buildActivity(WordPagesActivity::class.java, intent).setup().visible().get()
        // requestAudioUrl is called only once the page's jsInterface exists.
        until { activity.pageAdapter?.fragmentsByUwid?.get("100103")?.jsInterface != null }
        val page = activity.pageAdapter!!.fragmentsByUwid["100103"]!!
        // As the page's script asks for the record's sound (pron.name), not in the app's audio cache.
        page.jsInterface!!.requestAudioUrl("""{"uwid":"100103","lang":"zh","type":"1","name":"xue2sheng1.mp3"}""")
        // The expected file is the sound's name prefixed with the gtype id, inside the app's
        // audio/ folder.
        val file = File(FileStorageApi.getFilePath(app, "audio/"), "${WelderexAppEnvApi.getGtypeId()}xue2sheng1.mp3")
        // The wait ends on any evaluated script that mentions onRequestAudioUrl. The assertion
        // below then requires the success callback specifically.
        until { shadowOf(page.webView!!).lastEvaluatedJavascript.orEmpty().contains("onRequestAudioUrl") }
        val played = shadowOf(page.webView!!).lastEvaluatedJavascript.orEmpty()
        println("[screen] pronunciation: ${file.length()} bytes fetched, page told: ${played.take(120)}")
        assertArrayEquals(File("stubs/server/data/media/placeholder.mp3").readBytes(), file.readBytes())
        // The file path is expected with every slash escaped as \/ inside the evaluated script.
        assertTrue(played, played.startsWith("javascript:onRequestAudioUrlSuccess(") && file.path.replace("/", "\\/") in played)
    }
}
