package com.welderex.collection.ui.collection.ui

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import com.welderex.account.repo.network.api.AccountRequestApi
import com.welderex.collection.ComposeNodes
import com.welderex.collection.api.CollectionRequestApi
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.pref.CollectionSyncFidCache
import com.welderex.collection.vm.WordInputViewModel
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.server.StandInServer

// A class of its own, so a JVM of its own: beside QrShareImportTest's case in one JVM, what each sandbox leaves upsets the other.
@RunWith(RobolectricTestRunner::class)
class QrImportSignedOutTest {
    @Test
    fun aCodeScannedWhileSignedOutStillEndsTheLoading() {
        StandInServer.startForThisJvm()
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        AccountRequestApi.emailRegister("signedout@example.com", "secret123")
        assertEquals(1, AccountRequestApi.login("signedout@example.com", "secret123")!!.state)
        InitApi.initUserDefaultCollection2()
        val made = DBCollectionApi.addCollectionFid(1, "成语")!!
        DBCollectionApi.addCollectionWord(1, made.fid, "100001")
        CollectionRequestApi.syncAllCollectionData(intArrayOf(1), true)
        val code = CollectionRequestApi.requestCollectShareInfo(CollectionSyncFidCache.getFid(made.fid)!!, 1)!!.first
        // Signed out, the folder the code makes is not synced, so no server fid is known for it (none is kept from before, as after a restart).
        WelderexAppAccountApi.quitCurrentAccount()
        CollectionSyncFidCache.cache.clear()
        val intent = Intent(RuntimeEnvironment.getApplication(), QrImportResultActivity::class.java).putExtra("extra_qrcode", code)
        val imported = ViewModelProvider(Robolectric.buildActivity(QrImportResultActivity::class.java, intent).setup().get())[WordInputViewModel::class.java]
        ComposeNodes.waitFor { imported.categoryName.value == "成语" }
        ComposeNodes.waitFor { imported.loading.value == false }
        assertEquals(false, imported.loading.value)
    }
}
