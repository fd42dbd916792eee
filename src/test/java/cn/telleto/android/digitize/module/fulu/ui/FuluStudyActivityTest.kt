package cn.telleto.android.digitize.module.fulu.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.dict.ui.FuluWordsListFragment
import cn.telleto.android.digitize.module.dict.ui.FuluWriteGuideListFragment
import cn.telleto.android.digitize.module.home.vm.HomeStructViewModel
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.module.lesson.adapter.FuluWordsBindingAdapter
import cn.telleto.android.digitize.pojo.FuluIndexInfo
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.online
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

@RunWith(RobolectricTestRunner::class)
class FuluStudyActivityTest {

    @Test
    fun anAppendixShowsItsSectionsAsTabs() {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        // as FuluContentWebActivity opens the study of its dtype
        val activity = Robolectric.buildActivity(FuluStudyActivity::class.java, Intent().putExtra("extra_fulu_key", "128")).setup().get()
        val root = activity.window.decorView
        val end = System.currentTimeMillis() + 30_000
        while (!texts(root).containsAll(listOf("成语", "古诗")) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        println("[screen] appendix 128 tabs: " + texts(activity.binding!!.tabFulu).joinToString(" | "))
        // the root entry of the .fulu lexicon names the sections; each child gives its tab title
        assertTrue(texts(activity.binding!!.tabFulu).containsAll(listOf("成语", "古诗")))
    }

    /** The poetry study's poem categories, laid out at phone size. */
    private fun poemCategories(): Pair<FuluStudyActivity, RecyclerView> {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        // the home's structure, as the home's column list loads it before a column opens
        HomeStructViewModel.initHomeStructInfo2()
        // as the home's poetry column (224) opens it; its second tab lists the poem categories
        val activity = Robolectric.buildActivity(FuluStudyActivity::class.java, Intent().putExtra("extra_fulu_key", "224")).setup().get()
        waitFor { activity.pagerAdapter.itemCount == 2 }
        activity.binding!!.vpFuluPager.setCurrentItem(1, false)
        fun list() = activity.supportFragmentManager.fragments.filterIsInstance<FuluWordsListFragment>().singleOrNull()?.binding?.recycleView
        waitFor { (list()?.adapter?.itemCount ?: 0) > 0 }
        val list = list()!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        return activity to list
    }

    @Test
    fun aPoemCategoryOfThePoetryStudyOpensItsPoemList() {
        val (activity, list) = poemCategories()
        println("[screen] poetry categories: " + texts(list).joinToString(" | "))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(FuluPoetryListActivity::class.java.name, intent?.component?.className)
        assertNotNull(activity.packageManager.resolveActivity(intent, 0))

        val poems = Robolectric.buildActivity(FuluPoetryListActivity::class.java, intent).setup().get()
        val root = poems.findViewById<View>(R.id.fragment_container)
        waitFor { "咏鹅" in texts(root) }
        println("[screen] poem list: " + texts(poems.window.decorView).joinToString(" | "))
        // the category's poems (.sugg r_<key>) with their titles and authors, under the category's name
        assertTrue(texts(poems.window.decorView).containsAll(listOf("咏物诗", "咏鹅")))
    }

    @Test
    fun aRowOfTheCategoryListBoundToAnotherEntryShowsThatEntry() {
        val list = poemCategories().second
        val adapter = list.adapter as FuluWordsBindingAdapter
        val row = (0 until adapter.itemCount).first { adapter.getItemViewType(it) != 0 }
        val holder = list.findViewHolderForAdapterPosition(row)!!
        assertTrue("咏物诗" in texts(holder.itemView))
        // the row's view bound again to another entry, as a scrolled list reuses it
        adapter.items = adapter.items!!.toMutableList().also { it[row] = FuluIndexInfo().apply { wordKey = "咏鹅"; isFree = true } }
        adapter.onBindViewHolder(holder, row)
        println("[screen] reused row: " + texts(holder.itemView).joinToString(" | "))
        assertTrue("咏鹅" in texts(holder.itemView))
    }

    @Test
    fun aFamousPoemOpensItsPage() {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        HomeStructViewModel.initHomeStructInfo2()
        online()
        // the poetry study (224) as its home column opens it; its first tab lists the famous poems (.sugg r_224_1)
        val activity = Robolectric.buildActivity(FuluStudyActivity::class.java, Intent().putExtra("extra_fulu_key", "224")).setup().get()
        fun list() = activity.supportFragmentManager.fragments.filterIsInstance<FuluWriteGuideListFragment>().singleOrNull()?.dataBinding?.recycleView
        waitFor { (list()?.adapter?.itemCount ?: 0) == 2 }
        list()!!.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list()!!.layout(0, 0, 1080, 2000)
        list()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(FuluContentWebActivity::class.java.name, intent?.component?.className)
        assertNotNull(activity.packageManager.resolveActivity(intent, 0))

        // the page's script asks for its data; the bridge hands it the poem's record (a .bianxi part)
        val data = fuluPageData(intent!!, "https://localhost/lanmu/day/poetry/word.html")
        println("[screen] 静夜思 page: $data")
        assertTrue(data.contains("静夜思") && data.contains("李白") && data.contains("床前明月光"))
    }
}
