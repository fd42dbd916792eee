/*
 * Robolectric tests of the word search activity and the web pages it leads to. The first test
 * checks that a search key shows the suggestion fragment, whose WebView loads the local index page
 * and whose WebViewClient answers a suggestion-detail request from the app's own data. The other
 * tests drive the suggestion page's script bridge to open a web site for a word, and then that
 * page's bridge to open the image viewer. Started activities are taken from the starting
 * activity's shadow and built with Robolectric, so each screen comes from the exact intent the app
 * produced.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.module.set.ui.ImageShowActivity
import cn.telleto.android.digitize.module.set.ui.WebShowActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WordSearchActivityTest {
    @Test
    fun aSearchKeyOpensTheSuggestionPageWhichGetsTheLocalEntry() {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        val intent = Intent(RuntimeEnvironment.getApplication(), WordSearchActivity::class.java).putExtra("extra_search_key", "中")
        val activity = Robolectric.buildActivity(WordSearchActivity::class.java, intent).setup().get()
        // The idle lets the suggestion fragment's commit into R.id.container run before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val suggestion = activity.suggestionFragment!!
        assertEquals(suggestion, activity.supportFragmentManager.findFragmentById(R.id.container))
        // The WebView is taken as child 0 of webview_content; the cast fails if another view comes
        // first.
        val web = suggestion.requireView().findViewById<FrameLayout>(R.id.webview_content).getChildAt(0) as WebView
        // lastLoadedUrl holds only the most recent loadUrl, so this is the page the fragment
        // loaded during setup.
        assertEquals("https://localhost/index.html", shadowOf(web).lastLoadedUrl)
        // The page asks for the headers of the suggested uwids; the WebView hands the request to the app.
        val request = object : WebResourceRequest {
            // Only the URL carries data here; the other members describe a plain GET sub-resource
            // request with no headers.
            override fun getUrl() = Uri.parse("https://localhost/getsuggdict.php?qs[]=100001&dtype=10035")
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // The client's response stream is read whole and parsed as JSON; a null response would
        // fail at the !!.
        val reply = JSONObject(shadowOf(web).webViewClient.shouldInterceptRequest(web, request)!!.data.reader().readText())
        println("[screen] search 中: box=${activity.findViewById<android.widget.TextView>(R.id.search_view).text} suggestion detail=$reply")
        // The reply keys each requested uwid under data, so 100001 maps to its entry, whose symbol
        // is zhōng with its tone mark.
        assertEquals("zhōng", reply.getJSONObject("data").getJSONObject("100001").getString("symbol"))
    }

    /**
     * Shared setup for the two web tests: it opens the search for 学生, asks the bridge for that
     * word with parentUwid wiki, and returns the WebShowActivity built from the recorded intent,
     * idled once so its first load has been issued.
     */
    private fun webSearchFromTheSuggestionPage(): WebShowActivity {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        val search = Robolectric.buildActivity(WordSearchActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), WordSearchActivity::class.java).putExtra("extra_search_key", "学生")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // As the suggestion page's script asks for the word on a web site.
        search.suggestionFragment!!.jsInterface!!.findWordByUwid("""{"parentUwid":"wiki","uwid":"学生"}""")
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(WebShowActivity::class.java, shadowOf(search).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun theWebSearchLinkOpensTheSiteWithTheWord() {
        val activity = webSearchFromTheSuggestionPage()
        val web = activity.mWelderexWebView!!
        println("[screen] web search 学生: ${shadowOf(web).lastLoadedUrl}")
        // The expected address appends the uwid text 学生, unencoded, to the site's wiki path, as
        // lastLoadedUrl recorded it.
        assertEquals("https://en.m.wikipedia.org/wiki/学生", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun aPictureOfAWebPageOpensInTheImageViewer() {
        val activity = webSearchFromTheSuggestionPage()
        // As the page's script asks for a picture to be shown large.
        activity.jsInterface!!.viewBigImg("""{"name":["app_ic_sound_horn1.png","app_ic_sound_horn2.png"],"showName":"app_ic_sound_horn2.png"}""")
        // The viewer is built from the intent that viewBigImg started from the web activity.
        val viewer = Robolectric.buildActivity(ImageShowActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val pager = viewer.dataBinding!!.viewPager
        println("[screen] image viewer: ${pager.adapter?.count} images, showing ${pager.currentItem}")
        // Two names give two pages, and showName matching the second name selects index 1.
        assertEquals(2, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)
    }
}
