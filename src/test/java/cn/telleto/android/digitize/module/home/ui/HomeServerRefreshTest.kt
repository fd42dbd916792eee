/*
 * Checks that opening MainActivity after init and protocol agreement stores the server's answers:
 * a TTL preference, the home structure preference and a product resource for dtype 10010. The test
 * starts StandInServer, runs InitApi.initAppSystem2 against an InitActivity, agrees the protocol
 * and builds MainActivity. It then polls, draining the main looper, until the product resource
 * appears or 30 seconds pass, and asserts on all three stored values.
 */
package cn.telleto.android.digitize.module.home.ui

import android.os.Looper
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.database.impl.DaoProductImpl
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.repo.system.DBOpenPreferenceApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import com.welderex.framework.api.WelderexAppEnvApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

/** The home's start asks the server for its configuration, structure and product page, and keeps the answers. */
@RunWith(RobolectricTestRunner::class)
class HomeServerRefreshTest {
    @Test
    fun theHomeKeepsTheConfigurationStructureAndProductPageTheServerSends() {
        StandInServer.startForThisJvm()
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Both values are delegated properties, so each read goes through the delegate's getValue;
        // the println and asserts below see whatever the refresh wrote, or "" and 0L when nothing
        // was stored.
        val lessonStruct by DBOpenPreferenceApi("data_home_struct_id", "")
        val homeTtl by SharedPreferenceApi("099", 0L)
        // The deadline is 30 seconds ahead. Each pass runs the main looper's queued tasks and
        // sleeps 50 ms, so work posted from other threads can land. If the deadline passes first,
        // the !! below throws and the test fails rather than hanging.
        val end = System.currentTimeMillis() + 30_000
        while (DaoProductImpl.getProductResourceByDtype("10010") == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        println("[screen] home refreshed: struct=$lessonStruct ttl=$homeTtl page md5=${DaoProductImpl.getProductResourceByDtype("10010")?.md5}")
        // update.php's switches, combine_update.php's lesson lists, price_page.php's product page
        assertEquals(1800L, homeTtl)
        assertTrue(lessonStruct, lessonStruct.contains("daily"))
        assertTrue(DaoProductImpl.getProductResourceByDtype("10010")!!.md5.isNotEmpty())
    }
}
