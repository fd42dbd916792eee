/*
 * Drives the word page of uwid 100001 under Robolectric and calls its JavaScript bridge the way
 * the page's script would. It then checks which screen or dialog each call opens, and what that
 * screen loads or answers. Every test begins with pageScript. pageScript starts StandInServer,
 * goes online, initialises the app and agrees to the protocol before it builds WordPagesActivity.
 * It then polls the main looper until the page fragment exposes its bridge, and it keeps wordPage
 * for later lookups. opened turns the next started intent into a live activity, webUrl reads what
 * a WebView last loaded, and shareThePage builds on pageScript for the two share tests.
 */
package cn.telleto.android.digitize.repo.web.js

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.dict.ui.SearchSuggestionFragment
import cn.telleto.android.digitize.module.dict.ui.SentenceSearchActivity
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.module.sceneimage.ui.AppendixWebActivity
import cn.telleto.android.digitize.module.sceneimage.ui.DiscriminationWebActivity
import cn.telleto.android.digitize.online
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.waitFor
import cn.telleto.android.digitize.webViewIn
import cn.telleto.android.digitize.widgets.dialog.DialogShare
import cn.telleto.android.digitize.widgets.dialog.DialogWordSelfWrite
import com.welderex.framework.api.WelderexAppEnvApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

/** The links of the word page's script: each opens its screen as the page asks for it. */
@RunWith(RobolectricTestRunner::class)
class WordPageLinksTest {

    /**
     * Set only by pageScript. opened, shareThePage and several tests read its started intents and
     * fragment manager, so it may be used only after pageScript has run.
     */
    private lateinit var wordPage: WordPagesActivity

    /** The word page's script of 中, with the server stand-in running and the policy agreed to. */
    private fun pageScript(): WordPageJsInterface {
        // Server, network state, app init and protocol agreement are all set up before the word
        // page activity is built.
        StandInServer.startForThisJvm()
        online()
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        // The extra carries WordExtraInfo with uwid 100001 and gtype 10035. The same uwid is the
        // key looked up in fragmentsByUwid below.
        val intent = Intent(RuntimeEnvironment.getApplication(), WordPagesActivity::class.java)
            .putExtra("extra_data", WordExtraInfo("100001").apply { gtype = "10035" })
        wordPage = Robolectric.buildActivity(WordPagesActivity::class.java, intent).setup().get()
        // Polls for up to 30 s. Each pass drains the main looper and sleeps 50 ms so background
        // work can post back. The loop ends as soon as the fragment for 100001 has a jsInterface.
        val end = System.currentTimeMillis() + 30_000
        while (wordPage.pageAdapter?.fragmentsByUwid?.get("100001")?.jsInterface == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
        }
        // If the deadline passes without a bridge, the !! chain here throws a NullPointerException
        // instead of an assertion failure.
        return wordPage.pageAdapter!!.fragmentsByUwid["100001"]!!.jsInterface!!
    }

    /** The page script shares the page; returns the share dialog that the word page opens. */
    private fun shareThePage(): DialogShare {
        // Hands the bridge JSON with url, title, desc and an empty img. The system-share test
        // later expects exactly this url as the shared text.
        pageScript().sharePage("""{"url":"https://localhost/share","title":"中","desc":"zhong","img":""}""")
        // Up to 10 s of the same drain-and-sleep polling, ending once a fragment tagged
        // DialogShare is attached. The non-null cast below fails if it never appears.
        val end = System.currentTimeMillis() + 10_000
        while (wordPage.supportFragmentManager.findFragmentByTag("DialogShare") == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
        }
        return wordPage.supportFragmentManager.findFragmentByTag("DialogShare") as DialogShare
    }

    /**
     * Drains the looper, takes the next intent wordPage started, asserts its component is the
     * given class, then builds and sets up that activity from the intent. Each call consumes one
     * started intent, so calls must follow the order in which the links were triggered.
     */
    private fun <T : Activity> opened(type: Class<T>): T {
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(wordPage).nextStartedActivity
        assertEquals(type.name, next.component!!.className)
        val activity = Robolectric.buildActivity(type, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }


    /**
     * Returns the URL the shadow says was last loaded into the WebView inside the view, or null
     * when there is none. This lets it double as a "has loaded" check inside waitFor conditions.
     */
    private fun webUrl(view: View): String? = webViewIn(view)?.let { shadowOf(it).lastLoadedUrl }

    @Test
    fun aSentenceSearchOpensTheSentencePageWithTheSentencesOfTheKey() {
        // Asks for type juku with key 学生. The next started activity must be
        // SentenceSearchActivity.
        pageScript().searchjukuByKey("""{"type":"juku","key":"学生"}""")
        val activity = opened(SentenceSearchActivity::class.java)
        var sentences: SearchSuggestionFragment? = null
        // The fragment reference is re-read on each poll because homeFragment and its search
        // fragment may appear after setup. The wait ends once that fragment's WebView has loaded a
        // URL.
        waitFor("sentence page loaded") { sentences = activity.homeFragment?.searchSuggestionFragment; sentences?.view?.let { webUrl(it) } != null }
        val url = webUrl(sentences!!.requireView())!!
        // onRequest serves the page's own request, so this reads the HTML the WebView would
        // receive.
        val page = sentences!!.onRequest(url)!!.readBytes().decodeToString()
        // As the page's script asks for the sentences of the text it is handed (requestSugg).
        val answer = sentences!!.onRequest("https://localhost/paywebsugg.php?searchtype=juku&q=学生")!!.readBytes().decodeToString()
        println("[screen] sentence search 学生: page=$url (${page.length} chars), sentences: $answer")
        // Passing page as the message prints the whole HTML if the assertion fails.
        assertTrue(page, url.endsWith("lanmu/chaju/chaju.html") && "requestSugg" in page)
        assertTrue(answer, "我是一名小学生。" in answer)
    }

    @Test
    fun theDiscriminationSentenceAndAppendixLinksOpenTheirPages() {
        // One bridge serves all three links, triggered in turn. Each opened call consumes the
        // intent started by the tellNative just before it.
        val script = pageScript()
        // "bx": the word's discrimination (.bianxi), handed to the page once it has loaded
        script.tellNative("""{"type":"bx","uwid":"100001"}""")
        val bx = opened(FuluContentWebActivity::class.java)
        waitFor("discrimination page loaded") { bx.pageWebFragment?.view?.let { webUrl(it) } != null }
        val bxPage = bx.pageWebFragment!!
        // The shadow WebView never finishes a load by itself, so onPageFinished is called by hand.
        // That call is what leads to the brigeGetData script captured next.
        bxPage.onPageFinished(webUrl(bxPage.requireView()))
        shadowOf(Looper.getMainLooper()).idle()
        val discrimination = shadowOf(webViewIn(bxPage.requireView())!!).lastEvaluatedJavascript.orEmpty()
        // "chaju": the sentences of the word, which the page asks the server for
        script.tellNative("""{"type":"chaju","uwid":"100001"}""")
        val chaju = opened(DiscriminationWebActivity::class.java)
        // Both the chaju page and its sentences are read through the activity's own onRequest. The
        // first uses the URL loaded in its window, the second a type=juku request. The assertion
        // needs 100001 in the page.
        val chajuPage = chaju.onRequest(webUrl(chaju.window.decorView))!!.readBytes().decodeToString()
        val sentences = chaju.onRequest("https://localhost/getchajustatistic.php?type=juku")!!.readBytes().decodeToString()
        // "fulu": the appendix link of 中's page as served, which opens the appendix page at 中
        var word = ""
        // Polls the view model's served indexHtml until it contains data-link. The regex then
        // takes the first single-quoted data-link value and passes it to tellNative unchanged, so
        // the test follows whatever link the served page carries.
        waitFor("word page served") { word = wordPage.pageAdapter!!.fragmentsByUwid["100001"]!!.parentViewModel.indexHtml.orEmpty(); "data-link" in word }
        script.tellNative(Regex("data-link='([^']*)'").find(word)!!.groupValues[1])
        val appendix = opened(AppendixWebActivity::class.java)
        val appendixUrl = webUrl(appendix.window.decorView)
        val appendixPage = appendix.onRequest(appendixUrl)!!.readBytes().decodeToString()
        println("[screen] discrimination: ${webUrl(bxPage.requireView())} ${discrimination.take(80)}; sentences: ${chajuPage.length} chars, $sentences; appendix: $appendixUrl ${appendixPage.length} chars")
        assertTrue(discrimination, discrimination.startsWith("javascript:brigeGetData(") && "“终”指结束" in discrimination)
        assertTrue(chajuPage, "100001" in chajuPage && "中国是我们的祖国。" in sentences)
        // The appendix URL must end with page1.html?aim=中, and the served page must hold the exact
        // table row for 中.
        assertTrue(appendixPage, appendixUrl!!.endsWith("fulu/html/page1.html?aim=中") && "<tr id=\"中\"><td>中</td><td>zhōng 中间</td><td>zhòng 中奖</td>" in appendixPage)
    }

    @Test
    fun theWritingLinkOpensWritingPracticeOnAPortraitPhone() {
        // This call opens a dialog, not an activity, so the check below is on the fragment tagged
        // DialogWordSelfWrite.
        pageScript().tellNative("""{"toWrite":1,"key":"中"}""")
        shadowOf(Looper.getMainLooper()).idle()
        val write = wordPage.supportFragmentManager.findFragmentByTag("DialogWordSelfWrite") as DialogWordSelfWrite
        println("[screen] writing practice 中 (portrait): shown=${write.dialog?.isShowing} start button=${write.btnStartWrite.isShown}")
        assertTrue(write.dialog!!.isShowing && write.btnStartWrite.isShown)
        // The practice page, in its panel, as the dialog answers its request; once loaded it is handed 中's strokes.
        assertTrue(write.webviewContent.height > 0)
        val web = shadowOf(webViewIn(write.webviewContent)!!)
        // The page is fetched through the dialog's onRequest. Then onPageFinished is invoked so
        // that the dialog hands over the strokes by evaluating loadNewSvg.
        val page = write.onRequest(web.lastLoadedUrl)!!.readBytes().decodeToString()
        write.onPageFinished(web.lastLoadedUrl)
        waitFor("strokes handed to the page") { web.lastEvaluatedJavascript?.startsWith("javascript:loadNewSvg(") == true }
        // Each later step appends the shadow's lastEvaluatedJavascript. evaluated therefore ends
        // with four entries in call order: load, start, back, refresh.
        val evaluated = mutableListOf(web.lastEvaluatedJavascript)
        // Start asks the page for a stroke, which the page reports back through the bridge as it draws it.
        write.btnStartWrite.performClick(); shadowOf(Looper.getMainLooper()).idle(); evaluated += web.lastEvaluatedJavascript
        // The object registered on the WebView under the name welderex is cast to
        // WordPageJsInterface, so the callbacks below take the path the page script uses.
        val bridge = web.getJavascriptInterface("welderex") as WordPageJsInterface
        // Reports step 1 as started and then completed, with isEnd "0".
        bridge.stepPlayStart("""{"step":1,"isEnd":"0"}"""); bridge.stepPlayCompleted("""{"step":1,"isEnd":"0"}""")
        shadowOf(Looper.getMainLooper()).idle()
        // Captured before the back step, so it records the state after one stroke: start button
        // hidden, pad enabled, answer text set.
        val afterStroke = "start button=${write.btnStartWrite.isShown} pad=${write.handCanvas.isEnabled} ${write.tvWordAnswer.text}"
        // Back asks the page for one stroke less; the page reports it, and the start button returns.
        write.ivStepLast.performClick(); shadowOf(Looper.getMainLooper()).idle(); evaluated += web.lastEvaluatedJavascript
        bridge.gobackLastStepCompleted("""{"step":0,"isEnd":"0"}"""); shadowOf(Looper.getMainLooper()).idle()
        val startAfterBack = write.btnStartWrite.isShown
        write.ivStepRefresh.performClick(); shadowOf(Looper.getMainLooper()).idle(); evaluated += web.lastEvaluatedJavascript
        // Keeps the function name between "javascript:" and the first "(". For example,
        // "javascript:loadNewSvg({…})" gives loadNewSvg.
        val asked = evaluated.map { it.substringAfter("javascript:").substringBefore("(") }
        // defined holds the function names declared in the page HTML, and called holds the bridge
        // methods the page invokes through welderex. The assertions thus check that the native
        // side and the page agree on names both ways.
        val defined = Regex("""function (\w+)\(""").findAll(page).map { it.groupValues[1] }.toSet()
        val called = Regex("""welderex\.(\w+)\(""").findAll(page).map { it.groupValues[1] }.toSet()
        println("[screen] practice page: ${evaluated.map { it.take(60) }}; after a stroke: $afterStroke; page calls $called")
        assertTrue(evaluated[0], "\"key\":\"中\"" in evaluated[0] && "<svg" in evaluated[0])
        assertEquals(listOf("loadNewSvg", "playNextStep", "gobackLastStep", "resetBishunAnimate"), asked)
        assertTrue(defined.toString(), defined.containsAll(asked))
        assertEquals(setOf("stepPlayStart", "stepPlayCompleted", "gobackLastStepCompleted"), called)
        // The answer text is expected to read "Title write by hand".
        assertEquals("start button=false pad=true Title write by hand", afterStroke)
        assertTrue(startAfterBack)
    }

    @Test
    fun sharingThePageOpensTheShareDialog() {
        // Only the showing state is asserted; the title and url are just printed.
        val dialog = shareThePage()
        println("[screen] share dialog: ${dialog.shareTitle} ${dialog.shareUrl}")
        assertTrue(dialog.dialog!!.isShowing)
    }

    @Test
    fun theSentencePageHandedAnotherWordReloadsThatWordOnAFavoriteChangeWhileAway() {
        // The intent started by the chaju link is built directly here rather than through opened,
        // so its class is not asserted.
        pageScript().tellNative("""{"type":"chaju","uwid":"100001"}""")
        shadowOf(Looper.getMainLooper()).idle()
        val chaju = Robolectric.buildActivity(DiscriminationWebActivity::class.java, shadowOf(wordPage).nextStartedActivity).setup()
        // the page is handed another word (100002) and then left; a type-5 favorite change while it is away reloads its word
        chaju.newIntent(Intent(RuntimeEnvironment.getApplication(), DiscriminationWebActivity::class.java)
            .putExtra("extra_page_type", 813).putExtra("extra_word_uwid", "100002"))
        // Pausing after newIntent leaves the activity away from the foreground. The type-5
        // notification that follows must make its view model query the word from the newer intent,
        // 100002, and not the first one.
        chaju.pause()
        DBCollectionApi.notifyFavoriteDataChange(5, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("100002", chaju.get().viewModel.lastQuery)
    }

    @Test
    fun theSystemShareButtonHandsThePageLinkToTheSystemChooser() {
        // Clicks share_by_system inside the dialog. The next started activity must be a chooser
        // wrapping an intent whose EXTRA_TEXT is the url sent in shareThePage.
        shareThePage().requireView().findViewById<View>(R.id.share_by_system).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val chooser = shadowOf(wordPage).nextStartedActivity
        // The chooser and its wrapped intent are read with ?. calls, so a missing chooser shows up
        // as a failed assertEquals instead of an exception.
        val sent = chooser?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        println("[screen] system share: ${chooser?.action} ${sent?.getStringExtra(Intent.EXTRA_TEXT)}")
        assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
        assertEquals("https://localhost/share", sent?.getStringExtra(Intent.EXTRA_TEXT))
    }
}
