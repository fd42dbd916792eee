/*
 * A single Robolectric test walks the v5 search flow end to end. It types a key, waits for the
 * suggestion list fragment nested two child managers below the navigation host, and checks the
 * rows. It then taps one row, waits for the entry's tab fragment to receive the server detail, and
 * waits for the web fragment to load the rendered template. The server is started, online() is
 * called, the app is initialised and doAgreeWelderexProtocol is called, all before the activity is
 * built. Each wait idles the main looper and sleeps between checks under a 30-second wall-clock
 * deadline, so a missing step shows up in the assertions that follow.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.online
import cn.telleto.android.digitize.waitFor
import com.google.android.material.tabs.TabLayout
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.pojo.DictData
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class WordSearchV5ActivityTest {
    @Test
    fun typingAKeyShowsTheV5SuggestionsAndARowOpensTheEntryTabs() {
        StandInServer.startForThisJvm()
        online()
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        com.welderex.framework.api.WelderexAppEnvApi.doAgreeWelderexProtocol()
        // visible() attaches the window, so the list rows are laid out and can be read and clicked
        // later.
        val activity = Robolectric.buildActivity(WordSearchV5Activity::class.java).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Only the text is set, with no submit; the suggestions that follow come from the text
        // change alone.
        activity.binding!!.searchView.setText("中")
        // The suggestions are read on Dispatchers.IO and posted to the main looper.
        var list: SuggestV5ListFragment? = null
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // The host fragment is asserted with !!, so it must exist on the first pass; any
            // missing level below it yields null and the loop keeps waiting.
            list = activity.supportFragmentManager.findFragmentById(R.id.index_fragment_host)!!.childFragmentManager
                .fragments.filterIsInstance<SuggestionV5Fragment>().firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<SuggestV5ListFragment>()?.firstOrNull()
            // A list with no data counts as not ready, since the fragment can exist before its
            // results are posted.
            if (list != null && list.suggestListAdapter.data.isNotEmpty()) break
            Thread.sleep(50)
        }
        assertEquals(R.id.suggestionV5Fragment, activity.currentDestination?.id)
        // Each row is reduced to uwid:word, so one contains check covers both fields.
        val words = list!!.suggestListAdapter.data.map { "${it.uwid}:${it.word}" }
        println("[screen] v5 search 中: suggestions=$words")
        assertTrue(words.toString(), words.contains("100001:中"))
        // the rows show the words with the key marked, without markup
        val rows = list.requireView().findViewById<RecyclerView>(R.id.recycleView)
        // Only laid-out children can be read below, so the list is first scrolled to the row with
        // uwid 100101.
        rows.scrollToPosition(list.suggestListAdapter.data.indexOfFirst { it.uwid == "100101" })
        shadowOf(Looper.getMainLooper()).idle()
        // Only attached children are read; rows outside the laid-out range are not seen.
        val shown = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.defaultWordTextView).text.toString() }
        println("[screen] v5 rows: $shown")
        assertTrue(shown.toString(), "中国" in shown)
        // A tapped row opens the entry (gtype 10010), whose details come from the server; taps are
        // spaced past the app's 500 ms navigation guard.
        Thread.sleep(600)
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.defaultWordTextView).text.toString() == "中国" }.performClick()
        var detail: WordDetailV5TabFragment? = null
        val until = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            // The detail fragment is looked for among the same host's children, since the tap
            // navigates within that host.
            detail = activity.supportFragmentManager.findFragmentById(R.id.index_fragment_host)!!.childFragmentManager
                .fragments.filterIsInstance<WordDetailV5TabFragment>().firstOrNull()
            // The loop is ready once detailLiveData holds a value; the state and tab checks below
            // run only after that.
            if (detail?.viewModel?.detailLiveData?.value != null) break
            Thread.sleep(50)
        }
        // The tab titles are read from the TabLayout, so the check covers what the screen shows
        // rather than the view model's data.
        val tabs = detail!!.requireView().findViewById<TabLayout>(R.id.tab_detail_top)
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        println("[screen] v5 entry 中国: state=${detail.viewModel.stateLiveData.value} tabs=$titles")
        assertEquals(R.id.wordDetailV5Fragment, activity.currentDestination?.id)
        // The server's entry arrived (state 3; the page's render, begun at once, posts 1 after it).
        assertTrue(detail.viewModel.detailLiveData.value is DictData)
        assertTrue(titles.toString(), titles.isNotEmpty())
        // The entry's page: the v5 template (themes/word.chtml) with the word's data from the server.
        var page: String? = null
        // The lambda stores the data of the WebView's last loadDataWithBaseURL in page and reports
        // whether it exists yet.
        waitFor("v5 page loaded") {
            page = detail.childFragmentManager.fragments.filterIsInstance<WordDetailV5WebFragment>().firstOrNull()?.webView
                ?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }
            page != null
        }
        println("[screen] v5 page 中国: ${page!!.length} chars, sense shown: ${"我国的名称" in page!!}")
        // On failure, the message shows the first 300 characters of the loaded HTML.
        assertTrue(page!!.take(300), "我国的名称" in page!!)
    }
}
