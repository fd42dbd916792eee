/*
 * One Robolectric test runs a review plan of three collected words through phases 2 to 5. For each
 * phase it opens the phase list, checks that the newly opened phase is the expected one, taps it,
 * answers every word's question correctly, and reads the counts on the result screen. The plan and
 * the collection are written once before the loop. Each pass builds fresh activities from the same
 * book id, so the move from one phase to the next has to come from state the app keeps between
 * passes. settle advances looper time in 100 ms steps for delayed UI work, while waitFor gates on
 * adapters and views being ready.
 */
package cn.telleto.android.digitize.module.exam.activity

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import cn.telleto.android.digitize.module.exam.fragment.ExamTestMultiInputFragment
import cn.telleto.android.digitize.module.exam.fragment.ExamTestSelectionFragment
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.module.lesson.ui.ExamResultShareNewActivity
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.texts
import cn.telleto.android.digitize.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ExamStartSplitActivityTest {

    /** Runs the main looper for [millis] of looper time, as the pages' delayed steps need. */
    private fun settle(millis: Long) = repeat((millis / 100).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }

    @Test
    fun thePlansWordsGoThroughEveryPhaseToTheResultWithItsCounts() {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        // A plan over the default word folder (fid 50001, book id 60000 + fid) with three words.
        listOf("100001", "100002", "100003").forEach { DBCollectionApi.addCollectionWord2(1, 50001, it) }
        // The plan is stored under indexkey 110001, the same id every intent below carries as
        // extra_book_id.
        DBReviewApi.saveReviewPlan(ReviewCategoryChildBean().apply { indexkey = "110001"; limit = 5 })

        // Four passes run in one test, so a phase that is not passed makes every later pass fail
        // at the open-phase check.
        for (phase in 2..5) {
            val intent = Intent(ApplicationProvider.getApplicationContext(), ExamStartSplitActivity::class.java).putExtra("extra_book_id", "110001")
            val activity = Robolectric.buildActivity(ExamStartSplitActivity::class.java, intent).setup().get()
            // setup() can return before the list is filled, so items are waited for before they
            // are touched.
            waitFor { activity.listAdapter.itemCount > 0 }
            settle(500)
            val rv = activity.dataBinding!!.nsvHomeMainContent
            // A detached RecyclerView has no view holders until it is measured and laid out, here
            // at 1080x1920; without this, findViewHolderForAdapterPosition returns null.
            rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
            println("[screen] exam phases: " + activity.listAdapter.items!!.filterNotNull().joinToString { "${it.phase}:${it.title} ${it.progress}/${it.count} passed=${it.passed}" })
            // the phases open one after another: the one passed the last opens now
            val open = activity.listAdapter.items!!.indexOfFirst { it!!.passed }
            // On the first pass the first passed item must be phase 2, and on the last pass phase
            // 5; if no item is passed, open is -1 and the lookup throws.
            assertEquals(phase, activity.listAdapter.items!![open]!!.phase)
            rv.findViewHolderForAdapterPosition(open)!!.itemView.performClick()
            // The click only records its intent in the shadow; that intent is checked for its
            // target and book id, then built by hand.
            val next = shadowOf(activity).nextStartedActivity
            assertEquals(WordExamActivity::class.java.name, next.component?.className)
            assertEquals("110001", next.getStringExtra("extra_book_id"))

            // each word's question of the phase (.quiz) answered right, then on to the next page, as a swipe does;
            // past the last word the result opens
            val exam = Robolectric.buildActivity(WordExamActivity::class.java, next).setup().get()
            // The pager must hold four pages for the three words; the loop answers pages 0 to 2,
            // and its last page change moves to index 3, past the last word.
            waitFor { exam.pagerAdapter.value.itemCount == 4 }
            for (i in 0 until 3) {
                var page: Fragment? = null
                // The lookup relies on the pager adapter tagging each page fragment f followed by
                // its index.
                waitFor { page = exam.supportFragmentManager.findFragmentByTag("f$i"); page?.view != null }
                settle(500)
                // Each question type is answered its own way; a page of any other type is left
                // unanswered, and the right count would then fall short.
                when (val question = page) {
                    is ExamTestSelectionFragment -> question.optionAdapter.run { onItemClickListener!!.onItemClick(items!!.indexOfFirst { it.answer == 1 }, question.requireView()) }
                    is ExamTestMultiInputFragment -> {
                        // The correct answer is typed one character at a time from the current
                        // question's word, then committed.
                        question.viewModel.currentQuestion.value!!.word!!.forEach { question.onKeyTyped(it.toString()) }
                        question.dataBinding.btnExamInputCommit.performClick()
                    }
                }
                // 2.5 s of looper time lets the delayed steps after an answer run before the page
                // changes.
                settle(2500)
                exam.dataBinding.vpExamPages.currentItem = i + 1
                settle(1000)
            }
            // Moving to index 3 makes the exam start the result screen; resolveActivity checks
            // that the intent names a declared activity.
            val shown = shadowOf(exam).nextStartedActivity
            assertNotNull(exam.packageManager.resolveActivity(shown, 0))
            val result = Robolectric.buildActivity(ExamResultShareNewActivity::class.java, shown).setup().get()
            val content = result.dataBinding.includeResultContent
            waitFor { content.tvReviewTodayCount.text.isNotEmpty() }
            println("[screen] phase $phase result: " + texts(result.window.decorView).joinToString(" | ").take(200))
            // the plan's three words today, all three right in this phase
            assertEquals("3", content.tvReviewTodayCount.text.toString())
            assertEquals("3", content.tvReviewRightCount.text.toString())
        }
    }
}
