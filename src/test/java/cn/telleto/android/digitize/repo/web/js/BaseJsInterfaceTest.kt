/*
 * Robolectric tests of the word page's script interface. openWordPage initialises the app, opens
 * the word page for 100001 and waits until its page fragment has a jsInterface. Each test then
 * calls the interface with the JSON the page's script would send. popupDict must show
 * DialogWordShowForChn listing two uwids, starting with 100101. setStorage must keep a kc_ value
 * that DBWebStorageApi can read back by domain and key.
 */
package cn.telleto.android.digitize.repo.web.js

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import com.chad.library.adapter.base.BaseQuickAdapter
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.database.api.DBWebStorageApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.widgets.dialog.DialogWordShowForChn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseJsInterfaceTest {
    /** The word page of 100001 opened, once its page (and the page's script interface) is made. */
    private fun openWordPage(): WordPagesActivity {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        val intent = Intent(RuntimeEnvironment.getApplication(), WordPagesActivity::class.java)
            .putExtra("extra_data", WordExtraInfo("100001").apply { gtype = "10035" })
        val activity = Robolectric.buildActivity(WordPagesActivity::class.java, intent).setup().get()
        // The page is made once the history ids are read on IO.
        val end = System.currentTimeMillis() + 30_000
        while (activity.pageAdapter?.fragmentsByUwid?.get("100001")?.jsInterface == null && System.currentTimeMillis() < end) {
            // Idling runs what the IO work posted back to the main thread, and the short sleep
            // gives the IO thread time between checks.
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
        }
        // After the deadline the activity is returned anyway, and a caller's !! on the missing
        // page or interface fails there.
        return activity
    }

    @Test
    fun tappingATextOnTheWordPageShowsThePopupOfTheWordsThere() {
        val activity = openWordPage()
        val page = activity.pageAdapter!!.fragmentsByUwid["100001"]!!
        // What the page's script sends when 中国 is tapped.
        page.jsInterface!!.popupDict("""{"action":"highLight","prevText":"","nextText":"中国"}""")
        // Idling lets the dialog shown by the call be added before the fragment manager is
        // searched.
        shadowOf(Looper.getMainLooper()).idle()
        // The popup is found by its fragment tag.
        val popup = activity.supportFragmentManager.findFragmentByTag("DialogWordShowForChn") as DialogWordShowForChn
        val view = popup.dialog!!.window!!.decorView
        // The header text passes through StringTool.normalizeHtmlTags; the list holds the uwids.
        val list = view.findViewById<RecyclerView>(R.id.recycleView)
        // data holds plain uwid strings, so the first item compares directly with 100101.
        val first = (list.adapter as BaseQuickAdapter<*, *>).data[0]
        println("[screen] popup: first entry=$first, ${list.adapter?.itemCount} entries")
        assertTrue(popup.dialog!!.isShowing)
        assertEquals("100101", first)
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun thePageStoresAPlainValueUnderAKcKey() {
        val page = openWordPage().pageAdapter!!.fragmentsByUwid["100001"]!!
        // What the page's script sends to keep a string under a kc_ key.
        page.jsInterface!!.setStorage("""{"domain":"10010","data":{"kc_name":"abc"}}""")
        shadowOf(Looper.getMainLooper()).idle()
        // The value is read back by domain 10010 and key kc_name.
        assertEquals("abc", DBWebStorageApi.getItem("10010", "kc_name"))
    }
}
