package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.init.ui.InitActivity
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
        shadowOf(Looper.getMainLooper()).idle()
        val suggestion = activity.suggestionFragment!!
        assertEquals(suggestion, activity.supportFragmentManager.findFragmentById(R.id.container))
        val web = suggestion.requireView().findViewById<FrameLayout>(R.id.webview_content).getChildAt(0) as WebView
        assertEquals("https://localhost/index.html", shadowOf(web).lastLoadedUrl)
        // The page asks for the headers of the suggested uwids; the WebView hands the request to the app.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://localhost/getsuggdict.php?qs[]=100001&dtype=10035")
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val reply = JSONObject(shadowOf(web).webViewClient.shouldInterceptRequest(web, request)!!.data.reader().readText())
        println("[screen] search 中: box=${activity.findViewById<android.widget.TextView>(R.id.search_view).text} suggestion detail=$reply")
        assertEquals("zhōng", reply.getJSONObject("data").getJSONObject("100001").getString("symbol"))
    }
}
