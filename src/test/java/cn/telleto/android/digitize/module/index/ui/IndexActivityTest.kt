/*
 * Exercises IndexActivity's two index levels. Each test runs the app's init and opens
 * IndexActivity on an index type: "py" or "bs" by the extra_index_type extra, or the default type
 * followed by onTabSelect(1). It then finds the single IndexFirstLevelFragment and waits for an
 * entry's text; two tests click a row and wait for 中 from the second level. The private waitFor is
 * the one polling helper, and here it matches whole texts only.
 */
package cn.telleto.android.digitize.module.index.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.texts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IndexActivityTest {

    /**
     * Polls for up to 30 seconds, every 50 ms, running the main looper's tasks before each look so
     * posted loads and view updates land. A text must equal what exactly: "ren" does not match
     * "renmin". It returns false on timeout so the caller's assertTrue reports its message.
     */
    private fun waitFor(root: View, what: String): Boolean {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (texts(root).any { it == what }) return true
            Thread.sleep(50)
        }
        return false
    }

    @Test
    fun aPinyinEntryOpensItsCharacters() {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        val activity = Robolectric.buildActivity(IndexActivity::class.java, Intent().putExtra("extra_index_type", "py")).setup().get()
        val firstLevel = activity.supportFragmentManager.fragments.filterIsInstance<IndexFirstLevelFragment>().single()
        // json/index.json "py" -> group headers and their entries
        assertTrue("first level not shown", waitFor(firstLevel.requireView(), "ren"))
        println("[screen] index py: " + texts(firstLevel.requireView()).joinToString(" | "))
        val list = firstLevel.requireView().findViewById<RecyclerView>(cn.telleto.android.digitize.R.id.recycleView)
        // Scrolls to the adapter's last position so rows near the end get laid out; only laid-out
        // children are searched below.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        assertTrue(waitFor(list, "zhong"))
        (0 until list.childCount).map { list.getChildAt(it) }.first { "zhong" in texts(it) }.performClick()
        // the second level reads sw_gjxhdzd-zhong from the .index lexicon and shows its characters
        assertTrue("second level not shown", waitFor(activity.window.decorView, "中"))
        // single() fails unless exactly one IndexSecondLevelFragment is attached.
        val second = activity.supportFragmentManager.fragments.filterIsInstance<IndexSecondLevelFragment>().single()
        println("[screen] index zhong: " + texts(second.requireView()).joinToString(" | "))
    }

    @Test
    fun anIndexOpenedOnTheRadicalTypeListsTheRadicals() {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        // opened on "bs": the Radical tab is selected, and its first level is json/index.json "bs", not the default "py"
        val activity = Robolectric.buildActivity(IndexActivity::class.java, Intent().putExtra("extra_index_type", "bs")).setup().get()
        val firstLevel = activity.supportFragmentManager.fragments.filterIsInstance<IndexFirstLevelFragment>().single()
        assertTrue("radicals not shown", waitFor(firstLevel.requireView(), "丨"))
        println("[screen] index opened on bs: " + texts(firstLevel.requireView()).joinToString(" | "))
    }

    @Test
    fun theRadicalTabListsTheCharactersOfARadical() {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        // No extra_index_type, so the activity opens on its default type and the test switches
        // with onTabSelect(1).
        val activity = Robolectric.buildActivity(IndexActivity::class.java).setup().get()
        // As the tab bar's listener calls it: json/index.json "bs" -> radicals grouped by their strokes ("1画")
        activity.onTabSelect(1)
        val firstLevel = activity.supportFragmentManager.fragments.filterIsInstance<IndexFirstLevelFragment>().single()
        assertTrue("radicals not shown", waitFor(firstLevel.requireView(), "丨"))
        println("[screen] index bs: " + texts(firstLevel.requireView()).joinToString(" | "))
        val list = firstLevel.requireView().findViewById<RecyclerView>(cn.telleto.android.digitize.R.id.recycleView)
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it) == listOf("丨") }.performClick()
        // the second level reads sw_gjxhdzd-丨 from the .index lexicon
        assertTrue("second level not shown", waitFor(activity.window.decorView, "中"))
    }
}
