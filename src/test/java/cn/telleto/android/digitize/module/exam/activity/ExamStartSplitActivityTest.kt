package cn.telleto.android.digitize.module.exam.activity

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ExamStartSplitActivityTest {

    @Test
    fun thePlansPhasesAreListedAndTheOpenOneStartsTheExam() {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        // A plan over the default word folder (fid 50001, book id 60000 + fid) with three words.
        listOf("100001", "100002", "100003").forEach { DBCollectionApi.addCollectionWord2(1, 50001, it) }
        DBReviewApi.saveReviewPlan(ReviewCategoryChildBean().apply { indexkey = "110001"; limit = 5 })

        val intent = Intent(ApplicationProvider.getApplicationContext(), ExamStartSplitActivity::class.java).putExtra("extra_book_id", "110001")
        val activity = Robolectric.buildActivity(ExamStartSplitActivity::class.java, intent).setup().get()
        val end = System.currentTimeMillis() + 30_000
        while (activity.listAdapter.itemCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        val rv = activity.dataBinding!!.nsvHomeMainContent
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        println("[screen] exam phases: " + activity.listAdapter.items!!.filterNotNull().joinToString { "${it.phase}:${it.title} ${it.progress}/${it.count} passed=${it.passed}" })
        val open = activity.listAdapter.items!!.indexOfFirst { it!!.passed }
        rv.findViewHolderForAdapterPosition(open)!!.itemView.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WordExamActivity::class.java.name, next.component?.className)
        assertEquals(activity.listAdapter.items!![open]!!.phase, next.getIntExtra("exam_phase", -1))
        assertEquals("110001", next.getStringExtra("extra_book_id"))
    }
}
