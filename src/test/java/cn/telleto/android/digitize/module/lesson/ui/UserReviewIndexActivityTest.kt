package cn.telleto.android.digitize.module.lesson.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentDictReviewBinding
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserReviewIndexActivityTest {

    private fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (view.visibility != View.VISIBLE) return out
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    @Test
    fun aStoredPlanShowsItsDueWordsOnTheReviewScreen() {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        // The default word folder (fid 50001) with three words; as a study book its id is 60000 + fid.
        listOf("100001", "100002", "100003").forEach { DBCollectionApi.addCollectionWord2(1, 50001, it) }
        DBReviewApi.saveReviewPlan(ReviewCategoryChildBean().apply { indexkey = "110001"; limit = 5 })
        assertEquals(5, DBReviewApi.getReviewPlanList().single { it.indexkey == "110001" }.limit)

        val activity = Robolectric.buildActivity(UserReviewIndexActivity::class.java).setup().get()
        var fragment: StudyReviewFragment? = null
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            fragment = activity.supportFragmentManager.fragments.filterIsInstance<StudyReviewFragment>().firstOrNull()
            if (fragment?.indexViewModel?.unitInfo?.value != null) break
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        println("[screen] review: " + texts(activity.window.decorView).joinToString(" | ").take(800))
        // All three words are new and due today.
        val binding = fragment!!.dataBinding as FragmentDictReviewBinding
        assertEquals(activity.getString(R.string.review_word_number, "3"), binding.tvReviewTaskNewCount.text.toString())
        assertEquals(activity.getString(R.string.review_plan_start), binding.btnReviewHomeStart.text.toString())
    }
}
