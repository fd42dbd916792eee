/*
 * One Robolectric test opens the daily study web page for column 102 with source ci, waits until
 * its WebView has loaded a URL, then checks the page address and the single learning record
 * written for that column. The wait idles the main looper with short sleeps under a 30-second
 * wall-clock limit.
 */
package cn.telleto.android.digitize.module.home.column

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.widget.FrameLayout
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import com.welderex.framework.repo.db.api.AppDBApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DailyStudyWebActivityTest {
    @Test
    fun theWordOfTheDayIsPickedFromTheDailyListRecordedAndItsPageLoaded() {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        // Column 102 with the source "ci": the day's word comes from the lexicon list daily_ci (.sugg).
        val intent = Intent(RuntimeEnvironment.getApplication(), DailyStudyWebActivity::class.java)
            .putExtra("extra_dtype", "102").putExtra("extra_key", "ci")
        val activity = Robolectric.buildActivity(DailyStudyWebActivity::class.java, intent).setup().get()
        // Child 0 of webview_content holds the WebView; the cast fails if anything else is there.
        val web = activity.findViewById<FrameLayout>(R.id.webview_content).getChildAt(0) as WebView
        val end = System.currentTimeMillis() + 30_000
        // A null lastLoadedUrl means no loadUrl has happened yet, so the loop waits for the first
        // one.
        while (shadowOf(web).lastLoadedUrl == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals("https://localhost/lanmu/day/ci/word.html", shadowOf(web).lastLoadedUrl)
        // The cursor is closed by use, and its first column is collected row by row until
        // moveToNext returns false.
        val learned = AppDBApi.getDatabase(false)!!.rawQuery("select uwid from table_learning_info where source='102'", null)
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        println("[screen] daily study 102/ci: page=${shadowOf(web).lastLoadedUrl} word of the day=$learned")
        // Exactly one row for source 102 means a single word was recorded for the day; which of
        // the three listed uwids was picked is left open.
        assertEquals(1, learned.size)
        assertTrue(learned[0] in listOf("100101", "100102", "100105"))
    }
}
