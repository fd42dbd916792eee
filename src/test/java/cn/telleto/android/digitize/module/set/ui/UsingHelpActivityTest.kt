/*
 * A Robolectric test that walks from the word search's input help icon to the help list activity.
 * It then taps the input-search row and checks the title, the URL loaded into the help web view,
 * and the HTML that helpFragment.onRequest serves for that URL. The app is initialised first. The
 * main looper is idled after each step so posted work, such as fragment changes, has run before
 * views are read.
 */
package cn.telleto.android.digitize.module.set.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.module.init.ui.InitActivity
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
import org.robolectric.annotation.GraphicsMode

/** The search input's help icon opens the help list, whose rows open their help pages. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UsingHelpActivityTest {

    @Test
    fun theSearchHelpIconOpensTheListAndARowOpensItsPage() {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        val search = Robolectric.buildActivity(WordSearchActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), WordSearchActivity::class.java)).setup().get()
        // Idling lets the input fragment's view be in place, since requireView throws when there
        // is none.
        shadowOf(Looper.getMainLooper()).idle()
        search.inputFragment!!.requireView().findViewById<View>(R.id.iv_help).performClick()
        val intent = shadowOf(search).nextStartedActivity
        // Only the target class is compared; the intent's extras are not checked.
        assertEquals(UsingHelpActivity::class.java.name, intent.component?.className)

        val help = Robolectric.buildActivity(UsingHelpActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = help.listFragment!!

        // The row click's posted work runs in the idle below, before the toolbar title is read.
        list.dataBinding.tvInputSearch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("输入框查询", help.findViewById<TextView>(R.id.tv_toolbar_title).text.toString())
        // The row must have loaded its page into the help web view; lastLoadedUrl holds the last
        // URL passed to loadUrl.
        assertEquals("https://localhost/extras/input_retrieve/input_retrieve.html", shadowOf(help.helpFragment!!.webView).lastLoadedUrl)
        // The page the web view is served: the help of the input box.
        val page = help.helpFragment!!.onRequest("https://localhost/extras/input_retrieve/input_retrieve.html")!!.readBytes().toString(Charsets.UTF_8)
        println("[screen] help page: $page")
        // The page text doubles as the failure message.
        assertTrue(page, "<h1 id=\"input_retrieve\">输入框查询</h1>" in page)
    }
}
