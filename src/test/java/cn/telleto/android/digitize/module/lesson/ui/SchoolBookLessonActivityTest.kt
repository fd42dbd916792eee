package cn.telleto.android.digitize.module.lesson.ui

import android.graphics.Paint
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.home.ui.HomeColumnFragment
import cn.telleto.android.digitize.module.home.ui.HomeMainFragmentV6
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.texts
import cn.telleto.android.digitize.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SchoolBookLessonActivityTest {

    private fun find(root: View, what: String): View? {
        if (root is TextView && root.text.toString() == what) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), what)?.let { return it }
        return null
    }

    private var lastTap = 0L

    /**
     * Waits for a text, then clicks the list row (the view whose parent is the list) holding it. The
     * app drops a navigation that comes within 500 ms of the one before (navigateSafely), so taps
     * are spaced as a person's are.
     */
    private fun tap(root: View, what: String, screen: String) {
        val end = System.currentTimeMillis() + 30_000
        var view: View? = null
        while (view == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            view = find(root, what)
            Thread.sleep(50)
        }
        assertTrue("$what not shown", view != null)
        println("[screen] $screen: " + texts(root).joinToString(" | ").take(200))
        while (view!!.parent !is androidx.recyclerview.widget.RecyclerView) view = view.parent as View
        while (System.currentTimeMillis() < lastTap + 600) Thread.sleep(50)
        view.performClick()
        lastTap = System.currentTimeMillis()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The app started, the textbook column (209) added and opened from the home: its lesson screen. */
    private fun openTheTextbookColumn(): SchoolBookLessonActivity {
        // no book chosen yet: the app keeps its preferences in a static, so an earlier case's book would open its lessons
        SharedPreferenceApi.saveValue("131", "")
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        // the textbook column (209) added; the home shows it with the pupil columns and opens it
        DBStudyBookApi.saveUserProductState(System.currentTimeMillis(), "209")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val columns = main.supportFragmentManager.fragments.filterIsInstance<HomeMainFragmentV6>().single()
            .childFragmentManager.fragments.filterIsInstance<HomeColumnFragment>().single()
        fun column() = columns.columnAdapter.studyColumnAdapter?.takeIf { a -> a.data.any { (it as HomeModuleInfo.HomeModuleIntroInfo).dtype == "209" } }
        waitFor { column() != null }
        val list = columns.dataBinding.rvHomeColumn
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 1080, list.measuredHeight)
        column()!!.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.fl_column_item).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SchoolBookLessonActivity::class.java.name, intent?.component?.className)
        assertNotNull(main.packageManager.resolveActivity(intent, 0))
        return Robolectric.buildActivity(SchoolBookLessonActivity::class.java, intent).setup().get()
    }

    @Test
    fun theHomesTextbookColumnOpensItsBooksAndALessonItsWordCards() {
        val activity = openTheTextbookColumn()
        val root = activity.window.decorView
        // the .fulu root 209 lists two books, each book its lessons, each lesson its words
        tap(root, "一年级上册", "books")
        tap(root, "第二课", "lessons")
        // the word cards of lesson 209_1_2: 日 月 水; the pager comes with the navigation to the cards
        // page, and the page fills it after its view is made
        val end = System.currentTimeMillis() + 30_000
        var pager: ViewPager2? = null
        while ((pager?.adapter?.itemCount ?: 0) < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            pager = activity.findViewById(R.id.rv_book_cards)
            Thread.sleep(50)
        }
        assertEquals(3, pager!!.adapter!!.itemCount)
        println("[screen] cards: " + texts(root).joinToString(" | ").take(300))
        var page: SchoolBookWordCardsDetailFragment? = null
        while (page == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            page = activity.supportFragmentManager.fragments.filterIsInstance<SchoolBookWordCardsDetailFragment>().firstOrNull()
            Thread.sleep(50)
        }
        page!!
        assertEquals("100010", page.requireArguments().getString("extra_uwid"))
        // the card of 日 (its .bianxi record): the word, its pinyin, and a tab for each part it holds
        waitFor { "日" in texts(page.requireView()) }
        println("[screen] word card: " + texts(page.requireView()).joinToString(" | "))
        assertTrue(texts(page.requireView()).containsAll(listOf("日", "rì", "Words", "Sentences")))
        // back to the lessons: the cards of 第一课 (天 人 中); the card of 天 has a Writing tab, and
        // flipping the card shows its first tab, the writing guide (.write)
        activity.onBackPressedDispatcher.onBackPressed()
        tap(root, "第一课", "lessons")
        var card: SchoolBookWordCardsDetailFragment? = null
        waitFor("the card of 天 shown") { card = activity.supportFragmentManager.fragments.filterIsInstance<SchoolBookWordCardsDetailFragment>().firstOrNull { it.arguments?.getString("extra_uwid") == "100009" && it.view != null }; card != null }
        val tian = card!!.requireView()
        waitFor { "Writing" in texts(tian) }
        assertTrue(texts(tian).containsAll(listOf("天", "tiān", "Writing", "Words")))
        tian.findViewById<View>(R.id.material_button2).performClick()
        waitFor("the writing guide of 天 shown") { texts(tian).any { "两横上短下长" in it } }
        println("[screen] word card, flipped: " + texts(tian).joinToString(" | "))
    }

    @Test
    fun theWordsTabOfAWordCardShowsItsWordsDrawnAntiAliased() {
        val activity = openTheTextbookColumn()
        val root = activity.window.decorView
        tap(root, "一年级上册", "books")
        tap(root, "第二课", "lessons")
        // the card of 日 (tabs Words, Sentences); flipping it shows its first tab, Words, the words its record lists (生日, 日月)
        var card: SchoolBookWordCardsDetailFragment? = null
        waitFor("the card of 日 shown") { card = activity.supportFragmentManager.fragments.filterIsInstance<SchoolBookWordCardsDetailFragment>().firstOrNull { it.arguments?.getString("extra_uwid") == "100010" && it.view != null }; card != null }
        val ri = card!!.requireView()
        waitFor { "Words" in texts(ri) }
        ri.findViewById<View>(R.id.material_button2).performClick()
        waitFor("the words of 日 shown") { texts(ri).containsAll(listOf("生日", "日月")) }
        println("[screen] word card, Words tab: " + texts(ri).joinToString(" | "))
        // a word chip keeps its paint's other flags when it is underlined (it has a uwid)
        val chip = find(ri, "生日") as TextView
        assertEquals(R.id.tv_zuci_word, chip.id)
        assertTrue("生日 drawn without anti-aliasing", (chip.paintFlags and Paint.ANTI_ALIAS_FLAG) != 0)
    }
}
