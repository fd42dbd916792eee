package cn.telleto.android.digitize.module.home.ui

import android.os.Looper
import android.view.View
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.fulu.ui.FuluClasifyActivity
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.texts
import cn.telleto.android.digitize.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeMainFragmentV6>().single()
        val columns = home.childFragmentManager.fragments.filterIsInstance<HomeColumnFragment>().single()
        fun column() = columns.columnAdapter.poetryColumnAdapter?.takeIf { a -> a.data.any { (it as HomeModuleInfo.HomeModuleIntroInfo).dtype == "128" } }
        waitFor { column() != null }
        val list = columns.dataBinding.rvHomeColumn
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 1080, list.measuredHeight)
        val position = column()!!.data.indexOfFirst { (it as HomeModuleInfo.HomeModuleIntroInfo).dtype == "128" }
        column()!!.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.fl_column_item).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(FuluClasifyActivity::class.java.name, intent?.component?.className)
        assertNotNull(main.packageManager.resolveActivity(intent, 0))

        val classify = Robolectric.buildActivity(FuluClasifyActivity::class.java, intent).setup().get()
        val categories = classify.findViewById<View>(R.id.rv_classify_list)
        waitFor { texts(categories).size >= 2 }
        println("[screen] appendix categories: " + texts(categories).joinToString(" | "))
        // the .fulu root of the column names its categories
        assertEquals(listOf("成语", "古诗"), texts(categories))
    }
}
