/*
 * Robolectric tests around app updates. A stored forced-upgrade version blocks the home screen
 * behind a dialog, and version strings compare by numeric segment. URL parsing matches whole keys,
 * and an update answer whose package is already downloaded still stores its maintenance notice.
 * Every test runs after the server is started once for the JVM, the protocol is agreed and the app
 * system is initialised.
 */
package cn.telleto.android.digitize.repo.network

import android.os.Looper
import cn.telleto.android.digitize.module.home.ui.HomeMainFragmentV6
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.pojo.ServerMaintainInfo
import cn.telleto.android.digitize.pojo.UpdateBean
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.system.DBOpenPreferenceApi
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.repo.system.VersionApi
import cn.telleto.android.digitize.utils.UrlParse
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.system.AppStringApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RequestApiUpdateTest {
    companion object {
        /**
         * lazy starts the server on first access only, so every test instance shares one server.
         */
        val server: StandInServer by lazy { StandInServer.startForThisJvm() }
    }

    @Before
    fun start() {
        // Touching the property is what starts the server, before initialisation.
        server
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
    }

    @Test
    fun aPendingForcedUpgradeBlocksTheHome() {
        // An earlier update answer asked for a version above this one.
        DBOpenPreferenceApi.putPreferenceValueOrEmpty("99.0.0", "version_force_update")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        println("[screen] forced upgrade: dialog=${dialog?.javaClass?.simpleName} home=${main.supportFragmentManager.fragments.map { it.javaClass.simpleName }}")
        assertTrue(dialog!!.isShowing)
        // No HomeMainFragmentV6 has been added while the upgrade dialog is up.
        assertTrue(main.supportFragmentManager.fragments.none { it is HomeMainFragmentV6 })
    }

    @Test
    fun versionsCompareSegmentBySegment() {
        // Segment by segment 10 is above 9, even though "10" sorts before "9" as text.
        assertTrue(VersionApi.compareVersion("2.10.0", "2.9.0") > 0)
        // 2 is below 12 at the second segment, so 1.2.1 is lower despite having more segments.
        assertTrue(VersionApi.compareVersion("1.2.1", "1.12") < 0)
    }

    @Test
    fun aKeyEndingInUrlIsNotTakenForTheUrlParameter() {
        val map = UrlParse.parseUrlParams("hd://datacenter/hdapplottery.php?imgurl=a.png&b=2")
        assertEquals("a.png", map["imgurl"])
        assertEquals("2", map["b"])
        // Keys must match whole: imgurl ends in url but must not yield a url entry.
        assertFalse(map.containsKey("url"))
    }

    @Test
    fun anUpdateWhosePackageIsAlreadyDownloadedStillStoresTheMaintenanceNotice() {
        // The small-version package the app downloaded earlier, intact.
        val apk = File(FileStorageApi.getFilePath(RuntimeEnvironment.getApplication(), "download/") + "10010.apk")
        apk.parentFile!!.mkdirs()
        apk.writeBytes("package 99.0.1".toByteArray())
        val update = UpdateBean().apply {
            app = UpdateBean.AppInfo().apply {
                // The switches every update answer carries (a missing one can't be stored).
                jycs = false; jyctz = false; bsdhtz = false; ccjgyzc = false; xxtg = false
                version = "99.0.0"; durl = "https://dl.example/10010.apk"; sv = "99.0.1"
                // The checksum is computed from the very bytes written above, so the stored file
                // matches the answer's svmd5.
                svmd5 = AppStringApi.md5Bytes(apk.readBytes())
                maintain = ServerMaintainInfo().apply { title = "系统维护"; content = "今晚维护"; start = 1; end = 2 }
            }
        }
        // The first argument is null here; only the answer is passed.
        RequestParser.handlerUpdateData(null, update)
        val maintain by DBPreferenceApi("update_maintain_json", "")
        println("[screen] stored maintenance notice: $maintain")
        // The notice is stored as JSON; parsing it back must give the same title.
        assertEquals("系统维护", Gson().fromJson(maintain, ServerMaintainInfo::class.java)?.title)
    }
}
