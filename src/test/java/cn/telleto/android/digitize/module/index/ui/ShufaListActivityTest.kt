/*
 * Checks ShufaListActivity's grouped list for the yt index. After init, the list at
 * R.id.word_intro_list is polled until some text contains "Radical 丨". One test counts the rows,
 * clicks one, and checks the WordPagesActivity intent and the queue in WelderexAppResApi. The
 * other stores 100001 under tag_index_category_vocabulary_yt before opening, then reads the
 * private scrollTargetPosition by reflection.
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShufaListActivityTest {

    /**
     * Same polling as the index tests, but a text only has to contain what, so any text with
     * "Radical 丨" in it counts.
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
    fun theYanStyleListShowsItsRadicalGroupsAndOpensACharacter() {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        // .index keys sw_gjxhdzd-yt_1_bs_bsren (人 你) and sw_gjxhdzd-yt_1_bs_bsgun (中)
        val activity = Robolectric.buildActivity(ShufaListActivity::class.java).setup().get()
        val right = activity.findViewById<RecyclerView>(R.id.word_intro_list)
        assertTrue("groups not shown", waitFor(right, "Radical 丨"))
        println("[screen] shufa yt: " + texts(activity.window.decorView).joinToString(" | "))
        // rows: header 人, 人, 你, header 丨, 中; the images are fetched from the network (offline: placeholder)
        assertEquals(5, right.adapter!!.itemCount)
        // By the row order above, position 2 is 你: header 人 is 0 and 人 is 1.
        // findViewHolderForAdapterPosition returns null if that row is not laid out, so the !!
        // throws.
        right.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WordPagesActivity::class.java.name, next.component!!.className)
        // The queue holds the three character rows' ids in list order, headers left out, and
        // uwidIndex 1 is 你, the second character after 人.
        assertEquals(listOf("100003", "100007", "100001"), WelderexAppResApi.getUwidQueue())
        assertEquals(1, next.getParcelableExtra<WordExtraInfo>("extra_data")!!.uwidIndex)
    }

    @Test
    fun aRememberedCharacterBehindOthersIsTheRowTheListScrollsTo() {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        // 中 (100001), remembered for the yt index: row 4, after header 人, 人, 你 and header 丨
        DBPreferenceApi.putPreferenceOrEmpty("100001", "tag_index_category_vocabulary_yt")
        val activity = Robolectric.buildActivity(ShufaListActivity::class.java).setup().get()
        val right = activity.findViewById<RecyclerView>(R.id.word_intro_list)
        assertTrue("groups not shown", waitFor(right, "Radical 丨"))
        // scrollTargetPosition is private, so it is read by reflection; renaming that field breaks
        // this test with NoSuchFieldException.
        val target = ShufaListActivity::class.java.getDeclaredField("scrollTargetPosition").apply { isAccessible = true }.getInt(activity)
        // The target must be an adapter index whose item is a DictIndexBodyInfo keyed 100001; a
        // header at that index fails the cast with ClassCastException.
        assertEquals("100001", ((right.adapter as BaseNodeAdapter).data[target] as DictIndexBodyInfo).indexKey)
    }
}
