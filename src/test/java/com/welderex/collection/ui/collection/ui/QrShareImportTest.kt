/*
 * Runs the share-and-import round trip against StandInServer in one JVM. A first user's folder
 * with two words is synced from the grid and shared from its word page. The code is then imported
 * by a second user after the local tables are wiped. The share half reads the code from the
 * TextScanViewModel of the DialogQrShareCategory fragment. The import half passes that code to
 * QrCodeXFragment.handleScanResult and builds QrImportResultActivity from the intent the scanner
 * records. Its WordInputViewModel is then checked for the synced fid, the folder name and the
 * words.
 */
package com.welderex.collection.ui.collection.ui

import android.Manifest
import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import com.welderex.account.repo.network.api.AccountRequestApi
import com.welderex.collection.ComposeNodes
import com.welderex.collection.R
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.ui.dialog.DialogQrShareCategory
import com.welderex.collection.vm.TextScanViewModel
import com.welderex.collection.vm.WordInputViewModel
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrShareImportTest {
    @Test
    fun aFolderSharedByOneUserIsImportedByItsCodeByAnotherAndListedWithItsWords() {
        StandInServer.startForThisJvm()
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        AccountRequestApi.emailRegister("sharer@example.com", "secret123")
        // Both accounts are registered up front. Only the sharer logs in now; the importer logs in
        // after the wipe.
        AccountRequestApi.emailRegister("importer@example.com", "secret123")
        assertEquals(1, AccountRequestApi.login("sharer@example.com", "secret123")!!.state)
        InitApi.initUserDefaultCollection2()
        val made = DBCollectionApi.addCollectionFid(1, "成语")!!
        DBCollectionApi.addCollectionWord(1, made.fid, "100001")
        DBCollectionApi.addCollectionWord(1, made.fid, "100002")
        val grid = Robolectric.buildActivity(CollectionGridActivity::class.java).setup().get()
        // The 上次同步时间 text shows that the grid has synced the new folder, which must happen before
        // the folder can be shared.
        ComposeNodes.waitFor { ComposeNodes.texts(grid).any { it.startsWith("上次同步时间") } }
        println("[screen] grid: " + ComposeNodes.texts(grid).joinToString(" | "))
        // The folder's word page shares it from its toolbar.
        ComposeNodes.click(grid, "已添加 2 个")
        val page = Robolectric.buildActivity(CollectionWordActivity::class.java, shadowOf(grid).nextStartedActivity).setup().get()
        val share = page.findViewById<TextView>(R.id.tv_toolbar_right2)
        // The page loads its words, then sets up the toolbar's share.
        ComposeNodes.waitFor { share.text == page.getString(R.string.title_category_share) }
        share.performClick()
        // idle(100) lets the click's work run before the dialog is looked up. The cast on the next
        // line throws if nothing has that tag yet.
        ComposeNodes.idle(100)
        val dialog = page.mainFragment!!.childFragmentManager.findFragmentByTag("DialogQrShareCategory") as DialogQrShareCategory
        // This ViewModelProvider is scoped to the dialog fragment, so it reaches the view model
        // that holds the dialog's share state.
        val shared = ViewModelProvider(dialog)[TextScanViewModel::class.java]
        ComposeNodes.waitFor { shared.qrCodeBitmap.value != null }
        ComposeNodes.idle(200)
        // shareInfo.first is the code passed to the scanner below. It is read only after the
        // bitmap has been set and a further idle.
        val code = shared.shareInfo.value.first
        println("[screen] share: $code until ${shared.shareInfo.value.second}")

        // Another user on another install (no local folders) scans the code from the grid's scan entry.
        val db = WelderexAppDBApi.getDatabase(true)!!
        // Clearing the tables before the importer logs in makes the importer start with no
        // folders, as on another install.
        for (table in listOf("table_scb_categoery_new", "table_scb_word_new", "table_data_center_version")) db.execSQL("DELETE FROM $table")
        assertEquals(1, AccountRequestApi.login("importer@example.com", "secret123")!!.state)
        InitApi.initUserDefaultCollection2()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val scanIntent = Intent(grid, QrScanActivity::class.java).putExtra("extra_fav_type", 1).putExtra("extra_fid", 0)
        val scan = Robolectric.buildActivity(QrScanActivity::class.java, scanIntent).setup().get()
        ComposeNodes.idle(100)
        val scanner = scan.supportFragmentManager.fragments.filterIsInstance<QrCodeXFragment>().first()
        // handleScanResult takes the code as if the camera had read it. The start of
        // QrImportResultActivity that it records is taken by the next line.
        scanner.handleScanResult(code)
        val result = Robolectric.buildActivity(QrImportResultActivity::class.java, shadowOf(scan).nextStartedActivity).setup().get()
        val imported = ViewModelProvider(result)[WordInputViewModel::class.java]
        // Loading turning false marks the end of the import, so the checks below read settled
        // values.
        ComposeNodes.waitFor { imported.loading.value == false }
        println("[screen] import: " + ComposeNodes.texts(result).joinToString(" | "))
        // The code's folder is made for the importer and, after the sync, known by its server fid.
        val folder = DBCollectionApi.getCollectionList(1).first { it.name == "成语" }
        // The view model's fid must match the fid the database lists for 成语 once the import and
        // its sync are done.
        assertEquals(folder.fid, imported.fid.value)
        assertEquals("成语", imported.categoryName.value)
        // The folder's words come with it, read from the lexicon.
        assertEquals(listOf("中", "国"), imported.resultWords.value!!.map { it.word })
    }
}
