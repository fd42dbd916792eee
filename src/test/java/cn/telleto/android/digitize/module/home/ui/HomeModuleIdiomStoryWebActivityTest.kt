/*
 * Walks the idiom-story module under Robolectric, from its module link to a single story. After
 * initialising the app and loading the home's module structure, openHomeModuleById gives the
 * list-page intent. The activity's web view is checked for the URL it loaded, and onRequest is
 * called directly with that URL to read the page the activity would serve. The page's authority
 * query is sent through jsInterface and the answer is read from the last JavaScript the web view
 * evaluated. The past-stories dialog then gives the intent for a story page, whose page and data
 * file are read the same way.
 */
package cn.telleto.android.digitize.module.home.ui

import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.home.vm.HomeStructViewModel
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.texts
import cn.telleto.android.digitize.waitFor
import cn.telleto.android.digitize.widgets.dialog.DialogCommonSelectionList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
        // The web view is reached as the first child of the content frame.
        val web = activity.findViewById<FrameLayout>(R.id.webview_content).getChildAt(0) as WebView
        waitFor("list page loaded") { shadowOf(web).lastLoadedUrl != null }
        assertEquals("https://localhost/html/list.html", shadowOf(web).lastLoadedUrl)
        // the web view asks for the page; it comes from the 5020.lesson pack, with the list's data put in
        val page = activity.onRequest("https://localhost/html/list.html")!!.readBytes().toString(Charsets.UTF_8)
        println("[screen] idiom stories 5020 page: ${page.take(300)}")
        assertTrue(page.contains("守株待兔"))
        // the page asks whether the module is open to this user: not paid, not logged in
        activity.jsInterface!!.getAuthorityInfo("""{"data":{"grant":"2562561","dtype":"5020"},"successCallback":"onAuthority"}""")
        // The answer arrives as evaluated JavaScript calling onAuthority, so the wait polls the
        // last evaluated script.
        waitFor("answer to the page") { shadowOf(web).lastEvaluatedJavascript?.contains("onAuthority") == true }
        val answer = shadowOf(web).lastEvaluatedJavascript
        println("[screen] page answer: $answer")
        // The flags are matched as the quoted string "0" in the JSON, not as numbers.
        assertTrue(answer.contains("\"isAuthority\":\"0\"") && answer.contains("\"isPay\":\"0\"") && answer.contains("\"isLogin\":\"0\""))

        // the toolbar's past stories: choosing 守株待兔 opens its story page
        activity.findViewById<View>(R.id.tv_toolbar_right4).performClick()
        // The dialog's view exists only after its fragment transaction has run.
        waitFor { activity.supportFragmentManager.findFragmentByTag("DialogPeriods")?.view != null }
        val rows = (activity.supportFragmentManager.findFragmentByTag("DialogPeriods") as DialogCommonSelectionList).requireView().findViewById<RecyclerView>(R.id.rv_common_select_list)
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        // The dialog's rows are laid out at 1080×1000 so the first row's holder and text exist.
        rows.layout(0, 0, 1080, 1000)
        assertEquals("守株待兔", texts(rows).first())
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent2 = shadowOf(activity).nextStartedActivity
        // The story intent must resolve against the manifest before it builds a second instance of
        // the same activity.
        assertNotNull(activity.packageManager.resolveActivity(intent2, 0))
        val story = Robolectric.buildActivity(HomeModuleIdiomStoryWebActivity::class.java, intent2).setup().get()
        val storyWeb = story.findViewById<FrameLayout>(R.id.webview_content).getChildAt(0) as WebView
        waitFor("story page loaded") { shadowOf(storyWeb).lastLoadedUrl != null }
        assertEquals("https://localhost/lanmu/zhsxwhsy/word.html", shadowOf(storyWeb).lastLoadedUrl)
        // the page comes with the story's data path put in, and its script reads the story from the pack
        val storyPage = story.onRequest(shadowOf(storyWeb).lastLoadedUrl)!!.readBytes().toString(Charsets.UTF_8)
        // Matches the path with its slash escaped, data\/1.bin, the form it takes inside a JSON
        // string.
        assertTrue(storyPage.contains("data\\/1.bin"))
        // The data file is requested by URL like the page itself, and must hold the story's title
        // and text.
        val data = story.onRequest("https://localhost/data/1.bin")!!.readBytes().toString(Charsets.UTF_8)
        println("[screen] story 守株待兔: $data")
        assertTrue(data.contains("守株待兔") && data.contains("宋人有耕者"))
    }
}
