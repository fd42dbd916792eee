package cn.telleto.android.digitize.module.home.ui

import android.webkit.WebView
import android.widget.FrameLayout
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.home.vm.HomeStructViewModel
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeModuleIdiomStoryWebActivityTest {

    @Test
    fun theStoryListIsServedFromItsPackAndThePageLearnsTheModuleIsNotPaid() {
        val init = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        InitApi.initAppSystem2(init, object : LocalDictApi.OnLocalDictConvertListener {})
        HomeStructViewModel.initHomeStructInfo2() // the home loads its module structure
        // a module link routes the idiom stories 5020 to their list page
        val intent = init.openHomeModuleById("5020", null, null, true)!!
        assertEquals("go_to_list_page", intent.getStringExtra("extra_page"))
        val activity = Robolectric.buildActivity(HomeModuleIdiomStoryWebActivity::class.java, intent).setup().get()
        val web = activity.findViewById<FrameLayout>(R.id.webview_content).getChildAt(0) as WebView
        waitFor("list page loaded") { shadowOf(web).lastLoadedUrl != null }
        assertEquals("https://localhost/html/list.html", shadowOf(web).lastLoadedUrl)
        // the web view asks for the page; it comes from the 5020.lesson pack, with the list's data put in
        val page = activity.onRequest("https://localhost/html/list.html")!!.readBytes().toString(Charsets.UTF_8)
        println("[screen] idiom stories 5020 page: ${page.take(300)}")
        assertTrue(page.contains("守株待兔"))
        // the page asks whether the module is open to this user: not paid, not logged in
        activity.jsInterface!!.getAuthorityInfo("""{"data":{"grant":"2562561","dtype":"5020"},"successCallback":"onAuthority"}""")
        waitFor("answer to the page") { shadowOf(web).lastEvaluatedJavascript?.contains("onAuthority") == true }
        val answer = shadowOf(web).lastEvaluatedJavascript
        println("[screen] page answer: $answer")
        assertTrue(answer.contains("\"isAuthority\":\"0\"") && answer.contains("\"isPay\":\"0\"") && answer.contains("\"isLogin\":\"0\""))
    }
}
