/*
 * Checks, under Robolectric, what the home's column list opens: the appendix column's category and
 * idiom pages, a daily card's word page, and the done mark on a daily card. Each test initialises
 * the app, stores one column dtype as added through DBStudyBookApi, builds MainActivity, and
 * reaches the single HomeColumnFragment inside the single HomeMainFragmentV6. Rows exist only
 * after measure and layout, so lists are laid out at 1080 pixels wide before view holders are
 * looked up; dailyCards does this for the daily column and returns its nested card list. Started
 * intents are resolved against the manifest and then used to build the next page.
 */
package cn.telleto.android.digitize.module.home.ui

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.dict.ui.FuluWordsListFragment
import cn.telleto.android.digitize.module.fulu.ui.FuluClasifyActivity
import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity
import cn.telleto.android.digitize.module.fulu.ui.FuluStudyActivity
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.pojo.HomeModuleColumnBean
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.texts
import cn.telleto.android.digitize.fuluPageData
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
class HomeColumnFragmentTest {

    @Test
    fun theAppendixColumnOfTheHomeOpensItsCategories() {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        // the appendix column (dtype 128) added, as the column page's add button adds it
        DBStudyBookApi.saveUserProductState(System.currentTimeMillis(), "128")
        // Saved before MainActivity is built, so the home starts with the column already added.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeMainFragmentV6>().single()
        val columns = home.childFragmentManager.fragments.filterIsInstance<HomeColumnFragment>().single()
        // Yields the nested adapter only once one of its entries has dtype 128, and null until
        // then; every entry is cast to the intro info type, so an entry of any other type throws.
        fun column() = columns.columnAdapter.poetryColumnAdapter?.takeIf { a -> a.data.any { (it as HomeModuleInfo.HomeModuleIntroInfo).dtype == "128" } }
        waitFor { column() != null }
        val list = columns.dataBinding.rvHomeColumn
        // An unspecified height lets the home's list lay out all its rows, so the nested list
        // holding the appendix entry gets bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 1080, list.measuredHeight)
        val position = column()!!.data.indexOfFirst { (it as HomeModuleInfo.HomeModuleIntroInfo).dtype == "128" }
        // The position comes from the nested adapter and the holder from that adapter's own
        // RecyclerView, because the entry sits in a list inside one of the home's rows.
        column()!!.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.fl_column_item).performClick()
        // Advances the main looper 300 ms, so click work posted with a delay also runs before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(FuluClasifyActivity::class.java.name, intent?.component?.className)
        // The intent must both name the classify activity and resolve against the manifest, as it
        // would on a device.
        assertNotNull(main.packageManager.resolveActivity(intent, 0))

        val classify = Robolectric.buildActivity(FuluClasifyActivity::class.java, intent).setup().get()
        val categories = classify.findViewById<View>(R.id.rv_classify_list)
        // Waits for at least two category texts, the count the next assertion expects.
        waitFor { texts(categories).size >= 2 }
        println("[screen] appendix categories: " + texts(categories).joinToString(" | "))
        // the .fulu root of the column names its categories
        assertEquals(listOf("成语", "古诗"), texts(categories))

        // 成语 lists the idioms of its .sugg list r_128_1, each row titled from its record
        (categories as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val idioms = shadowOf(classify).nextStartedActivity
        assertNotNull(main.packageManager.resolveActivity(idioms, 0))
        // The intent from the classify page builds the study activity, whose word list fragment
        // attaches later.
        val study = Robolectric.buildActivity(FuluStudyActivity::class.java, idioms).setup().get()
        fun rows() = study.supportFragmentManager.fragments.filterIsInstance<FuluWordsListFragment>().singleOrNull()?.binding?.recycleView
        // singleOrNull keeps rows() null until exactly one list fragment is attached; the wait
        // ends at two rows.
        waitFor { (rows()?.adapter?.itemCount ?: 0) == 2 }
        // The rows are laid out at 1080×2000 so texts reads bound row views rather than an empty
        // list.
        rows()!!.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        rows()!!.layout(0, 0, 1080, 2000)
        println("[screen] appendix idioms: " + texts(rows()!!).joinToString(" | "))
        assertEquals(listOf("守株待兔", "画蛇添足"), texts(rows()!!))
    }

    @Test
    fun aDailyCardOpensItsWordOfTheDay() {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        // the daily column 103 added; its key "ci" names the day's words, the lexicon list daily_ci (.sugg)
        DBStudyBookApi.saveUserProductState(System.currentTimeMillis(), "103")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val columns = main.supportFragmentManager.fragments.filterIsInstance<HomeMainFragmentV6>().single()
            .childFragmentManager.fragments.filterIsInstance<HomeColumnFragment>().single()
        // One card is expected; dailyCards gives null until the daily column and its card list are
        // bound.
        waitFor { dailyCards(columns)?.adapter?.itemCount == 1 }
        // measure(0, 0) passes unspecified specs of size 0, then a fixed 1080×500 layout binds the
        // first card's holder.
        dailyCards(columns)!!.apply { measure(0, 0); layout(0, 0, 1080, 500) }.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Each round advances the looper 100 ms and only peeks, so the started intent is still
        // there to be taken on the next line.
        waitFor("the card's page started") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(FuluContentWebActivity::class.java.name, intent.component?.className)
        assertNotNull(main.packageManager.resolveActivity(intent, 0))
        // the word of the day is the list's last, where the page opens
        val today = intent.getStringArrayListExtra("extra_list_data")!!.last()
        // Maps the three uwids the list may end with to their words; any other id gives null and
        // the next assertion fails.
        val word = mapOf("100101" to "中国", "100102" to "大学", "100105" to "中学")[today]
        assertNotNull(word)

        // the page's script asks for its data on load; the bridge hands it the word's record
        val data = fuluPageData(intent, "https://localhost/lanmu/zici/bx/word.html")
        println("[screen] daily card 103: $data")
        assertTrue(data.contains(word!!))
    }

    @Test
    fun aDailyItemStudiedShowsDoneOnTheHome() {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        DBStudyBookApi.saveUserProductState(System.currentTimeMillis(), "103")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val columns = main.supportFragmentManager.fragments.filterIsInstance<HomeMainFragmentV6>().single()
            .childFragmentManager.fragments.filterIsInstance<HomeColumnFragment>().single()
        fun doneMark(): View? =
            dailyCards(columns)?.apply { measure(0, 0); layout(0, 0, 1080, 500) }?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById(R.id.iv_daily_study)
        // Both must hold: the view model reports 103 not done, and the mark is hidden.
        waitFor("the home's daily progress loaded, 103 not done") { columns.homeModelViewModel.dailyProgressLiveData.value?.get("103") == false && doneMark()?.visibility == View.GONE }
        // 103 studied now: recorded and announced as the daily page (FuluContentPageWebFragment) does
        DBPreferenceApi.putPreferenceOrEmpty(true, "home_daily_study_item_103")
        DBPreferenceApi.putPreferenceOrEmpty(System.currentTimeMillis(), "home_daily_study_item_time_103")
        // Setting the shared flag is the announcement; the wait below then checks that the mark
        // has become visible.
        columns.sharedViewModel.homeDailyStudyUpdate.value = true
        waitFor("the daily card shows 103 done") { doneMark()?.visibility == View.VISIBLE }
    }

    /** The cards of the home's daily column, once the column list is laid out at phone width. */
    private fun dailyCards(columns: HomeColumnFragment): RecyclerView? {
        val list = columns.dataBinding.rvHomeColumn
        // An unspecified height lays out every column row, so the daily column's holder can be
        // found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 1080, list.measuredHeight)
        // The daily column is found by category name; when the holder or its nested list is
        // missing, null is returned.
        val daily = columns.columnAdapter.data.indexOfFirst { (it as? HomeModuleColumnBean)?.categoryname == "daily" }
        return list.findViewHolderForAdapterPosition(daily)?.itemView?.findViewById(R.id.rc_column_content)
    }
}
