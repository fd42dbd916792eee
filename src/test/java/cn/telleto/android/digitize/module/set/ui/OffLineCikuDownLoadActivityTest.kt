package cn.telleto.android.digitize.module.set.ui

import android.app.DownloadManager
import android.database.Cursor
import android.database.MatrixCursor
import android.os.Looper
import android.view.View
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.online
import cn.telleto.android.digitize.pojo.OffLinePackageInfo
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.texts
import cn.telleto.android.digitize.waitFor
import cn.telleto.android.digitize.widgets.dialog.DialogPurchase
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.api.AppDBOrderApi
import com.welderex.framework.repo.db.pojo.AppOrderInfo
import com.welderex.request.api.WelderexRequestClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDownloadManager
import standin.server.StandInServer
import java.io.File

/**
 * Registering DownloadService as a shadow routes every DownloadManager query made in these tests
 * through it.
 */
@RunWith(RobolectricTestRunner::class)
// One sandbox for the class: the native lexicon library loads once per JVM.
@Config(shadows = [OffLineCikuDownLoadActivityTest.DownloadService::class])
class OffLineCikuDownLoadActivityTest {
    companion object {
        /**
         * Lazy, so the server starts on first access and is then reused. The tests that need it
         * read it by name at their start only to trigger that start.
         */
        val server: StandInServer by lazy { StandInServer.startForThisJvm() }
    }

    /**
     * Gives the list a fixed 1080x1920 size and lays it out, so view holders exist for
     * findViewHolderForAdapterPosition. The row lambdas call it each time, so they read the
     * current layout.
     */
    private fun layout(activity: OffLineCikuDownLoadActivity) = activity.dataBinding.rvOfflineDownload.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /** The device's download service as the app reads it: Robolectric's keeps the requests, but the rows it answers can't tell isAfterLast; these can. */
    @Implements(DownloadManager::class)
    class DownloadService : ShadowDownloadManager() {
        @Implementation
        override fun query(query: DownloadManager.Query): Cursor {
            val rows = super.query(query)
            // addRow reads values by this array's positions, so the two orders must match. Index
            // 2, the status, is read as an int; the id and both sizes are read as longs.
            val columns = arrayOf(DownloadManager.COLUMN_ID, DownloadManager.COLUMN_URI, DownloadManager.COLUMN_STATUS, DownloadManager.COLUMN_LOCAL_URI, DownloadManager.COLUMN_TITLE,
                DownloadManager.COLUMN_TOTAL_SIZE_BYTES, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
            return MatrixCursor(columns).apply {
                if (rows.moveToFirst()) do {
                    addRow(arrayOf(rows.getLong(rows.getColumnIndex(columns[0])), rows.getString(rows.getColumnIndex(columns[1])), rows.getInt(rows.getColumnIndex(columns[2])), rows.getString(rows.getColumnIndex(columns[3])), rows.getString(rows.getColumnIndex(columns[4])),
                        rows.getLong(rows.getColumnIndex(columns[5])), rows.getLong(rows.getColumnIndex(columns[6]))))
                } while (rows.moveToNext())
            }
        }
    }

    @Test
    fun aPackageNotInstalledDownloadsInstallsAndThenShowsAsInstalled() {
        server
        online()
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        // The owner of grant 2562560 (the order row the server would give, written through the app's own DB API).
        AppDBOrderApi.saveOrderInfos(arrayListOf(AppOrderInfo().apply {
            // Expiry is one day past the server time, taken from milliseconds to seconds by /1000.
            // For example, 5_000_000 ms gives 5_000 + 86_400 = 91_400.
            grant = "2562560"; cert = "test-cert"; eperiod = false; expire = WelderexAppEnvApi.getServertime() / 1000 + 86_400
        }))
        val controller = Robolectric.buildActivity(OffLineCikuDownLoadActivity::class.java).setup()
        val activity = controller.get()
        waitFor("the server's package list") { activity.items.isNotEmpty() }
        // If the package is absent, indexOfFirst gives -1. The row lookup then returns null and
        // its !! fails the test.
        val index = activity.items.indexOfFirst { it.info.packagename == "sw_gjxhdzd_10010.example.adgz" }
        val row = { layout(activity).findViewHolderForAdapterPosition(index)!!.itemView }
        println("[screen] offline lexicons: " + texts(layout(activity)).joinToString(" | "))
        // The row shows the package name without its ".adgz" suffix, its size, the not-downloaded
        // label and its count.
        assertTrue(texts(row()).containsAll(listOf("sw_gjxhdzd_10010.example", "1KB", activity.getString(R.string.package_not_download), "1 条")))
        row().findViewById<View>(R.id.package_download_layout).performClick()
        // Robolectric's download service downloads nothing: as the service would, the test fetches the address the
        // app handed it into the file the app named, and marks the download done.
        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        // Exactly one request is expected, the one the tap just handed over.
        waitFor("the download is handed to the download service") { downloads.requestCount == 1 }
        // Request ids are searched in 0..9; firstNotNullOf throws if none of them holds a request.
        val request = shadowOf((0L..9L).firstNotNullOf { downloads.getRequest(it) })
        assertEquals(activity.items[index].info.durl, request.uri.toString())
        // The test asserts that requestNetFile returns non-null, then treats the file as fetched
        // to the path the app chose.
        assertTrue(WelderexRequestClient.requestNetFile(request.uri.toString(), File(request.destination.path!!).path, false, null) != null)
        // The app's progress check sees this status through DownloadService.query.
        request.status = DownloadManager.STATUS_SUCCESSFUL
        // The app's progress check installs the finished download; the row shows it installed.
        waitFor("the row shows the package installed") { texts(row()).contains(activity.getString(R.string.package_has_download)) }
        println("[screen] offline lexicon installed: " + texts(row()).joinToString(" | "))
        // The install is checked by the name without the ".adgz" suffix, as the row shows it.
        assertTrue(WelderexAppLexiconApi.isLexiconHasInstall("sw_gjxhdzd_10010.example"))
        // Closing the page stops its download progress check.
        controller.destroy()
    }
    @Test
    fun downloadingAPackageWithoutGrant2562560OpensThePurchaseDialog141() {
        // Only the database is prepared. There is no server start, online() or app init, so the
        // package list request fails.
        AppBaseApplication.getInstance().getDatabaseForInit2()
        val controller = Robolectric.buildActivity(OffLineCikuDownLoadActivity::class.java).setup()
        val activity = controller.get()
        // Offline: the cikubao request fails and the page offers a refresh instead of a list.
        val end = System.currentTimeMillis() + 20_000
        // The same poll as elsewhere: idle, sleep 50 ms, give up after 20 seconds and let the
        // assertion report the visibility.
        while (activity.dataBinding.layoutRefreshData.visibility != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
        }
        assertEquals(View.VISIBLE, activity.dataBinding.layoutRefreshData.visibility)
        // The network error dialog's button opens the network settings screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_commit).performClick()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(NetworkSettingActivity::class.java.name, activity.packageManager.resolveActivity(settings, 0)!!.activityInfo.name)
        // A package row as the server's list gives it, then the user taps its download button.
        val info = OffLinePackageInfo().apply { packagename = "sw_extra.adgz"; v = "1.0.0"; durl = "https://dl.example/sw_extra.adgz"; word = "extra" }
        // Rebuilding the items, resetting the adapter and showing the list stand where the
        // server's answer would act.
        activity.items = activity.buildItems(mutableListOf(info))
        activity.adapter.setNewData(ArrayList<Any>(activity.items))
        activity.showList(true)
        val rv = activity.dataBinding.rvOfflineDownload
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        rv.getChildAt(0).findViewById<View>(R.id.package_download_layout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast throws if no fragment has the tag "DialogPurchase", which fails the test.
        val dialog = activity.supportFragmentManager.findFragmentByTag("DialogPurchase") as DialogPurchase
        assertTrue(dialog.dialog!!.isShowing)
        assertEquals(141, dialog.requireArguments().getInt("extra_limit_type"))
        println("[screen] offline lexicon: purchase dialog 141 shown")
        // Destroying the activity ends it before the next test in the shared sandbox.
        controller.destroy()
    }

    @Test
    fun aFinishedPackageInstallsWhileAnotherDownloadDoesNotKnowItsSizeYet() {
        server
        online()
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        AppDBOrderApi.saveOrderInfos(arrayListOf(AppOrderInfo().apply {
            grant = "2562560"; cert = "test-cert"; eperiod = false; expire = WelderexAppEnvApi.getServertime() / 1000 + 86_400
        }))
        // Another download the app started first (an app package, with its notification title): it has just begun,
        // its total size is not known yet (0).
        WelderexAppRequestApi.startDownload("https://dl.example/10010.apk", "10010.apk", notificationVisiable = true, notificationTitle = "10010.apk")
        val controller = Robolectric.buildActivity(OffLineCikuDownLoadActivity::class.java).setup()
        val activity = controller.get()
        waitFor("the server's package list") { activity.items.isNotEmpty() }
        val index = activity.items.indexOfFirst { it.info.packagename == "sw_gjxhdzd_10010.example.adgz" }
        val row = { layout(activity).findViewHolderForAdapterPosition(index)!!.itemView }
        row().findViewById<View>(R.id.package_download_layout).performClick()
        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        // Two requests are expected: the app package started before the page opened, and the
        // lexicon just tapped.
        waitFor("the download is handed to the download service") { downloads.requestCount == 2 }
        val requests = (0L..9L).mapNotNull { downloads.getRequest(it) }.map { shadowOf(it) }
        // single throws unless exactly one request has this URL. That request is left running
        // while the other one finishes.
        requests.single { it.uri.toString() == "https://dl.example/10010.apk" }.status = DownloadManager.STATUS_RUNNING
        // Matched by the durl of the row's package, so it is the lexicon's own request.
        val request = requests.single { it.uri.toString() == activity.items[index].info.durl }
        assertTrue(WelderexRequestClient.requestNetFile(request.uri.toString(), File(request.destination.path!!).path, false, null) != null)
        request.status = DownloadManager.STATUS_SUCCESSFUL
        // The progress check reads past the running download to the finished one and installs it.
        waitFor("the row shows the package installed") { texts(row()).contains(activity.getString(R.string.package_has_download)) }
        println("[screen] offline lexicon installed beside a running download: " + texts(row()).joinToString(" | "))
        assertTrue(WelderexAppLexiconApi.isLexiconHasInstall("sw_gjxhdzd_10010.example"))
        controller.destroy()
    }
}
