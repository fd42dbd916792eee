/*
 * Drives CollectionGridActivity and DBCollectionApi with no server. Each case initialises the app,
 * saves a signed-in AppAccountInfo locally instead of logging in, and makes the default collection
 * before it touches any folder. The first case seeds one word in the default folder and checks
 * that tapping its card starts CollectionWordActivity with that fid. It then creates a folder
 * through the 新建 dialog and compares the number of empty cards before and after. The second case
 * works on the database alone and checks that removing a folder leaves no word ids under its fid.
 */
package com.welderex.collection.ui.collection.ui

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import com.welderex.collection.ComposeNodes
import com.welderex.collection.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollectionGridActivityTest {
    @Test
    fun theGridShowsTheUsersFolderOpensItsWordsAndCreatesANewFolder() {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        // Sets the signed-in account locally; no case in this class starts StandInServer or logs
        // in.
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "10001"; auth = "a1b2c3"; haspwd = "1" })
        InitApi.initUserDefaultCollection2()
        val fid = DBCollectionApi.getDefaultFid(1)
        DBCollectionApi.addCollectionWord2(1, fid, "100001")

        val grid = Robolectric.buildActivity(CollectionGridActivity::class.java).setup().get()
        // The count text 已添加 1 个 is both the sign that loading is done and the card to click, so
        // the default folder must hold just the one seeded word.
        ComposeNodes.waitFor { ComposeNodes.texts(grid).contains("已添加 1 个") }
        println("[screen] grid: " + ComposeNodes.texts(grid).joinToString(" | "))
        // A folder card opens its word list.
        ComposeNodes.click(grid, "已添加 1 个")
        // Robolectric only records the started intent; nextStartedActivity takes that intent so
        // its target and its extra_item_id can be checked against the default fid.
        val words = shadowOf(grid).nextStartedActivity
        assertEquals(CollectionWordActivity::class.java.name, words.component?.className)
        assertEquals(fid, words.getIntExtra("extra_item_id", 0))

        // 新建 asks for a name and adds an empty folder card to the grid.
        val empty = ComposeNodes.texts(grid).count { it == "已添加 0 个" }
        // Taking the count of 已添加 0 个 just before the click keeps the later check independent of
        // how many empty folders already show. The click opens an AlertDialog with an et_input
        // field.
        ComposeNodes.click(grid, "新建")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.et_input)!!.setText("成语")
        // Pressing the positive button after setText submits 成语 as the new folder's name.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ComposeNodes.waitFor { ComposeNodes.texts(grid).count { it == "已添加 0 个" } > empty }
        println("[screen] grid after 新建: " + ComposeNodes.texts(grid).joinToString(" | "))
        // The com.welderex DBCollectionApi is written out in full because the imported
        // DBCollectionApi is the cn.telleto one.
        assertTrue(com.welderex.collection.api.DBCollectionApi.getCollectionList(1).any { it.name == "成语" })
        assertEquals(empty + 1, ComposeNodes.texts(grid).count { it == "已添加 0 个" })
    }

    @Test
    fun removingAFolderAlsoRemovesItsWords() {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "10001"; auth = "a1b2c3"; haspwd = "1" })
        InitApi.initUserDefaultCollection2()
        val folder = com.welderex.collection.api.DBCollectionApi.addCollectionFid(1, "成语")!!
        com.welderex.collection.api.DBCollectionApi.addCollectionWord(1, folder.fid, "100001")
        // Checking the uwids before the removal proves that the word was stored. An empty list
        // afterwards therefore comes from removeCollectionFid and not from a failed insert.
        assertEquals(listOf("100001"), com.welderex.collection.api.DBCollectionApi.getCollectionWordUwids(1, folder.fid))
        com.welderex.collection.api.DBCollectionApi.removeCollectionFid(1, folder.fid)
        assertTrue(com.welderex.collection.api.DBCollectionApi.getCollectionWordUwids(1, folder.fid).isEmpty())
    }
}
