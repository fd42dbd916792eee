/*
 * Checks VocabularyListActivity opened with extra_index_type "zt". One test waits for "Sky",
 * scrolls to 月 by its indexKey, clicks it, and checks the WordPagesActivity intent and the queue
 * in WelderexAppResApi. The other stores 100011 under tag_index_category_vocabulary_fl_zt, expects
 * that row to open selected, then sends the tag button's click straight to itemChildClickListener
 * and checks that the flag and the stored value are cleared. Both use the private waitFor, which
 * matches substrings.
 */
package cn.telleto.android.digitize.module.index.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.module.index.vm.DictIndexBodyInfo
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.texts
import com.chad.library.adapter.base.BaseNodeAdapter
import com.welderex.framework.api.WelderexAppResApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VocabularyListActivityTest {

    /**
     * Each pass drains the main looper, then checks whether any text contains what; it gives up
     * with false after 30 seconds, sleeping 50 ms between passes.
     */
    private fun waitFor(root: View, what: String): Boolean {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (texts(root).any { what in it }) return true
            Thread.sleep(50)
        }
        return false
    }

    @Test
    fun aThemeListShowsItsWordsAndOpensOne() {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        // .index keys sw_gjxhdzd-fl_zt_ziran_tianwen (天 日 月) and sw_gjxhdzd-fl_zt_ziran_dili (水)
        val activity = Robolectric.buildActivity(VocabularyListActivity::class.java, Intent().putExtra("extra_index_type", "zt")).setup().get()
        val right = activity.findViewById<RecyclerView>(R.id.word_intro_list)
        assertTrue("word list not shown", waitFor(right, "Sky"))
        println("[screen] vocabulary zt: " + texts(activity.window.decorView).joinToString(" | "))
        // Sky, 3 and 天 must each be a whole text among the list's laid-out rows.
        assertTrue(texts(right).containsAll(listOf("Sky", "3", "天")))
        // 月 (100011) is the third word of the theme, further down the list
        right.scrollToPosition((right.adapter as BaseNodeAdapter).data.indexOfFirst { (it as? DictIndexBodyInfo)?.indexKey == "100011" })
        assertTrue(waitFor(right, "月"))
        (0 until right.childCount).map { right.getChildAt(it) }.first { "月" in texts(it) }.performClick()
        // the word page opens on 月 with every word of the list as its page queue
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WordPagesActivity::class.java.name, next.component!!.className)
        // The queue lists all four word ids, 100009 to 100012, across both theme keys, and
        // uwidIndex 2 is 月's place in it: 100009 is 0, 100010 is 1, 100011 is 2.
        assertEquals(listOf("100009", "100010", "100011", "100012"), WelderexAppResApi.getUwidQueue())
        assertEquals(2, next.getParcelableExtra<WordExtraInfo>("extra_data")!!.uwidIndex)
    }

    @Test
    fun aBookmarkedWordShowsSelectedOnReopeningAndItsTagRemovesTheBookmark() {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        // 月 (100011), the theme's third word, bookmarked earlier, as the row's tag button stores it
        DBPreferenceApi.putPreferenceOrEmpty("100011", "tag_index_category_vocabulary_fl_zt")
        val activity = Robolectric.buildActivity(VocabularyListActivity::class.java, Intent().putExtra("extra_index_type", "zt")).setup().get()
        val right = activity.findViewById<RecyclerView>(R.id.word_intro_list)
        // the list opens on the bookmarked word
        assertTrue("bookmarked word not shown", waitFor(right, "月"))
        val data = (right.adapter as BaseNodeAdapter).data
        val moon = data.indexOfFirst { (it as? DictIndexBodyInfo)?.indexKey == "100011" }
        // Only the stored key marks this row: selected is true without any click.
        assertTrue((data[moon] as DictIndexBodyInfo).selected)
        // its tag button, as the row's child-click listener gets it, removes the bookmark
        activity.itemChildClickListener.onItemChildClick(activity.rightAdapter!!, View(activity).apply { id = R.id.tv_category_addtag }, moon)
        assertFalse((activity.rightAdapter!!.getItem(moon) as DictIndexBodyInfo).selected)
        // After removal, the value read back for the tag key is the empty string.
        assertEquals("", DBPreferenceApi.queryValue("sw_gjxhdzd_10010", "tag_index_category_vocabulary_fl_zt"))
    }
}
