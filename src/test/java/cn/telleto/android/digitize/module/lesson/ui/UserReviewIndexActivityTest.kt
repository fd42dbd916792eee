package cn.telleto.android.digitize.module.lesson.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.clickV5Column
import cn.telleto.android.digitize.databinding.FragmentDictReviewBinding
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil
import cn.telleto.android.digitize.startV5Home
import cn.telleto.android.digitize.texts
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class UserReviewIndexActivityTest {

    /** All visible texts of the views with id [id] under [view]. */
    private fun textsOf(view: View, id: Int): List<String> =
        if (view.visibility != View.VISIBLE) emptyList()
        else if (view is ViewGroup) (0 until view.childCount).flatMap { textsOf(view.getChildAt(it), id) }
        else if (view.id == id && view is TextView) listOf(view.text.toString()) else emptyList()

    private fun waitFor(millis: Long = 30_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    /**
     * The review screen of a stored plan over the default word folder with three words, opened from the v5
     * home's memorize column (dtype 3), once its page has the plan's unit info.
     */
    private fun reviewScreen(): Pair<UserReviewIndexActivity, FragmentDictReviewBinding> {
        val main = startV5Home {
            // The default word folder (fid 50001) with three words; as a study book its id is 60000 + fid.
            listOf("100001", "100002", "100003").forEach { DBCollectionApi.addCollectionWord2(1, 50001, it) }
            DBReviewApi.saveReviewPlan(ReviewCategoryChildBean().apply { indexkey = "110001"; limit = 5 })
        }
        assertEquals(5, DBReviewApi.getReviewPlanList().single { it.indexkey == "110001" }.limit)
        // The plan is due today, so the column opens the review screen.
        val open = clickV5Column(main, "3")
        assertEquals(UserReviewIndexActivity::class.java.name, open?.component?.className)
        assertNotNull(main.packageManager.resolveActivity(open, 0))
        val activity = Robolectric.buildActivity(UserReviewIndexActivity::class.java, open).setup().get()
        var fragment: StudyReviewFragment? = null
        waitFor {
            fragment = activity.supportFragmentManager.fragments.filterIsInstance<StudyReviewFragment>().firstOrNull()
            fragment?.indexViewModel?.unitInfo?.value != null
        }
        shadowOf(Looper.getMainLooper()).idle()
        return activity to fragment!!.dataBinding as FragmentDictReviewBinding
    }

    @Test
    @Config(qualifiers = "w411dp-h846dp")
    fun aStoredPlanShowsItsDueWordsOnTheReviewScreenAndItsWordListOpensFromThePlanWordsRow() {
        val (activity, binding) = reviewScreen()
        println("[screen] review: " + texts(activity.window.decorView).joinToString(" | ").take(800))
        // All three words are new and due today.
        assertEquals(activity.getString(R.string.review_word_number, "3"), binding.tvReviewTaskNewCount.text.toString())
        assertEquals(activity.getString(R.string.review_plan_start), binding.btnReviewHomeStart.text.toString())

        binding.tvReviewPlanList.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertNotNull(activity.packageManager.resolveActivity(intent, 0))
        val words = Robolectric.buildActivity(StudyWordsIndexActivity::class.java, intent).setup().get()
        waitFor { textsOf(words.window.decorView, R.id.tv_key).size == 3 }
        println("[screen] plan words: " + texts(words.window.decorView).joinToString(" | ").take(400))
        assertEquals(setOf("中", "国", "人"), textsOf(words.window.decorView, R.id.tv_key).toSet())
        // each row's pinyin: the record's info.pinyin marks it as a Chinese word, shown with its symbol
        assertEquals(setOf("zhōng", "guó", "rén"), textsOf(words.window.decorView, R.id.tv_pos).toSet())
    }

    @Test
    @Config(qualifiers = "w411dp-h846dp")
    fun thePlanWordsProgressBarIsFullOnceTheWordListIsCached() {
        val (activity, binding) = reviewScreen()
        binding.tvReviewPlanList.performClick()
        val words = Robolectric.buildActivity(StudyWordsIndexActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        waitFor { textsOf(words.window.decorView, R.id.tv_key).size == 3 }
        // the three words were looked up and cached one by one: the bar ends at 3 of 3
        assertEquals(100, words.findViewById<ProgressBar>(R.id.progress_bar).progress)
    }

    @Test
    fun theStartButtonStudiesTheDueCardsAndTheLastOneOpensTheDaysResult() {
        val (activity, binding) = reviewScreen()
        binding.btnReviewHomeStart.performClick()
        var study: Intent? = null
        waitFor { study = shadowOf(activity).nextStartedActivity; study != null }
        val cards = Robolectric.buildActivity(ReviewStudyActivity::class.java, study).setup().get()
        waitFor { cards.cardAdapter?.itemCount == 3 }
        // Each card as a person answers it, taps a second and a half apart (the card flips, and the
        // buttons drop taps within 600 ms): "I know it", then on to the next card.
        repeat(3) {
            cards.binding!!.btnReviewResultSure.performClick()
            waitFor(1_500) { false }
            cards.binding!!.btnReviewResultContinue.performClick()
            waitFor(1_500) { false }
        }
        val intent = shadowOf(cards).nextStartedActivity
        assertNotNull(cards.packageManager.resolveActivity(intent, 0))
        val result = Robolectric.buildActivity(ExamResultShareActivity::class.java, intent).setup().get()
        val content = result.dataBinding.includeResultContent
        waitFor { content.tvReviewTodayCount.text.isNotEmpty() }
        println("[screen] day's result: " + texts(result.window.decorView).joinToString(" | ").take(400))
        // The plan's title, today's three cards and a star for each.
        assertEquals(binding.tvReviewTitle.text.toString(), content.tvResultTitle.text.toString())
        assertEquals("3", content.tvReviewTodayCount.text.toString())
        assertEquals("3", content.tvReviewRightCount.text.toString())
        // A day learned is marked on its own date: today's start falls on the calendar's today.
        val learned = ExamResultShareActivity.getSchemeCalendar(0, (LocalTimeUtil.getTodayStartMillis() / 1000).toString())
        val calendar = content.calendarView
        assertEquals(listOf(calendar.curYear, calendar.curMonth, calendar.curDay), listOf(learned.year, learned.month, learned.day))
    }
}
