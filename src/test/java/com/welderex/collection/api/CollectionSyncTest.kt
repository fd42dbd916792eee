/*
 * Runs two Robolectric cases against StandInServer that check how folders sync when the collection
 * grid opens. Each case starts the server, initialises the app through InitActivity, agrees to the
 * protocol, registers and logs in a user, makes the default collection, and then seeds folders
 * through DBCollectionApi before it builds CollectionGridActivity. The first case wipes the
 * folder, word and version tables between two grid openings, so the second opening has to pull the
 * folder back. The second case seeds a type-5 folder and a type-1 folder whose name carries the
 * #50006 suffix before the first sync. The words helper reads each result straight from the
 * database.
 */
package com.welderex.collection.api

import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import com.welderex.account.repo.network.api.AccountRequestApi
import com.welderex.collection.ComposeNodes
import com.welderex.collection.ui.collection.ui.CollectionGridActivity
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class CollectionSyncTest {
    /**
     * Finds the type-1 folder named name and returns its words from the cn.telleto
     * DBCollectionApi. It returns null when no folder has that name, and the first case relies on
     * that null to show that the wipe worked.
     */
    private fun words(name: String) = DBCollectionApi.getCollectionList(1).firstOrNull { it.name == name }
        ?.let { cn.telleto.android.digitize.repo.database.api.DBCollectionApi.getCollectionWords(it.fid) }

    @Test
    fun aFolderMadeOnOneInstallComesBackToTheSameUserWhenTheGridOpensOnAnother() {
        StandInServer.startForThisJvm()
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        AccountRequestApi.emailRegister("collector@example.com", "secret123")
        assertEquals(1, AccountRequestApi.login("collector@example.com", "secret123")!!.state)
        InitApi.initUserDefaultCollection2()
        val made = DBCollectionApi.addCollectionFid(1, "成语")!!
        DBCollectionApi.addCollectionWord(1, made.fid, "100001")
        // Opening the collections syncs them.
        val first = Robolectric.buildActivity(CollectionGridActivity::class.java).setup().get()
        // Waiting for a 上次同步时间 text makes sure the first sync has ended before finish(), so the
        // folder is on the server before the local tables are cleared.
        ComposeNodes.waitFor { ComposeNodes.texts(first).any { it.startsWith("上次同步时间") } }
        first.finish()

        // Another install of the same user: no local folders, no sync versions, a new process (no sync made yet).
        CollectionRequestApi::class.java.getDeclaredField("lastSyncTime").apply { isAccessible = true }.setLong(null, 0L)
        val db = WelderexAppDBApi.getDatabase(true)!!
        // table_data_center_version is cleared along with the folders and words, so nothing local
        // is left to compare with, and whatever 成语 holds afterwards must have come from the
        // server.
        for (table in listOf("table_scb_categoery_new", "table_scb_word_new", "table_data_center_version")) db.execSQL("DELETE FROM $table")
        assertEquals(null, words("成语"))
        val grid = Robolectric.buildActivity(CollectionGridActivity::class.java).setup().get()
        // The database is checked before the screen: the folder must come back under the same
        // name, holding the one uwid that was added on the first install.
        ComposeNodes.waitFor { words("成语") == listOf("100001") }
        ComposeNodes.waitFor { ComposeNodes.texts(grid).contains("已添加 1 个") }
        println("[screen] grid on the other install: " + ComposeNodes.texts(grid).joinToString(" | "))
        assertEquals(listOf("100001"), words("成语"))
    }

    @Test
    fun anOldSentenceFolderKeepsItsWordsWhenASentenceFolderOfItsNameExists() {
        StandInServer.startForThisJvm()
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        AccountRequestApi.emailRegister("sentences@example.com", "secret123")
        assertEquals(1, AccountRequestApi.login("sentences@example.com", "secret123")!!.state)
        InitApi.initUserDefaultCollection2()
        // Zeroing the static lastSyncTime by reflection (the null receiver works because the field
        // is static) must happen before the grid opens, so that the opening runs as if no sync had
        // been made in this process.
        CollectionRequestApi::class.java.getDeclaredField("lastSyncTime").apply { isAccessible = true }.setLong(null, 0L)
        // The type-5 folder 例句 is made before the suffixed type-1 folder, which sets up the name
        // clash the case is about.
        DBCollectionApi.addCollectionFid(5, "例句")
        // An older version kept sentences in a word folder whose name ends in #50006; the sync moves them to a sentence folder.
        val old = DBCollectionApi.addCollectionFid(1, "例句#50006")!!
        DBCollectionApi.addCollectionWord(1, old.fid, "100001")
        val grid = Robolectric.buildActivity(CollectionGridActivity::class.java).setup().get()
        ComposeNodes.waitFor { ComposeNodes.texts(grid).any { it.startsWith("上次同步时间") } }
        // words looks only in the type-1 list, so this checks that an entry named 例句, without the
        // suffix, holds 100001 after the sync.
        assertEquals(listOf("100001"), words("例句"))
    }
}
