/*
 * Stores one search-history entry for the current user and checks that the lookup history screen
 * lists its title. The test polls for up to twenty seconds, idling the main looper between reads,
 * because the history fragment fills its view after setup returns. The texts helper walks view
 * groups depth first and keeps only non-blank strings of TextViews that are shown.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.database.impl.DaoSearchHistoryImpl
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import com.welderex.framework.api.WelderexAppAccountApi
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LookupHistoryActivityTest {
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() && v.isShown })

    @Test
    fun aLookedUpWordIsStoredAndListed() {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        // As WordPageFragment records an entry it has shown.
        DaoSearchHistoryImpl.saveSearchHistory(WelderexAppAccountApi.getCurrentLoginUserUid(), "100001", "", "10035")
        // The screen is opened for 10035, the same value that was stored with the entry.
        val intent = Intent(RuntimeEnvironment.getApplication(), LookupHistoryActivity::class.java).putExtra("extra_gtype", "10035")
        val activity = Robolectric.buildActivity(LookupHistoryActivity::class.java, intent).setup().get()
        var shown = emptyList<String>()
        val end = System.currentTimeMillis() + 20_000
        while (shown.none { "中" in it } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // historyFragment or its view may still be null on early polls. That reads as an empty
            // list, and the loop keeps polling.
            shown = activity.historyFragment?.view?.let { texts(it) } ?: emptyList()
            Thread.sleep(50)
        }
        println("[screen] lookup history: " + shown.joinToString(" | "))
        // The title goes through HashProvider.fixHtmlTags.
        assertTrue(shown.toString(), "中" in shown)
    }
}
