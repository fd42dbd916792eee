package cn.telleto.android.digitize.module.collection.ui

import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import com.welderex.account.repo.network.api.AccountRequestApi
import com.welderex.collection.ComposeNodes
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class CollectionScbSyncTest {
    @Test
    fun theCollectionScreenMarksTheDefaultFolderSyncedThroughTheOlderSync() {
        StandInServer.startForThisJvm()
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        AccountRequestApi.emailRegister("keeper@example.com", "secret123")
        // The test requires login state 1. Any other value fails here, before any folder is
        // created.
        assertEquals(1, AccountRequestApi.login("keeper@example.com", "secret123")!!.state)
        InitApi.initUserDefaultCollection2()
        val fid = DBCollectionApi.getDefaultFid(1)
        DBCollectionApi.addCollectionWord2(1, fid, "100001")
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        // The lambda returns -1 when no row matches, so a missing folder can be told apart from a
        // state that is not yet 0.
        val state = { WelderexAppDBApi.getDatabase(false)!!.rawQuery("select state from table_scb_categoery_new where uid=? and fid=?", arrayOf(uid, fid.toString()))
            .use { if (it.moveToFirst()) it.getInt(0) else -1 } }
        println("[screen] default folder state before: " + state())
        // The collection screen syncs on opening (scb/sync.php); the folder the server took is marked synced (state 0).
        Robolectric.buildActivity(CollectionActivity::class.java).setup()
        ComposeNodes.waitFor { state() == 0 }
        assertEquals(0, state())
    }
}
