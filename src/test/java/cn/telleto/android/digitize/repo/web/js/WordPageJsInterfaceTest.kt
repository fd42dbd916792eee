/*
 * A Robolectric test of the daily limit on pronunciations requested through the word page's script
 * interface. The app is initialised, the word page for 100001 is opened, and the test waits until
 * its page fragment has a jsInterface. An audio file is placed in the app's audio cache. Two
 * requests pass without a purchase dialog, and the third opens DialogPurchase with limit type 104.
 */
package cn.telleto.android.digitize.repo.web.js

import android.content.Intent
import android.os.Looper
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.widgets.dialog.DialogPurchase
import com.welderex.framework.api.WelderexAppEnvApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WordPageJsInterfaceTest {
    @Test
    fun afterTheDailyFreePronunciationsThePurchaseDialogOpens() {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, WordPagesActivity::class.java)
            .putExtra("extra_data", WordExtraInfo("100001").apply { gtype = "10035" })
        val activity = Robolectric.buildActivity(WordPagesActivity::class.java, intent).setup().get()
        // The page is made once the history ids are read on IO.
        val end = System.currentTimeMillis() + 30_000
        // Polls for up to 30 seconds, idling the main looper between checks.
        while (activity.pageAdapter?.fragmentsByUwid?.get("100001")?.jsInterface == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
        }
        val js = activity.pageAdapter!!.fragmentsByUwid["100001"]!!.jsInterface!!
        // No server here: the pronunciation is played from the app's audio cache.
        File(FileStorageApi.getFilePath(app, "audio/"), "${WelderexAppEnvApi.getGtypeId()}zhong1.mp3").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(16))
        val request = """{"uwid":"100001","lang":"zh","type":"1","name":"zhong1.mp3"}"""
        // Two requests stay within the free count, so no DialogPurchase appears after idling.
        repeat(2) { js.requestAudioUrl(request) }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("DialogPurchase"))
        // The third request is the first one over the limit.
        js.requestAudioUrl(request)
        shadowOf(Looper.getMainLooper()).idle()
        val purchase = activity.supportFragmentManager.findFragmentByTag("DialogPurchase") as DialogPurchase
        println("[screen] third pronunciation: purchase dialog, limit type ${purchase.arguments?.getInt("extra_limit_type")}")
        // requireArguments throws if the dialog has no arguments, unlike the nullable arguments
        // read above.
        assertEquals(104, purchase.requireArguments().getInt("extra_limit_type"))
    }
}
