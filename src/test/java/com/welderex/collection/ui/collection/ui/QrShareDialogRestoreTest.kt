/*
 * Checks that two dialog fragments come back when their activity is rebuilt from saved state. Each
 * case initialises the app with no server and opens a dialog from its page. It then pauses, stops
 * and saves the controller into a Bundle and builds a new activity with create(saved). Creating
 * alone is enough, because a FragmentActivity restores its fragments in onCreate. The dialog is
 * then looked up by its tag in the child FragmentManager of the restored
 * CollectionWordMainFragment or QrCodeXFragment.
 */
package com.welderex.collection.ui.collection.ui

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import com.welderex.collection.ComposeNodes
import com.welderex.collection.R
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.ui.dialog.DialogQrShareCategory
import com.welderex.collection.ui.dialog.DialogQrShareGuide
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// A class of its own, so a JVM of its own: in one JVM with CollectionGridActivityTest's case, the JVM ends before either case reports.
@RunWith(RobolectricTestRunner::class)
class QrShareDialogRestoreTest {
    @Test
    fun theFoldersShareDialogComesBackWhenItsWordPageIsMadeAgain() {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        // Signs the user in locally, so no login request is needed.
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "10001"; auth = "a1b2c3"; haspwd = "1" })
        InitApi.initUserDefaultCollection2()
        val folder = DBCollectionApi.addCollectionFid(1, "成语")!!
        DBCollectionApi.addCollectionWord(1, folder.fid, "100001")
        // The intent carries extra_item_id and extra_item_name and is reused for the second build,
        // so both activities start from the same extras.
        val intent = Intent(RuntimeEnvironment.getApplication(), CollectionWordActivity::class.java).putExtra("extra_item_id", folder.fid).putExtra("extra_item_name", "成语")
        val page = Robolectric.buildActivity(CollectionWordActivity::class.java, intent).setup()
        val share = page.get().findViewById<TextView>(R.id.tv_toolbar_right2)
        // Waiting for the share title means the page has loaded its words and set up the share
        // button before it is clicked.
        ComposeNodes.waitFor { share.text == page.get().getString(R.string.title_category_share) }
        share.performClick()
        // The page is stopped and saved at once, before the dialog's request (no server here) can
        // fail and close it; the system makes the page and the open dialog again from that state.
        val saved = Bundle()
        page.pause().stop().saveInstanceState(saved)
        // create(saved) without start or resume is enough here, since the fragments and their
        // dialogs are restored during onCreate.
        val again = Robolectric.buildActivity(CollectionWordActivity::class.java, intent).create(saved).get()
        val words = again.supportFragmentManager.fragments.filterIsInstance<CollectionWordMainFragment>()
        // Any restored CollectionWordMainFragment that holds a DialogQrShareCategory under that
        // tag passes the check.
        assertTrue(words.any { it.childFragmentManager.findFragmentByTag("DialogQrShareCategory") is DialogQrShareCategory })
    }

    @Test
    fun theScanGuideComesBackWhenItsScannerIsMadeAgain() {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        // CAMERA is granted on the application's shadow before the scan page is built, so the
        // page's setup runs with the permission held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // The same extras, extra_fav_type 1 and extra_fid 0, are used when QrShareImportTest scans
        // from the grid.
        val intent = Intent(RuntimeEnvironment.getApplication(), QrScanActivity::class.java).putExtra("extra_fav_type", 1).putExtra("extra_fid", 0)
        val scan = Robolectric.buildActivity(QrScanActivity::class.java, intent).setup()
        val scanner = scan.get().supportFragmentManager.fragments.filterIsInstance<QrCodeXFragment>().first()
        // tv_scan_help is in the scanner fragment's own view, hence requireView. Its click is
        // expected to put DialogQrShareGuide into that fragment's child manager.
        scanner.requireView().findViewById<TextView>(R.id.tv_scan_help).performClick()
        // The system makes the scanner and its open guide again from the saved state.
        val saved = Bundle()
        // The order pause, stop, then saveInstanceState matches the order in which the lifecycle
        // reaches a saved state.
        scan.pause().stop().saveInstanceState(saved)
        val again = Robolectric.buildActivity(QrScanActivity::class.java, intent).create(saved).get()
        val scanners = again.supportFragmentManager.fragments.filterIsInstance<QrCodeXFragment>()
        // The guide counts as restored if any rebuilt QrCodeXFragment holds a DialogQrShareGuide
        // under its tag.
        assertTrue(scanners.any { it.childFragmentManager.findFragmentByTag("DialogQrShareGuide") is DialogQrShareGuide })
    }
}
