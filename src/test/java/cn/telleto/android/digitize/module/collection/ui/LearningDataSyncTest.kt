package cn.telleto.android.digitize.module.collection.ui

import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.impl.DaoGroupInfoImpl
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import com.welderex.account.repo.network.api.AccountRequestApi
import com.welderex.collection.ComposeNodes
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLearningApi
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class LearningDataSyncTest {
    companion object {
        /**
         * The lazy delegate starts the server only on first access. Each test touches server
         * first, and later tests in the same JVM reuse the same instance.
         */
        val server: StandInServer by lazy { StandInServer.startForThisJvm() }
    }

    @Test
    fun aReviewPlanMadeOnOneInstallComesBackToTheSameUserWhenTheCollectionScreenSyncsOnAnother() {
        server
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        AccountRequestApi.emailRegister("planner@example.com", "secret123")
        assertEquals(1, AccountRequestApi.login("planner@example.com", "secret123")!!.state)
        // Key xiaoxue1 with limit 10 is the pair that the plans lambda later reads back as
        // ("xiaoxue1", 10).
        DBReviewApi.saveReviewPlan(ReviewCategoryChildBean().apply { indexkey = "xiaoxue1"; limit = 10; order = 1 })
        val plans = { DBReviewApi.getReviewPlanList().map { it.indexkey to it.limit } }
        // Opening the collection screen sends the learning data (RequestApi.syncIfLoggedIn).
        Robolectric.buildActivity(CollectionActivity::class.java).setup()
        // The upload counts as done once exactly one plan row has state 0, the value a finished
        // sync leaves.
        ComposeNodes.waitFor { WelderexAppDBApi.getDatabase(false)!!.rawQuery("select state from table_review_plan where state=0", null).use { it.count } == 1 }
        // Another install of the same user: no local plans, no sync versions.
        val db = WelderexAppDBApi.getDatabase(true)!!
        for (table in listOf("table_review_plan", "table_data_center_version")) db.execSQL("DELETE FROM $table")
        assertEquals(emptyList<Pair<String?, Int>>(), plans())
        // The same user is still logged in, so opening the screen a second time syncs the plan
        // uploaded above back down. The wait ends at the first non-empty list, and the exact list
        // is compared afterwards.
        Robolectric.buildActivity(CollectionActivity::class.java).setup()
        ComposeNodes.waitFor { plans().isNotEmpty() }
        assertEquals(listOf<Pair<String?, Int>>("xiaoxue1" to 10), plans())
    }

    @Test
    fun anEditedSyncedPlanIsMarkedChangedSoItsRemovalIsKeptForTheServer() {
        server
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        val plan = ReviewCategoryChildBean().apply { indexkey = "xiaoxue1"; limit = 10; order = 1 }
        DBReviewApi.saveReviewPlan(plan)
        val db = WelderexAppDBApi.getDatabase(true)!!
        // The query reads by source, the column where the plan's indexkey xiaoxue1 is expected to
        // be stored.
        val state = { db.rawQuery("select state from table_review_plan where source='xiaoxue1'", null).use { it.moveToFirst(); it.getInt(0) } }
        // A newly saved plan starts at state 1.
        assertEquals(1, state())
        db.execSQL("update table_review_plan set state=0") // as a finished sync leaves it
        // Changing the limit from 10 to 20 on a row in state 0 is expected to move it to state 2.
        DBReviewApi.saveReviewPlan(plan.apply { limit = 20 })
        assertEquals(2, state())
        DBReviewApi.removeReviewPlan("xiaoxue1")
        // Removing the plan leaves its row in place with state 3, so the query still finds it.
        assertEquals(3, state())
    }

    @Test
    fun aTrainingRecordTheSyncSendsIsStoredAndOneItMarksDeletedIsRemoved() {
        server
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        // The uwids of group g1 are listed in sorted order, so the order of keys in the JSON does
        // not affect the comparison.
        val uwids = { WelderexAppDBApi.getDatabase(false)!!.rawQuery("select uwid from table_learning_record_info where gid='g1' order by uwid", null).use { c -> List(c.count) { c.moveToPosition(it); c.getString(0) } } }
        // Values as getHistoryForSync sends them: "modifyTime|content", and "modifyTime|" for a deletion.
        WelderexAppLearningApi.handlerLearningDataSyncData(JSONObject().put("1_g1_1700000000_u1_1", "1700000001|a").put("1_g1_1700000000_u2_1", "1700000001|b"), "training")
        // The two keys differ only in their uwid field (u1 and u2), so two rows are stored.
        assertEquals(listOf("u1", "u2"), uwids())
        // This is u2's key again, with a later time and empty content after the bar: the deletion
        // form. It removes u2's row while u1's row stays.
        WelderexAppLearningApi.handlerLearningDataSyncData(JSONObject().put("1_g1_1700000000_u2_1", "1700000002|"), "training")
        assertEquals(listOf("u1"), uwids())
    }

    @Test
    fun aRecordDeletedWithoutAStatusIsMarkedDeleted() {
        server
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        // Every matching state is collected, so zero rows or duplicate rows would show up in the
        // list rather than be hidden.
        val state = { WelderexAppDBApi.getDatabase(false)!!.rawQuery("select state from table_learning_record_info where gid='g2' and uwid='u1'", null).use { c -> List(c.count) { c.moveToPosition(it); c.getInt(0) } } }
        // Added with the default status "0"; a new record waits for upload (state 2).
        WelderexAppLearningApi.addLearningRecord("g2", "1", "u1")
        assertEquals(listOf(2), state())
        // A caller that has no status passes null, which stands for the default one.
        WelderexAppLearningApi.deleteLearningRecord("g2", "1", "u1", null)
        // Passing null reaches the same record that was added with the default "0", moving its
        // state from 2 to 3.
        assertEquals(listOf(3), state())
        // The row still exists in state 3, yet getLearningRecord is expected to return null for
        // it.
        assertEquals(null, WelderexAppLearningApi.getLearningRecord("g2", "1", "u1"))
    }

    @Test
    fun savingOneUsersGroupsFromTheSyncLeavesAnotherUsersMembershipsAlone() {
        server
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        val db = WelderexAppDBApi.getDatabase(true)!!
        // User 2 on this device left group 7 (state 3) and joined group 8 (state 1), neither sent yet.
        db.execSQL("insert into table_member_info (dtype,group_id,member_id,modify_time,state) values (10010,7,2,1700,3),(10010,8,2,1700,1)")
        // Groups are saved for user 1 with an empty string and an empty JSON object. The user 2
        // rows inserted above must keep both their groups and their states.
        DaoGroupInfoImpl.saveGroupInfo("1", "", JSONObject())
        // Joining group and state turns each row into one comparable string, such as 7:3.
        val rows = db.rawQuery("select group_id||':'||state from table_member_info where member_id=2 order by group_id", null).use { c -> List(c.count) { c.moveToPosition(it); c.getString(0) } }
        assertEquals(listOf("7:3", "8:1"), rows)
    }
}
