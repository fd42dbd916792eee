/*
 * Opens the word page of 100001 and uses its bridge to open the stroke dialog with type shuxie,
 * first for 中 and then for 学生. For 中 it reads the dialog's page through onRequest and calls getSvg
 * to check the evaluated callback carries an SVG. It then calls requestPermission twice around
 * UserAuthApi.incrementDailyCount(105, …), so the purchase dialog appears only on the second call.
 * For 学生 it checks the character list and counts the paths in the SVG handed over.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.Intent
import android.os.Looper
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.repo.user.UserAuthApi
import cn.telleto.android.digitize.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogBihuaWebShowTest {
    @Test
    fun theStrokeDialogShowsTheCharactersSvgAndItsSecondAnimationOfTheDayAsksForPurchase() {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        val intent = Intent(RuntimeEnvironment.getApplication(), WordPagesActivity::class.java)
            .putExtra("extra_data", WordExtraInfo("100001").apply { gtype = "10035" })
        val activity = Robolectric.buildActivity(WordPagesActivity::class.java, intent).setup().get()
        // The page is made once the history ids are read on IO.
        val end = System.currentTimeMillis() + 30_000
        while (activity.pageAdapter?.fragmentsByUwid?.get("100001")?.jsInterface == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
        }
        // The word page's script asks for the stroke order ("shuxie").
        activity.pageAdapter!!.fragmentsByUwid["100001"]!!.jsInterface!!.tellNative("""{"type":"shuxie","uwid":"100001","key":"中"}""")
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails if tellNative did not show a DialogBihuaWebShow.
        val stroke = activity.supportFragmentManager.findFragmentByTag("DialogBihuaWebShow") as DialogBihuaWebShow
        assertTrue(stroke.dialog!!.isShowing)
        // The character's SVG (.svg lexicon) is read, then the stroke page loads; its script asks for the SVG.
        waitFor("stroke page loaded") { shadowOf(stroke.webView!!).lastLoadedUrl == stroke.pageUrl }
        val page = stroke.onRequest(stroke.pageUrl)!!.readBytes().decodeToString()
        // successCallback names onSvg, which is the function the evaluated script must call:
        // javascript:onSvg("<svg…
        stroke.strokeAnimInterface!!.getSvg("""{"data":{"key":"中"},"successCallback":"onSvg"}""")
        shadowOf(Looper.getMainLooper()).idle()
        val shown = shadowOf(stroke.webView!!).lastEvaluatedJavascript.orEmpty()
        println("[screen] stroke page ${stroke.pageUrl}: ${page.length} chars; SVG handed over: ${shown.take(80)}")
        // The served page must embed the key as var key = "中".
        assertTrue(page, "var key = \"中\"" in page)
        assertTrue(shown, shown.startsWith("javascript:onSvg(\"<svg"))
        // The stroke page asks before each animation: one free a day (id 105). The dialog does not
        // count; the use is recorded as the word page's requestPermission records it.
        stroke.strokeAnimInterface!!.requestPermission("""{"key":"中"}""")
        shadowOf(Looper.getMainLooper()).idle()
        // On the first request there is no DialogPurchase among the dialog's child fragments.
        assertNull(stroke.childFragmentManager.findFragmentByTag("DialogPurchase"))
        // Records the use by hand. After it, the second request must show DialogPurchase with
        // extra_limit_type 105.
        UserAuthApi.incrementDailyCount(105, "100001")
        stroke.strokeAnimInterface!!.requestPermission("""{"key":"中"}""")
        shadowOf(Looper.getMainLooper()).idle()
        val purchase = stroke.childFragmentManager.findFragmentByTag("DialogPurchase") as DialogPurchase
        println("[screen] stroke dialog shown; second animation: purchase dialog, limit type ${purchase.arguments?.getInt("extra_limit_type")}")
        assertEquals(105, purchase.requireArguments().getInt("extra_limit_type"))
        // A word's dialog lists its characters and opens at the first: 学生 shows 学's eight strokes.
        stroke.dismiss()
        activity.pageAdapter!!.fragmentsByUwid["100001"]!!.jsInterface!!.tellNative("""{"type":"shuxie","uwid":"100103","key":"学生"}""")
        shadowOf(Looper.getMainLooper()).idle()
        val word = activity.supportFragmentManager.findFragmentByTag("DialogBihuaWebShow") as DialogBihuaWebShow
        // Waits until the adapter lists the characters in order, 学 then 生.
        waitFor("学生's characters") { word.pinyinAdapter.data.map { it.wordKey } == listOf("学", "生") }
        word.strokeAnimInterface!!.getSvg("""{"data":{"key":"学生"},"successCallback":"onSvg"}""")
        shadowOf(Looper.getMainLooper()).idle()
        val strokes = shadowOf(word.webView!!).lastEvaluatedJavascript.orEmpty()
        println("[screen] stroke dialog of 学生: ${word.pinyinAdapter.data.map { it.wordKey }}; SVG handed over: ${strokes.take(80)}")
        assertTrue(word.dialog!!.isShowing)
        // Counts "<path" occurrences in the evaluated script. Eight matches the strokes of 学, the
        // first character, even though the key sent is 学生.
        assertEquals(8, "<path".toRegex().findAll(strokes).count())
    }
}
