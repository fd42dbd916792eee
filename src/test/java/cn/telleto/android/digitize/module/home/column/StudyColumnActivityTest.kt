/*
 * Drives the column management page under Robolectric and checks that its edits reach storage and
 * the home. Each test first runs the app's initialisation through an InitActivity. It then taps
 * row buttons with clickInRow, which lays the fragment's RecyclerView out at 1080×2200 so view
 * holders exist, clicks, and drains the main looper so posted work lands. columns flattens a
 * fragment's adapter data into dtype strings, writing group headers as "title:" plus the group
 * name, so a whole list can be compared in one assertion. The first test stays on the page; the
 * second opens it from the home's own row and then returns to the home.
 */
package cn.telleto.android.digitize.module.home.column

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.home.ui.HomeColumnFragment
import cn.telleto.android.digitize.module.home.ui.HomeMainFragmentV6
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.pojo.HomeModuleColumnBean
import cn.telleto.android.digitize.pojo.HomeModuleTitleBean
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.texts
import cn.telleto.android.digitize.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StudyColumnActivityTest {

    /** Clicks a view of the row at a position, as a tap on the row's button does. */
    private fun clickInRow(fragment: StudyColumnFragment, position: Int, id: Int) {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_study_column_content)
        // Without an exact measure and layout a RecyclerView binds no rows, so the row being
        // clicked must fall inside this 1080×2200 window or the !! below throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2200)
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id).performClick()
        // Click handlers may post to the main looper; idling runs that work before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Gives null while the fragment, adapter or data is not ready, which waitFor treats as not
     * done yet; an item that is neither a column bean with a dtype nor a title bean makes the cast
     * throw.
     */
    private fun columns(fragment: StudyColumnFragment?) =
        fragment?.adapter?.data?.map { (it as? HomeModuleColumnBean)?.columnInfo?.dtype ?: "title:" + (it as HomeModuleTitleBean).categoryname }

    @Test
    fun aColumnIsAddedMovedAndRemoved() {
        // The empty object relies on the listener interface's default methods, since it overrides
        // nothing.
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        // the home's column list opens the manage page with this intent (ClickDispatcher2, kind 17)
        val activity = Robolectric.buildActivity(StudyColumnActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), StudyColumnActivity::class.java)).setup().get()
        // The list fills asynchronously; without this wait indexOf could return -1 and the tap
        // below would find no holder.
        waitFor("all columns listed") { columns(activity.allFragment)?.contains("228") == true }
        println("[screen] all columns: " + columns(activity.allFragment))
        val all = activity.allFragment!!
        // columns(all) is read afresh before each tap rather than reused, so each index matches
        // the list as it is at that moment.
        clickInRow(all, columns(all)!!.indexOf("103"), R.id.iv_add_study_column)
        clickInRow(all, columns(all)!!.indexOf("228"), R.id.iv_add_study_column)
        // Both taps write straight to the stored study book types; comparing sets ignores their
        // stored order.
        assertEquals(setOf("103", "228"), DBStudyBookApi.getStudyBookTypes().toSet())
        val edit = activity.editFragment!!
        // On the edit page each added column sits under its group title: 103 under daily, 228
        // under word.
        waitFor("added columns on the edit page") { columns(edit) == listOf("title:daily", "103", "title:word", "228") }
        // the daily group moves below the word group, and the order is kept
        clickInRow(edit, 0, R.id.iv_move_bottom)
        assertEquals(listOf("title:word", "228", "title:daily", "103"), columns(edit))
        // A property delegated to the preference store under this key, so reading it gives the
        // stored group order.
        val sort: String by DBPreferenceApi("home_struct_new_sort", "")
        // The order is saved as a JSON array of group names, word now ahead of daily.
        assertEquals("[\"word\",\"daily\"]", sort)
        // removing asks first; confirming takes the column off
        clickInRow(edit, 1, R.id.iv_add_study_column)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_confirm_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The removal reaches storage only after the confirm click and the idle that follows it.
        assertEquals(listOf("103"), DBStudyBookApi.getStudyBookTypes())
        waitFor("removed from the edit page") { columns(edit) == listOf("title:daily", "103") }
    }

    @Test
    fun columnsAddedOnTheColumnPageShowOnTheOpenHome() {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        // Kept as a controller so the home can later be stopped and brought back through its
        // lifecycle.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        // single throws unless exactly one home fragment and one column fragment are attached.
        val columns = home.get().supportFragmentManager.fragments.filterIsInstance<HomeMainFragmentV6>().single()
            .childFragmentManager.fragments.filterIsInstance<HomeColumnFragment>().single()
        val list = columns.dataBinding.rvHomeColumn
        // An unspecified height lets the list measure its full content, so the more-columns row is
        // laid out and can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 1080, list.measuredHeight)
        // the home's "more columns" row opens the column page, which covers the home
        list.findViewById<View>(R.id.rl_add_more_column).performClick()
        val intent = shadowOf(home.get()).nextStartedActivity
        // The started intent must resolve to a declared activity, as it would on a device.
        assertNotNull(home.get().packageManager.resolveActivity(intent, 0))
        // Stopping the home before the column page is built lets the later restart run the path a
        // covered activity takes when it returns.
        home.pause().stop()
        val activity = Robolectric.buildActivity(StudyColumnActivity::class.java, intent).setup().get()
        waitFor("all columns listed") { columns(activity.allFragment)?.contains("224") == true }
        val all = activity.allFragment!!
        clickInRow(all, columns(all)!!.indexOf("224"), R.id.iv_add_study_column)
        clickInRow(all, columns(all)!!.indexOf("103"), R.id.iv_add_study_column)
        // back on the home: its columns are rebuilt with the added ones, by group
        home.restart().start().resume()
        // A column bean can hold several infos; flattening gives the shown dtypes in display
        // order, so 103 comes before 224 although 224 was added first.
        fun shown() = columns.columnAdapter.data.mapNotNull { (it as? HomeModuleColumnBean)?.info }.flatten().map { it.dtype }
        waitFor("the added columns on the home") { shown() == listOf("103", "224") }
        println("[screen] home after adding 224 and 103: " + texts(columns.requireView()).joinToString(" | "))
        // The check is on the texts actually laid out in the fragment's view, not on adapter data.
        assertTrue("古诗词" in texts(columns.requireView()))
    }
}
