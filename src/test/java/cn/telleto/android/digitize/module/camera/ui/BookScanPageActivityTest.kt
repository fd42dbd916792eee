package cn.telleto.android.digitize.module.camera.ui

import android.Manifest
import android.graphics.ImageFormat
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import android.os.Looper
import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.fuluPageData
import cn.telleto.android.digitize.online
import cn.telleto.android.digitize.padHomeFragment
import cn.telleto.android.digitize.startPadHome
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.api.AppDBOrderApi
import com.welderex.framework.repo.db.pojo.AppOrderInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BookScanPageActivityTest {

    private fun waitFor(what: String, done: () -> Boolean) {
        var rounds = 1200
        while (!done() && rounds-- > 0) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(what, done())
    }

    /** The pad home's scan button, on a tablet with a back camera whose permission is granted: the scanner's page. */
    private fun openScanner(pad: MainPadActivity): QrCodeXFragment {
        // the tablet has a back camera, its permission granted; the pad home's scan button opens the scanner
        val sizes = StreamConfigurationMapBuilder.newBuilder()
        for (format in intArrayOf(ImageFormat.PRIVATE, ImageFormat.YUV_420_888, 0x21 /* BLOB: JPEG */)) for (size in arrayOf(Size(640, 480), Size(1280, 720), Size(1920, 1080))) sizes.addOutputSize(format, size)
        val back = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(back).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
        shadowOf(back).set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
        shadowOf(back).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build())
        shadowOf(back).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadowOf(back).set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 1280, 960))
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)).addCamera("0", back)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        padHomeFragment(pad).dataBinding.ivRightIcon4.performClick()
        val next = shadowOf(pad).nextStartedActivity
        assertEquals(BookScanPageActivity::class.java.name, next.component!!.className)
        val scanner = Robolectric.buildActivity(BookScanPageActivity::class.java, next).setup().get()
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        return scanner.supportFragmentManager.fragments.filterIsInstance<QrCodeXFragment>().first()
    }

    @Test
    fun thePadHomeScanOpensTheScannerAndTheScannedCodeOfAnUnpaidBookIsRefusedActivation() {
        StandInServer.startForThisJvm()
        val pad = startPadHome()
        val fragment = openScanner(pad)
        val scanner = fragment.requireActivity()
        assertTrue(fragment.requireView().isShown)
        assertTrue(fragment.camera != null)
        // the code printed in the book, as the analyser hands it on: its grant is not owned, so the activation page opens
        fragment.onResult("https://bookscan.example/se/10010/?bgrant=2562560&code=A1B2C3&crc=77")
        waitFor("activation page started") { shadowOf(scanner).peekNextStartedActivity() != null }
        val intent = shadowOf(scanner).nextStartedActivity
        assertEquals(BookActivateWebActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(BookActivateWebActivity::class.java, intent).setup().get()
        assertEquals("https://books.example/seapp/10010/?bgrant=2562560", shadowOf(page.webView).lastLoadedUrl)
        // the page's activation request goes through the app to the licence server, which refuses it
        val answer = page.onRequest("https://grant.books.example/seapp/activate.php")!!.readBytes().toString(Charsets.UTF_8)
        println("[screen] activation of 2562560 answered: '$answer'")
        assertTrue(answer.contains("此服务器不发放授权"))
        assertFalse(WelderexAppAuthApi.isAuthorize("2562560"))
    }

    @Test
    fun aContentCodeOfAnOwnedBookOpensItsPage() {
        StandInServer.startForThisJvm()
        val pad = startPadHome()
        online()
        // the idiom-story book's grant (1348352), as the licence server gives it to its owner
        AppDBOrderApi.saveOrderInfos(arrayListOf(AppOrderInfo().apply {
            grant = "1348352"; cert = "test-cert"; eperiod = false
            expire = WelderexAppEnvApi.getServertime() / 1000 + 86_400
        }))
        val fragment = openScanner(pad)
        // a content code printed in the book, as the analyser hands it on: the .qrcode part names its page
        fragment.onResult("HTTPS://B.BOOKSCAN.EXAMPLE/C001")
        waitFor("content page started") { shadowOf(fragment.requireActivity()).peekNextStartedActivity() != null }
        val intent = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(FuluContentWebActivity::class.java.name, intent.component!!.className)
        assertNotNull(pad.packageManager.resolveActivity(intent, 0))
        // the page's script asks for its data; the bridge hands it the story's record
        val data = fuluPageData(intent, "https://localhost/lanmu/chengyu/cygs/word.html")
        println("[screen] scanned page: $data")
        assertTrue(data.contains("守株待兔"))
    }
}
