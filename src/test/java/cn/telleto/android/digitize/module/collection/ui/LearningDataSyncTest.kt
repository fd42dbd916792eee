package cn.telleto.android.digitize.module.collection.ui

import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import com.welderex.account.repo.network.api.AccountRequestApi
import com.welderex.collection.ComposeNodes
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class LearningDataSyncTest {
    @Test
    fun aReviewPlanMadeOnOneInstallComesBackToTheSameUserWhenTheCollectionScreenSyncsOnAnother() {
        StandInServer.startForThisJvm()
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        AccountRequestApi.emailRegister("planner@example.com", "secret123")
        assertEquals(1, AccountRequestApi.login("planner@example.com", "secret123")!!.state)
        DBReviewApi.saveReviewPlan(ReviewCategoryChildBean().apply { indexkey = "xiaoxue1"; limit = 10; order = 1 })
        val plans = { DBReviewApi.getReviewPlanList().map { it.indexkey to it.limit } }
        // Opening the collection screen sends the learning data (RequestApi.syncIfLoggedIn).
        Robolectric.buildActivity(CollectionActivity::class.java).setup()
        ComposeNodes.waitFor { WelderexAppDBApi.getDatabase(false)!!.rawQuery("select state from table_review_plan where state=0", null).use { it.count } == 1 }
        // Another install of the same user: no local plans, no sync versions.
        val db = WelderexAppDBApi.getDatabase(true)!!
        for (table in listOf("table_review_plan", "table_data_center_version")) db.execSQL("DELETE FROM $table")
        assertEquals(emptyList<Pair<String?, Int>>(), plans())
        Robolectric.buildActivity(CollectionActivity::class.java).setup()
        ComposeNodes.waitFor { plans().isNotEmpty() }
        assertEquals(listOf<Pair<String?, Int>>("xiaoxue1" to 10), plans())
    }
}
