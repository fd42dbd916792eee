/*
 * Robolectric tests that open the word page activity in two ways: directly with an intent, and
 * through the search page's script bridge. Each test then polls until the page fragment for the
 * requested uwid holds its header word. Every test first runs InitApi.initAppSystem2 on a freshly
 * set-up InitActivity with an empty convert listener. The polling loops alternate main-looper
 * idling with short real sleeps under a 30-second wall-clock deadline. After the deadline the
 * assertions run on whatever state was reached, so a page that never appeared fails at its !!
 * rather than hanging.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WordPagesActivityTest {
    @Test
    fun theEntryOfAShippedCharacterLoadsItsHeaderAndOffersReloadOffline() {
        // Runs before the word page is built, so the page starts against an initialised app.
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        // As BaseActivity.openWordPageByUwid starts it.
        val intent = Intent(RuntimeEnvironment.getApplication(), WordPagesActivity::class.java)
            .putExtra("extra_data", WordExtraInfo("100001").apply { gtype = "10035" })
        // setup() drives the lifecycle through resume, so the page adapter may exist once this
        // returns; the header still arrives only after further idling.
        val activity = Robolectric.buildActivity(WordPagesActivity::class.java, intent).setup().get()
        // The header comes from the shipped .dict; the details need the server, which is not there.
        var page: WordPageFragment? = null
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // The fragment is looked up again on every pass, because the adapter may create it
            // only after some idling; a null adapter just leaves page null.
            page = activity.pageAdapter?.fragmentsByUwid?.get("100001")
            // The reload view turning visible is the stop signal, reached once the server-less
            // detail load gives up; the header assertions expect the header to be filled by then.
            if (page?.view?.findViewById<View>(R.id.tv_reload)?.visibility == View.VISIBLE) break
            // The sleep gives work off the main thread real time to finish, since idle() only runs
            // what is already posted.
            Thread.sleep(50)
        }
        // word and symbol pass through StringTool.normalizeHtmlTags; key and clearPy are as stored.
        println("[screen] word page 100001: header=${page?.currentWord?.key} ${page?.currentWord?.clearPy}, reload shown offline")
        assertEquals("中", page!!.currentWord!!.key)
        assertEquals("zhong", page.currentWord!!.clearPy)
        assertEquals(View.VISIBLE, page.view!!.findViewById<View>(R.id.tv_reload).visibility)
        // The activity keeps the uwid it was opened with as its current one.
        assertTrue(activity.currentUwid == "100001")
    }

    @Test
    fun aSuggestionOfTheSearchPageOpensTheEntryWithItsHeaderText() {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        val search = Robolectric.buildActivity(WordSearchActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), WordSearchActivity::class.java).putExtra("extra_search_key", "学生")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // As the suggestion page's script calls the bridge when a row is tapped.
        search.suggestionFragment!!.jsInterface!!.findWordByUwid("""{"uwid":"100103","dtype":"10035"}""")
        // Idling lets the bridge call post its activity start, so the shadow has an intent to hand
        // back.
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity returns the intent the search activity recorded, so the word page is
        // built exactly as the app launches it for uwid 100103 with dtype 10035.
        val activity = Robolectric.buildActivity(WordPagesActivity::class.java, shadowOf(search).nextStartedActivity).setup().get()
        var page: WordPageFragment? = null
        val end = System.currentTimeMillis() + 30_000
        // Unlike the first test, this loop stops as soon as the header is set, with no reload
        // check, since only the header is asserted.
        while (page?.currentWord == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            page = activity.pageAdapter?.fragmentsByUwid?.get("100103")
            Thread.sleep(50)
        }
        println("[screen] word page 100103: header=${page?.currentWord?.word} ${page?.currentWord?.symbol}")
        assertEquals("学生", page!!.currentWord!!.word)
        assertEquals("xué shēng", page.currentWord!!.symbol)
    }
}
