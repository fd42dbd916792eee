package cn.telleto.android.digitize.module.home.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.clickV5Column
import cn.telleto.android.digitize.module.dict.ui.WordIndexV5Activity
import cn.telleto.android.digitize.module.dict.ui.WordIndexV5ListFragment
import cn.telleto.android.digitize.module.dict.ui.WordSearchV5Activity
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.WordIndexV5Info
import cn.telleto.android.digitize.startV5Home
import cn.telleto.android.digitize.waitFor
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeMainFragmentV5Test {
    @Test
    fun aSignedInOwnerOfTheV5GrantSwitchesToTheV5HomeWhoseWordIndexColumnOpensTheV5IndexAndSearchBoxTheV5Search() {
        // The v5 home is the paid path: a signed-in user with grant 2562560, switched to v5 in Settings.
        val main = startV5Home()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeMainFragmentV5>().single()
        // The word-index column (dtype 2) opens the v5 index, resolved as a device resolves it: its three
        // tabs, the pinyin list (the stand-in lexicon's keys) and the first key's character.
        fun waitFor(done: () -> Boolean) = repeat(300) { if (!done()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) } }
        val open = clickV5Column(main, "2")
        assertNotNull(main.packageManager.resolveActivity(open, 0))
        // Nothing new is in the collections yet, so the collection column (dtype 1) shows no red point.
        val collection = home.dataBinding.rvColumnContent.findViewHolderForAdapterPosition(home.adapter!!.data.indexOfFirst { it.dtype == "1" })!!.itemView
        assertEquals(View.GONE, collection.findViewById<View>(R.id.collect_red_point_image).visibility)
        val index = Robolectric.buildActivity(WordIndexV5Activity::class.java, open).setup().get()
        val host = index.supportFragmentManager.findFragmentById(R.id.index_fragment_host) as NavHostFragment
        val list = host.childFragmentManager.primaryNavigationFragment as WordIndexV5ListFragment
        waitFor { list.contentAdapter.itemCount > 0 }
        val tabs = (0 until index.dataBinding.tabIndexTitles.childCount).map { (index.dataBinding.tabIndexTitles.getChildAt(it) as TextView).text.toString() }
        val keys = list.sidebarAdapter.items!!.map { it.name }
        val words = list.contentAdapter.items!!.map { it.dictWord?.word }
        println("[screen] v5 index: tabs $tabs, keys $keys, words $words")
        assertEquals(listOf("Pinyin", "Radical", "Strokes"), tabs)
        assertEquals(listOf("ren", "zhong"), keys)
        assertEquals(listOf("人"), words)
        // The Strokes tab, as the tab bar's listener selects it: the stroke-count keys of the v5 .index.
        index.onTabSelect(2)
        fun strokes() = host.childFragmentManager.primaryNavigationFragment as? WordIndexV5ListFragment
        waitFor { strokes().let { it != null && it !== list && it.contentAdapter.itemCount > 0 } }
        println("[screen] v5 index strokes: keys ${strokes()!!.sidebarAdapter.items!!.map { it.name }}")
        assertEquals(listOf("2画", "4画"), strokes()!!.sidebarAdapter.items!!.map { it.name })

        println("[screen] v5 home: shown=${home.view?.isShown} hint='${home.dataBinding.upgradeHint.text}'; the search box is clicked")
        home.dataBinding.llHomeTitleInput.root.performClick()
        assertEquals(WordSearchV5Activity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }

    @Test
    fun aV5IndexWordWhosePronunciationsAreKeyedShowsThePinyinOfThoseThatHaveOne() {
        val main = startV5Home()
        val index = Robolectric.buildActivity(WordIndexV5Activity::class.java, clickV5Column(main, "2")).setup().visible().get()
        val list = (index.supportFragmentManager.findFragmentById(R.id.index_fragment_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as WordIndexV5ListFragment
        waitFor { list.contentAdapter.itemCount > 0 }
        // A lexicon entry may key its pronunciations instead of listing them; here the first one has no pinyin.
        val word = Gson().fromJson("""{"uwid":"100009","word":"长","pron":{"chang":{"name":"chang2.mp3"},"zhang":{"name":"zhang3.mp3","pinyin":"zhǎng"}}}""", DictWord::class.java)
        list.viewModel.wordsListData.value = listOf(WordIndexV5Info().apply { uwid = "100009"; dictWord = word })
        val rows = list.requireView().findViewById<RecyclerView>(R.id.recycleView)
        waitFor("the word's row is shown") { rows.getChildAt(0)?.findViewById<TextView>(R.id.tv_key)?.text?.toString() == "长" }
        assertEquals("zhǎng", rows.getChildAt(0).findViewById<TextView>(R.id.tv_pos).text.toString())
    }
}
