package cn.telleto.android.digitize.module.lesson.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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

    @Test
    fun aBookOpensItsLessonsAndALessonItsWordCards() {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        // home column dtype 209: the .fulu root 209 lists two books, each book its lessons, each lesson its words
        val activity = Robolectric.buildActivity(SchoolBookLessonActivity::class.java, Intent().putExtra("extra_root_id", "209")).setup().get()
        val root = activity.window.decorView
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
    }
}
